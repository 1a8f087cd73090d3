package com.synnapps.carouselview;

import android.widget.ImageView;

/**
 * Stand-in for com.synnapps.carouselview.ImageListener (CarouselView, not served): fills the image
 * of one carousel page.
 */
public interface ImageListener {
    void setImageForPosition(int position, ImageView imageView);
}
