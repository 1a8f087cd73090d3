/*
 * Row model for one address in the list adapter. bind stores the Address and fills two observable
 * texts from its formatted and short forms; the constructors seed those texts with fixed strings,
 * set the compact flag and initial selection, and bind when given an address. compact switches the
 * row to the delivery item layout, and isSelected drives the highlight in select mode.
 */
package com.cyrevan.lapomme.ui.view.addresses;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.data.model.Address;
import com.cyrevan.lapomme.ui.base.adapter.LayoutItem;

import app.strings.StringDecoder;

public class AddressItemViewModel extends LayoutItem {
    public ObservableBoolean isSelected = new ObservableBoolean(false);

    @Override
    public int getLayoutRes() {
        return (compact?R.layout.address_delivery_item_layout:R.layout.address_item_layout);
    }

    private Address address;

    public ObservableField<String> addressText;
    public ObservableField<String> shortText;

    private boolean compact;

    public AddressItemViewModel() {
        addressText = new ObservableField<>(StringDecoder.decodeString(261));
        shortText = new ObservableField<>(StringDecoder.decodeString(262));
    }

    public AddressItemViewModel(boolean compact) {
        addressText = new ObservableField<>(StringDecoder.decodeString(263));
        shortText = new ObservableField<>(StringDecoder.decodeString(264));
        this.compact = compact;
    }

    public AddressItemViewModel(Address address) {
        addressText = new ObservableField<>(StringDecoder.decodeString(265));
        shortText = new ObservableField<>(StringDecoder.decodeString(266));
        bind(address);
    }

    public AddressItemViewModel(Address address, boolean compact, boolean isSelected) {
        addressText = new ObservableField<>(StringDecoder.decodeString(269));
        shortText = new ObservableField<>(StringDecoder.decodeString(270));
        this.compact = compact;
        this.isSelected.set(isSelected);
        bind(address);
    }

    /**
     * Needs a non-null address, since both texts are read from it; can be called again to show
     * another address.
     */
    public void bind(Address address){
        this.address = address;
        addressText.set(address.toFormattedAddress());
        shortText.set(address.toShortString());
    }

    /**
     * Null when the item was built without an address and never bound.
     */
    public Address getAddress() {
        return address;
    }
}
