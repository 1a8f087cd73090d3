/*
 * Thin wrapper that exposes only a read-only LiveData of ScreenState to observers.
 */
package com.cyrevan.lapomme.state;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * Publishes the screen states a view model dispatches.
 */
public class ScreenStateLiveData {
    private final MutableLiveData<ScreenState> liveData = new MutableLiveData<>();

    public void dispatch(ScreenState screenState) {
        // setValue must run on the main thread. Each dispatch replaces the last value, and new
        // observers receive only the latest state.
        liveData.setValue(screenState);
    }

    public LiveData<ScreenState> getLiveData() {
        return liveData;
    }
}
