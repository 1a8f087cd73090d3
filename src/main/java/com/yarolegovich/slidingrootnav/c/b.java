package com.yarolegovich.slidingrootnav.c;

public interface b {

    void a();

    /**
     * isOpen gives the state reached; the overload above carries no state.
     */
    void a(boolean isOpen);
}
