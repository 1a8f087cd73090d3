/*
 * Binds one delivery-address row: the model's addressText goes to the title, shortText to the
 * detail text, and isSelected to the icon. Setting the model, or a change in one of its three
 * observable fields, sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes
 * those bits, re-reads only the affected fields, re-registers listeners on them and writes only
 * the matching views. Bit 0x10 forces every group; it is set by invalidateAll, which the
 * constructor calls. mDirtyFlags starts as all ones only until that call.
 */
package com.cyrevan.lapomme.binding;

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

import com.cyrevan.lapomme.ui.view.addresses.AddressItemViewModel;
import com.cyrevan.lapomme.util.BindingAdapters;

/**
 * titleText, detailText, icon and mViewModel are inherited from AddressBinding; this class adds
 * the flag bookkeeping and the view updates.
 */
public class AddressDeliveryItemLayoutBinding extends AddressBinding {
  /**
   * Null here means the layout has no included layouts and no extra id-only views to map.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Root view, index 0 in the bindings array.
   */
  @NonNull
  private final ConstraintLayout mboundView0;

  /* flag mapping
      flag 0 (0x1L): ViewModel.addressText
      flag 1 (0x2L): ViewModel.isSelected
      flag 2 (0x4L): ViewModel.shortText
      flag 3 (0x8L): viewModel
      flag 4 (0x10L): null
    flag mapping end*/
  private long mDirtyFlags = -1L;

  /**
   * mapBindings collects the tagged views into an array, which the private constructor unpacks by
   * index.
   */
  public AddressDeliveryItemLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four views: root 0, icon 1, detail 2, title 3; the casts in the next constructor depend on
    // this order.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private AddressDeliveryItemLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three observed fields, registered as slots 0 to 2: addressText, isSelected, shortText.
    super(bindingComponent, root, 3
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        , (ImageView) bindings[1]
        );
    this.titleText.setTag(null);
    this.detailText.setTag(null);
    this.icon.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // setRootTag attaches this binding to the root view, so the binding can be found again from
    // that view.
    setRootTag(root);
    // Sets only 0x10, which every mask in executeBindings includes, so the first pass reads and
    // applies all three properties.
    invalidateAll();
  }

  /**
   * Replaces any pending bits rather than adding to them, because 0x10 alone already selects every
   * group.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
            mDirtyFlags = 0x10L;
    }
    // The rebind is requested outside the lock, so the lock is held only while the flags are
    // written.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Any set bit counts as pending work, including the all-ones start value before the
    // constructor's invalidateAll.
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
    // Variable id 14 is the view model; any other id returns false so the caller knows it was not
    // taken.
    if (14 == variableId) {
      setViewModel((AddressItemViewModel) variable);
    }
    else {
      variableSet = false;
      }
    return variableSet;
  }

  /**
   * The model is stored before the flag is set, so the pass requested below reads the new model.
   * notifyPropertyChanged(14) tells observers of this binding that viewModel changed.
   */
  @Override
  public void setViewModel(@Nullable AddressItemViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x8 marks the model itself as replaced, which forces all three properties to be re-read.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers match the updateRegistration calls: 0 sets flag 0x1, 1 sets 0x2, 2 sets 0x4.
    switch (localFieldId) {
      case 0 :
        return onAddressTextChanged((ObservableField<String>) object, fieldId);
      case 1 :
        return onSelectedChanged((ObservableBoolean) object, fieldId);
      case 2 :
        return onShortTextChanged((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  /**
   * These three handlers only mark a bit and report whether they took the change; a true result is
   * what lets ViewDataBinding schedule the rebind.
   */
  private boolean onAddressTextChanged(ObservableField<String> ViewModelAddressText, int fieldId) {
    // Only fieldId 0, the whole value, dirties the flag; other ids are ignored and return false.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Marks 0x2, the group that drives the icon.
   */
  private boolean onSelectedChanged(ObservableBoolean ViewModelIsSelected, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Marks 0x4, the group that drives detailText.
   */
  private boolean onShortTextChanged(ObservableField<String> ViewModelShortText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  /**
   * Example: a model swap gives dirtyFlags 0x8, and 0x8 matches 0x19, 0x1a and 0x1c, so all three
   * groups are read and written. A later isSelected change gives 0x2, which only 0x1a matches, so
   * only the icon is rebound; the two texts keep their listeners and their current values.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    boolean ViewModelIsSelectedGet = false;
    boolean ViewModelIsNotSelected = false;
    String ViewModelShortTextGet = null;
    String ViewModelAddressTextGet = null;
    ObservableBoolean ViewModelIsSelected = null;
    ObservableField<String> ViewModelAddressText = null;
    // The model is read once, so every group in this pass uses the same model.
    AddressItemViewModel ViewModel = mViewModel;
    ObservableField<String> ViewModelShortText = null;

    // Snapshot and clear under the lock, so changes arriving during this pass schedule a new pass
    // instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // 0x1f means at least one flag is set.
    if ((dirtyFlags & 0x1fL) != 0) {

      // 0x19 = 0x1 | 0x8 | 0x10: addressText changed, model replaced, or full refresh.
      if ((dirtyFlags & 0x19L) != 0) {
            if (ViewModel != null) {
              // read ViewModel.addressText
              ViewModelAddressText = ViewModel.addressText;
            }
        // Re-register on every pass so the listener follows the current model's field, even when
        // it is null.
        updateRegistration(0, ViewModelAddressText);

        // A null model or field leaves the title text null.
        if (ViewModelAddressText != null) {
          // read ViewModel.addressText.get()
          ViewModelAddressTextGet = ViewModelAddressText.get();
        }
      }
      // 0x1a = 0x2 | 0x8 | 0x10: selection changed, model replaced, or full refresh.
      if ((dirtyFlags & 0x1aL) != 0) {

            if (ViewModel != null) {
              // read ViewModel.isSelected
              ViewModelIsSelected = ViewModel.isSelected;
            }
        updateRegistration(1, ViewModelIsSelected);

            if (ViewModelIsSelected != null) {
              // read ViewModel.isSelected.get()
              ViewModelIsSelectedGet = ViewModelIsSelected.get();
            }
        // A null model or field counts as not selected, so the icon gets the not-selected state.
        ViewModelIsNotSelected = !ViewModelIsSelectedGet;
      }
      // 0x1c = 0x4 | 0x8 | 0x10: shortText changed, model replaced, or full refresh.
      if ((dirtyFlags & 0x1cL) != 0) {

            if (ViewModel != null) {
              // read ViewModel.shortText
              ViewModelShortText = ViewModel.shortText;
            }
        updateRegistration(2, ViewModelShortText);

        if (ViewModelShortText != null) {
          // read ViewModel.shortText.get()
          ViewModelShortTextGet = ViewModelShortText.get();
        }
      }
    }
    // Views are written only for the groups whose flags were read above, so untouched views keep
    // their values.
    if ((dirtyFlags & 0x19L) != 0) {
      // A null value reaches TextView.setText as null, which shows empty text.
      TextViewBindingAdapter.setText(this.titleText, ViewModelAddressTextGet);
    }
    // Example: isSelected true means false is passed to bindInvisibleIf; a null model or field
    // means true is passed.
    if ((dirtyFlags & 0x1aL) != 0) {
      // Passes the inverted selection flag.
      BindingAdapters.bindInvisibleIf(this.icon, ViewModelIsNotSelected);
    }
    // detailText is driven by shortText, while titleText is driven by addressText.
    if ((dirtyFlags & 0x1cL) != 0) {
      TextViewBindingAdapter.setText(this.detailText, ViewModelShortTextGet);
    }
  }
}
