/*
 * Static data binding adapters that let layout XML attributes set up views. The binding library
 * picks each method by its attribute names and view type, and calls it again whenever a bound
 * value changes. The method then wires adapters, listeners, selection or visibility onto that
 * view. Most methods only pass values on to the view. A few keep small state of their own:
 * bindTabListener remembers the last tab position, and textChange holds a delayed-message handler
 * that bindSearch uses to wait out fast typing. There are no static fields, so the methods share
 * no state between views.
 */
package com.cyrevan.lapomme.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.android.material.tabs.TabLayout;
import com.mikelau.views.shimmer.ShimmerRecyclerViewX;
import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.callback.IntCallback;
import com.cyrevan.lapomme.callback.MessageCallback;
import com.cyrevan.lapomme.callback.PositionCallback;
import com.cyrevan.lapomme.callback.ResourceIdCallback;
import com.cyrevan.lapomme.callback.StringCallback;
import com.cyrevan.lapomme.ui.base.EndlessScrollListener;
import com.cyrevan.lapomme.ui.base.adapter.BindingRecyclerAdapter;
import com.cyrevan.lapomme.ui.base.adapter.DisabledFirstItemAdapter;
import com.cyrevan.lapomme.ui.base.adapter.FilterableStringAdapter;
import com.cyrevan.lapomme.ui.base.adapter.FragmentTabAdapter;
import com.cyrevan.lapomme.ui.base.adapter.SelectableGroupListAdapter;
import com.synnapps.carouselview.CarouselView;
import com.synnapps.carouselview.ImageClickListener;
import com.synnapps.carouselview.ImageListener;

import java.util.List;

/**
 * Binding Adapters Class is a simple utility class with the sole purpose of building the binding
 * adapter which is responsible for binding the view with its callback.
 */

public final class BindingAdapters {

    // Image Loading Adapter
    @SuppressLint("CheckResult")
    @BindingAdapter(value = {"imageUrl", "roundRadius"}, requireAll = false)
    public static void loadImage(ImageView imageView, String url, int roundRadius) {
        // Using Glide Image Loading Library
        Context context = imageView.getContext();
        // Base options come from AppUtils. A roundRadius of 0 leaves them as they are, and an
        // omitted roundRadius also arrives as 0 because requireAll is false.
        com.bumptech.glide.request.BaseRequestOptions<?> options = AppUtils.createGlideOptions(context);
        if (roundRadius != 0) {
            // Center-crop runs first, then the corners are rounded by roundRadius pixels. For
            // example, 16 gives 16px corners on the cropped image.
            options.transform(new Transformation[]{new CenterCrop(), new RoundedCorners(roundRadius)});
        }
        Glide.with(context).load(url)
            .apply(options).into(imageView);
    }

