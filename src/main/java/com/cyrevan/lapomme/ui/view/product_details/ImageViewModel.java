/*
 * Holds the URL of one pager image and reports taps with the page's position. When built with the
 * one-argument constructor it has no listener, and onClick does nothing.
 */
package com.cyrevan.lapomme.ui.view.product_details;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import com.cyrevan.lapomme.callback.ResourceIdCallback;

public class ImageViewModel extends ViewModel {

    public ObservableField<String> imageUrl = new ObservableField<>("");
    private int position;
    private ResourceIdCallback listener;

    public ImageViewModel(String imageUrl) {
        this.imageUrl.set(imageUrl);
    }

    public void onClick() {
        // Always passes 0 as the second argument. The product screen's listener uses only the
        // position.
        if (listener != null) listener.setResourceId(position, 0);
    }

    public ImageViewModel(String imageUrl, int position, ResourceIdCallback listener) {
        this.imageUrl.set(imageUrl);
        this.position = position;
        this.listener = listener;
    }
}
