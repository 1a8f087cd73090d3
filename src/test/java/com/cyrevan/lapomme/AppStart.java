package com.cyrevan.lapomme;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The program's start (README): the manifest's launcher activity under Robolectric with the stub shop server
 * running; prints what each screen it reaches shows and saves a picture of it under target/screens/.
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
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        int count = 0;
        while (intent != null && count < 6) {
            Activity screen = Screens.launch(intent);
            Intent next = Screens.nextStarted(screen, 8000);
            count++;
            System.out.println("== Screen " + count + ": " + screen.getClass().getSimpleName() + " — " + screen.getTitle());
            for (String text : Screens.visibleTexts(screen)) {
                System.out.println("   " + text);
            }
            File png = new File("target/screens/" + count + "-" + screen.getClass().getSimpleName() + ".png");
            Screens.picture(screen, png);
            System.out.println("   picture: " + png.getPath());
            intent = next;
        }
    }
}
