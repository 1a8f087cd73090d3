/*
 * Turns a failed network call into a numeric code and a message for the user, computed once in the
 * constructor. HTTP errors keep their status code. Connection and host lookup failures get 402,
 * socket and timeout failures get 504, and anything else gets 500.
 */
package com.cyrevan.lapomme.data.remote;

import android.text.TextUtils;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.util.AppUtils;
import com.cyrevan.lapomme.util.Logger;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public class ApiError {
    private int code;
    private String message;

    public ApiError(Throwable throwable) {
        parseError(throwable);
    }

    private void parseError(Throwable throwable) {
        Logger.getInstance().logError("ErrorThrowable", throwable.getMessage());
        if (throwable instanceof HttpException) {
            message = AppUtils.getErrorMessage(throwable);
            code = ((HttpException) throwable).code();
        } else if (throwable instanceof ConnectException || throwable instanceof UnknownHostException) {
            message = AppUtils.getString(R.string.internet_not_available);
            code = 402;
        } else if (throwable instanceof SocketTimeoutException || throwable instanceof SocketException) {
            message = AppUtils.getString(R.string.internet_not_available);
            code = 504;
        } else {
            message = AppUtils.getString(R.string.frameworkError);
            code = 500;
        }
        
        // A blank message, or one over 300 characters such as a raw server page, falls back to the
        // generic error text. The code chosen above is kept.
        if(TextUtils.isEmpty(message) || message.length() > 300) {
            message = AppUtils.getString(R.string.frameworkError);
        }
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
