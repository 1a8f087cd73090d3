/*
 * Keeps a collapsed toolbar's views in step with a ToolbarViewModel. Setting the view model, or a
 * change to one of its observable fields, only ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings later snapshots and clears those bits, reads only the fields their masks cover,
 * and re-registers listeners on the observables it read. It then pushes visibility, text,
 * elevation and click listeners into the views. Clicks on leftButton, cartButton and shareButton
 * go through ClickListener objects back into accept, which forwards them to the view model by
 * source id. mDirtyFlags is the only state shared between the change callbacks and the binding
 * pass, and it is read and written only under the lock on this.
 */
package com.cyrevan.lapomme.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cyrevan.lapomme.basket.ToolbarViewModel;
import com.cyrevan.lapomme.callback.ClickBindingAdapter;
import com.cyrevan.lapomme.listeners.ClickListener;
import com.cyrevan.lapomme.util.BindingAdapters;

/**
 * Toolbar bound to a ToolbarViewModel. Dirty bits: 0x1 elevated, 0x2 title, 0x4
 * showActionButton, 0x8 hasTitle, 0x10 actionLabel, 0x20 badgeCount, 0x40 view model replaced,
 * 0x80 full invalidation. Bits from 0x100 up are set only on the local copy inside
 * executeBindings.
 */
public class ToolbarCollapsedBindingImpl extends ToolbarCollapsedBinding implements ClickListener.ClickHandler{


    public ToolbarCollapsedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 views in the bindings array; index 3, the price text, is kept here and the others go
        // to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ToolbarCollapsedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observable slots, 0 to 5, matching the cases in onFieldChange.
        super(bindingComponent, root, 6
            , (ConstraintLayout) bindings[4]
            , (ImageView) bindings[1]
            , (ImageView) bindings[5]
            , (ImageView) bindings[7]
            , (ImageView) bindings[2]
            , (TextView) bindings[8]
            , (Toolbar) bindings[0]
            , (TextView) bindings[6]
            );
        // Click handlers are installed through mBindingComponent.getViewBindings(), so
        // construction fails at once if no component providing ClickBindingAdapter is supplied.
        this.ensureBindingComponentIsNotNull(ClickBindingAdapter.class);
        // Each bound view's tag is cleared now that mapBindings has located it; setRootTag then
        // tags the root with this binding.
        this.rootLayout.setTag(null);
        this.leftButton.setTag(null);
        this.shareButton.setTag(null);
        this.favoriteButton.setTag(null);
        this.cartButton.setTag(null);
        this.nameText.setTag(null);
        this.priceText = (TextView) bindings[3];
        this.priceText.setTag(null);
        this.toolbar.setTag(null);
        this.badgeText.setTag(null);
        setRootTag(root);
        // The numbers are the source ids dispatched in accept: 1 for leftButton, 2 for cartButton,
        // 3 for shareButton.
        mCallback11 = new ClickListener(this, 3);
        mCallback9 = new ClickListener(this, 1);
        mCallback10 = new ClickListener(this, 2);
        // Leaves only 0x80 set, so the first pass binds every view; the callbacks are created just
        // above so that this first full pass can attach them.
        invalidateAll();
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x80.
     */
    private long mDirtyFlags = -1L;
    /**
     * priceText is held here rather than in the superclass; it shows the action label and receives
     * the view model's clickListener.
     */
    @NonNull
    private final TextView priceText;
    /**
     * The three callbacks are created once in the constructor and reused by every pass.
     */
    @Nullable
    private final View.OnClickListener mCallback11;
    @Nullable
    private final View.OnClickListener mCallback9;
    @Nullable
    private final View.OnClickListener mCallback10;

        @Override
    public boolean hasPendingBindings() {
            // True while any stored bit is set, for example from setViewModel until the next
            // executeBindings clears the flags.
            synchronized(this) {
                return mDirtyFlags != 0;
            }
    }

        @Override
    public void invalidateAll() {
            synchronized(this) {
                    // 0x80 alone is enough to rebind everything, because every mask in
                    // executeBindings includes it.
                    mDirtyFlags = 128L;
            }
            requestRebind();
    }

