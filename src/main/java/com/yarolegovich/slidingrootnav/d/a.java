package com.yarolegovich.slidingrootnav.d;

import android.view.View;

public interface a {

    /**
     * Gets the offset together with the view it applies to.
     */
    void a(float slideOffset, View view);
}
