package com.cyrevan.lapomme.ui.view.splash;

import app.strings.StringDecoder;
import com.cyrevan.lapomme.callback.ResultCallback;
import com.cyrevan.lapomme.data.model.District;
import com.cyrevan.lapomme.data.remote.ApiError;
import com.cyrevan.lapomme.ui.base.BaseViewModel;
import com.cyrevan.lapomme.ui.view.district_selector.SelectorActivity;
import com.cyrevan.lapomme.ui.view.main.MainActivity;
import com.cyrevan.lapomme.util.Logger;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Waits until every load step has finished, then routes by the selected district.
 */
public class SplashViewModel extends BaseViewModel<SplashView> {

    private int loadedCount = 0;
    /**
     * Starts at 1 for the two-second delayed step, and loadDistricts adds 1. After one
     * checkLoginAndLoad, two steps must finish: the delay and the districts.
     */
    private int expectedCount = 1;

    public SplashViewModel(Class view) {
        super(view);
    }

    private synchronized void onLoadStepFinished() {
        // This is not bound to a specific thread so we need to sync both this calls
        loadedCount += 1;
        // Each retry adds another districts step and schedules another delay, so expectedCount and
        // loadedCount grow together. Only the step that reaches the count routes, so a step left
        // over from an earlier round routes no second time.
        if(loadedCount == expectedCount) {
            District selectedDistrict = getRepository().getSelectedDistrict();
            // With no selected district the id is -1, which opens the selector.
            int id = (selectedDistrict == null ? -1 : selectedDistrict.getId());
            if( id == -1 ) {
                openSelector();
            } else {
                openMain();
            }
        }
    }

    private boolean isLoggedIn() {
        return getRepository().isLoggedIn();
    }

    private void loadDistricts() {
        expectedCount += 1;
        getRepository().fetchDistricts(getRequestTag(), new ResultCallback<List<District>>() {
            @Override
            public void onSuccess(List<District> result) {
                onLoadStepFinished();
            }
            @Override
            public void onError(ApiError error) {
                // Retry reruns the whole session check and load, including a new delayed step.
                showErrorWithRetry(error.getCode(), error.getMessage(), () -> checkLoginAndLoad());
            }
        });
    }

    private void openMain() {
        navigateIfAllowed(MainActivity.class, null);
    }

    private void openSelector() {
        navigateTo(SelectorActivity.class, null);
    }

    private void checkLoginAndLoad() {
        // An active session is refreshed. A new session is created only when there is neither an
        // active nor a guest session. A guest session alone is left as is.
        if(isUserLoggedIn()) {
            getRepository().refreshSession();
        } else if(!isGuestUser()) {
            getRepository().createSession(getRequestTag());
        }

        loadDistricts();

        //Delay clearing the splash
        ScheduledExecutorService ses = Executors.newScheduledThreadPool(1);
        ses.schedule(new Runnable() {
            public void run() {
                onLoadStepFinished();
            }
        }, 2, TimeUnit.SECONDS);
        // The delayed step still runs; the pool's thread then ends.
        ses.shutdown();
    }

    @Override
    public void onResume() {
        super.onResume();
        getRepository().fetchConfig();

        if(isLoggedIn()) {
            getRepository().updatePushToken(null);
        }

        Logger.getInstance().logError(StringDecoder.decodeString(521), getRepository().getDeviceId());

        // Each resume counts its own steps afresh.
        loadedCount = 0;
        expectedCount = 1;
        checkLoginAndLoad();
    }

}
