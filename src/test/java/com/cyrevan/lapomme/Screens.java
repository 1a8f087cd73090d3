/*
 * Every screen test here is built on these helpers. server() starts the stub once, launch builds
 * activities from intents, and settle is the only way time passes. nextStarted and visibleTexts
 * observe what an activity started and what it shows. settle advances the paused main looper 100
 * ms per step while real time also passes, so background threads and the stub server make
 * progress. Its limit is wall-clock time, not looper time.
 */
package com.cyrevan.lapomme;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrevan.stubserver.ShopServer;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs screens the way Android would under Robolectric, against the stub shop server: shared by the tests and by
 * the program's start ({@link AppStart}).
 */
public final class Screens {
    /**
     * Static and set only once, so every test in the same class loader shares one server and its
     * state.
     */
    private static ShopServer server;

    private Screens() {
    }

    /** Starts the stub shop server once per class loader and points the app's server setting at it. */
    public static synchronized ShopServer server() {
        // The synchronized method makes the null check and the start happen once, even if threads
        // race to call it.
        if (server == null) {
            server = new ShopServer();
            try {
                server.start(0);
            } catch (java.io.IOException e) {
                // The IOException is wrapped in an unchecked exception so callers need no throws
                // clause.
                throw new IllegalStateException(e);
            }
            // The property is set after the start so the base URL it carries reflects the started
            // server.
            System.setProperty("shop.api.url", server.getBaseUrl());
        }
        return server;
    }

    /** Lets the main looper, its clock and the background threads run until the condition holds or time is up. */
    public static boolean settle(BooleanSupplier done, long millis) {
        // The limit is measured in wall-clock time. Each step advances the looper clock by 100 ms
        // plus real time, so a 500 ms wait of about 25 steps at 20 ms each moves the looper clock
        // about 2.5 s.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // idleFor advances the paused looper's clock and runs every task due within it,
            // including delayed posts and animations.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                // The real sleep gives background threads and the stub server's responses time to
                // arrive between looper steps.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and the wait ends early, returning false.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        // A last check after the deadline catches a condition that became true during the final
        // step.
        return done.getAsBoolean();
    }

    /** Starts an activity for an intent and returns it once created, started and resumed. */
    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent) {
        try {
            // The intent must name a component; an implicit intent has none, and getClassName
            // would then throw a NullPointerException.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup runs create, start, post-create, resume and visible, so the returned activity
            // has a laid-out window.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits for the activity to start another one, and returns that intent (or null). */
    public static Intent nextStarted(Activity activity, long millis) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so repeated calls see successive
        // starts; null is returned when nothing starts before the time runs out.
        settle(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, millis);
        return next[0];
    }

    /** The texts a person sees on the activity's window, in drawing order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // INVISIBLE and GONE views are skipped along with their whole subtree; the check does not
        // look at alpha or position on screen.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Texts are trimmed and blank ones dropped, so callers compare against trimmed
            // strings.
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static void picture(Activity activity, File png) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // Each size is clamped to at least 1, because Bitmap.createBitmap rejects zero sizes, as
        // for a window not yet laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The parent folders are created before the file is opened for writing.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
