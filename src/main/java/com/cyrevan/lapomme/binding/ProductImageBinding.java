/*
 * Exposes the back button and an image view model of a product image layout through a data binding
 * base class. Callers inflate it with the static factories, which delegate to ViewDataBinding,
 * then hand in the model through setViewModel.
 */
package com.cyrevan.lapomme.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyrevan.lapomme.ui.view.product_details.ImageViewModel;

public abstract class ProductImageBinding extends ViewDataBinding {


    protected ProductImageBinding(Object bindingComponent, View root, int localFieldCount, ImageButton backButton) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
    }

    @NonNull
    public final ImageButton backButton;

    /**
     * A concrete binding implements this, and the annotation allows null.
     */
    public abstract void setViewModel(@Nullable ImageViewModel viewModel);


    // variable values
    @Bindable
    protected ImageViewModel viewModel;

    @NonNull
    public static ProductImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Supplies the app-wide default binding component, so callers need not pass one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProductImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent view and attachToParent false, so the caller must add the
        // returned root to its own view hierarchy.
        return ViewDataBinding.<ProductImageBinding>inflateInternal(inflater, 2131493007, null, false, component);
    }
}
