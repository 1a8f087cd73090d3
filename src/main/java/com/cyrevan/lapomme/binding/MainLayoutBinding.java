/*
 * Drives the home screen from MainViewModel. Observable counts and flags on the model set bits in
 * mDirtyFlags through onFieldChange. executeBindings reads the dirty values and works out
 * visibility for the slider card, collections and categories. It then pushes adapters, listeners
 * and the search hint into the views and the included search bar. Search bar and message-text
 * callbacks return through the four accept methods, each of which forwards to the current view
 * model. Search text edits flow back into viewModel.searchText through searchInverseListener. A
 * full refresh attaches the listeners, and setViewModel re-reads every model value.
 */
package com.cyrevan.lapomme.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.cyrevan.lapomme.listeners.ClickListener;
import com.cyrevan.lapomme.listeners.IndexedStringCallback;
import com.cyrevan.lapomme.listeners.IndexedStringListener;
import com.cyrevan.lapomme.listeners.ItemClickListener;
import com.cyrevan.lapomme.category.item.CategoryItem;
import com.cyrevan.lapomme.callback.MessageCallback;
import com.cyrevan.lapomme.callback.StringCallback;
import com.cyrevan.lapomme.support.binding.ViewBindings;
import com.cyrevan.lapomme.ui.base.BaseViewModel;
import com.cyrevan.lapomme.ui.base.adapter.BindingRecyclerAdapter;
import com.cyrevan.lapomme.ui.base.adapter.FilterableStringAdapter;
import com.cyrevan.lapomme.ui.view.main.MainViewModel;
import com.cyrevan.lapomme.util.BindingAdapters;
import com.synnapps.carouselview.CarouselView;
import com.synnapps.carouselview.ImageClickListener;
import com.synnapps.carouselview.ImageListener;

/**
 * Binds MainViewModel to the main screen and its included search bar, and receives the listener
 * callbacks created in the constructor. mDirtyFlags bits: 0x1 slider count, 0x2 search hint, 0x4
 * hasCollections, 0x10 category count, 0x20 loading, 0x40 refreshing, 0x80 view model, 0x100 full
 * refresh. 0x200/0x400 and 0x800/0x1000 record hasCollections and hasCategories as false/true
 * during a pass.
 */
