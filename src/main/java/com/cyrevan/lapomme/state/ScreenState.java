/*
 * Immutable pair of a show/hide flag and the ToolbarMessage to display with it.
 */
package com.cyrevan.lapomme.state;

import com.cyrevan.lapomme.ui.base.ToolbarMessage;

/**
 * A screen state: flag true shows the state layout with viewState, false shows the content.
 */
public class ScreenState {
    private final boolean flag;
    private final ToolbarMessage viewState;

    public ScreenState(boolean flag, ToolbarMessage viewState) {
        this.flag = flag;
        this.viewState = viewState;
    }

    public boolean isFlag() {
        return flag;
    }

    public ToolbarMessage getViewState() {
        return viewState;
    }
}