    /**
     * Same setup as bindAdapter, except the LinearLayoutManager lays items out left to right
     * instead of top to bottom.
     */
    @BindingAdapter(value = {"horizontal_adapter"})
    public static void bindHorizontalAdapter(RecyclerView view, BindingRecyclerAdapter adapter) {
        Context context = view.getContext();
        view.setAdapter(adapter);
        view.setHasFixedSize(true);
        view.setNestedScrollingEnabled(false);
        view.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * GONE frees the view's space in the layout, whereas invisibleIf keeps the space and only
     * hides the view.
     */
    @BindingAdapter(value = {"visibleIf"})
    public static void bindVisibleIf(@NonNull View view, boolean isVisible) {
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter(value = {"adapter"})
    public static void bindAdapter(RecyclerView recyclerView, BindingRecyclerAdapter adapter) {
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        // With nested scrolling off, the list does not take part in nested scrolling with a
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
    }

    @BindingAdapter(value = {"loadMore", "isLoading"})
    public static void bindLoadMore(RecyclerView recyclerView, EndlessScrollListener listener,
                                    boolean isLoading) {
        // Called whenever loadMore or isLoading changes. resetLoading runs only once isLoading
        // turns false, so the listener is left alone while a load is still in progress.
        if (!isLoading) {
            listener.resetLoading();
        }
        recyclerView.addOnScrollListener(listener);
    }

    // Visibility Adapter
    @BindingAdapter(value = {"invisibleIf"})
    public static void bindInvisibleIf(@NonNull View view, boolean isInvisible) {
        view.setVisibility(isInvisible ? View.INVISIBLE : View.VISIBLE);
    }

    // Using Adapter To Bind Carousel Data So We Can Reuse It Everywhere
    @BindingAdapter(value = {"pageCount", "imageListener", "imageClickListener", "pageChangeListener"})
    public static void bindCarousel(CarouselView carousel, int pageCount,
                                    ImageListener imageListener,
                                    ImageClickListener imageClickListener,
                                    ViewPager.OnPageChangeListener pageChangeListener) {
        // Both listeners are set before setPageCount, so they are in place when the pages for the
        // new count are built.
        carousel.setImageListener(imageListener);
        carousel.setImageClickListener(imageClickListener);
        carousel.setPageCount(pageCount);
        carousel.addOnPageChangeListener(pageChangeListener);
    }

    // Using Adapter To Bind View Pager Data So We Can Reuse It Everywhere
    @BindingAdapter(value = {"viewPagerAdapter"})
    public static void bindViewPagerAdapter(ViewPager viewPager, PagerAdapter pagerAdapter) {
        // A null adapter is ignored, so an unset binding value leaves any current adapter in
        // place.
        if (pagerAdapter != null) {
            viewPager.setAdapter(pagerAdapter);
        }
    }

    // Using Adapter To Bind TabLayout Data So We Can Reuse It Everywhere
    @BindingAdapter(value = {"tabLayout", "viewPagerAdapter", "selectedPagePos"})
    public static void bindTabLayout(ViewPager viewPager, TabLayout tabLayout,
        FragmentTabAdapter fragmentTabAdapter, int selectedTabPos) {
        if (fragmentTabAdapter == null)
            return;
        // The adapter and current item are set before setupWithViewPager, so the tabs are built
        // from the new adapter with selectedPagePos already chosen.
        viewPager.setAdapter(fragmentTabAdapter);
        viewPager.setCurrentItem(selectedTabPos);
        tabLayout.setupWithViewPager(viewPager);
    }

    @BindingAdapter(value = {"selectedPageChange"})
    public static void bindSelectedPageChange(ViewPager viewPager,
                                              ResourceIdCallback pageSelectListener) {
        if (pageSelectListener != null) {
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // The selected page index is passed as both arguments of setResourceId.
                    pageSelectListener.setResourceId(position, position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }

    @BindingAdapter(value = {"tabListener"})
    public static void bindTabListener(TabLayout tabLayout, PositionCallback tabSelectListener) {
        // A one-element array holds the last reported position, because the anonymous listener
        // cannot reassign a local variable. It starts at 0, so selecting the first tab is not
        // reported until some other tab has been selected before it.
        final int[] selectedTabPosition = {0};
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() != selectedTabPosition[0]) {
                    selectedTabPosition[0] = tab.getPosition();
                    tabSelectListener.onPosition(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @BindingAdapter(value = {"tabAdapter"})
    public static void bindTabAdapter(TabLayout tabLayout, List<String> tabTitles) {
        // Up to three titles share the width in fixed mode; four or more make the tab strip
        // scrollable.
        if (tabTitles.size() <= 3)
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        else
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Clearing first means that binding a new title list replaces the tabs rather than adding
        // to them.
        tabLayout.removeAllTabs();
        for (String title : tabTitles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
    }

    // Using Adapter To Bind swipe refresh layout So We Can Reuse It Everywhere
    @BindingAdapter(value = {"refreshListener", "isRefreshing"})
    public static void bindRefreshListener(SwipeRefreshLayout refreshLayout,
                                           SwipeRefreshLayout.OnRefreshListener listener,
                                           boolean isRefreshing) {
        refreshLayout.setOnRefreshListener(listener);
        // The refreshing flag is applied on every bind, so the spinner follows isRefreshing as it
        // changes.
        refreshLayout.setRefreshing(isRefreshing);
    }

    @BindingAdapter(value = {"recyclerSwipe"})
    public static void bindRecyclerSwipe(RecyclerView recyclerView,
                                         SwipeRefreshLayout swipeRefreshLayout) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    // This returns -1 when no item is fully visible, so refresh is disabled then.
                    // After scrolling one row down, pos is 1 and refresh is disabled too.
                    int pos = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                    // Pull to refresh only while the first item is fully visible
                    swipeRefreshLayout.setEnabled(pos == 0);
                }
            }
        });
    }

    @BindingAdapter(value = {"shimmerViewLoad"})
    public static void bindShimmerLoad(ShimmerRecyclerViewX shimmerView, boolean isLoading) {
        if (isLoading)
            shimmerView.showShimmerAdapter();
        else
            shimmerView.hideShimmerAdapter();
    }

    @BindingAdapter(value = {"shimmerViewLayout", "shimmerViewCount"})
    public static void bindShimmerLayout(ShimmerRecyclerViewX shimmerView, @IdRes int layoutRes, int layoutCount) {
        shimmerView.setDemoLayoutReference(layoutRes);
        shimmerView.setDemoChildCount(layoutCount);
    }

    // Using Adapter To Bind Spinner Data So We Can Reuse It Everywhere
    @BindingAdapter(value = {"spinnerItems"})
    public static void bindSpinnerItems(Spinner spinner, ObservableArrayList<String> spinnerItems) {
        // Items use the compact spinner layout, while the open drop-down list uses its own row
        // layout set on the next line.
        ArrayAdapter<String> adapter = new DisabledFirstItemAdapter(spinner.getContext(), R.layout.item_spinner_layout, spinnerItems);
        adapter.setDropDownViewResource(R.layout.item_spinner_dropdown_layout);
        spinner.setAdapter(adapter);
    }

    @BindingAdapter(value = {"onEntrySelected"})
    public static void bindOnEntrySelected(Spinner spinner, IntCallback spinnerEntrySelectListener) {
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The callback receives only the adapter position, not the item text.
                spinnerEntrySelectListener.onResult(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @BindingAdapter(value = {"selectedItem"})
    public static void bindSelectedItem(Spinner spinner, int position) {
        spinner.setSelection(position);
    }

    // Using Adapter To Bind Scroll Listener So We Can Reuse It Everywhere
    @BindingAdapter(value = {"onScrollStarted"})
    public static void bindOnScrollStarted(NestedScrollView scrollView, NestedScrollView.OnScrollChangeListener scrollChangeListener) {
        scrollView.setOnScrollChangeListener(scrollChangeListener);
    }

    // Using Adapters For Editable Views
    @BindingAdapter(value = {"onTextChange"})
    public static void bindOnTextChange(EditText editText, TextWatcher textWatcher) {
        editText.addTextChangedListener(textWatcher);
    }

    @BindingAdapter(value = {"focusableIf"})
    public static void bindFocusableIf(@NonNull EditText editText, boolean focusable) {
        // Both flags are set together, so neither touch nor keyboard navigation can focus the
        // field when focusable is false.
        editText.setFocusable(focusable);
        editText.setFocusableInTouchMode(focusable);
    }

    // Using Adapter To Bind Editable Actions FOr Editable Views
    @BindingAdapter(value = {"editingDone"})
    public static void bindEditingDone(EditText editText, StringCallback editingDoneListener) {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the Done action is consumed, and the callback gets the current text. Any
                // other action returns false and keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    editingDoneListener.onResult(String.valueOf(textView.getText()));
                    return true;
                }
                return false;
            }
        });
    }

