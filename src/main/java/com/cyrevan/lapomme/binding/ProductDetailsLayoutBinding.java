/*
 * Keeps the product details views in step with a ProductDetailsViewModel and feeds user input back
 * into it. setViewModel and each observable change only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes all pending bits at once, re-reads only the viewModel fields
 * behind those bits, re-registers their observables under fixed slot numbers and writes the
 * results to the views. Typed note text flows the other way, through an inverse listener into
 * viewModel.note, while taps reach accept, which calls the matching viewModel method. Every read
 * or write of mDirtyFlags holds the object's lock.
 */
package com.cyrevan.lapomme.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cyrevan.lapomme.callback.StringCallback;
import com.cyrevan.lapomme.base.binding.ViewBindings;
import com.cyrevan.lapomme.data.model.Toppings;
import com.cyrevan.lapomme.data.model.Variant;
import com.cyrevan.lapomme.listeners.ClickListener;
import com.cyrevan.lapomme.ui.base.adapter.SelectableGroupListAdapter;
import com.cyrevan.lapomme.ui.view.product_details.ImagePagerAdapter;
import com.cyrevan.lapomme.ui.view.product_details.ProductDetailsViewModel;
import com.cyrevan.lapomme.ui.view.product_details.SelectionGroup;
import com.cyrevan.lapomme.util.BindingAdapters;

/**
 * Binds a ProductDetailsViewModel to the product details layout and routes six click listeners
 * back through accept. Bits in mDirtyFlags decide which sections executeBindings reads and which
 * views it updates.
 */
public class ProductDetailsLayoutBinding extends ProductDetailsBindingBase implements ClickListener.ClickHandler {

