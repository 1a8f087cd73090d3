/*
 * Reports an asynchronous outcome: onSuccess with typed data, or onError with an ApiError.
 */
package com.cyrevan.lapomme.callback;

import com.cyrevan.lapomme.data.remote.ApiError;

public interface ResultCallback<T> {
    void onSuccess(T data);
    void onError(ApiError error);
}
