/*
 * Forwards an AdapterView item click to a handler, adding a position fixed at construction in
 * front of the usual click arguments.
 */
package com.cyrevan.lapomme.listeners;

import android.view.View;
import android.widget.AdapterView;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    final ItemClickHandler handler;
    final int position;

    public ItemClickListener(ItemClickHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }
    
    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        // The first argument is the stored position. i and l are the clicked item's position and
        // row id inside the AdapterView, which may differ from it.
        handler.accept(position, adapterView, view, i, l);
    }

    public interface ItemClickHandler{
        void accept(int position, AdapterView adapterView, View view, int i, long l);
    }
}
