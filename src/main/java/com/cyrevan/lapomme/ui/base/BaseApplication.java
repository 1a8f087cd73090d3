/*
 * Applies a saved language to the base context before anything else runs, then makes the
 * application object and its context reachable through static getters. attachBaseContext wraps the
 * base context with that language and then installs MultiDex; onCreate fills the statics and
 * initializes the Facebook SDK and Firebase.
 */
package com.cyrevan.lapomme.ui.base;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.multidex.MultiDex;

import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;

import com.cyrevan.lapomme.util.AppUtils;
import com.cyrevan.lapomme.util.ContextWrapperUtil;

public class BaseApplication extends Application {
    /**
     * Both statics stay null until onCreate runs, so the getters return null if called earlier,
     * including from attachBaseContext.
     */
    private static BaseApplication instance;
    private static Context appContext;

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(ContextWrapperUtil.wrap(base, getSavedLanguage(base)));
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        instance = this;
        FacebookSdk.sdkInitialize(this);
        FirebaseApp.initializeApp(this);

    }

    /**
     * The stored "PREF_KEY_APP_LANGUAGE" value wins; the AppUtils language code is used only when
     * no value has been saved.
     */
    private String getSavedLanguage(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("app_pref", Context.MODE_PRIVATE);
        return prefs.getString("PREF_KEY_APP_LANGUAGE", AppUtils.getLanguageCode(context));
    }
}
