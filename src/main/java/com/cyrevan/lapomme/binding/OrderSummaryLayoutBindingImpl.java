/*
 * Keeps the order summary views in step with an OrderSummaryViewModel. Construction maps the
 * layout into an indexed array, casts each slot to its view, registers the two included child
 * bindings and forces a full refresh. Setters and observable callbacks only set bits in dirtyFlags
 * and request a rebind. executeBindings then takes those bits, re-reads and re-registers only the
 * matching observables, applies only the matching view updates and runs the children last. A click
 * on the order button comes back through accept, which forwards it to whatever view model is set
 * at click time.
 */
package com.cyrevan.lapomme.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrevan.lapomme.BR;
import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.ui.cart.item.CartProductViewModel;
import com.cyrevan.lapomme.listeners.ClickListener;
import com.cyrevan.lapomme.ui.base.adapter.BindingRecyclerAdapter;
import com.cyrevan.lapomme.ui.base.buttons.LoadingButton;
import com.cyrevan.lapomme.ui.view.addresses.AddressItemViewModel;
import com.cyrevan.lapomme.ui.view.checkout.order_summary.OrderSummaryViewModel;
import com.cyrevan.lapomme.ui.view.stores.StoreItemViewModel;
import com.cyrevan.lapomme.util.BindingAdapters;

/**
 * Binds the order summary layout to an OrderSummaryViewModel and also handles the order button's
 * clicks. In dirtyFlags, bits 0x1 to 0x800 belong to the twelve observable slots, 0x1000 to the
 * view model and 0x2000 to a full refresh.
 */
public class OrderSummaryLayoutBindingImpl extends OrderSummaryLayoutBinding implements ClickListener.ClickHandler {

    /**
     * Records which array index holds each included layout's binding. mapBindings is the only
     * reader.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps the resource ids of views that have no binding expressions to their slot in the
     * bindings array.
     */
    private static final SparseIntArray VIEW_IDS;

    static {
        // Size 33 must match the count passed to mapBindings and cover every index used below, 0
        // to 32.
        INCLUDES = new ViewDataBinding.IncludedLayouts(33);
        // The layout included at index 19 sits inside the view at index 11, and the one at 20 sits
        // inside index 14. These indices must agree with the casts in the private constructor.
        INCLUDES.setIncludes(11, new String[]{"address_delivery_item_layout"}, new int[]{19}, new int[]{R.layout.address_delivery_item_layout});
        INCLUDES.setIncludes(14, new String[]{"store_item_layout"}, new int[]{20}, new int[]{R.layout.store_item_layout});
        // Views with no expressions are found by id and placed at indices 21 to 32.
        VIEW_IDS = new SparseIntArray();
        // Indices 0 to 18 do not appear in this table. After mapping, the constructor clears those
        // views' tags with setTag(null).
        VIEW_IDS.put(R.id.barrier_price_delivery_shipping, 21);
        VIEW_IDS.put(R.id.divider_3, 22);
        VIEW_IDS.put(R.id.divider_4, 23);
        VIEW_IDS.put(R.id.divider_5, 24);
        VIEW_IDS.put(R.id.divider_7, 25);
        VIEW_IDS.put(R.id.divider_6, 26);
        VIEW_IDS.put(R.id.vat_info_text_left, 27);
        VIEW_IDS.put(R.id.divider_8, 28);
        VIEW_IDS.put(R.id.vat_value, 29);
        VIEW_IDS.put(R.id.divider_9, 30);
        VIEW_IDS.put(R.id.vat_info_text, 31);
        VIEW_IDS.put(R.id.divider_10, 32);
    }

    /**
     * The root, held at index 0. The base class has no field for it, so it is kept here only to
     * clear its tag.
     */
    private final NestedScrollView scrollView;

    /**
     * Child binding for the included address layout. executeBindings gives it the view model's
     * addressSelection.
     */
    private final AddressBinding addressDeliveryItem;

    /**
     * Child binding for the included store layout. executeBindings gives it the view model's
     * warehouseSelection.
     */
    private final StoreItemLayoutBinding storeItem;

    /**
     * Starts fully dirty. The constructor's invalidateAll call narrows this to 0x2000.
     */
    private long dirtyFlags = -1L;

