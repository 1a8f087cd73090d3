/*
 * Backs the contact screen's three actions, each passing a fixed number, recipient list or chat
 * link to a helper inherited from BaseViewModel.
 */
package com.cyrevan.lapomme.ui.view.contact_us;

import androidx.databinding.ObservableField;

import com.cyrevan.lapomme.ui.base.BaseViewModel;

public class ContactUsViewModel extends BaseViewModel<ContactUsView> {

    public ObservableField<String> whatsappUrl = new ObservableField<>("https://wa.me/201000000000");

    public ContactUsViewModel(Class screenClass) {
        super(screenClass);
    }

    public void callUs() {
        dialPhone("01000000000");
    }

    public void emailUs() {
        sendEmail(new String[]{"support@store.example"});
    }

    /**
     * Reads the link field when clicked, so any changed value is the one used.
     */
    public void openWhatsapp() {
        openUrl(whatsappUrl.get());
    }
}
