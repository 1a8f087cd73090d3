/*
 * Shows a ProfileMenuItem in a row: the icon drawable, the title as the name text and the subtitle
 * as the description text, while the arrow stays as laid out. Title and subtitle are observable,
 * so each gets a slot whose change sets a dirty bit through onFieldChange, and a new item or a
 * full refresh sets the higher bits. executeBindings takes the bits under the lock, rereads only
 * the parts whose masks overlap, then writes the matching views.
 */
package com.cyrevan.lapomme.binding;

import android.view.View;

import androidx.annotation.Nullable;

import com.cyrevan.lapomme.BR;
import com.cyrevan.lapomme.R;

/**
 * Binds a profile header row to a ProfileMenuItem. Bits: 0x1 description, 0x2 name, 0x4 view
 * model, 0x8 full refresh.
 */
public class ProfileItemLayoutBindingImpl extends ProfileItemLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();

    static {
        // arrow_next has no expression, so it is found by id at index 4 and its tag is left alone.
        viewsWithIds.put(R.id.arrow_next, 4);
    }

    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // status bits
    private long dirtyFlags = -1L;

    public ProfileItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                @androidx.annotation.NonNull View root) {
        // 5 is the number of bound views: root 0, icon 1, name 2, description 3 and arrow 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private ProfileItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                 View root, Object[] bindings) {
        // 2 is the number of observable slots: 0 for description and 1 for name, matching
        // onFieldChange.
        super(bindingComponent, root, 2
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        this.iconImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.descriptionText.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // Sets only 0x8, replacing the -1 start value, so the first pass rebinds the icon and both
        // texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is part of every mask in executeBindings, so a full refresh rebinds the icon,
            // description and name.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 14 is the same id setViewModel notifies with; any other id is refused and reported as
        // false.
        if (14 == variableId) {
            setViewModel((com.cyrevan.lapomme.ui.view.profile.ProfileMenuItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.cyrevan.lapomme.ui.view.profile.ProfileMenuItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x4 is in masks 0xd, 0xc and 0xe, so a new item rereads description, icon and name
            // together.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onDescriptionChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onNameChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onDescriptionChanged(androidx.databinding.ObservableField<java.lang.String> observable, int fieldId) {
        // Only a whole-object change on the subtitle marks it dirty; other field ids return false.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onNameChanged(androidx.databinding.ObservableField<java.lang.String> observable, int fieldId) {
        // Same rule for the title observable, which sets 0x2.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock lets changes made during this pass set bits for
            // the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.graphics.drawable.Drawable viewModelIcon = null;
        java.lang.String viewModelDescriptionGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelName = null;
        com.cyrevan.lapomme.ui.view.profile.ProfileMenuItem viewModel = this.viewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelDescription = null;
        java.lang.String viewModelNameGet = null;

        // 0xf is every bit, so this guard is true whenever any work is pending; each inner mask
        // then picks its part.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is the description bit plus the view model and full refresh bits.
            if ((dirtyFlags & 0xdL) != 0) {


                if (viewModel != null) {
                    // read viewModel.description
                    viewModelDescription = viewModel.subtitle;
                }
                // When the item or its field is missing, registering null drops the listener on
                // the previous observable.
                updateRegistration(0, viewModelDescription);


                if (viewModelDescription != null) {
                    // read viewModel.description.get()
                    viewModelDescriptionGet = viewModelDescription.get();
                }
            }
            // icon is a plain field with no slot. A new drawable on the same item shows only after
            // setViewModel or invalidateAll.
            if ((dirtyFlags & 0xcL) != 0) {


                if (viewModel != null) {
                    // read viewModel.icon
                    viewModelIcon = viewModel.icon;
                }
            }
            // 0xe is the name bit plus the view model and full refresh bits.
            if ((dirtyFlags & 0xeL) != 0) {


                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.title;
                }
                // Slot 1 follows the current title field; a missing item registers null and the
                // name text is set to null.
                updateRegistration(1, viewModelName);


                if (viewModelName != null) {
                    // read viewModel.name.get()
                    viewModelNameGet = viewModelName.get();
                }
            }
        }
        // Example: a subtitle edit sets only 0x1, so 0xc and 0xe miss and only the description
        // text is written.
        if ((dirtyFlags & 0xcL) != 0) {

            // With no item the drawable is null and the icon is cleared.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconImage, viewModelIcon);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, viewModelDescriptionGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelNameGet);
        }
    }
}
