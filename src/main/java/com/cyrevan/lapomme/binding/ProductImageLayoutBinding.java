/*
 * Loads the view model's imageUrl into backButton and passes back-button clicks to the view model.
 * setViewModel, invalidateAll and a change of the observed imageUrl field each set bits in
 * dirtyFlags under the instance lock and then request a rebind. executeBindings takes and clears
 * those bits, moves the observer to the current imageUrl field and calls loadImage. The
 * constructor must end by calling invalidateAll so that the first pass also attaches
 * clickCallback, which routes taps to accept. The local named title in executeBindings holds the
 * imageUrl value.
 */
package com.cyrevan.lapomme.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.cyrevan.lapomme.callback.ClickBindingAdapter;
import com.cyrevan.lapomme.listeners.ClickListener;
import com.cyrevan.lapomme.ui.view.product_details.ImageViewModel;
import com.cyrevan.lapomme.util.BindingAdapters;

/**
 * Binds an ImageViewModel to a back button inside a frame layout. Clicks on the button reach the
 * view model through accept.
 */
public class ProductImageLayoutBinding extends ProductImageBinding implements ClickListener.ClickHandler {

    /**
     * Both lookup tables are null, so mapBindings finds views only by their binding tags, with no
     * included layouts and no id-only views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout frameLayout;
    // view listener
    @Nullable
    private final View.OnClickListener clickCallback;
    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces that with 0x4. The
     * bits are 0x1 for imageUrl changed, 0x2 for a new view model and 0x4 for a full rebind.
     */
    private long dirtyFlags = -1L;

    public ProductImageLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the size of the bindings array, and the private constructor reads indices 0 and 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    /**
     * The field is written outside the lock, and only the flag update is synchronized. Passing the
     * same view model again still sets 0x2 and reloads the image.
     */
    @Override
    public void setViewModel(@Nullable ImageViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // 14 is the same id that setVariable accepts for the view model.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are read and cleared under the lock, so a change that arrives during binding
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ImageViewModel viewModel = this.viewModel;
        String title = null;

        // For example, an imageUrl change leaves only 0x1. Since 0x1 & 7 is 1, the field is
        // re-registered and the image reloaded, while 0x1 & 0x4 is 0, so the click listener is not
        // attached again.
        if ((dirtyFlags & 7L) != 0L) {
            ObservableField<String> titleField = null;
            if (viewModel != null) {
                titleField = viewModel.imageUrl;
            }
            // Moves the listener to the current field. A null field (no view model) drops the old
            // registration, so a replaced field stops triggering rebinds.
            updateRegistration(0, titleField);
            if (titleField != null) {
                title = titleField.get();
            }

        }

        // The click callback never changes, so it is attached only on a full rebind, which the
        // constructor always requests.
        if ((dirtyFlags & 0x4L) != 0L) {
            mBindingComponent.getViewBindings().setOnClick(backButton, this.clickCallback);
        }

        if ((dirtyFlags & 0x7L) != 0L) {
            // With no view model or no field, title stays null and null is still passed to
            // loadImage.
            BindingAdapters.loadImage(this.backButton, title, 0);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so any pending 0x1 or 0x2 bits are dropped, because
            // 0x4 alone already passes every mask in executeBindings.
            this.dirtyFlags = 4L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the imageUrl field, is ever registered, which matches the local field count
        // of 1 given to the superclass.
        if (localFieldId != 0) {
            return false;
        }

        // The cast holds because executeBindings only ever registers slot 0 with an
        // ObservableField of String.
        return onTitleChanged((ObservableField<String>) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (14 == variableId) {
            this.setViewModel((ImageViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    private ProductImageLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] is the image button handed to ProductImageBinding, and the code reads it
        // back as backButton right after.
        super(bindingComponent, root, 1
                , (android.widget.ImageButton) bindings[1]
        );
        // Construction fails here, not at the first bind, when no component is supplied, because
        // executeBindings calls mBindingComponent.getViewBindings().
        ensureBindingComponentIsNotNull(ClickBindingAdapter.class);
        // Clears the tags that mapBindings used to find these views.
        this.backButton.setTag(null);
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.clickCallback = new ClickListener(this, 1);
        // Runs last so that backButton and clickCallback are assigned before any rebind reads
        // them.
        invalidateAll();
    }

    private boolean onTitleChanged(ObservableField<String> ObservableField, int fieldId) {
        boolean result = true;
        // Only fieldId 0, a change of the whole field, marks it dirty. Any other id returns false,
        // so no rebind is scheduled.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 0x1L;
            }

            return result;
        }

        result = false;

        return result;
    }

    @Override
    public final void accept(int id, View view) {
        // view model
        ImageViewModel viewModel = this.viewModel;
        // id and view are ignored, and without a view model the click is dropped.
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        // this.viewModel is read once into a local, so a setViewModel(null) between the check and
        // the call cannot make onClick run on null.
        if (viewModelJavaLangObjectNull) {
            viewModel.onClick();
        }
    }

}
