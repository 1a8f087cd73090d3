/*
 * Binds the checkout layout to a CheckOutViewModel and sends user input back to it. Each
 * observable field the model exposes is registered under a local id from 0 to 9. When one changes,
 * onFieldChange routes to an onChange helper that sets one bit in mDirtyFlags, and the base class
 * then schedules executeBindings. That pass snapshots the bits, reads only the fields whose masks
 * match and pushes the values into views and the two included bindings. Spinner selections return
 * through spinnerPositionAttrChanged, and clicks and tab changes return through the two accept
 * methods. Nothing shows model data until setViewModel or invalidateAll marks bits and a pass
 * runs.
 */
package com.cyrevan.lapomme.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.cyrevan.lapomme.callback.PositionCallback;
import com.cyrevan.lapomme.callback.ClickBindingAdapter;
import com.cyrevan.lapomme.listeners.ClickListener;
import com.cyrevan.lapomme.listeners.IndexedIntListener;
import com.cyrevan.lapomme.ui.base.adapter.BindingRecyclerAdapter;
import com.cyrevan.lapomme.ui.base.buttons.LoadingButton;
import com.cyrevan.lapomme.ui.view.addresses.AddressItemViewModel;
import com.cyrevan.lapomme.ui.view.checkout.check_out_info.CheckOutViewModel;
import com.cyrevan.lapomme.ui.view.checkout.check_out_info.PaymentMethodItem;
import com.cyrevan.lapomme.ui.view.stores.StoreItemViewModel;
import com.cyrevan.lapomme.util.BindingAdapters;

/**
 * Implements both handler interfaces so the listener objects built in the constructor can call
 * back into accept with their source id, which picks the viewModel action to run.
 */
