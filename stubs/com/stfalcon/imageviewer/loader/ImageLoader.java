package com.stfalcon.imageviewer.loader;

import android.widget.ImageView;

/**
 * Stand-in for com.stfalcon.imageviewer.loader.ImageLoader (StfalconImageViewer, not served): loads
 * one image into a view.
 */
public interface ImageLoader<T> {
    void loadImage(ImageView imageView, T image);
}
