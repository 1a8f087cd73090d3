/*
 * Concrete binding for the settings screen. It gathers the layout's views into nine slots and
 * watches two observable fields of a SettingsViewModel. Changes are coalesced as bit flags in
 * mDirtyFlags, and executeBindings consumes them. languageLabel feeds the label text, while
 * notificationsEnabled feeds the switch in both directions through a check listener and an inverse
 * listener. Setters and field callbacks only mark bits and request a rebind, so views are touched
 * only inside executeBindings.
 */
package com.cyrevan.lapomme.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyrevan.lapomme.R;

/**
 * settings_layout: language row (restarts the app) and the notifications switch of a SettingsViewModel.
 */
public class SettingsLayoutBindingImpl extends SettingsLayoutBinding implements com.cyrevan.lapomme.listeners.ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1, 2 and 5–8 are found by view id. Slots 0, 3 and 4 (root, toggleSwitch,
        // settingLabel) are found through their binding tags, which is why only those three get
        // setTag(null) in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.settings_toggle_row, 1);
        sViewsWithIds.put(R.id.settings_coming_soon_row, 2);
        sViewsWithIds.put(R.id.settings_btn_toggle, 5);
        sViewsWithIds.put(R.id.settings_toggle_label, 6);
        sViewsWithIds.put(R.id.settings_button, 7);
        sViewsWithIds.put(R.id.settings_toggle_text, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    // Inverse binding: writes the switch's checked state back into viewModel.notificationsEnabled.
    private androidx.databinding.InverseBindingListener toggleSwitchandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // The switch state is read first. With no view model or no notificationsEnabled field,
            // the change is dropped.
            boolean callbackArg_0 = toggleSwitch.isChecked();
            com.cyrevan.lapomme.ui.view.settings.SettingsViewModel viewModel = SettingsLayoutBindingImpl.this.viewModel;
            if ((viewModel) != (null) && (viewModel.notificationsEnabled) != (null)) {
                viewModel.notificationsEnabled.set(callbackArg_0);
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SettingsLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a nine-element array, indexes 0–8, which the private constructor
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SettingsLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable fields tracked, and it matches registration indexes 0 and
        // 1 used in executeBindings and onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the layout's binding tags from the views this class drives, now that they sit in
        // their slots.
        this.mboundView0.setTag(null);
        this.toggleSwitch.setTag(null);
        this.settingLabel.setTag(null);
        // Links root to this binding so the binding can be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback1 = new com.cyrevan.lapomme.listeners.ClickListener(this, 1);
        // Runs last, so the first pass sees the slots and mCallback1 already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit. The callbacks set 0x1 for languageLabel, 0x2 for
                // notificationsEnabled and 0x4 for viewModel. Every mask in executeBindings
                // includes 0x8, so this bit redraws both views and reattaches the listeners.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock the setters use, so a bit set on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14 is the viewModel variable id. Any other id returns false, so the caller knows this
        // binding did not use the value.
        if (14 == variableId) {
            setViewModel((com.cyrevan.lapomme.ui.view.settings.SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.cyrevan.lapomme.ui.view.settings.SettingsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Marks only the viewModel bit. The next pass then re-reads both fields and moves the
            // registrations onto the new view model's observables.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The index is the one given to updateRegistration: 0 is languageLabel and 1 is
        // notificationsEnabled.
        switch (localFieldId) {
            case 0 :
                return onChangeLanguageLabel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeNotificationsEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLanguageLabel(androidx.databinding.ObservableField<java.lang.String> viewModelLanguageLabel, int fieldId) {
        // Only the BR._all notification marks the field dirty. Any other property id returns
        // false, and no rebind follows.
        if (fieldId == com.cyrevan.lapomme.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNotificationsEnabled(androidx.databinding.ObservableBoolean viewModelNotificationsEnabled, int fieldId) {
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
            // Copies and clears the flags under the lock, so a change that arrives during the pass
            // sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cyrevan.lapomme.ui.view.settings.SettingsViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelLanguageLabel = null;
        java.lang.String viewModelLanguageLabelGet = null;
        androidx.databinding.ObservableBoolean viewModelNotificationsEnabled = null;
        boolean viewModelNotificationsEnabledGet = false;

        // 0xd combines the languageLabel, viewModel and full-rebind bits. Example: a
        // notificationsEnabled change alone leaves dirtyFlags at 0x2, and 0x2 & 0xd is 0, so the
        // label is not touched.
        if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.languageLabel
                    viewModelLanguageLabel = viewModel.languageLabel;
                }
                // With a null view model or field, null is registered, which detaches the binding
                // from the previous observable and leaves the label text null.
                updateRegistration(0, viewModelLanguageLabel);
                if (viewModelLanguageLabel != null) {
                    // read viewModel.languageLabel.get()
                    viewModelLanguageLabelGet = viewModelLanguageLabel.get();
                }
        }

        if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.notificationsEnabled
                    viewModelNotificationsEnabled = viewModel.notificationsEnabled;
                }
                // The switch defaults to unchecked when the view model or the field is missing.
                updateRegistration(1, viewModelNotificationsEnabled);
                if (viewModelNotificationsEnabled != null) {
                    // read viewModel.notificationsEnabled.get()
                    viewModelNotificationsEnabledGet = viewModelNotificationsEnabled.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.settingLabel, viewModelLanguageLabelGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, viewModelNotificationsEnabledGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached once per full rebind. A user toggle runs the lambda, which calls
            // setNotificationsEnabled on whatever view model is current at that moment, and then
            // the inverse listener, which writes isChecked into notificationsEnabled.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.toggleSwitch, (buttonView, isChecked) -> {
                com.cyrevan.lapomme.ui.view.settings.SettingsViewModel current = this.viewModel;
                if (current != null) {
                    current.setNotificationsEnabled(isChecked);
                }
            }, toggleSwitchandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Routes label clicks to accept with source id 1.
            this.settingLabel.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    public final void accept(int sourceId , View callbackArg_0) {
        // Only source id 1 is handled, and other ids do nothing. The view model is read at click
        // time, so a click before one is set is ignored.
        switch(sourceId) {
            case 1: {
                com.cyrevan.lapomme.ui.view.settings.SettingsViewModel viewModel = this.viewModel;
                if ((viewModel) != (null)) {
                    viewModel.restartApp();
                }
                break;
            }
        }
    }
}
