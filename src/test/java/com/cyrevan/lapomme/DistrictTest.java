/*
 * Follows first launch from the splash screen to the district selector, with no district saved.
 * The city spinner fills the area list, and only a chosen area enables confirming. Changing city
 * drops the area and disables confirming again. A confirmed choice saves district 12 and opens the
 * home screen, and a second splash launch then skips the selector.
 */
package com.cyrevan.lapomme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cyrevan.lapomme.binding.DistrictSelectorBinding;
import com.cyrevan.lapomme.ui.base.BindingViewModelActivity;
import com.cyrevan.lapomme.ui.view.district_selector.DistrictSelectorViewModel;
import com.cyrevan.lapomme.ui.view.district_selector.SelectorActivity;
import com.cyrevan.lapomme.ui.view.main.MainActivity;
import com.cyrevan.lapomme.ui.view.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J2: the district picker fills city and area lists from the server, saves the choice and opens the home. */
@RunWith(RobolectricTestRunner.class)
public class DistrictTest {
    @Test
    public void choosingCityAndAreaSavesTheDistrictAndOpensHome() {
        Screens.server();
        Context context = RuntimeEnvironment.getApplication();
        Activity splash = Screens.launch(new Intent(context, SplashActivity.class));
        // The splash screen may take up to 10 s before it starts the selector.
        Intent toSelector = Screens.nextStarted(splash, 10000);
        assertEquals(SelectorActivity.class.getName(), toSelector.getComponent().getClassName());

        Activity selector = Screens.launch(toSelector);
        DistrictSelectorViewModel viewModel = (DistrictSelectorViewModel) ((BindingViewModelActivity<?, ?>) selector).getViewModel();
        DistrictSelectorBinding binding = (DistrictSelectorBinding) ((BindingViewModelActivity<?, ?>) selector).getBinding();
        // City names load asynchronously, so they are polled before the spinners are used.
        assertTrue(Screens.settle(() -> viewModel.parentNames.contains("Beirut"), 5000));
        assertTrue(viewModel.parentNames.contains("Jounieh"));
        View done = FavouritesTest.find(selector.getWindow().getDecorView(), context.getString(R.string.done));

        // Nothing chosen yet: confirming does nothing.
        done.performClick();
        // nextStarted gives null when nothing starts in time, which is the proof that confirming
        // did nothing.
        assertNull(Screens.nextStarted(selector, 500));

        // Choosing Beirut in the city spinner lists its areas; then an area is chosen in the area spinner.
        assertEquals("Beirut", binding.countrySpinner.getItemAtPosition(1));
        binding.countrySpinner.setSelection(1);
        // Beirut's list holds four entries, and confirming stays disabled until one is selected.
        assertTrue(Screens.settle(() -> viewModel.childNames.size() == 4, 2000));
        assertTrue(viewModel.childNames.contains("Hamra"));
        assertFalse(viewModel.canConfirm.get());
        assertEquals("Hamra", binding.stateSpinner.getItemAtPosition(2));
        binding.stateSpinner.setSelection(2);
        assertTrue(Screens.settle(viewModel.canConfirm::get, 2000));

        // Another city drops the area chosen in the first: nothing to confirm until one of its own is chosen.
        binding.countrySpinner.setSelection(2);
        assertTrue(Screens.settle(() -> viewModel.childNames.contains("Kaslik"), 2000));
        done.performClick();
        // After the city change, the earlier area no longer counts, so the tap starts nothing
        // within 600 ms.
        assertNull(Screens.nextStarted(selector, 600));
        binding.countrySpinner.setSelection(1);
        assertTrue(Screens.settle(() -> viewModel.childNames.contains("Hamra"), 2000));
        binding.stateSpinner.setSelection(2);
        assertTrue(Screens.settle(viewModel.canConfirm::get, 2000));

        // A fixed 550 ms pause lets the guard on repeated taps of the done button pass.
        Screens.settle(() -> false, 550);
        done.performClick();
        Intent next = Screens.nextStarted(selector, 3000);
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Hamra, the area chosen, is saved with id 12.
        assertEquals(12, viewModel.getRepository().getSelectedDistrict().getId());

        // With a district saved, the launcher goes straight to the home.
        Activity again = Screens.launch(new Intent(context, SplashActivity.class));
        Intent home = Screens.nextStarted(again, 10000);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
    }
}