    // Loading Remote Or Asset Web Pages
    @BindingAdapter(value = {"webUrl"})
    public static void bindWebUrl(WebView webView, String url) {
        // Null or empty URLs load nothing.
        if (TextUtils.isEmpty(url))
            return;
        String urlStart = "";
        if (!url.startsWith("http"))
            urlStart = "file:///android_asset/";
        webView.loadUrl(urlStart + url);
    }

    // Using Adapter To Bind Search Suggestions Data So We Can Reuse It Everywhere
    @BindingAdapter(value = {"adapter"})
    public static void bindAutoCompleteAdapter(AutoCompleteTextView autoCompleteTextView, FilterableStringAdapter autocompleteAdapter) {
        // A null adapter is skipped, leaving any existing suggestions adapter on the view.
        if (autocompleteAdapter != null)
            autoCompleteTextView.setAdapter(autocompleteAdapter);
    }

    // Using Adapter To Bind Search Suggestions Data So We Can Reuse It Everywhere
    @BindingAdapter(value = {"preformSearch", "searchItemSelect", "searchTextListener"}, requireAll = false)
    public static void bindSearch(AutoCompleteTextView view, MessageCallback searchCallback,
                                  AdapterView.OnItemClickListener itemClickListener, StringCallback textCallback) {
        // Because requireAll is false, each omitted attribute arrives as null and is simply not
        // wired.
        if (searchCallback != null)
            searchCallback(view, searchCallback);
        // The item click listener is set only when none is present, so the first one bound stays
        // across later binds.
        if (itemClickListener != null && view.getOnItemClickListener() == null)
            view.setOnItemClickListener(itemClickListener);
        if (textCallback != null)
            textChange(view, textCallback);
    }

    // App Listeners To Handle The Previous Data
    private static void searchCallback(EditText editText, MessageCallback callback) {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // && binds tighter than ||; the KeyEvent is read only when the action is neither
                // Search nor Done, and a keyboard action other than those comes with none.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    // Returning true consumes the key or action, so the keyboard does not also act
                    // on it.
                    callback.onResult(String.valueOf(v.getText()));
                    return true;
                }
                return false;
            }
        });
    }

    private static void textChange(EditText editText, StringCallback callback) {
        // The handler reacts only to message code 100, which afterTextChanged schedules. It reads
        // the text at the moment the delay ends, not at the moment of the keystroke.
        Handler textHandler = new Handler(msg -> {
            if (msg.what == 100) {
                String text = editText.getText().toString();
                // Texts shorter than two characters are dropped. Typing only "a" gives no
                // callback, while "ap" does.
                if (!TextUtils.isEmpty(text)
                        && text.length() >= 2) {
                    callback.onResult(text);
                }
            }
            return false;
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit cancels the pending message and schedules a new one 500 ms later. The
                // callback therefore fires once, about 500 ms after typing pauses. Typing "apple"
                // quickly gives one callback with "apple", not five.
                textHandler.removeMessages(100);
                textHandler.sendEmptyMessageDelayed(100, 500);
            }
        });
    }

    @BindingAdapter(value = {"expandable_adapter"})
    public static void bindExpandableAdapter(ExpandableListView view, SelectableGroupListAdapter adapter) {
        view.setAdapter(adapter);
        // The adapter receives the list view so it can refer back to it later.
        adapter.setListView(view);
        view.setNestedScrollingEnabled(false);
        // Returning false lets the default expand or collapse run after the height has been fitted
        // for the clicked group.
        view.setOnGroupClickListener(((parent, v, groupPosition, id) -> {
            AppUtils.fitExpandableListViewHeight(view, groupPosition);
            return false;
        }));
    }


}
