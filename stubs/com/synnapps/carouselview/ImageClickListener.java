package com.synnapps.carouselview;

/**
 * Stand-in for com.synnapps.carouselview.ImageClickListener (CarouselView, not served): a tap on
 * one carousel page.
 */
public interface ImageClickListener {
    void onClick(int position);
}