    /**
     * mapBindings walks the view tree once and returns the 33-slot array that the private
     * constructor consumes.
     */
    public OrderSummaryLayoutBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View root) {
        // mapBindings fills one array slot per index, so every cast below depends on the two
        // tables above.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 33, INCLUDES, VIEW_IDS));
    }

    private OrderSummaryLayoutBindingImpl(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // 12 is the number of observable slots, matching localFieldId 0 to 11 in onFieldChange and
        // the ids given to updateRegistration.
        super(dataBindingComponent, root, 12, (ConstraintLayout) bindings[12], (LoadingButton) bindings[18], (TextView) bindings[27], (TextView) bindings[21], (RecyclerView) bindings[2], (LinearLayout) bindings[11], (LinearLayout) bindings[14], (View) bindings[22], (View) bindings[23], (View) bindings[26], (View) bindings[28], (View) bindings[30], (View) bindings[32], (View) bindings[15], (LinearLayout) bindings[1], (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[16], (TextView) bindings[17], (TextView) bindings[31], (TextView) bindings[13], (TextView) bindings[29], (TextView) bindings[3], (TextView) bindings[24], (TextView) bindings[10], (TextView) bindings[25], (TextView) bindings[9], (TextView) bindings[8]);
        // Each bound view's tag is cleared once it has been mapped. setRootTag below then links
        // the root view to this binding.
        this.pickupLayout.setTag(null);
        this.orderButton.setTag(null);
        // Index 0 holds the root, cast to NestedScrollView.
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        // This slot holds the included layout's binding object rather than a view, so it is cast
        // to the binding type.
        this.addressDeliveryItem = (AddressBinding) bindings[19];
        // Registering the included bindings lets them follow this binding's rebind requests.
        setContainedBinding(this.addressDeliveryItem);
        this.storeItem = (StoreItemLayoutBinding) bindings[20];
        setContainedBinding(this.storeItem);
        this.cartItemsList.setTag(null);
        this.addressSelectedLayout.setTag(null);
        this.warehouseLayout.setTag(null);
        this.pickupStoreDivider.setTag(null);
        this.orderPlacedLayout.setTag(null);
        this.shippingText.setTag(null);
        this.shippingLayout.setTag(null);
        this.discountText.setTag(null);
        this.discountTitle.setTag(null);
        this.pickupStoreTitle.setTag(null);
        this.pickupStoreText.setTag(null);
        this.deliveryDateText.setTag(null);
        this.subtotalText.setTag(null);
        this.totalText.setTag(null);
        this.vatText.setTag(null);
        this.vatTitle.setTag(null);
        setRootTag(root);
        // Id 1 is handed back to accept, which ignores it because this layout has a single click
        // target.
        this.orderClickListener = new ClickListener(this, 1);
        // Ensures the first pass runs every block, including the one that sets the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Any pending observable bits are replaced by
                // 0x2000, which every block mask in executeBindings already contains, so no update
                // is lost.
                dirtyFlags = 0x2000L;
        }
        // The children are invalidated outside the lock because each one guards its own flags.
        this.addressDeliveryItem.invalidateAll();
        this.storeItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own flags first, under the same lock that writers use, before
        // asking each child.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (addressDeliveryItem.hasPendingBindings()) {
            return true;
        }
        if (storeItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable  Object variable)  {
        boolean variableSet = true;
        // 14 is the view model id, the same id setViewModel passes to notifyPropertyChanged. A
        // non-null object of another type fails the cast with a ClassCastException.
        if (14 == variableId) {
            setViewModel((com.cyrevan.lapomme.ui.view.checkout.order_summary.OrderSummaryViewModel) variable);
        }
        else {
            // Any other id leaves all state unchanged and reports false.
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets 0x1000, which is part of every field mask, so a new view model re-reads and
     * re-registers all twelve observables.
     */
    public void setViewModel(@Nullable com.cyrevan.lapomme.ui.view.checkout.order_summary.OrderSummaryViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // The bit is set before the rebind is requested, so the scheduled pass is sure to see
            // it.
            dirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded so the included bindings use the same lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        addressDeliveryItem.setLifecycleOwner(lifecycleOwner);
        storeItem.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * The base class calls this when an observable registered in slot localFieldId fires. The slot
     * numbers come from the updateRegistration calls in executeBindings. A true return is what
     * makes the library schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n sets bit 1 << n in its handler. For example, slot 6 (shipping) sets 0x40, because
        // 1 << 6 = 64 = 0x40. The casts match the observable type registered in each slot.
        switch (localFieldId) {
            case 0 :
                return onTotalChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onWarehouseSelectedChanged((ObservableBoolean) object, fieldId);
            case 2 :
                return onOrderPlacedChanged((ObservableBoolean) object, fieldId);
            case 3 :
                return onVatChanged((ObservableField<String>) object, fieldId);
            case 4 :
                return onPickupStoreChanged((ObservableField<String>) object, fieldId);
            case 5 :
                return onProcessingChanged((ObservableBoolean) object, fieldId);
            case 6 :
                return onShippingChanged((ObservableField<String>) object, fieldId);
            case 7 :
                return onDiscountChanged((ObservableField<String>) object, fieldId);
            case 8 :
                return onDeliveryDateChanged((ObservableField<String>) object, fieldId);
            case 9 :
                return onAddressSelectedChanged((ObservableBoolean) object, fieldId);
            case 10 :
                return onPickupChanged((ObservableBoolean) object, fieldId);
            case 11 :
                return onSubtotalChanged((ObservableField<String>) object, fieldId);
        }
        // Slots outside 0 to 11 report the change as unhandled.
        return false;
    }

    /**
     * Only a whole-object change (BR._all) marks the slot dirty; any other field id returns false.
     * Every handler below follows the same rule.
     */
    private boolean onWarehouseSelectedChanged(ObservableBoolean observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onPickupStoreChanged(ObservableField<String> observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onDeliveryDateChanged(ObservableField<String> observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onOrderPlacedChanged(ObservableBoolean observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onTotalChanged(ObservableField<String> observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onVatChanged(ObservableField<String> observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onProcessingChanged(ObservableBoolean observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onDiscountChanged(ObservableField<String> observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onPickupChanged(ObservableBoolean observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubtotalChanged(ObservableField<String> observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onAddressSelectedChanged(ObservableBoolean observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onShippingChanged(ObservableField<String> observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Created once in the constructor and attached only in a full-refresh pass.
     */
    private final View.OnClickListener orderClickListener;
    /**
     * this.viewModel is read once into a local, so the null check and the call use the same
     * object. A click with no view model set does nothing.
     */
    @Override
    public final void accept(int i, View view) {
        OrderSummaryViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {
            viewModel.onOrderButtonClicked();
        }
    }
    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock. A change that arrives while the views are
        // updating then sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once, so every block in this pass works from the same view model even if
        // setViewModel runs during the pass.
        OrderSummaryViewModel viewModel = this.viewModel;
        // These locals keep their defaults when their block is skipped. That is harmless, because
        // each one is applied below only under the same mask that computed it.
        StoreItemViewModel warehouseSelection = null;
        AddressItemViewModel addressDeliverySelection = null;
        BindingRecyclerAdapter<CartProductViewModel> cartItemsAdapter = null;
        boolean isWarehouseSelected = false;
        boolean isOrderPlaced = false;
        String orderText = null;
        boolean isPickup = false;
        boolean isNotPickup = false;
        boolean isProcessing = false;
        boolean isAddressSelected = false;
        String total = null;
        String vat = null;
        boolean hasVat = false;
        String pickupStore = null;
        boolean hasPickupStore = false;
        String shipping = null;
        String discount = null;
        boolean hasDiscount = false;
        String deliveryDate = null;
        String subtotal = null;

        // 0x3fff covers bits 0x1 through 0x2000. The branch bits 0x4000 and 0x8000 are set only
        // inside this block.
        if ((dirtyFlags & 0x3fffL) != 0) {

                // These three are plain fields, not observables, so they are re-read only on a new
                // view model or a full refresh.
                if ((dirtyFlags & 0x3000L) != 0) {

                        if (viewModel != null) {
                            addressDeliverySelection = viewModel.addressSelection;
                            warehouseSelection = viewModel.warehouseSelection;
                            cartItemsAdapter = viewModel.cartAdapter;
                        }
                }
                // Each mask is the slot's own bit plus 0x1000 (view model) and 0x2000 (full
                // refresh). For example, a change to total alone (0x1) runs only this block and
                // the apply block with the same mask.
                if ((dirtyFlags & 0x3001L) != 0) {
                        ObservableField<String> totalField = null;
                        if (viewModel != null) {
                            totalField = viewModel.totalText;
                        }
                        // Registering before reading keeps the binding subscribed to the current
                        // observable. Passing null here, when there is no view model, drops the
                        // listener on the previous one.
                        updateRegistration(0, totalField);

                        if (totalField != null) {
                            total = totalField.get();
                        }
                }
                if ((dirtyFlags & 0x3002L) != 0) {
                        ObservableBoolean warehouseSelected = null;
                        if (viewModel != null) {
                            warehouseSelected = viewModel.isWarehouseSelected;
                        }
                        updateRegistration(1, warehouseSelected);

                        if (warehouseSelected != null) {
                            isWarehouseSelected = warehouseSelected.get();
                        }
                }
                // The button text is resolved from orderButton's resources each time this block
                // runs, so it follows the current value of isOrderPlaced.
                if ((dirtyFlags & 0x3004L) != 0) {
                        ObservableBoolean orderPlaced = null;
                        if (viewModel != null) {
                            orderPlaced = viewModel.isOrderPlaced;
                        }
                        updateRegistration(2, orderPlaced);

                        if (orderPlaced != null) {
                            isOrderPlaced = orderPlaced.get();
                        }
                        // marks which button text branch was taken
                        dirtyFlags |= isOrderPlaced ? 0x8000L : 0x4000L;

                        // True picks btn_order_placement. False, including a missing
                        // isOrderPlaced, picks btn_order_placement_to_update.
                        orderText = orderButton.getResources().getString(isOrderPlaced ? R.string.btn_order_placement : R.string.btn_order_placement_to_update);
                }
                if ((dirtyFlags & 0x3008L) != 0) {
                        ObservableField<String> vatField = null;
                        if (viewModel != null) {
                            vatField = viewModel.vatText;
                        }
                        updateRegistration(3, vatField);

                        if (vatField != null) {
                            vat = vatField.get();
                        }
                        // Only an empty string hides the VAT views; null counts as present. For
                        // example, "5%" shows them, "" hides them, and null shows them with no
                        // text.
                        hasVat = !(vat != null ? vat.isEmpty() : false);
                }
                if ((dirtyFlags & 0x3010L) != 0) {
                        ObservableField<String> pickupStoreField = null;
                        if (viewModel != null) {
                            pickupStoreField = viewModel.pickupStoreText;
                        }
                        updateRegistration(4, pickupStoreField);

                        if (pickupStoreField != null) {
                            pickupStore = pickupStoreField.get();
                        }
                        // Same rule as VAT: an empty value hides the three pickup store views,
                        // while null leaves them visible.
                        hasPickupStore = !(pickupStore != null ? pickupStore.isEmpty() : false);
                }
                // If isProcessing is missing, the flag stays false and setIsLoading receives
                // false.
                if ((dirtyFlags & 0x3020L) != 0) {
                        ObservableBoolean processing = null;
                        if (viewModel != null) {
                            processing = viewModel.isProcessing;
                        }
                        updateRegistration(5, processing);

                        if (processing != null) {
                            isProcessing = processing.get();
                        }
                }
                // Shipping text has no emptiness rule. The shipping views follow isPickup instead.
                if ((dirtyFlags & 0x3040L) != 0) {
                        ObservableField<String> shippingField = null;
                        if (viewModel != null) {
                            shippingField = viewModel.shippingText;
                        }
                        updateRegistration(6, shippingField);

                        if (shippingField != null) {
                            shipping = shippingField.get();
                        }
                }
                if ((dirtyFlags & 0x3080L) != 0) {
                        ObservableField<String> discountField = null;
                        if (viewModel != null) {
                            discountField = viewModel.discountText;
                        }
                        updateRegistration(7, discountField);

                        if (discountField != null) {
                            discount = discountField.get();
                        }
                        // Same rule: an empty value hides the discount views, while null leaves
                        // them visible.
                        hasDiscount = !(discount != null ? discount.isEmpty() : false);
                }
                // Delivery date has no visibility rule. Its value, null included, goes straight to
                // setText.
                if ((dirtyFlags & 0x3100L) != 0) {
                        ObservableField<String> deliveryDateField = null;
                        if (viewModel != null) {
                            deliveryDateField = viewModel.deliveryDateText;
                        }
                        updateRegistration(8, deliveryDateField);

                        if (deliveryDateField != null) {
                            deliveryDate = deliveryDateField.get();
                        }
                }
                if ((dirtyFlags & 0x3200L) != 0) {
                        ObservableBoolean addressSelected = null;
                        if (viewModel != null) {
                            addressSelected = viewModel.isAddressSelected;
                        }
                        updateRegistration(9, addressSelected);

                        if (addressSelected != null) {
                            isAddressSelected = addressSelected.get();
                        }
                }
                if ((dirtyFlags & 0x3400L) != 0) {
                        ObservableBoolean pickup = null;
                        if (viewModel != null) {
                            pickup = viewModel.isPickup;
                        }
                        updateRegistration(10, pickup);

                        if (pickup != null) {
                            isPickup = pickup.get();
                        }
                        // Shipping views show exactly when pickup views are hidden. A missing
                        // isPickup counts as not pickup.
                        isNotPickup = !isPickup;
                }
                if ((dirtyFlags & 0x3800L) != 0) {
                        ObservableField<String> subtotalField = null;
                        if (viewModel != null) {
                            subtotalField = viewModel.subtotalText;
                        }
                        updateRegistration(11, subtotalField);

                        if (subtotalField != null) {
                            subtotal = subtotalField.get();
                        }
                }
        }
        // Apply phase: each block reuses the mask of the block that computed its values, so a view
        // is touched only when its source changed. For example, dirtyFlags 0x400 runs only this
        // block and then the children.
        if ((dirtyFlags & 0x3400L) != 0) {
            BindingAdapters.bindVisibleIf(this.pickupLayout, isPickup);
            BindingAdapters.bindVisibleIf(this.shippingText, isNotPickup);
            BindingAdapters.bindVisibleIf(this.shippingLayout, isNotPickup);
        }
        // orderText is computed from getString whenever this mask matches, so setBtnText never
        // receives the default null here.
        if ((dirtyFlags & 0x3004L) != 0) {
            this.orderButton.setBtnText(orderText);
            BindingAdapters.bindVisibleIf(this.orderPlacedLayout, isOrderPlaced);
        }
        // Only a full refresh sets the listener. accept reads this.viewModel at click time, so a
        // new view model needs no reattachment.
        if ((dirtyFlags & 0x2000L) != 0) {
            this.orderButton.setClickListener(orderClickListener);
        }
        // Runs after setClickListener in a full refresh. Without a view model, isProcessing is
        // false.
        if ((dirtyFlags & 0x3020L) != 0) {
            this.orderButton.setIsLoading(isProcessing);
        }
        // When the view model is null, null selections and a null adapter are passed through as
        // they are.
        if ((dirtyFlags & 0x3000L) != 0) {
            this.addressDeliveryItem.setViewModel(addressDeliverySelection);
            this.storeItem.setViewModel(warehouseSelection);
            BindingAdapters.bindAdapter(this.cartItemsList, cartItemsAdapter);
        }
        // The address and warehouse flags are separate observables, and nothing here makes them
        // exclusive. Each section follows only its own flag.
        if ((dirtyFlags & 0x3200L) != 0) {
            BindingAdapters.bindVisibleIf(this.addressSelectedLayout, isAddressSelected);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            BindingAdapters.bindVisibleIf(this.warehouseLayout, isWarehouseSelected);
        }
        // pickupStoreText receives both a visibility flag and the raw value, which may be null
        // when the observable or the view model is missing.
        if ((dirtyFlags & 0x3010L) != 0) {
            BindingAdapters.bindVisibleIf(this.pickupStoreDivider, hasPickupStore);
            BindingAdapters.bindVisibleIf(this.pickupStoreTitle, hasPickupStore);
            BindingAdapters.bindVisibleIf(this.pickupStoreText, hasPickupStore);
            TextViewBindingAdapter.setText(this.pickupStoreText, pickupStore);
        }
        if ((dirtyFlags & 0x3040L) != 0) {
            TextViewBindingAdapter.setText(this.shippingText, shipping);
        }
        // The discount title and text share one flag, so they are always shown or hidden together.
        if ((dirtyFlags & 0x3080L) != 0) {
            BindingAdapters.bindVisibleIf(this.discountText, hasDiscount);
            TextViewBindingAdapter.setText(this.discountText, discount);
            BindingAdapters.bindVisibleIf(this.discountTitle, hasDiscount);
        }
        if ((dirtyFlags & 0x3100L) != 0) {
            TextViewBindingAdapter.setText(this.deliveryDateText, deliveryDate);
        }
        // Subtotal and total are plain text with no visibility rule. Null values are passed to
        // setText as they are.
        if ((dirtyFlags & 0x3800L) != 0) {
            TextViewBindingAdapter.setText(this.subtotalText, subtotal);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            TextViewBindingAdapter.setText(this.totalText, total);
        }
        if ((dirtyFlags & 0x3008L) != 0) {
            BindingAdapters.bindVisibleIf(this.vatText, hasVat);
            TextViewBindingAdapter.setText(this.vatText, vat);
            BindingAdapters.bindVisibleIf(this.vatTitle, hasVat);
        }
        // The children run after their view models were set above, so they bind the new values in
        // this same pass.
        executeBindingsOn(addressDeliveryItem);
        // storeItem runs after addressDeliveryItem. Both have had their view models set earlier in
        // this pass.
        executeBindingsOn(storeItem);
    }
}
