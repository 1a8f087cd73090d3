package com.cyrevan.lapomme.data.helpers;

import androidx.lifecycle.Observer;

import com.cyrevan.lapomme.data.remote.ApiError;
import com.cyrevan.lapomme.result.Result;
import com.cyrevan.lapomme.callback.ResultCallback;

import e.b.t;

public class RxObservers {

    /**
     * Exactly one callback method runs per emitted Result, chosen by isSuccess.
     */
    static <T> Observer<Result<T>> toLiveDataObserver(final ResultCallback<T> callback) {
        return new Observer<Result<T>>() {
            @Override
            public void onChanged(Result<T> result) {
                if (result.isSuccess()) {
                    callback.onSuccess(result.getData());
                } else {
                    callback.onError(result.getError());
                }
            }
        };
    }

    public static e.b.c_2 toCompletableObserver(final ResultCallback<Void> callback) {
        return new e.b.c_2() {
            // The subscription handle is dropped, so a started operation cannot be cancelled from
            // here.
            @Override
            public void a(e.b.x.c_2 d) {
                // Ignore
            }

            @Override
            public void a() {
                // The callback is typed Void, so success always carries null.
                callback.onSuccess(null);
            }

            @Override
            public void a(Throwable e) {
                // Every Throwable is wrapped, not only network failures, so database errors also
                // reach callers as ApiError.
                callback.onError(new ApiError(e));
            }
        };
    }

    public static <T> t<T> toSingleObserver(final ResultCallback<T> callback) {
        return new t<T>() {
            @Override
            public void a(e.b.x.c_2 d) {
                // Ignore
            }

            @Override
            public void a(T data) {
                callback.onSuccess(data);
            }

            @Override
            public void a(Throwable e) {
                callback.onError(new ApiError(e));
            }
        };
    }

    /**
     * Returns a fresh no-op callback on each call. Anything passed to it is lost.
     */
    public static ResultCallback<Void> emptyCallback() {
        return new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void data) {

            }

            @Override
            public void onError(ApiError error) {

            }
        };
    }
}
