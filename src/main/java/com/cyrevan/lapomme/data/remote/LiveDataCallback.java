/*
 * Adapts ResultCallback to LiveData. Each success or ApiError is wrapped in a Result and set on
 * the given MutableLiveData, replacing its previous value.
 */
package com.cyrevan.lapomme.data.remote;

import androidx.lifecycle.MutableLiveData;

import com.cyrevan.lapomme.result.Result;
import com.cyrevan.lapomme.callback.ResultCallback;

public class LiveDataCallback<T> implements ResultCallback<T> {

    private MutableLiveData<Result<T>> liveData;

    public LiveDataCallback(MutableLiveData<Result<T>> liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onSuccess(T data) {
        // setValue must run on the main thread, so both callbacks have to be delivered there.
        liveData.setValue(new Result<>(data));
    }

    @Override
    public void onError(ApiError error) {
        liveData.setValue(new Result<T>(error));
    }
}
