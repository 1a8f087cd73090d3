/*
 * Fills a LinearLayout with an icon, a title, a body text and an action button taken from a
 * ToolbarMessage, and routes button clicks to that message's performAction. The message is a plain
 * value with no observable fields, so views refresh only when setViewModel sets bit 0x1 or
 * invalidateAll sets bit 0x2. Either bit makes executeBindings read all four getters and rewrite
 * all four views. The click listener is attached only on full invalidation and reads the current
 * view model at click time, so replacing the message needs no new listener.
 */
package com.cyrevan.lapomme.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cyrevan.lapomme.callback.ClickBindingAdapter;
import com.cyrevan.lapomme.ui.base.ToolbarMessage;

public class BaseEmptyLayoutBinding extends BaseContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private View.OnClickListener mCallback1;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    private long mDirtyFlags = 0xffffffffffffffffL;

    public BaseEmptyLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root, 1 the icon, 2 the title, 3 the body and 4 the button, in the
        // order the constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private BaseEmptyLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[4]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]);
        // Required because executeBindings attaches the click through
        // mBindingComponent.getViewBindings(); a missing component fails here at construction
        // rather than on the first pass.
        ensureBindingComponentIsNotNull(ClickBindingAdapter.class);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.iconImage.setTag(null);
        this.titleText.setTag(null);
        this.bodyText.setTag(null);
        this.actionButton.setTag(null);
        // Reads this.viewModel at the moment of the click, so with no message set the click does
        // nothing.
        mCallback1 = v -> {
            ToolbarMessage viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.performAction();
            }
        };
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (14 == variableId) {
            setViewModel((ToolbarMessage) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ToolbarMessage viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Nullable
    public ToolbarMessage getViewModel() {
        return this.viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ToolbarMessage viewModel = this.viewModel;
        Drawable viewModelGetIcon = null;
        // 0x3 is 0x1 | 0x2. With a null view model all four values stay null, so the icon and the
        // three texts are cleared.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            // read viewModel.getIcon()
            viewModelGetIcon = viewModel.getIcon();
        }
        String viewModelGetMessage = null;
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            // read viewModel.getMessage()
            viewModelGetMessage = viewModel.getMessage();
        }
        String viewModelGetDetails = null;
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            // read viewModel.getDetails()
            viewModelGetDetails = viewModel.getDetails();
        }
        String viewModelGetButtonText = null;
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            // read viewModel.getButtonText()
            viewModelGetButtonText = viewModel.getButtonText();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.iconImage, viewModelGetIcon);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelGetMessage);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.bodyText, viewModelGetDetails);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.actionButton, viewModelGetButtonText);
            // A message built without a button text (favourites, search) has no action: no button.
            com.cyrevan.lapomme.util.BindingAdapters.bindVisibleIf(this.actionButton, !android.text.TextUtils.isEmpty(viewModelGetButtonText));
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Bit 0x2 is set only by invalidateAll, which the constructor calls, so the listener
            // is attached on the first pass.
            mBindingComponent.getViewBindings().setOnClick(this.actionButton, mCallback1);
        }
    }
}
