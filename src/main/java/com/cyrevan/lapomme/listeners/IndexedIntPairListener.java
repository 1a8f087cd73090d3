/*
 * Adapts a ResourceIdCallback to a handler that also receives the position stored at construction.
 * The id and resource are passed through unchanged, in that order, after the position.
 */
package com.cyrevan.lapomme.listeners;

import com.cyrevan.lapomme.callback.ResourceIdCallback;

public final class IndexedIntPairListener implements ResourceIdCallback {
    final IndexedIntPairHandler handler;
    final int position;

    public IndexedIntPairListener(IndexedIntPairHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void setResourceId(int id, int resource) {
        this.handler.accept(position, id, resource);
    }
    
    public interface IndexedIntPairHandler{
        void accept(int position, int id, int resource);
    }
}