public class CheckOutLayoutBinding extends CheckOutInfoBinding
implements ClickListener.ClickHandler, IndexedIntListener.IndexedIntHandler {

    /**
     * Static and shared by every instance; mapBindings reads it to find which parent slot holds
     * each included layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to the binding slot that mapBindings stores that view in when the view
     * carries no binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The included address and store layouts sit inside the views at slots 5 and 13 and
        // receive binding slots 19 and 20.
        sIncludes = new ViewDataBinding.IncludedLayouts(34);
        // The name, binding index and layout arrays are parallel. Index 19 is later cast to
        // AddressBinding in the private constructor, so the included layout must produce that
        // type.
        sIncludes.setIncludes(5, 
            new String[] {"address_delivery_item_layout"},
            new int[] {19},
            new int[] {com.cyrevan.lapomme.R.layout.address_delivery_item_layout});
        // Index 20 is later cast to StoreItemLayoutBinding, and slot 13 is cast to LinearLayout,
        // so the include must stay inside that container.
        sIncludes.setIncludes(13, 
            new String[] {"store_item_layout"},
            new int[] {20},
            new int[] {com.cyrevan.lapomme.R.layout.store_item_layout});
        // Views with ids but no bound expressions, kept only so the base class can expose them as
        // fields.
        sViewsWithIds = new SparseIntArray();
        // Each slot number here must equal the bindings[] index that the private constructor reads
        // for the same view; changing one side alone passes the wrong view to the base class.
        sViewsWithIds.put(com.cyrevan.lapomme.R.id.checkout_nested_scroll, 21);
        sViewsWithIds.put(com.cyrevan.lapomme.R.id.address_checkout_back, 22);
        sViewsWithIds.put(com.cyrevan.lapomme.R.id.checkout_card_view, 23);
        sViewsWithIds.put(com.cyrevan.lapomme.R.id.address_checkout_chevron, 24);
        sViewsWithIds.put(com.cyrevan.lapomme.R.id.photo, 25);
        sViewsWithIds.put(com.cyrevan.lapomme.R.id.checkout_payment_separatorC, 26);
        sViewsWithIds.put(com.cyrevan.lapomme.R.id.name, 27);
        sViewsWithIds.put(com.cyrevan.lapomme.R.id.cell_phone_number_text, 28);
        sViewsWithIds.put(com.cyrevan.lapomme.R.id.card_view_store, 29);
        sViewsWithIds.put(com.cyrevan.lapomme.R.id.checkout_email_separatorC, 30);
        sViewsWithIds.put(com.cyrevan.lapomme.R.id.store_checkout_back, 31);
        sViewsWithIds.put(com.cyrevan.lapomme.R.id.store_checkout_chevron, 32);
        sViewsWithIds.put(com.cyrevan.lapomme.R.id.store_map, 33);
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener spinnerPositionAttrChanged = new InverseBindingListener() {
        // Two-way path for spinnerPosition. Writing the value back fires onChangeSpinnerPosition
        // and a rebind. The rebind calls setSelectedItemPosition, which skips the spinner when it
        // already shows that position, so the round trip does not loop.
        @Override
        public void onChange() {
            // writes the spinner's selection back to viewModel.timeSlotIndex
            int selectedItemPosition = spinner.getSelectedItemPosition();
            // Reads mViewModel when the event fires, so the selection goes to whichever model is
            // bound at that moment, not the one bound when the listener was attached.
            CheckOutViewModel viewModel = mViewModel;
            // With no viewModel, or a null timeSlotIndex, the user's pick is dropped and the model
            // keeps its old index.
            if (viewModel != null) {
                ObservableInt viewModelSpinnerPosition = viewModel.timeSlotIndex;
                if (viewModelSpinnerPosition != null) {
                    // ObservableInt.set notifies only when the value differs, so picking the
                    // position the model already holds triggers no rebind.
                    viewModelSpinnerPosition.set(selectedItemPosition);
                }
            }
        }
    };
    /**
     * Starts with every bit set, but the constructor's closing invalidateAll() overwrites it with
     * 0x800 before any binding pass runs.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ScrollView mboundView0;
    /**
     * Root of the section shown only when deliveryType is 1; it has no base-class field and is
     * kept here for the visibility binding.
     */
    @NonNull
    private final ConstraintLayout mboundView11;
    /**
     * Included store layout; it receives storeSelection on every pass that has 0x400 or 0x800 set.
     */
    @Nullable
    private final StoreItemLayoutBinding mboundView20;
    /**
     * Section shown only when deliveryType is 0, the counterpart of mboundView11.
     */
    @NonNull
    private final ConstraintLayout mboundView2;
    /**
     * Included address layout; it receives addressSelection under the same 0xc00 mask as the store
     * layout.
     */
    @Nullable
    private final AddressBinding mboundView19;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * Attached to totalText; it fires with source id 4, which calls chooseStore.
     */
    @Nullable
    private final View.OnClickListener mCallback5;
    /**
     * Attached to phoneLabel; it fires with source id 5, which calls showDatePicker.
     */
    @Nullable
    private final View.OnClickListener mCallback2;
    /**
     * Attached to tabsLayout; every tab position goes to accept(int, int).
     */
    @Nullable
    private final PositionCallback mCallback4;
    /**
     * Attached to addressLabel; it fires with source id 2, which calls chooseAddress.
     */
    @Nullable
    private final View.OnClickListener mCallback3;
    /**
     * Attached to storeConfirmButton; it fires with source id 6, which calls submit just as source
     * 3 does.
     */
    @Nullable
    private final View.OnClickListener mCallback6;

    /**
     * mapBindings fills 34 slots: 0 to 18 come from tagged views, 19 and 20 are the included
     * layouts, and 21 to 33 are the id-only views listed in sViewsWithIds.
     */
    public CheckOutLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns an array indexed by slot, which the
        // private constructor then unpacks into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }

    /**
     * fieldId 0 is a whole-value change of the observed object. Other ids are ignored and return
     * false so no rebind is requested.
     */
    private boolean onChangeExpandedFlag(ObservableBoolean ViewModelExpandedFlag, int fieldId) {
        // The lock pairs with the snapshot in executeBindings, so a bit set from another thread
        // lands either in the current snapshot or in the next one and is never cleared unseen.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x10 when selectedDate changes; mask 0xc10 then recomputes and rebinds phoneLabel's
     * text.
     */
    private boolean onChangeTitleText(ObservableField<String> ViewModelTitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x8 when loading changes; mask 0xc08 then updates the loading state of both confirm
     * buttons.
     */
    private boolean onChangeLoadingFlag(ObservableBoolean ViewModelLoadingFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks 0x400, which every section mask contains, so every view bound from the model is
     * refreshed on the next pass.
     */
    public void setViewModel(@Nullable CheckOutViewModel ViewModel) {
        // The field is assigned before the bit is set, so the pass that follows reads the new
        // model. A null model is accepted: the pass then registers null for ids 0 to 9, which
        // drops the listeners on the old fields, and binds defaults such as null text, false flags
        // and spinner position 0.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        // 14 is the same variable id that setVariable routes to this method.
        notifyPropertyChanged(14);
        // Schedules a binding pass rather than updating views here.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock so that a change arriving while views are being
        // updated sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every section of this pass works from the same model even if setViewModel
        // runs during the pass.
        CheckOutViewModel viewModel = mViewModel;
        // The initial values of these locals are what views receive when the model or one of its
        // fields is null, for example false visibility flags, null text and position 0.
        boolean viewModelExpandedFlagGet = false;
        String storeToggleText = null;
        boolean viewModelExpandedFlagNotGet = false;
        String viewModelNameTextGet = null;
        boolean viewModelTitleTextEmpty = false;
        boolean viewModelEnabledFlagNotGet = false;
        ObservableArrayList<String> viewModelStoreList = null;
        String viewModelSubtitleTextGet = null;
        boolean viewModelEnabledFlagGet = false;
        boolean viewModelSelectedIndexIsOne = false;
        int viewModelSpinnerPositionGet = 0;
        boolean viewModelLoadingFlagGet = false;
        String addressToggleText = null;
        boolean viewModelSelectedIndexIsZero = false;
        AddressItemViewModel viewModelAddressItem = null;
        String viewModelTitleTextGet = null;
        StoreItemViewModel viewModelStoreItem = null;
        BindingRecyclerAdapter<PaymentMethodItem> viewModelPaymentAdapter = null;
        boolean viewModelVisibleFlagNotGet = false;

        // Bit map: 0x1 expandedFlag, 0x2 nameText, 0x4 spinnerPosition, 0x8 loadingFlag, 0x10
        // titleText, 0x20 enabledFlag, 0x40 visibleFlag, 0x80 selectedIndex, 0x100 subtitleText,
        // 0x200 storeList, 0x400 the viewModel variable, 0x800 invalidateAll. Each section mask
        // also includes 0x400 and 0x800, so 0xc01 fires on an expandedFlag change, a new viewModel
        // or a full invalidate.
        if ((dirtyFlags & 0xfffL) != 0) {
            // addressItem, storeItem and paymentAdapter are read as plain fields with no
            // registration. They refresh only when a new viewModel is set or everything is
            // invalidated, not when the fields are reassigned later.
            if ((dirtyFlags & 0xc00L) != 0 && viewModel != null) {
                // read viewModel.addressSelection, viewModel.storeSelection, viewModel.paymentAdapter
                viewModelAddressItem = viewModel.addressSelection;
                viewModelStoreItem = viewModel.storeSelection;
                viewModelPaymentAdapter = viewModel.paymentAdapter;
            }
            // Example: hasStoreSelected flips, onChangeExpandedFlag sets 0x1, and 0x1 & 0xc01 is
            // non-zero. This block and the view block for totalText, rightPanel and
            // validationEmailText run, while every other mask misses 0x1 and is skipped.
            if ((dirtyFlags & 0xc01L) != 0) {
                    ObservableBoolean viewModelExpandedFlag = null;
                    if (viewModel != null) {
                        // read viewModel.hasStoreSelected
                        viewModelExpandedFlag = viewModel.hasStoreSelected;
                    }
                    // The registration id must match the case in onFieldChange and the bit its
                    // onChange method sets (0 -> 0x1 here). Passing null drops the old listener,
                    // so swapping the viewModel stops updates from the old one.
                    updateRegistration(0, viewModelExpandedFlag);


                    if (viewModelExpandedFlag != null) {
                        // read viewModel.hasStoreSelected.get()
                        viewModelExpandedFlagGet = viewModelExpandedFlag.get();
                    }
                // These higher bits are set only on the local copy after mDirtyFlags has been
                // cleared, so they never carry into the next pass.
                if((dirtyFlags & 0xc01L) != 0) {
                    if(viewModelExpandedFlagGet) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read !viewModel.hasStoreSelected.get()
                    viewModelExpandedFlagNotGet = !viewModelExpandedFlagGet;

                    // Resources are taken from totalText, the same view that receives the chosen
                    // string.
                    Resources resources = this.totalText.getResources();
                    // Picks one of two string resources by expandedFlag. The same flag drives the
                    // rightPanel and validationEmailText visibility below.
                    storeToggleText = viewModelExpandedFlagGet ? resources.getString(2131755067) : resources.getString(2131755076);
            }
            // Bit 0x2 is districtText, and its value goes to nameText; a null field leaves the
            // text as null.
            if ((dirtyFlags & 0xc02L) != 0) {
                    ObservableField<String> viewModelNameText = null;
                    if (viewModel != null) {
                        // read viewModel.districtText
                        viewModelNameText = viewModel.districtText;
                    }
                    updateRegistration(1, viewModelNameText);


                    if (viewModelNameText != null) {
                        // read viewModel.districtText.get()
                        viewModelNameTextGet = viewModelNameText.get();
                    }
            }
            // Bit 0x4 is timeSlotIndex. The value read here is applied to the spinner only after
            // the items have been rebound later in the pass.
            if ((dirtyFlags & 0xc04L) != 0) {
                    ObservableInt viewModelSpinnerPosition = null;
                    if (viewModel != null) {
                        // read viewModel.timeSlotIndex
                        viewModelSpinnerPosition = viewModel.timeSlotIndex;
                    }
                    updateRegistration(2, viewModelSpinnerPosition);


                    if (viewModelSpinnerPosition != null) {
                        // read viewModel.timeSlotIndex.get()
                        viewModelSpinnerPositionGet = viewModelSpinnerPosition.get();
                    }
            }
            // Bit 0x8 is loading; a null field reads as false, so both buttons leave the loading
            // state.
            if ((dirtyFlags & 0xc08L) != 0) {
                    ObservableBoolean viewModelLoadingFlag = null;
                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoadingFlag = viewModel.loading;
                    }
                    updateRegistration(3, viewModelLoadingFlag);


                    if (viewModelLoadingFlag != null) {
                        // read viewModel.loading.get()
                        viewModelLoadingFlagGet = viewModelLoadingFlag.get();
                    }
            }
            // Bit 0x10 is selectedDate. An empty string switches to a fallback resource later in
            // the pass, and any other non-null text is shown unchanged.
            if ((dirtyFlags & 0xc10L) != 0) {
                    ObservableField<String> viewModelTitleText = null;
                    if (viewModel != null) {
                        // read viewModel.selectedDate
                        viewModelTitleText = viewModel.selectedDate;
                    }
                    updateRegistration(4, viewModelTitleText);


                    if (viewModelTitleText != null) {
                        // read viewModel.selectedDate.get()
                        viewModelTitleTextGet = viewModelTitleText.get();
                    }


                    // A null title leaves viewModelTitleTextEmpty false, so null is bound as-is.
                    // Only an empty string switches to the fallback resource.
                    if (viewModelTitleTextGet != null) {
                        // read viewModel.selectedDate.get().isEmpty()
                        viewModelTitleTextEmpty = viewModelTitleTextGet.isEmpty();
                    }
                if((dirtyFlags & 0xc10L) != 0) {
                    if(viewModelTitleTextEmpty) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
            }
            // Bit 0x20 is hasAddress. When true, addressLabel gets the first resource, leftPanel
            // is shown and validationText is hidden; when false, addressLabel gets the other
            // resource and the panels swap.
            if ((dirtyFlags & 0xc20L) != 0) {
                    ObservableBoolean viewModelEnabledFlag = null;
                    if (viewModel != null) {
                        // read viewModel.hasAddress
                        viewModelEnabledFlag = viewModel.hasAddress;
                    }
                    updateRegistration(5, viewModelEnabledFlag);


                    if (viewModelEnabledFlag != null) {
                        // read viewModel.hasAddress.get()
                        viewModelEnabledFlagGet = viewModelEnabledFlag.get();
                    }
                if((dirtyFlags & 0xc20L) != 0) {
                    if(viewModelEnabledFlagGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // Picks the label by enabledFlag. validationText and leftPanel below take
                    // opposite visibility from the same flag.
                    addressToggleText = this.addressLabel.getResources().getString(viewModelEnabledFlagGet ? 2131755067 : 2131755037);
                    // read !viewModel.hasAddress.get()
                    viewModelEnabledFlagNotGet = !viewModelEnabledFlagGet;
            }
            // Bit 0x40 is isOtherPayment. A null field counts as false, so subtitleText and
            // totalLabel are shown; true hides both.
            if ((dirtyFlags & 0xc40L) != 0) {
                    ObservableBoolean viewModelVisibleFlag = null;
                    if (viewModel != null) {
                        // read viewModel.isOtherPayment
                        viewModelVisibleFlag = viewModel.isOtherPayment;
                    }
                    updateRegistration(6, viewModelVisibleFlag);


                    // read !viewModel.isOtherPayment.get()
                    viewModelVisibleFlagNotGet = !(viewModelVisibleFlag != null ? viewModelVisibleFlag.get() : false);
            }
            // Bit 0x80 is deliveryType. A value of 0, or a null field, shows mboundView2 and hides
            // mboundView11, 1 does the reverse, and any other value, for example 2, hides both.
            if ((dirtyFlags & 0xc80L) != 0) {
                    ObservableInt viewModelSelectedIndex = null;
                    if (viewModel != null) {
                        // read viewModel.deliveryType
                        viewModelSelectedIndex = viewModel.deliveryType;
                    }
                    updateRegistration(7, viewModelSelectedIndex);


                    int viewModelSelectedIndexGet = 0;
                    if (viewModelSelectedIndex != null) {
                        // read viewModel.deliveryType.get()
                        viewModelSelectedIndexGet = viewModelSelectedIndex.get();
                    }


                    // read viewModel.deliveryType.get() == 1
                    viewModelSelectedIndexIsOne = viewModelSelectedIndexGet == 1;
                    // read viewModel.deliveryType.get() == 0
                    viewModelSelectedIndexIsZero = viewModelSelectedIndexGet == 0;
            }
            // Mask 0xd00 is bit 0x100 for timeSlotText plus the two shared bits; the text goes to
            // validationText, whose visibility comes from hasAddress instead.
            if ((dirtyFlags & 0xd00L) != 0) {
                    ObservableField<String> viewModelSubtitleText = null;
                    if (viewModel != null) {
                        // read viewModel.timeSlotText
                        viewModelSubtitleText = viewModel.timeSlotText;
                    }
                    updateRegistration(8, viewModelSubtitleText);


                    if (viewModelSubtitleText != null) {
                        // read viewModel.timeSlotText.get()
                        viewModelSubtitleTextGet = viewModelSubtitleText.get();
                    }
            }
            // Bit 0x200 is timeSlotNames. The list object itself is registered and passed to the
            // spinner, so a change the list reports sets 0x200 through onChangeStoreList and
            // rebinds the items.
            if ((dirtyFlags & 0xe00L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.timeSlotNames
                        viewModelStoreList = viewModel.timeSlotNames;
                    }
                    updateRegistration(9, viewModelStoreList);
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc10L) != 0) {
            // an empty title falls back to the default text
            if (viewModelTitleTextEmpty) {
                // Fallback text for an empty title. A non-empty title is shown unchanged.
                viewModelTitleTextGet = this.phoneLabel.getResources().getString(2131755322);
            }
        } else {
            // Not dirty, so the value is unused. phoneLabel is only set under the same 0xc10 mask.
            viewModelTitleTextGet = null;
        }
        // Listeners are attached only on a full invalidate (0x800), since the callback objects
        // never change after construction.
        if ((dirtyFlags & 0x800L) != 0) {
            // These calls go through mBindingComponent, which the constructor checked for a
            // ClickBindingAdapter before any pass could run.
            mBindingComponent.getViewBindings().setOnClick(this.addressLabel, mCallback3);
            mBindingComponent.getViewBindings().setOnClick(this.totalText, mCallback5);
            // LoadingButton takes its listener through setClickListener rather than the
            // component's setOnClick; both confirm buttons route to submit.
            this.confirmButton.setClickListener(mCallback1);
            this.storeConfirmButton.setClickListener(mCallback6);
            // Only the attribute-changed listener is given, so every spinner selection goes
            // straight to spinnerPositionAttrChanged.
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinner, null, null, spinnerPositionAttrChanged);
            // A tab selection reaches accept(int, int) and then setDeliveryType with the tab
            // position unchanged.
            BindingAdapters.bindTabListener(this.tabsLayout, mCallback4);
            mBindingComponent.getViewBindings().setOnClick(this.phoneLabel, mCallback2);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            // The label text and the two panel visibilities all come from the single hasAddress
            // read, so they always agree within a pass.
            TextViewBindingAdapter.setText(this.addressLabel, addressToggleText);
            BindingAdapters.bindVisibleIf(this.validationText, viewModelEnabledFlagNotGet);
            BindingAdapters.bindVisibleIf(this.leftPanel, viewModelEnabledFlagGet);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            TextViewBindingAdapter.setText(this.totalText, storeToggleText);
            BindingAdapters.bindVisibleIf(this.rightPanel, viewModelExpandedFlagGet);
            BindingAdapters.bindVisibleIf(this.validationEmailText, viewModelExpandedFlagNotGet);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            // Both confirm buttons share one loading state.
            this.confirmButton.setIsLoading(viewModelLoadingFlagGet);
            this.storeConfirmButton.setIsLoading(viewModelLoadingFlagGet);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            // A null districtText is bound as null.
            TextViewBindingAdapter.setText(this.nameText, viewModelNameTextGet);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            // The two sections are switched by one deliveryType read, so at most one of them is
            // visible at a time.
            BindingAdapters.bindVisibleIf(this.mboundView11, viewModelSelectedIndexIsOne);
            BindingAdapters.bindVisibleIf(this.mboundView2, viewModelSelectedIndexIsZero);
        }
        // The included layouts get their viewModels here, before executeBindingsOn below, so they
        // bind the new items in this same pass.
        if ((dirtyFlags & 0xc00L) != 0) {
            this.mboundView20.setViewModel(viewModelStoreItem);
            this.mboundView19.setViewModel(viewModelAddressItem);
            // Both RecyclerViews receive the same paymentAdapter object, and both refresh only on
            // a new viewModel or a full invalidate.
            BindingAdapters.bindAdapter(this.itemsList, viewModelPaymentAdapter);
            BindingAdapters.bindAdapter(this.summaryList, viewModelPaymentAdapter);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            // validationText takes its text from timeSlotText and its visibility from hasAddress,
            // so either field can change what this view shows.
            TextViewBindingAdapter.setText(this.validationText, viewModelSubtitleTextGet);
        }
        // Items are bound before the selection below so the position is applied to the current
        // list.
        if ((dirtyFlags & 0xe00L) != 0) {
            BindingAdapters.bindSpinnerItems(this.spinner, viewModelStoreList);
        }
        // Runs after bindSpinnerItems in the same pass, so a position and a new list that change
        // together still line up.
        if ((dirtyFlags & 0xc04L) != 0) {
            AdapterViewBindingAdapter.setSelectedItemPosition(this.spinner, viewModelSpinnerPositionGet);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            // subtitleText and totalLabel share the negated isOtherPayment value and are always
            // shown or hidden together.
            BindingAdapters.bindVisibleIf(this.subtitleText, viewModelVisibleFlagNotGet);
            BindingAdapters.bindVisibleIf(this.totalLabel, viewModelVisibleFlagNotGet);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            // With 0xc10 set this holds either the model text or the fallback chosen above; a null
            // model text stays null.
            TextViewBindingAdapter.setText(this.phoneLabel, viewModelTitleTextGet);
        }
        // Included bindings run after the parent so they see the viewModels set above.
        executeBindingsOn(mboundView19);
        executeBindingsOn(mboundView20);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work in either included binding also counts, so callers waiting on bindings
        // include the children.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked under the lock first, and the children are asked outside it.
        if (mboundView19.hasPendingBindings()) {
            return true;
        }
        if (mboundView20.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x800, and every section mask contains that bit, so the next pass
                // rebinds everything, including the listeners.
                mDirtyFlags = 0x800L;
        }
        // Children are invalidated too, so they rebind fully in this pass even when the viewModel
        // objects they hold have not changed.
        mboundView19.invalidateAll();
        mboundView20.invalidateAll();
        // Schedules the pass instead of binding at once; the 0x800 set above makes it rebind all
        // views and reattach the listeners.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 9 match the updateRegistration calls in executeBindings and the 10
        // passed to the super constructor.
        switch (localFieldId) {
            case 0 :
                return onChangeExpandedFlag((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeNameText((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeSpinnerPosition((ObservableInt) object, fieldId);
            case 3 :
                return onChangeLoadingFlag((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeTitleText((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeEnabledFlag((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeVisibleFlag((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeSelectedIndex((ObservableInt) object, fieldId);
            case 8 :
                return onChangeSubtitleText((ObservableField<String>) object, fieldId);
            case 9 :
                return onChangeStoreList((ObservableArrayList<String>) object, fieldId);
        }
        // Any id outside 0 to 9 returns false, so the change is ignored and no rebind is
        // requested.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Included bindings receive the same owner, so they observe with the parent's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView19.setLifecycleOwner(lifecycleOwner);
        mboundView20.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false and leave the binding untouched.
        if (14 == variableId) {
            // Any object passed with id 14 that is not a CheckOutViewModel causes a
            // ClassCastException here.
            setViewModel((CheckOutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The base class receives ten observable-field slots and the views in the order of its
     * constructor parameters; each index is a slot produced by mapBindings.
     */
    private CheckOutLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of observable fields this binding can register, ids 0 to 9.
        super(bindingComponent, root, 10
            , (TextView) bindings[4]
            , (TextView) bindings[12]
            , (LoadingButton) bindings[10]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (LoadingButton) bindings[18]
            , (RecyclerView) bindings[8]
            , (RecyclerView) bindings[16]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[13]
            , (View) bindings[22]
            , (View) bindings[24]
            , (View) bindings[26]
            , (View) bindings[28]
            , (View) bindings[31]
            , (View) bindings[33]
            , (View) bindings[29]
            , (Spinner) bindings[7]
            , (TabLayout) bindings[1]
            , (TextView) bindings[21]
            , (TextView) bindings[23]
            , (TextView) bindings[9]
            , (TextView) bindings[14]
            , (TextView) bindings[25]
            , (TextView) bindings[27]
            , (TextView) bindings[30]
            , (TextView) bindings[17]
            , (TextView) bindings[32]
            , (TextView) bindings[15]
            );
        // bindClick goes through the binding component, so a missing component fails here at
        // construction rather than on the first binding pass.
        ensureBindingComponentIsNotNull(ClickBindingAdapter.class);
        // Clearing the binding tags keeps these views from being treated as unbound tagged views.
        this.addressLabel.setTag(null);
        this.totalText.setTag(null);
        this.confirmButton.setTag(null);
        this.nameText.setTag(null);
        // The root ScrollView has no base-class field and is kept here only so that its tag can be
        // cleared.
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (ConstraintLayout) bindings[11];
        this.mboundView11.setTag(null);
        // Registering the included bindings as contained lets them share this binding's lifecycle
        // owner and rebind scheduling.
        this.mboundView20 = (StoreItemLayoutBinding) bindings[20];
        setContainedBinding(this.mboundView20);
        this.mboundView2 = (ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView19 = (AddressBinding) bindings[19];
        setContainedBinding(this.mboundView19);
        this.validationText.setTag(null);
        this.storeConfirmButton.setTag(null);
        this.itemsList.setTag(null);
        this.summaryList.setTag(null);
        this.leftPanel.setTag(null);
        this.rightPanel.setTag(null);
        this.spinner.setTag(null);
        this.tabsLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.validationEmailText.setTag(null);
        this.totalLabel.setTag(null);
        this.phoneLabel.setTag(null);
        // Attaches this binding to the root view, so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 3);
        // Source ids map to accept cases: 2 address toggle, 3 and 6 confirm, 4 store toggle, 5
        // onStoreClicked. Both confirm buttons run the same action.
        mCallback5 = new ClickListener(this, 4);
        mCallback2 = new ClickListener(this, 5);
        // The tab listener has a single source, so the int accept does not check sourceId.
        mCallback4 = new IndexedIntListener(this, 1);
        mCallback3 = new ClickListener(this, 2);
        // Source id 6 is storeConfirmButton, which also calls submit.
        mCallback6 = new ClickListener(this, 6);
        // Schedules the first full binding pass, which also attaches the listeners.
        invalidateAll();
    }

    /**
     * Sets 0x80 when deliveryType changes; mask 0xc80 then switches mboundView2 and mboundView11.
     */
    private boolean onChangeSelectedIndex(ObservableInt ViewModelSelectedIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x40 when isOtherPayment changes; mask 0xc40 then updates subtitleText and totalLabel.
     */
    private boolean onChangeVisibleFlag(ObservableBoolean ViewModelVisibleFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x100 when timeSlotText changes; 0x100 together with the shared 0xc00 forms mask 0xd00.
     */
    private boolean onChangeSubtitleText(ObservableField<String> ViewModelSubtitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2 when districtText changes; only the nameText block uses this bit.
     */
    private boolean onChangeNameText(ObservableField<String> ViewModelNameText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x4 when timeSlotIndex changes, including a change written back by
     * spinnerPositionAttrChanged; the pass then calls setSelectedItemPosition with the new value.
     */
    private boolean onChangeSpinnerPosition(ObservableInt ViewModelSpinnerPosition, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x20 when hasAddress changes; mask 0xc20 then updates addressLabel, validationText and
     * leftPanel.
     */
    private boolean onChangeEnabledFlag(ObservableBoolean ViewModelEnabledFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x200 for changes reported by the timeSlotNames list; mask 0xe00 then rebinds the
     * spinner items.
     */
    private boolean onChangeStoreList(ObservableArrayList<String> ViewModelStoreList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    // OnClickListener callbacks
    @Override
    public final void accept(int sourceId, View callbackArg_0) {
        // Clicks made while no viewModel is set are dropped.
        switch(sourceId) {
            // Source 2 comes from addressLabel and calls chooseAddress.
            case 2: {
                // callback: this.viewModel
                CheckOutViewModel viewModel = mViewModel;
                // callback != null?
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);

                if (viewModelJavaLangObjectNull) {

                    viewModel.chooseAddress();
                }
                break;
            }
            // Source 3 comes from confirmButton and calls submit.
            case 3: {
                // callback: this.viewModel
                CheckOutViewModel viewModel = mViewModel;
                // callback != null?
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);

                if (viewModelJavaLangObjectNull) {

                    viewModel.submit();
                }
                break;
            }
            // Source 4 comes from totalText and calls chooseStore.
            case 4: {
                // callback: this.viewModel
                CheckOutViewModel viewModel = mViewModel;
                // callback != null?
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);

                if (viewModelJavaLangObjectNull) {

                    viewModel.chooseStore();
                }
                break;
            }
            // Source 5 comes from phoneLabel and calls showDatePicker.
            case 5: {
                // callback: this.viewModel
                CheckOutViewModel viewModel = mViewModel;
                // callback != null?
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);

                if (viewModelJavaLangObjectNull) {

                    viewModel.showDatePicker();
                }
                break;
            }
            // Source 6 comes from storeConfirmButton and runs the same submit as source 3. Any
            // other source id matches no case and does nothing.
            case 6: {
                // callback: this.viewModel
                CheckOutViewModel viewModel = mViewModel;
                // callback != null?
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);

                if (viewModelJavaLangObjectNull) {

                    viewModel.submit();
                }
                break;
            }
        }
    }
    // OnItemSelectedListener callbacks
    @Override
    public final void accept(int sourceId, int callbackArg_1) {
        // callback: this.viewModel
        CheckOutViewModel viewModel = mViewModel;
        // callback != null?
        boolean viewModelJavaLangObjectNull = false;

        // Tab selections made while no viewModel is set are dropped. The selected position is
        // passed through unchanged.
        viewModelJavaLangObjectNull = (viewModel) != (null);

        if (viewModelJavaLangObjectNull) {

            // Example: selecting the second tab passes 1, and sourceId plays no part in the call.
            viewModel.setDeliveryType(callbackArg_1);
        }
    }
}
