/*
 * Lets the menu view model ask its bound view to close the menu.
 */
package com.cyrevan.lapomme.menu.item;

public interface MenuCallback {

    void closeMenu();
}
