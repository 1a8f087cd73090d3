package com.stfalcon.imageviewer;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.stfalcon.imageviewer.loader.ImageLoader;

import java.util.List;

/**
 * Stand-in for com.stfalcon.imageviewer.StfalconImageViewer (not served): a full-screen dialog
 * paging through the images, each loaded by the ImageLoader. Called members only; zoom and swipe
 * to dismiss are not drawn.
 */
public class StfalconImageViewer<T> {
    private final Builder<T> builder;
    private Dialog dialog;

    private StfalconImageViewer(Builder<T> builder) {
        this.builder = builder;
    }

    public void show() {
        ViewPager viewPager = new ViewPager(builder.context);
        viewPager.setId(View.generateViewId());
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return builder.images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                builder.imageLoader.loadImage(imageView, builder.images.get(position));
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.setCurrentItem(builder.startPosition);
        if (builder.backgroundColorRes != 0) {
            viewPager.setBackgroundResource(builder.backgroundColorRes);
        }
        dialog = new Dialog(builder.context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(viewPager);
        dialog.show();
    }

    public static class Builder<T> {
        private final Context context;
        private final List<T> images;
        private final ImageLoader<T> imageLoader;
        private int startPosition;
        private int backgroundColorRes;

        public Builder(Context context, List<T> images, ImageLoader<T> imageLoader) {
            this.context = context;
            this.images = images;
            this.imageLoader = imageLoader;
        }

        public Builder<T> withStartPosition(int position) {
            this.startPosition = position;
            return this;
        }

        /**
         * Ignores the flag and pages never zoom, while the library allows zooming by default.
         */
        public Builder<T> allowZooming(boolean allowZooming) {
            return this;
        }

        /**
         * Ignores the flag, so only the dialog's own back handling closes it, while the library
         * allows swipe to dismiss by default.
         */
        public Builder<T> allowSwipeToDismiss(boolean allowSwipeToDismiss) {
            return this;
        }

        public Builder<T> withBackgroundColorResource(int colorRes) {
            this.backgroundColorRes = colorRes;
            return this;
        }

        public StfalconImageViewer<T> show() {
            StfalconImageViewer<T> viewer = new StfalconImageViewer<>(this);
            viewer.show();
            return viewer;
        }
    }
}
