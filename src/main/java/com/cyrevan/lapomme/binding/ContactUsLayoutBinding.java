/*
 * Binds a contact screen's call, email and WhatsApp buttons to a ContactUsViewModel, reusing the
 * button fields and viewModel field that ActivityContactUsBinding declares. The constructor looks
 * up the root layout and three text views, then builds one click listener per button. Each
 * listener reads the current view model only when clicked. State moves through mDirtyFlags:
 * invalidateAll and setViewModel set bits under a lock, and executeBindings takes a snapshot of
 * the bits, clears them and applies the listeners. Only the full-rebind bit causes listeners to be
 * attached, so they are set once and survive later model changes.
 */
package com.cyrevan.lapomme.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyrevan.lapomme.callback.ClickBindingAdapter;
import com.cyrevan.lapomme.ui.view.contact_us.ContactUsViewModel;

public class ContactUsLayoutBinding extends ActivityContactUsBinding {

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
    @Nullable
    private View.OnClickListener mCallback2;
    @Nullable
    private View.OnClickListener mCallback3;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ContactUsLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are mapped: the root layout at index 0 and the three buttons at indices 1 to
        // 3. Because includes and id lookups are null, views are found only through their binding
        // tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ContactUsLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]);
        // executeBindings dereferences mBindingComponent and its click adapter. This check fails
        // at construction rather than on the first rebind when no component was supplied.
        ensureBindingComponentIsNotNull(ClickBindingAdapter.class);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapping used to find each view, so the tag is not left on the view
        // afterwards.
        this.mboundView0.setTag(null);
        this.callButton.setTag(null);
        this.emailButton.setTag(null);
        this.whatsappButton.setTag(null);
        // The model is read on every click rather than captured here, so a null model makes the
        // click do nothing. Replacing the model also needs no new listener.
        mCallback1 = v -> {
            ContactUsViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.callUs();
            }
        };
        mCallback2 = v -> {
            ContactUsViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.emailUs();
            }
        };
        mCallback3 = v -> {
            ContactUsViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.openWhatsapp();
            }
        };
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the initial all-ones value with only the full-rebind bit, because that is
            // the only bit executeBindings acts on.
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
        // Only this id is accepted, and it is the same one setViewModel passes to
        // notifyPropertyChanged. Any other id returns false. A value of the wrong type fails the
        // cast.
        if (14 == variableId) {
            setViewModel((ContactUsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ContactUsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // executeBindings never tests 0x1, so a model change leaves the listeners as they are.
            // The listeners look up the new model when clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Nullable
    public ContactUsViewModel getViewModel() {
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
            // Copying and clearing the flags inside one lock means a bit set after this point
            // starts another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContactUsViewModel viewModel = this.viewModel;
        // Construction leaves dirtyFlags at 0x2, so all three setOnClick calls run on the first
        // pass. After setViewModel alone, dirtyFlags is 0x1, 0x1 & 0x2 is 0, and nothing is
        // rebound.
        if ((dirtyFlags & 0x2L) != 0) {
            mBindingComponent.getViewBindings().setOnClick(this.callButton, mCallback1);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            mBindingComponent.getViewBindings().setOnClick(this.emailButton, mCallback2);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            mBindingComponent.getViewBindings().setOnClick(this.whatsappButton, mCallback3);
        }
    }
}
