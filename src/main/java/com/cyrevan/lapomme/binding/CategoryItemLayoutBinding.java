/*
 * Binds a CategoryItem to a card row. The item's imageUrl goes to BindingAdapters.loadImage on the
 * image view, and its title is set on the title text. The public constructor maps the view tree
 * with viewsIdMap. The private one hands the card, image and title views to CardItemBindingBase
 * and schedules the first rebind. After that, setViewModel, onFieldChange and invalidateAll only
 * set dirty bits and request a rebind, and executeBindings reads and clears those bits, rereads
 * only the affected fields and pushes them to the views.
 */
package com.cyrevan.lapomme.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.cyrevan.lapomme.R;

public class CategoryItemLayoutBinding extends CardItemBindingBase {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    private static final android.util.SparseIntArray viewsIdMap;

    static {
        // No included layouts, so mapBindings receives null for them.
        includedLayouts = null;

        viewsIdMap = new android.util.SparseIntArray();
        // thumbnailCardView has no binding expression, so it is found by id and placed in slot 3
        // of the mapped view array.
        viewsIdMap.put(R.id.thumbnailCardView, 3);
    }

    /**
     * Slot 0 of the mapped array. It is held only so that its tag can be cleared in the
     * constructor.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 8.
     */
    private long mDirtyFlags = -1L;

    public CategoryItemLayoutBinding(@Nullable androidx.databinding.DataBindingComponent component, @NonNull View view) {
        // 4 is the size of the mapped array: slot 0 is the root layout and slot 3 is the thumbnail
        // card.
        this(component, view, androidx.databinding.ViewDataBinding.mapBindings(component, view, 4, includedLayouts, viewsIdMap));
    }

    private CategoryItemLayoutBinding(
            androidx.databinding.DataBindingComponent component, View view, Object[] objects
    ) {
        // 2 local observable fields: id 0 is imageUrl and id 1 is title. These ids must match the
        // updateRegistration calls and the onFieldChange cases.
        super(component, view, 2, (CardView) objects[3]
                , (ImageView) objects[1]
                , (TextView) objects[2]
        );
        // Slots 1 and 2 are not in viewsIdMap, so they were found through their binding tags.
        // Those tags are cleared once the views are held in fields.
        imageView.setTag(null);
        rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) objects[0];
        rootLayout.setTag(null);
        titleText.setTag(null);
        setRootTag(view);
        // Runs last, so the pass it schedules sees every field assigned.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set means executeBindings has not run since the last change was
            // recorded.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Dirty bits: 0x1 is imageUrl, 0x2 is title, 0x4 means viewModel was replaced, and 0x8
            // forces a full rebind. Every mask in executeBindings includes 0x8.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 14 is the id of viewModel. Any other id returns false so the caller knows it was not
        // handled.
        if (14 == variableId) {
            setViewModel((com.cyrevan.lapomme.category.item.CategoryItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // The cast is unchecked. object is the field that updateRegistration registered
                // under this local id.
                return onChangeViewModelImageUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelImageUrl(androidx.databinding.ObservableField<java.lang.String> viewModelImageUrl, int fieldId) {
        // fieldId 0 means the whole field value changed. Any other id returns false and schedules
        // no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> viewModelTitle, int fieldId) {
        // Same rule as for imageUrl, but this handler marks bit 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable com.cyrevan.lapomme.category.item.CategoryItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x4 is part of both 0xd and 0xe, so a new view model reloads the image, resets the
            // title and moves both registrations to the new item's fields.
            mDirtyFlags |= 0x4L;
        }
        // Notifies listeners of property id 14 first, and then schedules the pass.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change that arrives during binding
        // sets new bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts at null, so a null view model or a null field carries null through to
        // loadImage and setText.
        java.lang.String viewModelImageUrlGet = null;
        java.lang.String viewModelTitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        com.cyrevan.lapomme.category.item.CategoryItem viewModel = this.viewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelImageUrl = null;

        // 0xd is imageUrl, viewModel and full rebind. 0xe is title, viewModel and full rebind. So
        // a title change alone never reloads the image.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel.imageUrl;
                }
                // This runs even when the field is null, so a listener on the previous view
                // model's field is dropped.
                updateRegistration(0, viewModelImageUrl);


                if (viewModelImageUrl != null) {
                    // read viewModel.imageUrl.get()
                    viewModelImageUrlGet = viewModelImageUrl.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                // Local id 1 must match case 1 in onFieldChange. Passing null drops the listener
                // on a previous item's title field.
                updateRegistration(1, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A null viewModel or a null imageUrl reaches loadImage as a null string.
            com.cyrevan.lapomme.util.BindingAdapters.loadImage(this.imageView, viewModelImageUrlGet, 15);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Example: when only the title changes, dirtyFlags is 0x2. 0x2 & 0xd is 0 and 0x2 &
            // 0xe is 2, so only this call runs, with the freshly read title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
    }
}
