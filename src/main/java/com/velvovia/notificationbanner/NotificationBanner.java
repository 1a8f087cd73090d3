/*
 * Shows a full-width banner in a PopupWindow over an anchor view, always through one shared
 * instance. make() reuses that instance: it closes a banner still on screen, stores the anchor and
 * context, inflates the layout, and resets the duration and gravity. Callers may then change
 * gravity or duration and call show(). show() builds a new window, posts its display to the anchor
 * and starts the auto-dismiss timer. That timer only ever closes the window it was started for.
 */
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
public class NotificationBanner {

    /**
     * Default gravity; gravity starts from it until setGravity(int) changes it.
     */
    public static int TOP = Gravity.TOP;
    public static int ERROR = 1;
    public static int WARNING = 4;
    /**
     * One shared instance; make() reuses it and dismisses any banner still showing first.
     */
    private static NotificationBanner instance;
    /**
     * Each make() call overwrites these and the settings below, so anyone holding the instance
     * sees the latest banner's values.
     */
    private Context context;
    private View anchorView;
    private View bannerView;
    private int gravity = TOP;
    private boolean focusable;
    private PopupWindow popupWindow;
    private boolean showing = false;
    private Integer animationStyle;
    /**
     * In milliseconds. Every make() sets it back to 0, which means no auto dismiss.
     */
    private int duration = 0;
    private String tag = NotificationBanner.class.getName();

    /**
     * Handles notification banner auto dismiss
     *
     * @param millis
     */
    private void autoDismiss(int millis) {
        // Zero or a negative value means no auto dismiss; the banner stays until dismiss() is called.
        if (millis > 0) {
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one, such as the main thread. Only the window this timer was started for
            // is dismissed, so it never closes a banner shown after it.
            final PopupWindow window = popupWindow;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (popupWindow == window) {
                        dismiss();
                    }
                }
            }, millis);
        }
    }

    /**
     * Returns the shared instance with the duration reset to 0, so set a duration after this call
     * to get auto dismiss.
     */
    public static NotificationBanner make(
            View anchorView,
            Context context,
            int gravity,
            int layoutRef) {

        // The first call creates the instance. Later calls close a banner that is still showing,
        // so this class never puts two on screen at once.
        if (instance == null) {
            instance = new NotificationBanner();
        } else if (instance.showing) {
            instance.dismiss();
        }
        instance.anchorView = anchorView;
        instance.context = context;
        // The context must be assigned first, because setLayout(int) inflates through it.
        instance.setLayout(layoutRef);
        instance.setDuration(0);
        instance.setGravity(gravity);

        return instance;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /**
     * The layout is inflated with a null parent, so its root layout parameters are not applied.
     * show() sizes the window itself as match parent by wrap content.
     */
    public void setLayout(int layout) {
        LayoutInflater layoutInflater
                = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        bannerView = layoutInflater.inflate(layout, null);
        RelativeLayout rl = bannerView.findViewById(com.cyrevan.lapomme.R.id.rlCancel);

    }

    public View getBannerView() {
        return bannerView;
    }

    /**
     * Show the notification banner
     */
    public void show() {
        showing = true;
        popupWindow = new PopupWindow(
                bannerView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                focusable);

        if (animationStyle != null) {
            popupWindow.setAnimationStyle(animationStyle);
        }

        // showAtLocation needs the anchor's window token, so the show is posted to the anchor
        // view.
        anchorView.post(new Runnable() {
            @Override
            public void run() {
                // The offsets are zero, so the banner sits flush against the edge that gravity
                // names, for example the top with the default TOP.
                popupWindow.showAtLocation(anchorView, gravity, 0, 0);
            }
        });

        // The dismiss timer starts now, not when the posted show runs.
        autoDismiss(duration);
    }

    /**
     * Set the duration of the notification banner to show(in milli seconds)
     *
     * @param showDuration
     */
    public void setDuration(int showDuration) {
        // Takes effect only at the next show(), since the timer reads the value at that moment.
        this.duration = showDuration;
    }

    /**
     * Dismiss the notification banner window
     */
    public void dismiss() {
        // If no window was created yet, the failure is only logged and showing stays unchanged.
        try {
            popupWindow.dismiss();
            showing = false;
        } catch (Exception e) {
            Log.e(tag, e.toString());
        }
    }

}
