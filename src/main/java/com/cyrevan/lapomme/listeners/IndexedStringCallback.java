/*
 * Adapts a MessageCallback to a handler whose acceptMessage also gets the position stored at
 * construction. This lets one handler tell which item each text result belongs to.
 */
package com.cyrevan.lapomme.listeners;

import com.cyrevan.lapomme.callback.MessageCallback;

public final class IndexedStringCallback implements MessageCallback {

    final IndexedStringCallbackHandler handler;
    final int position;

    public IndexedStringCallback(IndexedStringCallbackHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void onResult(String text) {
        this.handler.acceptMessage(position, text);
    }

    public interface IndexedStringCallbackHandler{
        void acceptMessage(int position, String text);
    }
}
