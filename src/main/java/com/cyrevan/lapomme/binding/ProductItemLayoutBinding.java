/*
 * Binds one ProductItem to a product row of two images and three texts. setItem, invalidateAll and
 * the four observable fields set bits in mDirtyFlags under the lock on this, and requestRebind
 * schedules executeBindings. executeBindings takes the bits, rereads only the values whose masks
 * they hit, moves its listeners onto the item's current observables, and then writes only the
 * matching views. A new item rereads everything, while a single field change touches only its own
 * view: a priceText change sets 0x4, so only the 0x34 branches run and only the price text is
 * rewritten.
 */
package com.cyrevan.lapomme.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cyrevan.lapomme.data.model.ProductBase;
import com.cyrevan.lapomme.product.item.ProductItem;
import com.cyrevan.lapomme.util.BindingAdapters;

/**
 * Binds a ProductItem to one product row. mDirtyFlags bits: 0x1 imageUrl, 0x2 isSelected,
 * 0x4 priceText, 0x8 isFavourite, 0x10 item, 0x20 full refresh. 0x40/0x80 record favourite
 * false/true.
 */
public class ProductItemLayoutBinding extends ProductItemBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Shared between the change callbacks, setItem and invalidateAll, which set bits, and
     * executeBindings, which takes and clears them. Every access holds the lock on this.
     */
    private long mDirtyFlags;

    /**
     * Held only so its tag can be cleared. No binding expression writes to it.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        // There are no includes and no id-only views, so all six views are found by binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * mapBindings returns a six-slot array. Slot 0 is the root ConstraintLayout, and slots 1 to 5
     * are handed to the superclass in the order the private constructor lists them.
     */
    public ProductItemLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ProductItemLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable local fields, matching cases 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
                , (ImageView) bindings[2]
                , (ImageView) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                );
        // Starts with every bit set. invalidateAll at the end of the constructor narrows this to
        // 0x20, which still reaches every mask.
        this.mDirtyFlags = 0xffffffffffffffffL;
        // mapBindings has already placed these views, so their binding tags are cleared.
        this.icon.setTag(null);
        this.image.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        this.price.setTag(null);
        // Ties root to this binding, so the binding can be found again from the view.
        setRootTag(root);
        // Schedules the first full pass over every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x20 alone is enough, because every mask in executeBindings contains
                // it.
                mDirtyFlags = 0x20L;
        }
        // Only schedules a pass. The views change when executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set counts as pending, including one set by a change that arrived
            // during a pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the updateRegistration calls: 0 imageUrl, 1 isSelected, 2
        // priceText, 3 isFavourite. Only fieldId 0 marks the binding dirty.
        switch (localFieldId) {
            case 0 :
                return onImageUrlChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onHighlightChanged((ObservableBoolean) object, fieldId);
            case 2 :
                return onPriceTextChanged((ObservableField<String>) object, fieldId);
            case 3 :
                return onFavoriteChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Each of the four handlers ORs in only its own bit, so several changes before one pass merge
     * into a single rebind. Returning true tells the caller that a rebind is needed.
     */
    private boolean onImageUrlChanged(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onHighlightChanged(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onPriceTextChanged(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onFavoriteChanged(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 14 is known; any other id returns false. A value of the wrong type
        // throws ClassCastException.
        if (14 == variableId) {
            setItem((ProductItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ProductItem Item) {
        // The field is written before the bit is set, so the pass that sees 0x10 reads this item.
        this.item = Item;
        synchronized(this) {
            // 0x10 is part of every mask, so every field is re-read from the new item. A null item
            // resets them to null or false.
            mDirtyFlags |= 0x10L;
        }
        // Tells observers of this binding that variable 14 changed.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are swapped under the lock, so a change that arrives mid-pass schedules another
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The item is read once, so a setItem during this pass takes effect only on the next pass.
        ProductItem item = this.item;
        String imageUrlValue;
        boolean selectedValue;
        String priceValue;
        Drawable favouriteDrawable;
        String productDescription;
        String productTitle;
        // 0x3f is the union of all six input bits. When none of them is set, every value keeps its
        // default and none of the view branches below run.
        if ((0x3fL & dirtyFlags) != 0L) {
            // 0x31 is imageUrl (0x1) plus item (0x10) plus full refresh (0x20). The other masks
            // are built the same way, for example 0x32 for isSelected and 0x34 for priceText.
            if ((dirtyFlags & 0x31L) != 0L) {
                ObservableField<String> imageUrl;
                if (item != null) {
                    imageUrl = item.imageUrl;
                } else {
                    imageUrl = null;
                }
                // Moves slot 0's listener onto the imageUrl field of the current item, so a later
                // set on that field reaches onImageUrlChanged.
                updateRegistration(0, imageUrl);
                if (imageUrl != null) {
                    imageUrlValue = imageUrl.get();
                } else {
                    imageUrlValue = null;
                }
            } else {
                // Left null, because the image branch below runs only on these same bits.
                imageUrlValue = null;
            }
            if ((dirtyFlags & 0x32L) != 0L) {
                ObservableBoolean isSelected;
                if (item != null) {
                    isSelected = item.isSelected;
                } else {
                    isSelected = null;
                }
                // Slot 1 now follows the current item's isSelected, so its changes reach
                // onHighlightChanged.
                updateRegistration(1, isSelected);
                if (isSelected != null) {
                    selectedValue = isSelected.get();
                } else {
                    selectedValue = false;
                }
            } else {
                selectedValue = false;
            }
            if ((dirtyFlags & 0x34L) != 0L) {
                ObservableField<String> priceText;
                if (item != null) {
                    priceText = item.priceText;
                } else {
                    priceText = null;
                }
                // Slot 2 now follows the current item's priceText.
                updateRegistration(2, priceText);
                if (priceText != null) {
                    priceValue = priceText.get();
                } else {
                    priceValue = null;
                }
            } else {
                priceValue = null;
            }
            long favouriteDirty = dirtyFlags & 0x38L;
            // A null item or a null isFavourite counts as not favourite. It then picks the same
            // drawable as a false value.
            if (favouriteDirty != 0L) {
                ObservableBoolean isFavourite;
                if (item != null) {
                    isFavourite = item.isFavourite;
                } else {
                    isFavourite = null;
                }
                // Slot 3 now follows the current item's isFavourite.
                updateRegistration(3, isFavourite);
                boolean favouriteValue;
                if (isFavourite != null) {
                    favouriteValue = isFavourite.get();
                } else {
                    favouriteValue = false;
                }
                if (favouriteDirty != 0L) {
                    dirtyFlags |= favouriteValue ? 0x80L : 0x40L;
                }
                // the icon drawable follows the favourite state
                favouriteDrawable = ViewDataBinding.getDrawableFromResource(this.icon, favouriteValue ? 2131165373 : 2131165371);
            } else {
                favouriteDrawable = null;
            }
            // The product is read directly rather than observed. Its title and description refresh
            // only when the item is replaced or everything is invalidated.
            if ((dirtyFlags & 0x30L) != 0L) {
                ProductBase product;
                if (item != null) {
                    // getProduct is called only on item or full passes. A null product clears both
                    // the title and the description.
                    product = item.getProduct();
                } else {
                    product = null;
                }
                if (product != null) {
                    productDescription = product.getDescription();
                    productTitle = product.getTitle();
                } else {
                    productTitle = null;
                    productDescription = null;
                }
            } else {
                productTitle = null;
                productDescription = null;
            }
        } else {
            // No input bit was set, so every value stays at its default and no view is written
            // below.
            productTitle = null;
            imageUrlValue = null;
            favouriteDrawable = null;
            selectedValue = false;
            priceValue = null;
            productDescription = null;
        }
        // The icon's visibility follows isSelected while its drawable follows isFavourite. The two
        // are set independently.
        if ((dirtyFlags & 0x32L) != 0L) {
            // A null item or a null isSelected passes false here.
            BindingAdapters.bindVisibleIf(this.icon, selectedValue);
        }
        if ((dirtyFlags & 0x38L) != 0L) {
            // Guarded by the same 0x38 mask as the favourite read, so the drawable set here is
            // always the one that was just looked up.
            this.icon.setImageDrawable(favouriteDrawable);
        }
        if ((dirtyFlags & 0x31L) != 0L) {
            // The image is reloaded only when imageUrl changes, the item is replaced or everything
            // is invalidated.
            BindingAdapters.loadImage(this.image, imageUrlValue, 30);
        }
        if ((0x30L & dirtyFlags) != 0L) {
            // Both texts come from the same product read and are written together.
            TextViewBindingAdapter.setText(this.subtitle, productDescription);
            TextViewBindingAdapter.setText(this.title, productTitle);
        }
        if ((dirtyFlags & 0x34L) != 0L) {
            // A null item or a null priceText clears the price text.
            TextViewBindingAdapter.setText(this.price, priceValue);
        }
    }
}
