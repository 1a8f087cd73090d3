package com.velvovia.notificationbanner;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

/**
 * Class used to show a notification banner
 */
public class a {

    /**
     * Default gravity; g starts from it until b(int) changes it.
     */
    public static int k = Gravity.TOP;
    public static int l = 1;
    public static int m = 4;
    /**
     * One shared instance; the static a() reuses it and dismisses any banner still showing first.
     */
    private static a n;
    private Context a_4;
    private View c;
    private View b;
    private int g = k;
    private boolean d;
    private PopupWindow e;
    private boolean f = false;
    private Integer i;
    private int h = 0;
    private String j = a.class.getName();

    /**
     * Handles notification banner auto dismiss
     *
     * @param millis
     */
    private void d(int millis) {
        // Zero or a negative value means no auto dismiss; the banner stays until a() is called.
        if (millis > 0) {
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one, such as the main thread. Only the window this timer was started for
            // is dismissed, so it never closes a banner shown after it.
            final PopupWindow window = e;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (e == window) {
                        a();
                    }
                }
            }, millis);
        }
    }

    /**
     * Returns the shared instance with the duration reset to 0, so set a duration after this call
     * to get auto dismiss.
     */
    public static a a(
            View anchorView,
            Context context,
            int gravity,
            int layoutRef) {

        if (n == null) {
            n = new a();
        } else if (n.f) {
            n.a();
        }
        n.c = anchorView;
        n.a_4 = context;
        // The context must be assigned first, because c(int) inflates through a_4.
        n.c(layoutRef);
        n.a(0);
        n.b(gravity);

        return n;
    }

    public void b(int gravity) {
        this.g = gravity;
    }

    public void c(int layout) {
        LayoutInflater layoutInflater
                = (LayoutInflater) a_4
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        b = layoutInflater.inflate(layout, null);
        RelativeLayout rl = b.findViewById(com.cyrevan.lapomme.R.id.rlCancel);

    }

    public View b() {
        return b;
    }

    /**
     * Show the notification banner
     */
    public void c() {
        f = true;
        e = new PopupWindow(
                b,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                d);

        if (i != null) {
            e.setAnimationStyle(i);
        }

        // showAtLocation needs the anchor's window token, so the show is posted to the anchor
        // view.
        c.post(new Runnable() {
            @Override
            public void run() {
                e.showAtLocation(c, g, 0, 0);
            }
        });

        // The dismiss timer starts now, not when the posted show runs.
        d(h);
    }

    /**
     * Set the duration of the notification banner to show(in milli seconds)
     *
     * @param show_duration
     */
    public void a(int show_duration) {
        this.h = show_duration;
    }

    /**
     * Dismiss the notification banner window
     */
    public void a() {
        // If no window was created yet, the failure is only logged and f stays unchanged.
        try {
            e.dismiss();
            f = false;
        } catch (Exception e) {
            Log.e(j, e.toString());
        }
    }

}
