/*
 * Binds the address list screen to an AddressListViewModel. Three ObservableBoolean flags drive
 * the confirm button's visibility, the list's visibility and the refresh indicator, while plain
 * fields supply the list adapter and the refresh listener. Observers and setters only OR bits into
 * mDirtyFlags under the instance lock and request a rebind. executeBindings swaps the bits out,
 * re-reads only what those bits cover, applies the matching BindingAdapters calls and then runs
 * the included new-address binding. Clicks on the confirm button and on the included item both
 * arrive in accept through ClickListener instances created once in the constructor, and accept
 * calls whichever view model is current at click time.
 */
package com.cyrevan.lapomme.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyrevan.lapomme.callback.ClickBindingAdapter;
import com.cyrevan.lapomme.listeners.ClickListener;
import com.cyrevan.lapomme.ui.base.adapter.BindingRecyclerAdapter;
import com.cyrevan.lapomme.ui.view.addresses.AddressListViewModel;
import com.cyrevan.lapomme.util.BindingAdapters;

/**
 * Address list screen: a swipe-to-refresh list, a confirm button and an included new-address item.
 * Dirty bits: 0x1 isSelectMode, 0x2 included item, 0x4 loading, 0x8 isRefreshing, 0x10 view model
 * replaced, 0x20 full invalidation.
 */
public class AddressListLayoutBindingImpl extends AddressListLayoutBinding implements ClickListener.ClickHandler{


