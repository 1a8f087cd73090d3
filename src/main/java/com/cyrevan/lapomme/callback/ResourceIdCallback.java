/*
 * Pairs a position with a view id; @IdRes lets lint flag non-id resources passed as the second
 * argument.
 */
package com.cyrevan.lapomme.callback;

import androidx.annotation.IdRes;

public interface ResourceIdCallback {
    void setResourceId(int position, @IdRes int resourceId);
}