    /**
     * Null tells mapBindings that this layout includes no other binding layouts, so every view
     * comes from this tree alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Each put pairs a view id with its index in the bindings array, for views that carry no
     * binding expression to find them by. The index must match the cast the private constructor
     * applies to that slot.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131296669, 16);
        sViewsWithIds.put(2131296528, 17);
        sViewsWithIds.put(2131296398, 18);
        sViewsWithIds.put(2131296719, 19);
        sViewsWithIds.put(2131296721, 20);
        sViewsWithIds.put(2131296722, 21);
        sViewsWithIds.put(2131296393, 22);
        sViewsWithIds.put(2131296399, 23);
    }

    // click listeners
    @Nullable
    private final View.OnClickListener mCallback2;
    /**
     * The digit in each callback name is the sourceId passed to its ClickListener and switched on
     * in accept; for example mCallback4 is attached to decrementButton and ends in
     * decrementQuantity.
     */
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback6;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * counterText and subtitleText have no field in the base class, so they are held here, and
     * only this binding writes to them.
     */
    @NonNull
    private final TextView counterText;
    @NonNull
    private final TextView subtitleText;
    // values
    private InverseBindingListener mInverseTextListener = new InverseBindingListener() {
        // This runs when the user edits editText and writes the text back into viewModel.note. It
        // does nothing when viewModel or note is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.note.get()
            //         is viewModel.note.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(noteInput);
            // viewModel.note != null ? 1 : 0
            int viewModelNoteJavaLangObjectNull = 0;
            // viewModel
            ProductDetailsViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.note
            ObservableField<String> viewModelNote = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // note is looked up on the current mViewModel at every edit, so after setViewModel
                // typed text goes to the new model even before the next pass has run.
                viewModelNote = viewModel.note;

                viewModelNoteJavaLangObjectNull = ((viewModelNote) != (null)) ? 1 : 0;
                if (viewModelNoteJavaLangObjectNull != 0) {
                    // Once slot 13 is registered on this field, the set marks bit 0x2000 and leads
                    // to a pass that writes note back into noteInput.
                    viewModelNote.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * The layout yields 24 views. Indexes 16 to 23 are found by id through sViewsWithIds, and the
     * others carry binding expressions.
     */
    public ProductDetailsLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 24 sizes the array mapBindings returns. Every index cast in the private constructor
        // must be below it, so a view added to the layout needs both this count and a new cast.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    /**
     * The root (index 0), counterText (14) and subtitleText (7) are kept here, and all other views
     * go to the base class. Each setTag(null) clears the tag used to find the view during
     * mapBindings.
     */
    private ProductDetailsLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 15 is the number of observable slots, matching 0 to 14 in updateRegistration and
        // onFieldChange. Observing another field needs this raised, a new case there and a new
        // dirty bit.
        super(bindingComponent, root, 15
                , (com.cyrevan.lapomme.ui.base.buttons.LoadingButton) bindings[15]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
                , (android.widget.EditText) bindings[10]
                , (android.widget.ExpandableListView) bindings[8]
                , (com.rd.PageIndicatorView) bindings[17]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[13]
                , (androidx.viewpager.widget.ViewPager) bindings[1]
                , (android.widget.ProgressBar) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
                , (android.view.View) bindings[19]
                , (android.view.View) bindings[20]
                , (android.view.View) bindings[21]
                , (android.widget.ExpandableListView) bindings[9]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
        );
        // This fails at construction, not at the first bind, when the component lacks the
        // ViewBindings used at 766 to 772.
        this.ensureBindingComponentIsNotNull(ViewBindings.class);
        this.loadingButton.setTag(null);
        this.noteInput.setTag(null);
        this.variantList.setTag(null);
        this.retryButton.setTag(null);
        this.decrementButton.setTag(null);
        this.favouriteIcon.setTag(null);
        this.incrementButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.counterText = (android.widget.TextView) bindings[14];
        this.counterText.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[7];
        this.subtitleText.setTag(null);
        this.imagePager.setTag(null);
        this.progressBar.setTag(null);
        this.toppingList.setTag(null);
        this.expandText.setTag(null);
        this.titleText.setTag(null);
        this.priceText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickListener(this, 2);
        mCallback4 = new ClickListener(this, 4);
        mCallback3 = new ClickListener(this, 3);
        mCallback5 = new ClickListener(this, 5);
        mCallback1 = new ClickListener(this, 1);
        mCallback6 = new ClickListener(this, 6);
        // The first pass is scheduled with every section dirty.
        invalidateAll();
    }

    /**
     * Called for slot 3, which holds viewModel.expanded. Like the other handlers, it reacts only
     * to fieldId 0, the observable as a whole. Any other id returns false and requests no rebind.
     */
    private boolean onChangeExpanded(ObservableBoolean Expanded, int fieldId) {
        switch (fieldId) {
            case 0: {
                // executeBindings holds the same lock while it copies and resets mDirtyFlags, so a
                // bit set here cannot fall between that read and that reset.
                synchronized (this) {
                    // Bit 0x8 reruns the expanded section, which updates expandText's label and
                    // noteInput's focusable, clickable and cursor state in one go.
                    mDirtyFlags |= 0x8L;
                }
                // Returning true tells ViewDataBinding the change matters, and it then requests a
                // rebind; false makes it ignore the notification.
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 6, viewModel.description, sets bit 0x40, which updates subtitleText.
     */
    private boolean onChangeDescription(ObservableField<String> Description, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // A null value read at 0x18040 clears subtitleText.
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 8, viewModel.price, sets bit 0x100. That bit is part of priceFlags.
     */
    private boolean onChangePrice(ObservableField<String> Price, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // A lone price change (0x100) runs the price-mask block, which re-reads
                    // unavailable. When the product is available, that block sets 0x80000 so the
                    // new price is read; when it is unavailable, the fixed string stays.
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 5, viewModel.title, sets bit 0x20.
     */
    private boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 0x20 reaches only titleText, and a null title value clears the text.
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 4, viewModel.outOfStock, sets bit 0x10. That bit feeds both the enabled state and the
     * button text.
     */
    private boolean onChangeOutOfStock(ObservableBoolean OutOfStock, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // A lone outOfStock change runs the outOfStock block. When the product is in
                    // stock, that block sets the in-stock marker, and through it unavailable is
                    // read again later in the pass.
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 13, viewModel.note, sets bit 0x2000.
     */
    private boolean onChangeNote(ObservableField<String> Note, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 0x2000 rewrites noteInput's text from note, including after the user's
                    // own edits.
                    mDirtyFlags |= 0x2000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 12, viewModel.favourite, sets bit 0x1000. That bit re-reads favourite and picks one of
     * two drawables for favouriteIcon.
     */
    private boolean onChangeFavorite(ObservableBoolean Favorite, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 9, viewModel.loading, sets bit 0x200.
     */
    private boolean onChangeLoading(ObservableBoolean Loading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 0x200 only refreshes the loading state of loadingButton; its enabled
                    // state and text are not recomputed.
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 10, viewModel.unavailable, sets bit 0x400.
     */
    private boolean onChangeUnavailable(ObservableBoolean Unavailable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 0x400 belongs to the enabled mask 0x18410, the text mask 0x18490 and the
                    // price mask 0x18500. One change to unavailable can therefore update the
                    // button's state, its text and priceText together.
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 7, viewModel.totalPrice, sets bit 0x80.
     */
    private boolean onChangeTotalPrice(ObservableField<String> TotalPrice, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 0x80 is in the text mask 0x18490 only, so a new total rewrites the
                    // button text and leaves the enabled state and priceText untouched.
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 14, viewModel.toppingGroups, sets bit 0x4000. A reported change to the list reruns the
     * size check, so toppingList's visibility follows whether it holds at least one group; the
     * topping adapter itself is not pushed again.
     */
    private boolean onChangeToppings(ObservableArrayList<SelectionGroup<Toppings>> Toppings, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 0, viewModel.variantGroups, sets bit 0x1 and works like the topping handler: the group
     * count decides variantList's visibility, and the variant adapter is left as it is.
     */
    private boolean onChangeVariants(ObservableArrayList<SelectionGroup<Variant>> Variants, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1, viewModel.favouriteInProgress, sets bit 0x2, which switches between favouriteIcon
     * and progressBar.
     */
    private boolean onChangeFavouriteInProgress(ObservableBoolean FavouriteInProgress, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 2, viewModel.quantity, sets bit 0x4. counterText then shows the count in decimal, so a
     * quantity of 3 appears as "3".
     */
    private boolean onChangeCounter(ObservableInt Counter, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 11, viewModel.imageAdapter, sets bit 0x800.
     */
    private boolean onChangeImageAdapter(ObservableField<ImagePagerAdapter> ImageAdapter, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 0x800 hands imagePager whatever adapter the field holds now, which may
                    // be null.
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * This replaces every pending bit with 0x10000 alone. It is enough because every section mask
     * and the one-time listener block include that bit.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10000L;
        }
        // requestRebind only schedules the pass. Views change when executeBindings runs, so
        // reading them right after this call still shows the old values.
        requestRebind();
    }

    /**
     * mDirtyFlags starts at -1, so the binding reports pending work before the constructor's
     * invalidateAll has run.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts. Every bit stored here is one that executeBindings tests,
            // so a pending pass always has a section to run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 14 is accepted, and it must be a ProductDetailsViewModel. Any other id
     * returns false and leaves the binding unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Null is passed on and clears the model, while a non-null value of any other type throws
        // ClassCastException at the cast. setViewModel reports the same 14 to
        // notifyPropertyChanged.
        if (14 == variableId) {
            setViewModel((com.cyrevan.lapomme.ui.view.product_details.ProductDetailsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Observables of the old viewModel stay registered until the next executeBindings. There,
     * updateRegistration moves each slot to the new viewModel's fields, or drops it when the new
     * value is null.
     */
    public void setViewModel(@Nullable com.cyrevan.lapomme.ui.view.product_details.ProductDetailsViewModel ViewModel) {
        // The field is assigned before the bit is set, so the pass that follows reads the new
        // model.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8000L;
        }
        // Observers of this binding learn about property 14 at once, while the views wait for the
        // rebind requested next.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    /**
     * Slots map to what executeBindings registers: 0 variantGroups, 1 favouriteInProgress, 2
     * quantity, 3 expanded, 4 outOfStock, 5 title, 6 description, 7 totalPrice, 8 price, 9
     * loading, 10 unavailable, 11 imageAdapter, 12 favorite, 13 note, 14 toppingGroups. The
     * handler names do not follow this mapping. Slot n sets bit 1<<n.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each cast relies on the slot holding the type registered for it in executeBindings;
        // registering something else under a slot number would make the matching case throw.
        switch (localFieldId) {
            case 0:
                return onChangeVariants((ObservableArrayList<SelectionGroup<Variant>>) object, fieldId);
            case 1:
                return onChangeFavouriteInProgress((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeCounter((ObservableInt) object, fieldId);
            case 3:
                return onChangeExpanded((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeOutOfStock((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 6:
                return onChangeDescription((ObservableField<String>) object, fieldId);
            case 7:
                return onChangeTotalPrice((ObservableField<String>) object, fieldId);
            case 8:
                return onChangePrice((ObservableField<String>) object, fieldId);
            case 9:
                return onChangeLoading((ObservableBoolean) object, fieldId);
            case 10:
                return onChangeUnavailable((ObservableBoolean) object, fieldId);
            case 11:
                return onChangeImageAdapter((ObservableField<ImagePagerAdapter>) object, fieldId);
            case 12:
                return onChangeFavorite((ObservableBoolean) object, fieldId);
            case 13:
                return onChangeNote((ObservableField<String>) object, fieldId);
            case 14:
                return onChangeToppings((ObservableArrayList<SelectionGroup<Toppings>>) object, fieldId);
        }
        return false;
    }

    /**
     * Values are computed first and views written afterwards. Each view write is guarded by the
     * mask that computed its value, so a view is touched only when one of its inputs changed in
     * this pass.
     */
    @Override
    protected void executeBindings() {
        // The bits are taken and cleared under the lock. A change that arrives while this pass
        // runs sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field variables
        com.cyrevan.lapomme.ui.view.product_details.ProductDetailsViewModel viewModel = mViewModel;
        // These defaults are what the views receive when the model or one of its observables is
        // null: false for flags, and null for texts, adapters and the drawable.
        boolean viewModelVariantGroupsSizeInt0 = false;
        SelectableGroupListAdapter<SelectionGroup<Toppings>> toppingAdapter = null;
        SelectableGroupListAdapter<SelectionGroup<Variant>> variantAdapter = null;
        StringCallback viewModelSelectionListener = null;
        boolean viewModelExpanded = false;
        java.lang.String expandTextString = null;
        boolean notViewModelOutOfStock = false;
        boolean viewModelOutOfStock = false;
        boolean viewModelUnavailableGet = false;
        java.lang.String viewModelNoteGet = null;
        boolean viewModelLoading = false;
        java.lang.String viewModelDescriptionGet = null;
        java.lang.String counterIntegerToString = null;
        java.lang.String viewModelTitleGet = null;
        ImagePagerAdapter viewModelImageAdapterGet = null;
        ObservableBoolean viewModelUnavailable = null;
        Drawable favouriteDrawable = null;
        boolean viewModelFavouriteInProgress = false;
        boolean viewModelToppingGroupsSizeInt0 = false;

        // Bits 0x1 to 0x4000 stand for observable slots 0 to 14, 0x8000 for a new viewModel and
        // 0x10000 for a full invalidate. 0x1ffff covers all seventeen. Every section mask below
        // includes 0x18000, so a new viewModel or an invalidate refreshes every section. For
        // example, 0x18001 means slot 0, the viewModel or an invalidate.
        if ((dirtyFlags & 0x1ffffL) != 0) {


            if ((dirtyFlags & 0x18001L) != 0) {

                ObservableArrayList<SelectionGroup<Variant>> variantGroups = null;
                if (viewModel != null) {
                    // read viewModel.variantGroups
                    variantGroups = viewModel.variantGroups;
                }
                // updateRegistration moves the slot 0 listener to the current list, so a replaced
                // variantGroups is observed from now on. A null list counts as size 0, which hides
                // variantList.
                updateRegistration(0, variantGroups);

                // read viewModel.variantGroups.size() > 0
                viewModelVariantGroupsSizeInt0 = ((variantGroups != null) ? (variantGroups.size()) : 0) > 0;
            }
            // toppingAdapter, variantAdapter and selectionListener are read only under the model
            // and invalidate bits, since no slot observes them.
            if ((dirtyFlags & 0x18000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.toppingAdapter
                    toppingAdapter = viewModel.toppingAdapter;
                    // read viewModel.variantAdapter
                    variantAdapter = viewModel.variantAdapter;
                    // read viewModel.selectionListener
                    viewModelSelectionListener = viewModel.selectionListener;
                }
            }
            // The same flag drives two views, so both are refreshed from one read.
            if ((dirtyFlags & 0x18002L) != 0) {

                ObservableBoolean favouriteInProgress = null;
                if (viewModel != null) {
                    // read viewModel.favouriteInProgress
                    favouriteInProgress = viewModel.favouriteInProgress;
                }
                // Slot 1 is re-pointed before the read, so a replaced favouriteInProgress object
                // is observed from this pass on, and a null one leaves the flag false.
                updateRegistration(1, favouriteInProgress);
                if (favouriteInProgress != null) {
                    viewModelFavouriteInProgress = favouriteInProgress.get();
                }
            }
            // A replaced quantity object is picked up here because slot 2 is re-pointed before its
            // value is read.
            if ((dirtyFlags & 0x18004L) != 0) {

                ObservableInt viewModelQuantity = null;
                if (viewModel != null) {
                    // read viewModel.quantity
                    viewModelQuantity = viewModel.quantity;
                }
                updateRegistration(2, viewModelQuantity);
                // A null quantity shows as "0".
                counterIntegerToString = String.valueOf(viewModelQuantity != null ? viewModelQuantity.get() : 0);
            }
            if ((dirtyFlags & 0x18008L) != 0) {

                ObservableBoolean expanded = null;
                if (viewModel != null) {
                    // read viewModel.expanded
                    expanded = viewModel.expanded;
                }
                // Slot 3 follows a replaced expanded object from this pass on. A null one counts
                // as false, both for the label and for the three noteInput settings.
                updateRegistration(3, expanded);
                if (expanded != null) {
                    viewModelExpanded = expanded.get();
                }
                if ((dirtyFlags & 0x18008L) != 0) {
                    if (viewModelExpanded) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }

                // The expandText label depends only on expanded.
                expandTextString = expandText.getResources().getString(viewModelExpanded ? 2131755082 : 2131755037);
            }
            // 0x18490 is the button-text mask: outOfStock 0x10, totalPrice 0x80 and unavailable
            // 0x400, plus the model and invalidate bits. A lone totalPrice change still runs this
            // block, so the in-stock marker 0x20000 can be set and the text rebuilt.
            if ((dirtyFlags & 0x18490L) != 0) {

                ObservableBoolean outOfStock = null;
                if (viewModel != null) {
                    // read viewModel.outOfStock
                    outOfStock = viewModel.outOfStock;
                }
                updateRegistration(4, outOfStock);
                if (outOfStock != null) {
                    viewModelOutOfStock = outOfStock.get();
                }
                // Bits from 0x20000 up are set only on the local copy and never stored. They
                // record which side of a condition this pass took, so later blocks know whether to
                // run. Here 0x40000 means out of stock and 0x20000 means in stock.
                if ((dirtyFlags & 0x18490L) != 0) {
                    if (viewModelOutOfStock) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }

                // 0x18410 combines the outOfStock slot (0x10), the unavailable slot (0x400), the
                // viewModel and an invalidate, which are the inputs of the enabled state.
                // 0x1000000 marks the in-stock side, and the block at 673 waits for it.
                if ((dirtyFlags & 0x18410L) != 0) {
                    // read !viewModel.outOfStock
                    notViewModelOutOfStock = !viewModelOutOfStock;
                    if ((dirtyFlags & 0x18410L) != 0) {
                        if (notViewModelOutOfStock) {
                            dirtyFlags |= 0x1000000L;
                        } else {
                            dirtyFlags |= 0x800000L;
                        }
                    }
                }
            }
            // A null title field or value leaves viewModelTitleGet null, and the 0x18020 write
            // then clears titleText.
            if ((dirtyFlags & 0x18020L) != 0) {

                ObservableField<String> viewModelTitle = null;
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                updateRegistration(5, viewModelTitle);
                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            if ((dirtyFlags & 0x18040L) != 0) {

                ObservableField<String> viewModelDescription = null;
                if (viewModel != null) {
                    // read viewModel.description
                    viewModelDescription = viewModel.description;
                }
                updateRegistration(6, viewModelDescription);
                if (viewModelDescription != null) {
                    // read viewModel.description.get()
                    viewModelDescriptionGet = viewModelDescription.get();
                }
            }
            // A null loading observable gives false for the button's loading state.
            if ((dirtyFlags & 0x18200L) != 0) {

                ObservableBoolean loading = null;
                if (viewModel != null) {
                    // read viewModel.loading
                    loading = viewModel.loading;
                }
                updateRegistration(9, loading);
                if (loading != null) {
                    viewModelLoading = loading.get();
                }
            }
            // 0x18500 is the price mask: price 0x100 and unavailable 0x400, plus the model and
            // invalidate bits. This block decides whether the real price will be read.
            if ((dirtyFlags & 0x18500L) != 0) {

                if (viewModel != null) {
                    // read viewModel.unavailable
                    viewModelUnavailable = viewModel.unavailable;
                }
                // Slot 10 may be registered again later in this pass; both calls pass
                // viewModel.unavailable of the same model.
                updateRegistration(10, viewModelUnavailable);
                if (viewModelUnavailable != null) {
                    viewModelUnavailableGet = viewModelUnavailable.get();
                }
                if ((dirtyFlags & 0x18500L) != 0) {
                    if (viewModelUnavailableGet) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        // 0x80000, set on the available side, is the only bit that leads to
                        // reading viewModel.price further down.
                        dirtyFlags |= 0x80000L;
                    }
                }

                // Availability matters for the button text only on the in-stock side (0x20000).
                // 0x4000000 selects the unavailable text and 0x2000000 the label plus total price.
                if ((dirtyFlags & 0x20000L) != 0) {
                    if (viewModelUnavailableGet) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
            }
            // A null field or a null value passes null to bindViewPagerAdapter for imagePager.
            if ((dirtyFlags & 0x18800L) != 0) {

                ObservableField<ImagePagerAdapter> viewModelImageAdapter = null;
                if (viewModel != null) {
                    // read viewModel.imageAdapter
                    viewModelImageAdapter = viewModel.imageAdapter;
                }
                // Slot 11 observes the ObservableField, not the adapter inside it, so only setting
                // a new adapter triggers this section.
                updateRegistration(11, viewModelImageAdapter);
                if (viewModelImageAdapter != null) {
                    // read viewModel.imageAdapter.get()
                    viewModelImageAdapterGet = viewModelImageAdapter.get();
                }
            }
            // 0x19000 is the favourite slot 0x1000 plus the model and invalidate bits; a null
            // model counts as not favourite.
            if ((dirtyFlags & 0x19000L) != 0) {

                ObservableBoolean viewModelFavorite = null;
                if (viewModel != null) {
                    // read viewModel.favorite
                    viewModelFavorite = viewModel.favourite;
                }
                updateRegistration(12, viewModelFavorite);
                boolean viewModelFavoriteGet = false;
                if (viewModelFavorite != null) {
                    viewModelFavoriteGet = viewModelFavorite.get();
                }
                if ((dirtyFlags & 0x19000L) != 0) {
                    if (viewModelFavoriteGet) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }

                // The favourite drawable depends only on favorite.
                favouriteDrawable = getDrawableFromResource(favouriteIcon, viewModelFavoriteGet ? 2131165373 : 2131165370);
            }
            // 0x1a000 is the note slot 0x2000 plus the model and invalidate bits, and note text
            // reaches noteInput only through this section.
            if ((dirtyFlags & 0x1a000L) != 0) {

                ObservableField<String> viewModelNote = null;
                if (viewModel != null) {
                    // read viewModel.note
                    viewModelNote = viewModel.note;
                }
                updateRegistration(13, viewModelNote);
                if (viewModelNote != null) {
                    // read viewModel.note.get()
                    viewModelNoteGet = viewModelNote.get();
                }
            }
            if ((dirtyFlags & 0x1c000L) != 0) {

                ObservableArrayList<SelectionGroup<Toppings>> viewModelToppingGroups = null;
                if (viewModel != null) {
                    // read viewModel.toppingGroups
                    viewModelToppingGroups = viewModel.toppingGroups;
                }
                // A null toppingGroups counts as size 0, as with variantGroups.
                updateRegistration(14, viewModelToppingGroups);

                // read viewModel.toppingGroups.size() > 0
                viewModelToppingGroupsSizeInt0 = ((viewModelToppingGroups != null) ? (viewModelToppingGroups.size()) : 0) > 0;
            }
        }
        // the button is enabled only when the product is neither out of stock nor unavailable
        boolean notViewModelUnavailable = false;
        // 0x1020000 is reached through either in-stock marker. unavailable is read again here
        // because the block at 584 uses a different mask and may have been skipped. For example,
        // when only slot 4 changed, viewModelUnavailableGet would otherwise still be false.
        if ((dirtyFlags & 0x1020000L) != 0) {

            if (viewModel != null) {
                // read viewModel.unavailable
                viewModelUnavailable = viewModel.unavailable;
            }
            updateRegistration(10, viewModelUnavailable);
            if (viewModelUnavailable != null) {
                viewModelUnavailableGet = viewModelUnavailable.get();
            }
            if ((dirtyFlags & 0x18500L) != 0) {
                if (viewModelUnavailableGet) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
            if ((dirtyFlags & 0x20000L) != 0) {
                if (viewModelUnavailableGet) {
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                }
            }
            // notViewModelUnavailable is computed only on the in-stock side of the enabled mask.
            // Elsewhere it stays false, which the enabled expression then ignores because
            // notViewModelOutOfStock is false or the mask is 0.
            if ((dirtyFlags & 0x1000000L) != 0) {
                // read !viewModel.unavailable
                notViewModelUnavailable = !viewModelUnavailableGet;
            }
        }
        // Masking with 0x18410 keeps only the bits that can change the enabled state. A lone
        // totalPrice change (0x80) leaves this at 0, so setIsEnabled is skipped.
        long buttonEnabledFlags = dirtyFlags & 0x18410L;
        // Enabled only when both flags are false. outOfStock=false with unavailable=false gives
        // true, and either one true gives false. When buttonEnabledFlags is 0 the value is unused,
        // because setIsEnabled below is guarded by the same mask.
        boolean loadingButtonEnabled = buttonEnabledFlags != 0 ? (notViewModelOutOfStock ? notViewModelUnavailable : false) : false;
        java.lang.String loadingButtonText = null;
        // totalPrice is read and observed only on the in-stock, available side. The text is the
        // label string followed by the total. A null total is appended as the text "null",
        // following Java string concatenation.
        if ((dirtyFlags & 0x2000000L) != 0) {

            ObservableField<String> viewModelTotalPrice = null;
            if (viewModel != null) {
                // read viewModel.totalPrice
                viewModelTotalPrice = viewModel.totalPrice;
            }
            // Slot 7 is registered only on this path, so totalPrice is first observed once a pass
            // finds the product in stock and available.
            updateRegistration(7, viewModelTotalPrice);
            java.lang.String viewModelTotalPriceGet = viewModelTotalPrice != null ? viewModelTotalPrice.get() : null;

            loadingButtonText = loadingButton.getResources().getString(2131755041) + viewModelTotalPriceGet;
        }
        java.lang.String priceTextString = null;
        if ((dirtyFlags & 0x80000L) != 0) {

            ObservableField<String> viewModelPrice = null;
            if (viewModel != null) {
                // read viewModel.price
                viewModelPrice = viewModel.price;
            }
            // Slot 8 is likewise registered only on the available side, when 0x80000 was set.
            updateRegistration(8, viewModelPrice);
            if (viewModelPrice != null) {
                // read viewModel.price.get()
                priceTextString = viewModelPrice.get();
            }
        }
        // Price precedence: when unavailable, a fixed string replaces the price. Otherwise the
        // value read on the 0x80000 side is used. With priceFlags at 0 the text is not applied at
        // all.
        long priceFlags = dirtyFlags & 0x18500L;
        if (priceFlags != 0) {
            // For example, a lone unavailable change (0x400) with unavailable=true never sets
            // 0x80000. Price is then not read, and the fixed string is the text applied to
            // priceText.
            if (viewModelUnavailableGet) {
                priceTextString = priceText.getResources().getString(2131755262);
            }
        } else {
            priceTextString = null;
        }
        // Button text precedence runs in this order and each later step overrides the earlier one:
        // label plus total, then unavailable, then out of stock. For example, outOfStock=true with
        // unavailable=true shows the out-of-stock text. Outside the in-stock side the text is
        // cleared before the out-of-stock check.
        if ((dirtyFlags & 0x20000L) != 0) {
            if (viewModelUnavailableGet) {
                loadingButtonText = loadingButton.getResources().getString(2131755261);
            }
        } else {
            loadingButtonText = null;
        }
        // A lone outOfStock change (0x10) is nonzero under both this mask and the enabled mask, so
        // the button's state and text are written in the same pass.
        long buttonTextFlags = dirtyFlags & 0x18490L;
        if (buttonTextFlags != 0) {
            if (viewModelOutOfStock) {
                loadingButtonText = loadingButton.getResources().getString(2131755274);
            }
        } else {
            loadingButtonText = null;
        }


        // fields loaded
        if (buttonEnabledFlags != 0) {
            // With a null model both flags read as false, so the button is enabled and its text is
            // the label followed by "null".
            this.loadingButton.setIsEnabled(loadingButtonEnabled);
        }
        if (buttonTextFlags != 0) {
            this.loadingButton.setBtnText(loadingButtonText);
        }
        // This runs only on a full invalidate, which happens from the constructor or
        // invalidateAll. Click listeners, the note text watcher and click feedback are attached
        // once, and the same ClickListener instances are reused afterwards.
        if ((dirtyFlags & 0x10000L) != 0) {
            // mCallback6 goes to the button's own setClickListener. The other five go through the
            // ViewBindings of the binding component, which the constructor checked is present.
            this.loadingButton.setClickListener(mCallback6);
            // The before, on and after callbacks are null and only the change listener is given,
            // so every text change in noteInput calls mInverseTextListener.
            TextViewBindingAdapter.setTextWatcher(this.noteInput, null, null, null, mInverseTextListener);
            this.mBindingComponent.getViewBindings().setOnClick(this.retryButton, mCallback1);
            this.mBindingComponent.getViewBindings().setMultipleClick(this.decrementButton, true);
            this.mBindingComponent.getViewBindings().setOnClick(this.decrementButton, mCallback4);
            this.mBindingComponent.getViewBindings().setOnClick(this.favouriteIcon, mCallback2);
            this.mBindingComponent.getViewBindings().setMultipleClick(this.incrementButton, true);
            this.mBindingComponent.getViewBindings().setOnClick(this.incrementButton, mCallback5);
            this.mBindingComponent.getViewBindings().setOnClick(this.expandText, mCallback3);
        }
        if ((dirtyFlags & 0x18200L) != 0) {
            // Loading is applied on its own under 0x18200, so a loading change never rewrites the
            // button's text or enabled state.
            this.loadingButton.setIsLoading(viewModelLoading);
        }
        // The adapters and selectionListener are plain fields, not observables. They are pushed to
        // the views only when the viewModel is replaced or on a full invalidate.
        if ((dirtyFlags & 0x18000L) != 0) {
            // With a null model, selectionListener and both adapters are passed as null.
            BindingAdapters.bindEditingDone(this.noteInput, viewModelSelectionListener);
            BindingAdapters.bindExpandableAdapter(this.variantList, variantAdapter);
            BindingAdapters.bindExpandableAdapter(this.toppingList, toppingAdapter);
        }
        // editText can be focused and clicked and shows a cursor only while expanded.
        if ((dirtyFlags & 0x18008L) != 0) {
            BindingAdapters.bindFocusableIf(this.noteInput, viewModelExpanded);
            this.noteInput.setClickable(viewModelExpanded);
            this.noteInput.setCursorVisible(viewModelExpanded);
            TextViewBindingAdapter.setText(this.expandText, expandTextString);
        }
        if ((dirtyFlags & 0x1a000L) != 0) {
            // After a typed edit the inverse listener sets note, so once slot 13 is registered
            // this line runs again with the text the user entered.
            TextViewBindingAdapter.setText(this.noteInput, viewModelNoteGet);
        }
        if ((dirtyFlags & 0x18001L) != 0) {
            // bindVisibleIf gets the group count test from 0x18001: true for two groups, false for
            // none or a null list.
            BindingAdapters.bindVisibleIf(this.variantList, viewModelVariantGroupsSizeInt0);
        }
        // The favourite icon and the progress bar switch on the same flag, so only one of them
        // shows at a time.
        if ((dirtyFlags & 0x18002L) != 0) {
            BindingAdapters.bindInvisibleIf(this.favouriteIcon, viewModelFavouriteInProgress);
            BindingAdapters.bindVisibleIf(this.progressBar, viewModelFavouriteInProgress);
        }
        if ((dirtyFlags & 0x19000L) != 0) {
            // A null model leaves favourite false, so the icon gets the drawable chosen for false.
            this.favouriteIcon.setImageDrawable(favouriteDrawable);
        }
        if ((dirtyFlags & 0x18004L) != 0) {
            TextViewBindingAdapter.setText(this.counterText, counterIntegerToString);
        }
        if ((dirtyFlags & 0x18040L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelDescriptionGet);
        }
        if ((dirtyFlags & 0x18800L) != 0) {
            BindingAdapters.bindViewPagerAdapter(this.imagePager, viewModelImageAdapterGet);
        }
        if ((dirtyFlags & 0x1c000L) != 0) {
            BindingAdapters.bindVisibleIf(this.toppingList, viewModelToppingGroupsSizeInt0);
        }
        if ((dirtyFlags & 0x18020L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
        if (priceFlags != 0) {
            // priceTextString is the fixed unavailable string, the value read from price, or null
            // when price or its value is null.
            TextViewBindingAdapter.setText(this.priceText, priceTextString);
        }
    }

    /**
     * sourceId is the number given to each ClickListener: 1 retryButton, 2 favouriteIcon, 3
     * expandText, 4 decrementButton, 5 incrementButton, 6 loadingButton. Taps are ignored while
     * viewModel is null.
     */
    @Override
    public final void accept(int sourceId, android.view.View callBackView) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.cyrevan.lapomme.ui.view.product_details.ProductDetailsViewModel viewModel = mViewModel;


        // The switch works on the local copy taken at entry, so each call reaches the model that
        // was current when accept began.
        switch (sourceId) {
            case 1: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.close();
                }
                break;
            }
            case 2: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // toggleFavourite runs even while favouriteInProgress is set, because accept
                    // does not read that flag.
                    viewModel.toggleFavourite();
                }
                break;
            }
            case 3: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // toggleNote is reached from expandText, the same view whose label the
                    // expanded section sets.
                    viewModel.toggleNote();
                }
                break;
            }
            case 4: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // accept applies no bound to quantity itself; decrementQuantity and
                    // incrementQuantity receive every tap while a model is set.
                    viewModel.decrementQuantity();
                }
                break;
            }
            case 5: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.incrementQuantity();
                }
                break;
            }
            case 6: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // accept itself does not check outOfStock, unavailable or loading before
                    // calling addToCart.
                    viewModel.addToCart();
                }
                break;
            }
        }
    }
}
