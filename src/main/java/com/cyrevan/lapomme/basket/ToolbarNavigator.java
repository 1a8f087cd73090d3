/*
 * Its only call is toggleDrawer, which ToolbarViewModel.onMenuClicked forwards.
 */
package com.cyrevan.lapomme.basket;

/**
 * Implemented by the host activity; receives menu taps from ToolbarViewModel.
 */
public interface ToolbarNavigator {
    void toggleDrawer();
}
