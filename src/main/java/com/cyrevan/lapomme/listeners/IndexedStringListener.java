/*
 * Adapts a StringCallback to a handler that also receives the position stored at construction. The
 * result string is passed through unchanged as the second argument.
 */
package com.cyrevan.lapomme.listeners;

import com.cyrevan.lapomme.callback.StringCallback;

public final class IndexedStringListener implements StringCallback {
    final IndexedStringHandler handler;
    final int position;

    public IndexedStringListener(IndexedStringHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void onResult(String name) {
        this.handler.accept(position, name);
    }

    public interface IndexedStringHandler{
        void accept(int position, String text);
    }
}
