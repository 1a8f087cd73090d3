/*
 * Walks the app's screens from the launcher activity under Robolectric, one screen per loop turn.
 * Each screen is launched from the intent the previous one started, reported as its class, title
 * and visible texts, and saved as a numbered picture. The walk ends when a screen starts nothing
 * within its wait, or after six screens. The district selector is the one screen that needs input:
 * when it starts nothing on its own, its spinners are set in layout order and its view model's
 * confirmSelection is called, and the intent that follows becomes the next screen.
 */
package com.cyrevan.lapomme;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import com.cyrevan.lapomme.ui.base.BindingViewModelActivity;
import com.cyrevan.lapomme.ui.view.district_selector.DistrictSelectorViewModel;
import com.cyrevan.lapomme.ui.view.district_selector.SelectorActivity;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The program's start (README): the manifest's launcher activity under Robolectric with the stub shop server
 * running; prints what each screen it reaches shows and saves a picture of it under target/screens/. On the
 * district choice it picks the first city and area, as a person would, and goes on to the home.
 * Not part of the test suite: run it with {@code mvn test -Dtest=AppStart}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        Screens.server();
        System.out.println("Stub shop server running at " + System.getProperty("shop.api.url"));
        android.content.Context context = RuntimeEnvironment.getApplication();
        // Null when the package declares no launcher activity, and then the loop below never runs.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        int count = 0;
        // The cap of six ends the walk even if screens keep starting one another.
        while (intent != null && count < 6) {
            Activity screen = Screens.launch(intent);
            Intent next = Screens.nextStarted(screen, 8000);
            // Only a selector that started nothing on its own is driven; a selector that moves on
            // by itself is reported like any other screen.
            if (next == null && screen instanceof SelectorActivity) {
                // as a person would: the first city, its first area, then confirm
                for (Spinner spinner : spinners(screen.getWindow().getDecorView(), new ArrayList<>())) {
                    // Waits for more than one entry so that position 1 exists; a spinner whose
                    // entries come in later gets its time here.
                    Screens.settle(() -> spinner.getCount() > 1, 5000);
                    spinner.setSelection(1);
                    // A condition that never holds turns settle into a plain 300 ms pause before
                    // the next spinner is set.
                    Screens.settle(() -> false, 300);
                }
                ((DistrictSelectorViewModel) ((BindingViewModelActivity<?, ?>) screen).getViewModel()).confirmSelection();
                next = Screens.nextStarted(screen, 3000);
            }
            count++;
            System.out.println("== Screen " + count + ": " + screen.getClass().getSimpleName() + " — " + screen.getTitle());
            for (String text : Screens.visibleTexts(screen)) {
                System.out.println("   " + text);
            }
            // The count prefix keeps the pictures in visiting order, so the first screen's file
            // name starts with "1-".
            File png = new File("target/screens/" + count + "-" + screen.getClass().getSimpleName() + ".png");
            Screens.picture(screen, png);
            System.out.println("   picture: " + png.getPath());
            intent = next;
        }
    }

    /**
     * Depth-first walk that adds every Spinner to found in layout order and returns that same
     * list; a spinner's own children are not searched.
     */
    private static List<Spinner> spinners(View view, List<Spinner> found) {
        if (view instanceof Spinner) {
            found.add((Spinner) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                spinners(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }
}
