package com.yarolegovich.slidingrootnav.c;

public interface a {

    /**
     * Receives the current slide offset on each change.
     */
    void a(float slideOffset);
}
