/*
 * Wraps a MutableLiveData that turns an item count into an empty flag for the view to observe.
 */
package com.cyrevan.lapomme.state;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * Holds whether a screen's list is empty: setEmpty(count) publishes true when count is 0.
 */
public class EmptyLiveData {
    /**
     * No initial value, so observers receive nothing until the first setEmpty call.
     */
    private final MutableLiveData<Boolean> liveData = new MutableLiveData<>();

    public void setEmpty(int count) {
        // For example, 0 gives true, and 5 or a negative count gives false. setValue must be
        // called on the main thread.
        liveData.setValue(count == 0);
    }

    public LiveData<Boolean> getLiveData() {
        return liveData;
    }
}