    public AddressListLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 views; index 4 holds the binding of the included new-address layout, not a plain view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AddressListLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots, 0 to 3, matching the cases in onFieldChange.
        super(bindingComponent, root, 4
            , (Button) bindings[3]
            , (NewAddressItemLayoutBinding) bindings[4]
            , (RecyclerView) bindings[2]
            );
        // Confirm clicks go through mBindingComponent.getViewBindings(), so a component providing
        // ClickBindingAdapter is required here.
        this.ensureBindingComponentIsNotNull(ClickBindingAdapter.class);
        this.confirmButton.setTag(null);
        // Slot 0 is the SwipeRefreshLayout root and slot 1 is the ConstraintLayout that holds the
        // include; the base class exposes neither of them.
        this.refreshLayout = (SwipeRefreshLayout) bindings[0];
        this.refreshLayout.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Source ids for accept: 1 comes from the included item, 2 from confirmButton.
        mCallback8 = new ClickListener(this, 1);
        mCallback7 = new ClickListener(this, 2);
        invalidateAll();
    }

    /**
     * This all-ones value never reaches executeBindings: field initializers run before the
     * constructor body, and its invalidateAll replaces the value with 0x20.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final SwipeRefreshLayout refreshLayout;
    @NonNull
    private final ConstraintLayout contentLayout;
    /**
     * Created once and never replaced, which is why executeBindings attaches both callbacks only
     * under bit 0x20.
     */
    @Nullable
    private final View.OnClickListener mCallback8;
    @Nullable
    private final View.OnClickListener mCallback7;

        @Override
    public boolean hasPendingBindings() {
            synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
            // Pending work in the included layout counts as this binding's own.
            if (addressItemLayout.hasPendingBindings()) {
                return true;
            }
            return false;
    }

        @Override
    public void invalidateAll() {
            synchronized(this) {
                    // 0x20 alone rebinds everything, because every mask in executeBindings
                    // includes it.
                    mDirtyFlags = 32L;
            }
            // Invalidation and the lifecycle owner are forwarded so the included layout stays in
            // step with this one.
            addressItemLayout.invalidateAll();
            requestRebind();
    }

        @Override
        public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
            super.setLifecycleOwner(lifecycleOwner);
            addressItemLayout.setLifecycleOwner(lifecycleOwner);
        }

        @Override
        public boolean setVariable(int variableId, @Nullable Object variable)  {
            boolean variableSet = true;
            // Variable id 14 is the only one accepted; other ids return false.
            if (14 == variableId) {
                setViewModel((AddressListViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
        }

    public void setViewModel(@Nullable AddressListViewModel ViewModel) {
        viewModel = ViewModel;
            synchronized(this) {
                    // 0x10 is part of every read mask, so a new view model re-reads all fields and
                    // re-registers all three observers.
                    mDirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(14);
            super.requestRebind();
    }
        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // localFieldId is the slot passed to updateRegistration in executeBindings: 0 is
            // isSelectMode, 2 is loading and 3 is isRefreshing, while slot 1 carries changes from
            // the included binding.
            switch (localFieldId) {
                case 0 :
                    return onSelectModeChanged((ObservableBoolean) object, fieldId);
                case 1 :
                    return onAddressItemChanged((NewAddressItemLayoutBinding) object, fieldId);
                case 2 :
                    return onLoadingChanged((ObservableBoolean) object, fieldId);
                case 3 :
                    return onRefreshingChanged((ObservableBoolean) object, fieldId);
            }
            return false;
        }
        private boolean onSelectModeChanged(ObservableBoolean viewModelIsSelectMode, int fieldId) {
            switch (fieldId) {
                // Only fieldId 0, the whole-object notification an ObservableBoolean sends when
                // set, marks the bit; any other id returns false and schedules nothing.
                case 0: {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
            }
            return false;
        }
        private boolean onAddressItemChanged(NewAddressItemLayoutBinding AddressItem, int fieldId) {
            switch (fieldId) {
                // Setting 0x2 keeps hasPendingBindings true until the next pass, and no view model
                // read depends on it.
                case 0: {
                    synchronized(this) {
                            mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
            }
            return false;
        }
        private boolean onLoadingChanged(ObservableBoolean viewModelLoading, int fieldId) {
            switch (fieldId) {
                case 0: {
                    synchronized(this) {
                            mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
            }
            return false;
        }
        private boolean onRefreshingChanged(ObservableBoolean viewModelIsRefreshing, int fieldId) {
            switch (fieldId) {
                case 0: {
                    synchronized(this) {
                            mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
            }
            return false;
        }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AddressListViewModel viewModel = this.viewModel;
        // Each write block uses the same mask as its read block, so a skipped read also skips its
        // view update; these null and false defaults only take effect when the view model or one
        // of its fields is null.
        BindingRecyclerAdapter viewModelAdapter = null;
        boolean viewModelIsRefreshingGet = false;
        ObservableBoolean viewModelIsRefreshing = null;
        ObservableBoolean viewModelIsSelectMode = null;
        boolean viewModelIsSelectModeGet = false;
        SwipeRefreshLayout.OnRefreshListener viewModelRefreshListener = null;
        ObservableBoolean viewModelLoading = null;
        boolean viewModelLoadingGet = false;
        boolean viewModelLoadingInverse = false;

        // 0x3d leaves out 0x2: a change inside the included binding needs no view model reads here
        // and is handled by executeBindingsOn at the end.
        if ((dirtyFlags & 0x3dL) != 0) {

            // adapter is a plain field, so replacing it on the same view model shows only after
            // setViewModel or invalidateAll.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.adapter
                        viewModelAdapter = viewModel.adapter;
                    }
            }
            // refreshListener and isRefreshing feed one adapter call, so both are re-read when
            // either is dirty.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.refreshListener
                        viewModelRefreshListener = viewModel.refreshListener;
                        // read viewModel.isRefreshing
                        viewModelIsRefreshing = viewModel.isRefreshing;
                    }
                    // Called even with a null field, so the observer on a previous view model's
                    // isRefreshing is released; slots 0 and 2 below follow the same rule.
                    updateRegistration(3, viewModelIsRefreshing);

                    if (viewModelIsRefreshing != null) {
                        // read viewModel.isRefreshing.get()
                        viewModelIsRefreshingGet = viewModelIsRefreshing.get();
                    }
            }
            // isSelectMode controls nothing but the confirm button's visibility, and a missing
            // view model or field passes false to bindVisibleIf.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isSelectMode
                        viewModelIsSelectMode = viewModel.isSelectMode;
                    }
                    updateRegistration(0, viewModelIsSelectMode);

                    if (viewModelIsSelectMode != null) {
                        // read viewModel.isSelectMode.get()
                        viewModelIsSelectModeGet = viewModelIsSelectMode.get();
                    }
            }
            // For example, if loading flips the bits are 0x4: 0x3d & 0x4 passes the outer test,
            // only this block matches, and the sole view update is refreshLayout's visibility.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.loading;
                    }
                    updateRegistration(2, viewModelLoading);

                    if (viewModelLoading != null) {
                        // read viewModel.loading.get()
                        viewModelLoadingGet = viewModelLoading.get();
                    }
                viewModelLoadingInverse = !viewModelLoadingGet;
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            BindingAdapters.bindVisibleIf(this.confirmButton, viewModelIsSelectModeGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Callbacks never change, so they are attached only on full invalidation.
            this.mBindingComponent.getViewBindings().setOnClick(this.confirmButton, mCallback7);
            this.addressItemLayout.setClickListener(mCallback8);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // The list is hidden while loading; a missing loading field counts as not loading, so
            // the list shows.
            BindingAdapters.bindVisibleIf(this.refreshLayout, viewModelLoadingInverse);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // The listener and the refreshing state go in one call; with no view model the
            // listener is null and refreshing is false.
            BindingAdapters.bindRefreshListener(this.refreshLayout, viewModelRefreshListener, viewModelIsRefreshingGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // When bit 0x30 is set and there is no view model, null is passed as the adapter.
            BindingAdapters.bindAdapter(this.recyclerView, viewModelAdapter);
        }
        // The included binding's pending work runs after this binding's, on every pass.
        executeBindingsOn(addressItemLayout);
    }

    @Override
    public final void accept(int sourceId , View callbackArg_0) {
        // Routes clicks by source id; with no view model set, a click does nothing.
        switch(sourceId) {
            case 1: {
                boolean viewModelJavaLangObjectNull = false;
                AddressListViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openNewAddress();
                }
                break;
            }
            case 2: {
                boolean viewModelJavaLangObjectNull = false;
                AddressListViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.returnSelectedAddress();
                }
                break;
            }
        }
    }
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the 5 bindings: the view at index 1 contains the "new_address_item_layout"
        // include, whose binding lands at index 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The first argument is the index of the view that contains the include, and the last
        // array holds the included layout's resource id.
        sIncludes.setIncludes(1
            , new String[] {"new_address_item_layout"}
            , new int[] {4}
            , new int[] {2131492967});
        // No view is mapped by id alone, so only the five indexed bindings are filled.
        sViewsWithIds = null;
    }
}
