/*
 * Forwards a CompoundButton's checked change to a handler along with a position fixed at
 * construction. This lets one handler serve many rows and still tell which row fired. The stored
 * position stays the same even if the row is later bound to other data.
 */
package com.cyrevan.lapomme.listeners;

import android.widget.CompoundButton;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final CheckedChangeHandler handler;
    final int position;

    public CheckedChangeListener(CheckedChangeHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        this.handler.accept(position, button, checked);
    }

    public interface CheckedChangeHandler{
        void accept(int position, CompoundButton button, boolean checked);
    }
}
