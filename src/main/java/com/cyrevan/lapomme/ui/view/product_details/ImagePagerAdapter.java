/*
 * Feeds a ViewPager with one inflated image page per URL. Each page gets an ImageViewModel
 * carrying its position and the shared click listener. The adapter keeps the list passed to the
 * constructor, so setImages also changes the caller's list.
 */
package com.cyrevan.lapomme.ui.view.product_details;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.cyrevan.lapomme.binding.ProductImageBinding;
import com.cyrevan.lapomme.callback.ResourceIdCallback;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {

    private ArrayList<String> imageUrls;

    /**
     * The argument must be a different list from the held one, because the held list is cleared
     * before the copy.
     */
    public void setImages(ArrayList<String> images) {
        imageUrls.clear();
        imageUrls.addAll(images);
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    private ResourceIdCallback listener;

    public ImagePagerAdapter(ArrayList<String> images, ResourceIdCallback listener) {
        this.listener = listener;
        imageUrls = images;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(final @NonNull ViewGroup container, int position) {
        ProductImageBinding binding = ProductImageBinding.inflate(LayoutInflater.from(container.getContext()));
        binding.setViewModel(new ImageViewModel(imageUrls.get(position), position, listener));
        binding.executePendingBindings();
        // The page is added to the container here and removed in destroyItem. Its root view is the
        // key object that isViewFromObject compares against.
        container.addView(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view.equals(object);
    }
}