        @Override
        public boolean setVariable(int variableId, @Nullable Object variable)  {
            boolean variableSet = true;
            // Variable id 14 is the only one accepted; other ids return false.
            if (14 == variableId) {
                setViewModel((ToolbarViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
        }

    /**
     * The field is assigned outside the lock; executeBindings copies it once into a local. Bit
     * 0x40 makes every block re-read its field, and property 14 is announced before the rebind is
     * requested.
     */
    @Override
    public void setViewModel(@Nullable ToolbarViewModel ViewModel) {
        viewModel = ViewModel;
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            notifyPropertyChanged(14);
            super.requestRebind();
    }
        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // Slot numbers match the updateRegistration calls: 0 elevated, 1 title, 2
            // showActionButton, 3 hasTitle, 4 actionLabel, 5 badgeCount.
            switch (localFieldId) {
                case 0 :
                    return onElevatedChanged((ObservableBoolean) object, fieldId);
                case 1 :
                    return onTitleChanged((ObservableField<String>) object, fieldId);
                case 2 :
                    return onShowActionButtonChanged((ObservableBoolean) object, fieldId);
                case 3 :
                    return onHasTitleChanged((ObservableBoolean) object, fieldId);
                case 4 :
                    return onActionLabelChanged((ObservableField<String>) object, fieldId);
                case 5 :
                    return onCountChanged((ObservableInt) object, fieldId);
            }
            // An unknown slot reports no change, so no rebind is scheduled for it.
            return false;
        }
        /**
         * Each handler below marks only its own bit, and only for fieldId 0, a change to the whole
         * observable; any other id returns false and leaves the flags alone. For example, a title
         * change sets 0x2, so the next pass runs only the 0xc2 blocks and rewrites nameText.
         */
        private boolean onElevatedChanged(ObservableBoolean viewModelElevated, int fieldId) {
            switch (fieldId) {
                case 0: {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
            }
            return false;
        }
        private boolean onTitleChanged(ObservableField<String> viewModelTitle, int fieldId) {
            switch (fieldId) {
                case 0: {
                    synchronized(this) {
                            mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
            }
            return false;
        }
        private boolean onShowActionButtonChanged(ObservableBoolean viewModelShowActionButton, int fieldId) {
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
        private boolean onHasTitleChanged(ObservableBoolean viewModelHasTitle, int fieldId) {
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
        private boolean onActionLabelChanged(ObservableField<String> viewModelActionLabel, int fieldId) {
            switch (fieldId) {
                case 0: {
                    synchronized(this) {
                            mDirtyFlags |= 0x10L;
                    }
                    return true;
                }
            }
            return false;
        }
        /**
         * badgeCount uses bit 0x20, which drives the 0xe0 blocks for both the badge's visibility
         * and its text.
         */
        private boolean onCountChanged(ObservableInt badgeViewModelCount, int fieldId) {
            switch (fieldId) {
                case 0: {
                    synchronized(this) {
                            mDirtyFlags |= 0x20L;
                    }
                    return true;
                }
            }
            return false;
        }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock so changes during binding schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every step of this pass uses the same view model even if setViewModel runs
        // meanwhile.
        ToolbarViewModel viewModel = this.viewModel;
        // These defaults stand when a block is skipped or when the view model or a field is null.
        // For example, with no view model the title stays null and the badge count stays 0.
        boolean badgeCountGreaterThanZero = false;
        String viewModelTitleGet = null;
        boolean viewModelHasTitleInverse = false;
        boolean viewModelHasTitleGet = false;
        View.OnClickListener viewModelClickListener = null;
        float toolbarElevation = 0;
        boolean viewModelIsOffline = false;
        boolean viewModelHasDrawer = false;
        boolean viewModelHasNoDrawer = false;
        String badgeCountText = null;
        String viewModelActionLabelGet = null;
        boolean viewModelActionLabelNotEmpty = false;

        // 0xff covers every stored dirty bit. Each inner mask pairs 0xc0 (view model or full
        // invalidation) with the bit of the field it reads, e.g. 0xc1 = 0x80 | 0x40 | 0x1.
        if ((dirtyFlags & 0xffL) != 0) {

            if ((dirtyFlags & 0xc1L) != 0) {
                    ObservableBoolean viewModelElevated = null;
                    boolean viewModelElevatedGet = false;

                    if (viewModel != null) {
                        // read viewModel.elevated
                        viewModelElevated = viewModel.elevated;
                    }
                    // With no view model this registers null, which removes the listener left on a
                    // previous view model's field, so its changes stop marking 0x1. Slots 1, 3, 4
                    // and 5 below follow the same pattern.
                    updateRegistration(0, viewModelElevated);

                    if (viewModelElevated != null) {
                        // read viewModel.elevated.get()
                        viewModelElevatedGet = viewModelElevated.get();
                    }
                if((dirtyFlags & 0xc1L) != 0) {
                    if(viewModelElevatedGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // Elevation is one of two dimension resources, picked by elevated; a
                // missing field counts as false.
                toolbarElevation = viewModelElevatedGet ? toolbar.getResources().getDimension(2131100013) : toolbar.getResources().getDimension(2131100686);
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                    ObservableField<String> viewModelTitle = null;

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.title;
                    }
                    updateRegistration(1, viewModelTitle);

                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
            if ((dirtyFlags & 0xc0L) != 0) {

                    // isOffline, hasDrawer and clickListener are plain reads, not observables, so
                    // they refresh only when the view model is set or everything is invalidated.
                    if (viewModel != null) {
                        // read viewModel.isOffline()
                        viewModelIsOffline = viewModel.isOffline();
                        // read viewModel.hasDrawer()
                        viewModelHasDrawer = viewModel.hasDrawer();
                        // read viewModel.clickListener
                        viewModelClickListener = viewModel.clickListener;
                    }
                // With no view model, hasDrawer stays false, so hasNoDrawer is true and 0x2000 is
                // set; showsBackButton is still not called, because viewModel is null.
                viewModelHasNoDrawer = !viewModelHasDrawer;
                if((dirtyFlags & 0xc0L) != 0) {
                    // 0x2000 marks "no drawer" and gates the showsBackButton read below.
                    if(viewModelHasNoDrawer) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                    ObservableBoolean viewModelHasTitle = null;

                    if (viewModel != null) {
                        // read viewModel.hasTitle
                        viewModelHasTitle = viewModel.hasTitle;
                    }
                    updateRegistration(3, viewModelHasTitle);

                    if (viewModelHasTitle != null) {
                        // read viewModel.hasTitle.get()
                        viewModelHasTitleGet = viewModelHasTitle.get();
                    }
                // hasTitle drives two views in opposite ways: favoriteButton shows when hasTitle
                // is false or missing, and nameText shows when it is true.
                viewModelHasTitleInverse = !viewModelHasTitleGet;
            }
            // 0xd4 = 0x80 | 0x40 | 0x10 | 0x4: a showActionButton change re-runs this block so
            // 0x800 can be set again and the flag re-read.
            if ((dirtyFlags & 0xd4L) != 0) {
                    ObservableField<String> viewModelActionLabel = null;

                    if (viewModel != null) {
                        // read viewModel.actionLabel
                        viewModelActionLabel = viewModel.actionLabel;
                    }
                    updateRegistration(4, viewModelActionLabel);

                    if (viewModelActionLabel != null) {
                        // read viewModel.actionLabel.get()
                        viewModelActionLabelGet = viewModelActionLabel.get();
                    }

                    // read !viewModel.actionLabel.get().isEmpty()
                    viewModelActionLabelNotEmpty = !(viewModelActionLabelGet != null ? viewModelActionLabelGet.isEmpty() : false);
                // A null label counts as not empty, so only "" hides the action button; "Buy" or
                // null sets 0x800.
                if((dirtyFlags & 0xd4L) != 0) {
                    if(viewModelActionLabelNotEmpty) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }
            // 0xe0 = 0x80 | 0x40 | 0x20, so the badge is re-read on a count change, a new view
            // model or full invalidation.
            if ((dirtyFlags & 0xe0L) != 0) {
                    ObservableInt badgeViewModelCount = null;
                    int badgeViewModelCountGet = 0;

                    if (viewModel != null) {
                        // read viewModel.badgeCount
                        badgeViewModelCount = viewModel.badgeCount;
                    }
                    updateRegistration(5, badgeViewModelCount);

                    if (badgeViewModelCount != null) {
                        // read viewModel.badgeCount.get()
                        badgeViewModelCountGet = badgeViewModelCount.get();
                    }

                    // read viewModel.badgeCount.get() > 0
                    badgeCountGreaterThanZero = badgeViewModelCountGet > 0;
                    // read String.valueOf(viewModel.badgeCount.get())
                    badgeCountText = String.valueOf(badgeViewModelCountGet);
            }
        }
        boolean viewModelShowActionButtonGet = false;
        // showActionButton is read and registered only while the label is non-empty; with an empty
        // label its value is never consulted.
        if ((dirtyFlags & 0x800L) != 0) {
                ObservableBoolean viewModelShowActionButton = null;

                if (viewModel != null) {
                    // read viewModel.showActionButton
                    viewModelShowActionButton = viewModel.showActionButton;
                }
                // This is the only place slot 2 is registered, so it happens only in passes where
                // 0x800 was set above.
                updateRegistration(2, viewModelShowActionButton);

                if (viewModelShowActionButton != null) {
                    // read viewModel.showActionButton.get()
                    viewModelShowActionButtonGet = viewModelShowActionButton.get();
                }
        }
        // read viewModel.showsBackButton() only while there is no drawer
        boolean viewModelShowsBackButton = (dirtyFlags & 0x2000L) != 0 && viewModel != null ? viewModel.showsBackButton() : false;
        // Outside a label pass, or with an empty label, the action button stays hidden whatever
        // showActionButton holds.
        if ((dirtyFlags & 0xd4L) == 0 || !viewModelActionLabelNotEmpty) {
            viewModelShowActionButtonGet = false;
        }
        // showsBackButton only counts while there is no drawer; with a drawer leftButton
        // stays hidden.
        if ((dirtyFlags & 0xc0L) == 0 || !viewModelHasNoDrawer) {
            viewModelShowsBackButton = false;
        }

        // rootLayout shows when offline, leftButton while not signed in and loading, cartButton
        // when signed in.
        if ((dirtyFlags & 0xc0L) != 0) {
            // rootLayout follows isOffline; with no view model, all three views read false.
            BindingAdapters.bindVisibleIf(this.rootLayout, viewModelIsOffline);
            // leftButton is visible only when showsBackButton() returned true in a pass where
            // hasDrawer was false; cartButton follows hasDrawer, so at most one of the two is
            // shown.
            BindingAdapters.bindVisibleIf(this.leftButton, viewModelShowsBackButton);
            BindingAdapters.bindVisibleIf(this.cartButton, viewModelHasDrawer);
            // priceText is handed the view model's clickListener, or null with no view model.
            // Because the field is not observable, this happens only on 0xc0 passes.
            this.mBindingComponent.getViewBindings().setOnClick(this.priceText, viewModelClickListener);
        }
        // The callbacks never change, so they are attached only on full invalidation.
        if ((dirtyFlags & 0x80L) != 0) {
            this.mBindingComponent.getViewBindings().setOnClick(this.leftButton, mCallback9);
            this.mBindingComponent.getViewBindings().setOnClick(this.shareButton, mCallback11);
            this.mBindingComponent.getViewBindings().setOnClick(this.cartButton, mCallback10);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            BindingAdapters.bindVisibleIf(this.favoriteButton, viewModelHasTitleInverse);
            BindingAdapters.bindVisibleIf(this.nameText, viewModelHasTitleGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0xd4L) != 0) {
            // This also runs on a showActionButton-only change (0x4), where the label was re-read
            // and 0x800 re-evaluated above.
            BindingAdapters.bindVisibleIf(this.priceText, viewModelShowActionButtonGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // 0xd0 leaves out 0x4, so toggling showActionButton alone does not rewrite the label
            // text.
            TextViewBindingAdapter.setText(this.priceText, viewModelActionLabelGet);
        }
        // View.setElevation exists only from API 21; on older builds the elevation is left as is.
        if ((dirtyFlags & 0xc1L) != 0 && getBuildSdkInt() >= 21) {
            toolbar.setElevation(toolbarElevation);
        }
        // The badge is hidden at zero or below; the text is the plain count, e.g. 3 becomes "3",
        // and "0" is still set while hidden.
        if ((dirtyFlags & 0xe0L) != 0) {
            BindingAdapters.bindVisibleIf(this.badgeText, badgeCountGreaterThanZero);
            TextViewBindingAdapter.setText(this.badgeText, badgeCountText);
        }
    }

    @Override
    public final void accept(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                ToolbarViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onBackClicked();
                }
                break;
            }
            case 3: {
                boolean viewModelJavaLangObjectNull = false;
                ToolbarViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openBasket();
                }
                break;
            }
            case 2: {
                boolean viewModelJavaLangObjectNull = false;
                ToolbarViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onMenuClicked();
                }
                break;
            }
        }
    }
    /**
     * Both stay null, so mapBindings is passed no included layouts and no id-to-index table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
