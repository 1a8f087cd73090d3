/*
 * Binds a ToolbarViewModel to a toolbar with five views: mboundView1 shows the title, mboundView2
 * the basket badge count, and mboundView3 and mboundView4 forward clicks. Observable changes and
 * setViewModel only set bits in mDirtyFlags and request a rebind: 0x1 for title, 0x2 for badge
 * count, 0x4 for a new view model and 0x8 for a full rebind. executeBindings snapshots and clears
 * those bits under the lock, re-registers listeners on the fields it reads and writes the views.
 * Clicks come back through ClickListener into accept, which forwards them to the view model.
 */
package com.cyrevan.lapomme.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.callback.ClickBindingAdapter;
import com.cyrevan.lapomme.listeners.ClickListener;

/**
 * toolbar_curvy: menu button, title, basket button and basket badge of a ToolbarViewModel.
 */
public class ToolbarCurvyBinding extends TabletContentBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.appcompat.widget.Toolbar mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ToolbarCurvyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views, indices 0 to 4, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ToolbarCurvyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for title and 1 for badgeCount, as dispatched in onFieldChange.
        super(bindingComponent, root, 2
            );
        // Construction fails when no component supplying ClickBindingAdapter is given, because the
        // click listeners are set through mBindingComponent.getViewBindings().
        ensureBindingComponentIsNotNull(ClickBindingAdapter.class);
        this.mboundView0 = (androidx.appcompat.widget.Toolbar) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        // Replaces the all-ones initial value with 0x8, so the first pass binds everything,
        // including these callbacks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 14, the view model, is accepted; other ids return false.
        if (14 == variableId) {
            setViewModel((com.cyrevan.lapomme.basket.ToolbarViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.cyrevan.lapomme.basket.ToolbarViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 makes both field blocks re-read from the new view model; property 14 is
            // announced before the rebind request.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeBadgeCount((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(androidx.databinding.ObservableField<java.lang.String> viewModelTitle, int fieldId) {
        // Only an _all notification marks the title dirty; a change reported under any other id
        // returns false and schedules nothing.
        if (fieldId == com.cyrevan.lapomme.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBadgeCount(androidx.databinding.ObservableInt viewModelBadgeCount, int fieldId) {
        if (fieldId == com.cyrevan.lapomme.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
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
        com.cyrevan.lapomme.basket.ToolbarViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelTitleGet = null;
        androidx.databinding.ObservableInt viewModelBadgeCount = null;
        int viewModelBadgeCountGet = 0;

        // 0xd = 0x8 | 0x4 | 0x1, so a badge-only change (0x2) skips re-reading the title; 0xe
        // below likewise skips the badge on a title-only change.
        if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                // With no view model, null is registered, which drops the listener on a previous
                // view model's title.
                updateRegistration(0, viewModelTitle);
                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
        }

        if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.badgeCount
                    viewModelBadgeCount = viewModel.badgeCount;
                }
                updateRegistration(1, viewModelBadgeCount);
                if (viewModelBadgeCount != null) {
                    // read viewModel.badgeCount.get()
                    viewModelBadgeCountGet = viewModelBadgeCount.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            // The callbacks never change, so they are attached only on a full rebind (0x8), not
            // when the view model is replaced.
            mBindingComponent.getViewBindings().setOnClick(this.mboundView3, mCallback1);
            mBindingComponent.getViewBindings().setOnClick(this.mboundView4, mCallback2);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelTitleGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The badge is visible only for a count above 0. A count of 2 shows "2", while 0,
            // which is also the default with no view model, hides the badge but still sets "0".
            com.cyrevan.lapomme.util.BindingAdapters.bindVisibleIf(this.mboundView2, viewModelBadgeCountGet > 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, java.lang.String.valueOf(viewModelBadgeCountGet));
        }
    }

    @Override
    public final void accept(int sourceId, View view) {
        // With no view model, or with an id other than 1 or 2, a click does nothing.
        com.cyrevan.lapomme.basket.ToolbarViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            return;
        }
        if (sourceId == 1) {
            viewModel.onMenuClicked();
        } else if (sourceId == 2) {
            viewModel.openBasket();
        }
    }
}