public class MainLayoutBinding extends MainBinding implements IndexedStringListener.IndexedStringHandler, ItemClickListener.ItemClickHandler, ClickListener.ClickHandler, IndexedStringCallback.IndexedStringCallbackHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The inverse listener last handed to the search bar. It is null until the first full-refresh
     * pass ends, and after that it is the same instance as searchInverseListener.
     */
    private InverseBindingListener inverseListener;
    /**
     * Built in the constructor with id 12. It is registered on the search bar during each
     * full-refresh pass.
     */
    private ViewDataBinding.PropertyChangedInverseListener searchInverseListener;

    private long mDirtyFlags;

    /**
     * Root ConstraintLayout from slot 0, kept only so its tag can be cleared.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * These four listener objects are built once in the constructor, each with an id and with this
     * class as its handler. They are attached only on full-refresh passes.
     */
    @Nullable
    private final StringCallback pageChangeCallback;
    @Nullable
    private final AdapterView.OnItemClickListener itemClickListener;
    @Nullable
    private final View.OnClickListener clickListener;
    @Nullable
    private final MessageCallback refreshCallback;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The search bar layout is included at binding index 9 inside the root at index 0. 11 is
        // the total number of bound views handed to mapBindings.
        sIncludes.setIncludes(0, new String[] {"search_bar_layout"}, new int[] {9}, new int[] {2131493018});
        sViewsWithIds = new SparseIntArray();
        // This view is found by its id rather than by a binding tag and lands at index 10, which
        // is why its tag is not cleared below.
        sViewsWithIds.put(2131296595, 10);
    }

    public MainLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root at 0, then the swipe layout, scroll view, card, carousel, content
        // layout, message text, list and collections container. The search bar binding is at 9 and
        // the id-found view at 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MainLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable local fields, matching cases 0 to 6 in onFieldChange.
        super(bindingComponent, root, 7
                , (CardView) bindings[3]
                , (CarouselView) bindings[4]
                , (LinearLayout) bindings[8]
                , (ConstraintLayout) bindings[5]
                , (TextView) bindings[10]
                , (NestedScrollView) bindings[2]
                , (RecyclerView) bindings[7]
                , (SearchBarLayoutBinding) bindings[9]
                , (SwipeRefreshLayout) bindings[1]
                , (TextView) bindings[6]
                );
        // Two-way part of the search text. When the included bar reports a change, its current
        // text is copied into viewModel.searchText. With no view model or no searchText field, the
        // value is dropped.
        this.searchInverseListener = new ViewDataBinding.PropertyChangedInverseListener(12) {
            @Override
            public void onChange() {
                // Inverse of viewModel.searchText
                String temp = searchBar.getSearchHint();
                MainViewModel viewModel = MainLayoutBinding.this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel.searchText != null
                boolean viewModelSearchTextJavaLangObjectNull = false;
                // viewModel.searchText
                ObservableField<String> viewModelSearchText = null;
                if (viewModelJavaLangObjectNull) {

                    viewModelSearchText = viewModel.searchText;

                    viewModelSearchTextJavaLangObjectNull = (viewModelSearchText) != (null);
                }
                if (viewModelSearchTextJavaLangObjectNull) {
                    viewModelSearchText.set(temp);
                }
            }
        };
        // This all-ones value is replaced by invalidateAll at the end of the constructor.
        this.mDirtyFlags = 0xffffffffffffffffL;
        // executeBindings calls mBindingComponent.getViewBindings(), so a missing component fails
        // here rather than on the first bind.
        ensureBindingComponentIsNotNull(ViewBindings.class);
        // The binding tags used by mapBindings are cleared once the views are found.
        this.cardView.setTag(null);
        this.carouselView.setTag(null);
        this.collectionsContainer.setTag(null);
        this.contentLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scrollView.setTag(null);
        this.recyclerView.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        // listeners
        pageChangeCallback = new IndexedStringListener(this, 3);
        itemClickListener = new ItemClickListener(this, 1);
        clickListener = new ClickListener(this, 4);
        refreshCallback = new IndexedStringCallback(this, 2);
        // This must come after the super call has assigned searchBar, because invalidateAll also
        // invalidates the included bar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x100 alone is enough, because every mask in executeBindings contains
                // it. The same bit also gates the one-time listener wiring.
                mDirtyFlags = 0x100L;
        }
        // The included bar keeps its own flags, so it is invalidated separately.
        searchBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included bar counts as pending here too.
        if (searchBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the updateRegistration calls in executeBindings: 0 slider count,
        // 1 search hint, 2 hasCollections, 4 category count, 5 loading, 6 refreshing. Each case
        // sets only the bit for its id.
        switch (localFieldId) {
            case 0 :
                // Each cast relies on the id having been registered with the matching observable
                // type in executeBindings.
                return onCountChanged((ObservableInt) object, fieldId);
            case 1 :
                return onSearchHintChanged((ObservableField<String>) object, fieldId);
            case 2 :
                return onHasCollectionsChanged((ObservableBoolean) object, fieldId);
            case 3 :
                return onIncludeChanged((SearchBarLayoutBinding) object, fieldId);
            case 4 :
                return onCategoryCountChanged((ObservableInt) object, fieldId);
            case 5 :
                return onLoadingChanged((ObservableBoolean) object, fieldId);
            case 6 :
                return onRefreshingChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onCountChanged(ObservableInt ObservableInt, int fieldId) {
        // Only fieldId 0, a change of the whole observable, marks the binding dirty. Any other id
        // is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 feeds the search hint. Mask 0x182 re-reads viewModel.searchText and sets it on the
     * bar.
     */
    private boolean onSearchHintChanged(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 is in mask 0x1a4, so a change to hasCollections recomputes collections visibility.
     */
    private boolean onHasCollectionsChanged(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x8, which no mask in executeBindings contains. The binding then reports pending work,
     * but no bound value changes.
     */
    private boolean onIncludeChanged(SearchBarLayoutBinding viewModelInclude, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 is in mask 0x1b0 and drives categories visibility.
     */
    private boolean onCategoryCountChanged(ObservableInt ObservableInt, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 is in the card (0x1a0), collections (0x1a4) and categories (0x1b0) masks, since
     * loading hides all three.
     */
    private boolean onLoadingChanged(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 is only in mask 0x1c0, which re-binds the refresh listener and the refreshing
     * state.
     */
    private boolean onRefreshingChanged(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The bar keeps its own flags and registrations, so it gets the same owner.
        searchBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 14 is known; any other id is reported as not set. A value of the wrong
        // type throws ClassCastException.
        if (14 == variableId) {
            setViewModel((MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable MainViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x80 is part of every field mask, so all values are re-read from the new model. A
            // null model resets them to null, false or 0.
            mDirtyFlags |= 0x80L;
        }
        // 14 is the same variable id that setVariable checks.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    /**
     * Each section tests a mask of input bits and re-reads or re-binds only what those bits
     * affect. The full-refresh bit 0x100 and the model bit 0x80 are in every data mask.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are read and cleared under the lock. Changes that arrive during this pass set new
        // bits and cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once, so the whole pass works with one model even if setViewModel runs at the same
        // time.
        MainViewModel viewModel = this.viewModel;
        FilterableStringAdapter suggestionAdapter;
        ImageListener imageListener;
        ImageClickListener imageClickListener;
        ViewPager.OnPageChangeListener pageChangeListener;
        int sliderCountValue;
        boolean hasCollectionsValue;
        boolean hasCategories;
        String searchTextValue;
        BindingRecyclerAdapter<CategoryItem> categoryAdapter;
        NestedScrollView.OnScrollChangeListener scrollListener;
        boolean loadingValue;
        ObservableBoolean loading;
        SwipeRefreshLayout.OnRefreshListener refreshListener;
        boolean notLoading;
        boolean refreshingValue;
        // 0x1f7 covers every input bit except 0x8. When none is set, all locals keep their
        // defaults and only the flag-gated steps below can run.
        if ((0x1f7L & dirtyFlags) != 0L) {
            // Adapters and the scroll listener are plain fields, not observables. They are re-read
            // only when the model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x180L) != 0L && viewModel != null) {
                suggestionAdapter = viewModel.suggestionAdapter;
                categoryAdapter = viewModel.categoryAdapter;
                scrollListener = viewModel.scrollListener;
            } else {
                scrollListener = null;
                categoryAdapter = null;
                suggestionAdapter = null;
            }
            // 0x181 covers the slider count, the model and a full refresh. The carousel's three
            // listeners are read along with the count, so bindCarousel always gets a matching set.
            if ((dirtyFlags & 0x181L) != 0L) {
                ObservableInt sliderCount;
                if (viewModel != null) {
                    sliderCount = viewModel.sliderCount;
                    imageListener = viewModel.imageListener;
                    imageClickListener = viewModel.imageClickListener;
                    pageChangeListener = viewModel.pageChangeListener;
                } else {
                    imageListener = null;
                    imageClickListener = null;
                    pageChangeListener = null;
                    sliderCount = null;
                }
                // Registering under id 0 routes later changes to onFieldChange. Passing null drops
                // the previous registration.
                updateRegistration(0, sliderCount);
                if (sliderCount != null) {
                    sliderCountValue = sliderCount.get();
                } else {
                    // No model or no count field gives 0 slides.
                    sliderCountValue = 0;
                }
            } else {
                imageListener = null;
                imageClickListener = null;
                pageChangeListener = null;
                sliderCountValue = 0;
            }
            if ((dirtyFlags & 0x182L) != 0L) {
                ObservableField<String> searchText;
                if (viewModel != null) {
                    searchText = viewModel.searchText;
                } else {
                    searchText = null;
                }
                // Local id 1 tracks searchText, so later edits to it set bit 0x2 through
                // onSearchHintChanged.
                updateRegistration(1, searchText);
                if (searchText != null) {
                    searchTextValue = searchText.get();
                } else {
                    searchTextValue = null;
                }
            } else {
                searchTextValue = null;
            }
            // Collections visibility depends on hasCollections (0x4) and loading (0x20). For
            // example, if only 0x4 is dirty and hasCollections is true, 0x400 is set.
            long collectionsDirty = dirtyFlags & 0x1a4L;
            if (collectionsDirty != 0L) {
                ObservableBoolean hasCollections;
                if (viewModel != null) {
                    hasCollections = viewModel.hasCollections;
                } else {
                    hasCollections = null;
                }
                // Local id 2. With no model, hasCollections counts as false and 0x200 is recorded.
                updateRegistration(2, hasCollections);
                if (hasCollections != null) {
                    hasCollectionsValue = hasCollections.get();
                } else {
                    hasCollectionsValue = false;
                }
                if (collectionsDirty != 0L) {
                    // The outcome is recorded as a flag so the step after this block knows whether
                    // loading must be read again.
                    dirtyFlags |= hasCollectionsValue ? 0x400L : 0x200L;
                }
            } else {
                hasCollectionsValue = false;
            }
            // The refresh listener and the refreshing state share mask 0x1c0. With no model the
            // listener becomes null and refreshing becomes false.
            if ((dirtyFlags & 0x1c0L) != 0L) {
                ObservableBoolean refreshing;
                if (viewModel != null) {
                    refreshListener = viewModel.refreshListener;
                    refreshing = viewModel.refreshing;
                } else {
                    refreshing = null;
                    refreshListener = null;
                }
                updateRegistration(6, refreshing);
                refreshingValue = refreshing != null ? refreshing.get() : false;
            } else {
                refreshingValue = false;
                refreshListener = null;
            }
            // 0x1b0 covers the category count, loading, the model and a full refresh.
            long categoriesDirty = dirtyFlags & 0x1b0L;
            if (categoriesDirty != 0L) {
                ObservableInt categoryCount;
                if (viewModel != null) {
                    categoryCount = viewModel.categoryCount;
                } else {
                    categoryCount = null;
                }
                // Local id 4. A null count is treated as 0.
                updateRegistration(4, categoryCount);
                // Any count above zero shows categories. A count of 0 gives false and sets 0x800;
                // a count of 3 gives true and sets 0x1000.
                hasCategories = (categoryCount != null ? categoryCount.get() : 0) > 0;
                if (categoriesDirty != 0L) {
                    dirtyFlags |= hasCategories ? 0x1000L : 0x800L;
                }
            } else {
                hasCategories = false;
            }
            // Example: if only 0x4 changed and hasCollections is true, this block is skipped and
            // notLoading stays false. The 0x400 set above then makes the next step read loading.
            if ((dirtyFlags & 0x1a0L) != 0L) {
                if (viewModel != null) {
                    loading = viewModel.loading;
                } else {
                    loading = null;
                }
                // Local id 5. Later changes set 0x20, which re-runs card, collections and
                // categories visibility.
                updateRegistration(5, loading);
                if (loading != null) {
                    loadingValue = loading.get();
                } else {
                    loadingValue = false;
                }
                notLoading = !loadingValue;
            } else {
                loading = null;
                notLoading = false;
                loadingValue = false;
            }
        } else {
            hasCategories = false;
            refreshListener = null;
            refreshingValue = false;
            scrollListener = null;
            imageListener = null;
            imageClickListener = null;
            categoryAdapter = null;
            suggestionAdapter = null;
            hasCollectionsValue = false;
            searchTextValue = null;
            pageChangeListener = null;
            sliderCountValue = 0;
            loading = null;
            notLoading = false;
            loadingValue = false;
        }
        // the loading state is needed again when collections or categories are shown
        if ((dirtyFlags & 0x1400L) != 0L) {
            // Example: only 0x10 changed and the count is 3, so 0x1000 was set and the loading
            // block above was skipped. This step reads loading; if it is false, notLoading is true
            // and categories show.
            if (viewModel != null) {
                loading = viewModel.loading;
            }
            updateRegistration(5, loading);
            // If loading is null, loadingValue is false here, so notLoading becomes true.
            notLoading = !(loading != null ? loading.get() : loadingValue);
        }
        // Example: hasCollections true and loading true give notLoading false, so showCollections
        // is false and the container hides.
        long collectionsFlags = dirtyFlags & 0x1a4L;
        // Collections show only when the flag is true and nothing is loading. The && is evaluated
        // before the ?:.
        boolean showCollections = collectionsFlags != 0L && hasCollectionsValue ? notLoading : false;
        long categoriesFlags = dirtyFlags & 0x1b0L;
        // Example: with categoriesFlags set, a count of 3 and loading false give true. A count of
        // 0 gives false whatever loading is.
        boolean showCategories = categoriesFlags != 0L ? hasCategories ? notLoading : false : false;
        if ((dirtyFlags & 0x1a0L) != 0L) {
            // When loading is true, notLoading is false and the slider card hides.
            BindingAdapters.bindVisibleIf(this.cardView, notLoading);
        }
        if ((dirtyFlags & 0x181L) != 0L) {
            // With no model, sliderCountValue is 0 and all three listeners are null.
            BindingAdapters.bindCarousel(this.carouselView, sliderCountValue, imageListener, imageClickListener, pageChangeListener);
        }
        // Visibility is changed only when one of its inputs was dirty; otherwise the view keeps
        // its last state.
        if (collectionsFlags != 0L) {
            BindingAdapters.bindVisibleIf(this.collectionsContainer, showCollections);
        }
        if (categoriesFlags != 0L) {
            BindingAdapters.bindVisibleIf(this.contentLayout, showCategories);
        }
        // Adapters and the scroll listener change only with bits 0x80 and 0x100, so they are
        // re-bound only then.
        if ((dirtyFlags & 0x180L) != 0L) {
            BindingAdapters.bindOnScrollStarted(this.scrollView, scrollListener);
            BindingAdapters.bindHorizontalAdapter(this.recyclerView, categoryAdapter);
            // The suggestion adapter goes to the included bar, which applies it in its own pass at
            // the end of this method.
            this.searchBar.setSuggestionAdapter(suggestionAdapter);
        }
        // 0x100 is present only after invalidateAll, so listeners and callbacks are attached once
        // per full refresh, not on every change.
        long initialFlags = 0x100L & dirtyFlags;
        if (initialFlags != 0L) {
            // These calls take no model values, so attaching them once per full refresh is enough.
            BindingAdapters.bindRecyclerSwipe(this.recyclerView, this.swipeRefreshLayout);
            // itemClickListener has this class as its handler, so suggestion taps reach
            // onSuggestionClick through accept.
            this.searchBar.setOnSuggestionClick(itemClickListener);
            this.searchBar.setMessageCallback(refreshCallback);
            // On the first pass the old listener is null. inverseListener is assigned after this
            // call, so a later full refresh removes the same instance before adding it again.
            ViewDataBinding.setBindingInverseListener(this.searchBar, inverseListener, searchInverseListener);
            this.searchBar.setStringCallback(pageChangeCallback);
            mBindingComponent.getViewBindings().setOnClick(this.messageText, clickListener);
        }
        if ((0x182L & dirtyFlags) != 0L) {
            // Without a model, searchTextValue is null and the bar's hint is cleared.
            this.searchBar.setSearchHint(searchTextValue);
        }
        if ((dirtyFlags & 0x1c0L) != 0L) {
            // Without a model, the refresh listener is null and refreshing is false.
            BindingAdapters.bindRefreshListener(this.swipeRefreshLayout, refreshListener, refreshingValue);
        }
        if (initialFlags != 0L) {
            this.inverseListener = searchInverseListener;
        }
        // Runs the included bar's pending bindings now, so the hint and adapter set above take
        // effect in this same pass.
        ViewDataBinding.executeBindingsOn(searchBar);
    }

    /**
     * Forwards a search to the view model, or does nothing while no view model is set. type is not
     * used.
     */
    @Override
    public final void acceptMessage(int type, String text) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        MainViewModel viewModel = this.viewModel;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.search(text);
        }
    }
    /**
     * Requests suggestions as the text changes, or does nothing while no view model is set.
     */
    @Override
    public final void accept(int type, String text) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        MainViewModel viewModel = this.viewModel;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.searchSuggestions(text);
        }
    }
    /**
     * Passes only the position of the clicked suggestion; it is ignored without a view model.
     */
    @Override
    public final void accept(int listenerSetId, AdapterView parent, View view, int position, long id) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        MainViewModel viewModel = this.viewModel;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // Only the adapter position is passed on; parent, view and id are not used.
            viewModel.onSuggestionClick(position);
        }
    }
    /**
     * Receives clicks from clickListener, which is attached to messageText, and calls openCategories
     * when a view model is set.
     */
    @Override
    public final void accept(int listenerSetId, View view) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        MainViewModel viewModel = this.viewModel;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.openCategories();
        }
    }
}
