/*
 * Forwards a View click to a handler along with the position stored at construction. This lets one
 * handler serve many list rows and still know which one was tapped.
 */
package com.cyrevan.lapomme.listeners;

import android.view.View;

public final class ClickListener implements View.OnClickListener{

    final ClickHandler handler;
    final int position;

    public ClickListener(ClickHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        handler.accept(position, view);
    }


    public interface ClickHandler{
        void accept(int position, View view);
    }
}
