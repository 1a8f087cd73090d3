/*
 * Wraps either a success with optional data or a failure carrying an ApiError, fixed at
 * construction since there are no setters.
 */
package com.cyrevan.lapomme.result;

import com.cyrevan.lapomme.data.remote.ApiError;

public class Result<T> {

    private boolean success;
    private T data;
    private ApiError error;

    /**
     * Success with null data, for operations that return nothing.
     */
    public Result() {
        success = true;
    }

    public Result(T data) {
        success = true;
        this.data = data;
    }

    public Result(ApiError error) {
        success = false;
        this.error = error;
    }

    public boolean isSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }

    public ApiError getError() {
        return error;
    }
}
