/*
 * Adapts a PositionCallback to a handler that also receives the position fixed at construction.
 * The callback's id is passed as the handler's second argument.
 */
package com.cyrevan.lapomme.listeners;

import com.cyrevan.lapomme.callback.PositionCallback;

public final class IndexedIntListener implements PositionCallback {
    final IndexedIntHandler handler;
    final int position;

    public IndexedIntListener(IndexedIntHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void onPosition(int id) {
        this.handler.accept(position, id);
    }
    
    public interface IndexedIntHandler{
        void accept(int position, int id);
    }
}
