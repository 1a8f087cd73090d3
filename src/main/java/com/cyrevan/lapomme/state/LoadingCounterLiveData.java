/*
 * Reference-counted loading flag for overlapping requests. It stays true until every acquire has
 * been matched by a release.
 */
package com.cyrevan.lapomme.state;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * Counts running loads: acquire adds one, release removes one. The value is true while the count
 * is above 0.
 */
public class LoadingCounterLiveData {
    /**
     * Starts false, so observers see "not loading" before the first acquire.
     */
    private final MutableLiveData<Boolean> liveData = new MutableLiveData<>(false);
    private int count = 0;

    public void acquire() {
        count++;
        // setValue, so this must be called on the main thread.
        liveData.setValue(count > 0);
    }

    public void release() {
        // Extra releases stop at 0, so the count never goes negative. For example, acquire,
        // acquire, release leaves 1 (true), and one more release gives 0 (false).
        if (count > 0) {
            count--;
        }
        liveData.setValue(count > 0);
    }

    public LiveData<Boolean> getLiveData() {
        return liveData;
    }
}
