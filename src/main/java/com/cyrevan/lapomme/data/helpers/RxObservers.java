/*
 * Adapts ResultCallback to a LiveData Observer, an RxJava CompletableObserver and a
 * SingleObserver, and supplies a callback that does nothing. Rx errors reach the callback wrapped
 * in new ApiError(e), and a finished completable reports success with null. Each onSubscribe
 * ignores the Disposable, so subscriptions made with these observers cannot be cancelled through
 * them.
 */
package com.cyrevan.lapomme.data.helpers;

import androidx.lifecycle.Observer;

import com.cyrevan.lapomme.data.remote.ApiError;
import com.cyrevan.lapomme.result.Result;
import com.cyrevan.lapomme.callback.ResultCallback;

import io.reactivex.CompletableObserver;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class RxObservers {

    /**
     * Package-private. Each emitted Result is routed by isSuccess: data goes to onSuccess and the
     * stored error to onError, as is.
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

    public static CompletableObserver toCompletableObserver(final ResultCallback<Void> callback) {
        return new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {
                // Ignore
            }

            @Override
            public void onComplete() {
                callback.onSuccess(null);
            }

            @Override
            public void onError(Throwable e) {
                callback.onError(new ApiError(e));
            }
        };
    }

    public static <T> SingleObserver<T> toSingleObserver(final ResultCallback<T> callback) {
        return new SingleObserver<T>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Ignore
            }

            @Override
            public void onSuccess(T data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(Throwable e) {
                callback.onError(new ApiError(e));
            }
        };
    }

    /**
     * Returns a new no-op instance on each call; handing it to toCompletableObserver discards both
     * completion and errors.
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
