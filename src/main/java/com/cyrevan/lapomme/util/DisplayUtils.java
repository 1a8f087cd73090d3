/*
 * Reads the default display's DisplayMetrics through the window manager service of the given
 * context and returns its height or width in pixels.
 */
package com.cyrevan.lapomme.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.cyrevan.lapomme.ui.base.BaseApplication;

public final class DisplayUtils {

    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        // A null context falls back to the application context. getScreenHeight has no such
        // fallback, so it needs a real context.
        if (context == null)
            context = BaseApplication.getAppContext();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }
}
