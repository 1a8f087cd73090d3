/*
 * setItemViewModel, invalidateAll and a change of the registered imageUrl field each set bits in
 * dirtyFlags under the instance lock and then request a rebind. executeBindings swaps the bits for
 * zero and re-registers local field 0 on the current item's imageUrl. It then loads the image on
 * any bit but sets the title only on 0x2 or 0x4. The constructor ends with invalidateAll so the
 * first pass binds both views.
 */
package com.cyrevan.lapomme.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cyrevan.lapomme.data.model.ProductBase;
import com.cyrevan.lapomme.product.item.ProductItem;
import com.cyrevan.lapomme.util.BindingAdapters;

/**
 * Binds a product card. The image comes from the observed itemViewModel.imageUrl, and the title
 * from getProduct().getTitle(). The title is not observed, so it changes only via setItemViewModel
 * or invalidateAll.
 */
public class ProductItemHomeLayoutBinding extends ProductCardBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = null;

    /**
     * This is the CardView at bindings[0]. Inside the private constructor the name root also means
     * the View parameter, which is what setRootTag receives.
     */
    @NonNull
    private final CardView root;
    // 0x1: itemViewModel.imageUrl, 0x2: itemViewModel, 0x4: rebind all
    private long dirtyFlags = -1L;

    public ProductItemHomeLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root, image and titleText, all found by tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIds));
    }

    /**
     * The field is written outside the lock. Setting even the same item again rebinds both the
     * image and the title.
     */
    public void setItemViewModel(@Nullable final ProductItem itemViewModel) {
        this.itemViewModel = itemViewModel;
        synchronized(this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once so that the image and the title in this pass come from the same item.
        final ProductItem itemViewModel = this.itemViewModel;
        // Holds the current image URL. It is null when there is no item or no imageUrl field.
        final String productTitle_itemViewModelImageUrlAndroidxDatabindingViewAdaptersLevelAndroidIdDefault;
        if (((dirtyFlags & 0x7L) != 0)) {
            ObservableField<String> itemViewModelImageUrl = null;
            if (itemViewModel != null) {
                itemViewModelImageUrl = itemViewModel.imageUrl;
            }
            // Re-registers local field 0 on the current item's imageUrl. This must stay in step
            // with case 0 in onFieldChange.
            this.updateRegistration(0, itemViewModelImageUrl);

            if (itemViewModelImageUrl != null) {
                productTitle_itemViewModelImageUrlAndroidxDatabindingViewAdaptersLevelAndroidIdDefault = itemViewModelImageUrl.get();
            } else {
                productTitle_itemViewModelImageUrlAndroidxDatabindingViewAdaptersLevelAndroidIdDefault = null;
            }
        } else {
            productTitle_itemViewModelImageUrlAndroidxDatabindingViewAdaptersLevelAndroidIdDefault = null;
        }

        final String itemViewModelProductTitle;
        // Mask 6 leaves out 0x1. For example, an imageUrl change sets only 0x1. Since 0x1 & 7 is 1
        // the image reloads, and since 0x1 & 6 is 0 the title is left as it was.
        if (((dirtyFlags & 0x6L) != 0)) {
            // A null item or null product yields a null title, which is passed straight to
            // setText.
            final ProductBase itemViewModelProduct = (itemViewModel != null) ? itemViewModel.getProduct() : null;
            itemViewModelProductTitle = (itemViewModelProduct != null) ? itemViewModelProduct.getTitle() : null;
        } else {
            // setText runs under the same mask, so this null never reaches it.
            itemViewModelProductTitle = null;
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // A URL change (0x1) reloads only the image. A new item (0x2) or full rebind (0x4)
            // reloads both the image and the title.
            BindingAdapters.loadImage(this.image, productTitle_itemViewModelImageUrlAndroidxDatabindingViewAdaptersLevelAndroidIdDefault, 0);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, itemViewModelProductTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first executeBindings, since the constructor
            // leaves 0x4 set.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone matches both masks in executeBindings, so this rebinds image and
                // title.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only one registered, which matches the local field count of 1 passed to
        // the superclass. The cast holds because only imageUrl is ever registered there.
        switch (localFieldId) {
            case 0 :
                return onImageUrlChanged((androidx.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }



    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (14 == variableId) {
            setItemViewModel((ProductItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    private ProductItemHomeLayoutBinding(DataBindingComponent bindingComponent, View root, Object [] bindings) {
        // bindings[1] and bindings[2] are handed to ProductCardBindingBase, and the code then
        // reads them back as image and titleText.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1], (TextView) bindings[2]
            );
        this.image.setTag(null);
        this.root = (androidx.cardview.widget.CardView) bindings[0];
        this.root.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Runs last so that every view field is set before a rebind reads it.
        invalidateAll();
    }

    private boolean onImageUrlChanged(androidx.databinding.ObservableField<String> itemViewModelImageUrl, int fieldId) {
        // Only fieldId 0 marks the URL dirty; any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
