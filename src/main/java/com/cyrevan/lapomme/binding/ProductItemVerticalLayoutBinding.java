package com.cyrevan.lapomme.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyrevan.lapomme.R;

/**
 * product_item_vertical_layout: a product card (image and title) of a ProductItem.
 */
public class ProductItemVerticalLayoutBinding extends ProductCardBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ProductItemVerticalLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ProductItemVerticalLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.image.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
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
        if (14 == variableId) {
            setItemViewModel((com.cyrevan.lapomme.product.item.ProductItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItemViewModel(@Nullable com.cyrevan.lapomme.product.item.ProductItem ViewModel) {
        this.itemViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeImageUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeProduct((androidx.databinding.ObservableField<com.cyrevan.lapomme.data.model.Product>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeImageUrl(androidx.databinding.ObservableField<java.lang.String> viewModelImageUrl, int fieldId) {
        if (fieldId == com.cyrevan.lapomme.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProduct(androidx.databinding.ObservableField<com.cyrevan.lapomme.data.model.Product> viewModelProduct, int fieldId) {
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
        com.cyrevan.lapomme.product.item.ProductItem viewModel = this.itemViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelImageUrl = null;
        java.lang.String viewModelImageUrlGet = null;
        androidx.databinding.ObservableField<com.cyrevan.lapomme.data.model.Product> viewModelProduct = null;
        com.cyrevan.lapomme.data.model.Product viewModelProductGet = null;

        if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel.imageUrl;
                }
                updateRegistration(0, viewModelImageUrl);
                if (viewModelImageUrl != null) {
                    // read viewModel.imageUrl.get()
                    viewModelImageUrlGet = viewModelImageUrl.get();
                }
        }

        if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.product
                    viewModelProduct = viewModel.product;
                }
                updateRegistration(1, viewModelProduct);
                if (viewModelProduct != null) {
                    // read viewModel.product.get()
                    viewModelProductGet = viewModelProduct.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            com.cyrevan.lapomme.util.BindingAdapters.loadImage(this.image, viewModelImageUrlGet, 0);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelProductGet != null ? viewModelProductGet.getTitle() : null);
        }
    }
}
