package com.cyrevan.lapomme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.cyrevan.lapomme.ui.view.district_selector.SelectorActivity;
import com.cyrevan.lapomme.ui.view.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J1: the launcher activity starts a session against the shop server and, with no district saved, asks for one. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherOpensDistrictChoiceOnFirstRun() {
        Screens.server();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        Activity splash = Screens.launch(launch);
        Intent next = Screens.nextStarted(splash, 10000);
        assertNotNull(next);
        assertEquals(SelectorActivity.class.getName(), next.getComponent().getClassName());
    }
}
