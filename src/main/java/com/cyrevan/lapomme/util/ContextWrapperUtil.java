/*
 * Keeps one process-wide chosen locale in a static field and applies it to contexts. wrap(Context,
 * String) records the language and makes it the JVM default. It then returns a context built from
 * a copy of the resources configuration, so the passed context's own configuration is left
 * untouched.
 */
package com.cyrevan.lapomme.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Wraps a context in a configuration carrying the app's chosen language. wrap(Context) reuses the
 * language of the last wrap(Context, String) until resetLocale clears it.
 */
public class ContextWrapperUtil extends ContextWrapper {
    private static Locale locale;

    public ContextWrapperUtil(Context base) {
        super(base);
    }

    public static Context wrap(Context context) {
        if (locale == null) {
            return context;
        }
        return wrap(context, locale.getLanguage());
    }

    public static Context wrap(Context context, String language) {
        locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return new ContextWrapperUtil(context.createConfigurationContext(configuration));
    }

    public static void resetLocale() {
        locale = null;
    }
}
