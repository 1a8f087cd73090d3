/*
 * Abstract data binding for a screen with three tappable TextViews and a ContactUsViewModel. A
 * concrete subclass maps the views, hands them to the constructor, where they are stored once, and
 * implements setViewModel along with the view updates.
 */
package com.cyrevan.lapomme.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cyrevan.lapomme.ui.view.contact_us.ContactUsViewModel;

/**
 * Contact us screen: call, email and WhatsApp actions.
 */
public abstract class ActivityContactUsBinding extends ViewDataBinding {
    @NonNull
    public final TextView callButton;
    @NonNull
    public final TextView emailButton;
    @NonNull
    public final TextView whatsappButton;

    /**
     * Protected so the subclass can read the current model while binding or handling taps.
     */
    @Bindable
    protected ContactUsViewModel viewModel;

    protected ActivityContactUsBinding(Object bindingComponent, View root, int localFieldCount, TextView callButton, TextView emailButton, TextView whatsappButton) {
        super(bindingComponent, root, localFieldCount);
        this.callButton = callButton;
        this.emailButton = emailButton;
        this.whatsappButton = whatsappButton;
    }

    public abstract void setViewModel(@Nullable ContactUsViewModel viewModel);
}
