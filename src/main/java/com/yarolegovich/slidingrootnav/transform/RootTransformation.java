/*
 * Strategy applied to the root view for each drag progress value.
 */
package com.yarolegovich.slidingrootnav.transform;

import android.view.View;

public interface RootTransformation {

    /**
     * Gets the offset together with the view it applies to.
     */
    void transform(float dragProgress, View rootView);
}
