/*
 * Recycler row model for one payment method. It exposes an observable title taken from the
 * method's string resource and an observable selected flag, and returns the method's code. The
 * checkout view model flips selected on these items to keep a single choice.
 */
package com.cyrevan.lapomme.ui.view.checkout.check_out_info;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.data.model.PaymentMethod;
import com.cyrevan.lapomme.ui.base.adapter.LayoutItem;
import com.cyrevan.lapomme.util.AppUtils;

public class PaymentMethodItem extends LayoutItem {
    public ObservableField<String> title = new ObservableField<>("");
    public ObservableBoolean selected = new ObservableBoolean(false);

    private PaymentMethod paymentMethod;

    /**
     * The single-argument form starts unselected.
     */
    public PaymentMethodItem(PaymentMethod paymentMethod) {
        this(paymentMethod, false);
    }

    public PaymentMethodItem(PaymentMethod paymentMethod, boolean selected) {
        this.paymentMethod = paymentMethod;
        this.title.set(AppUtils.getString(paymentMethod.getName()));
        this.selected.set(selected);
    }

    public String getCode() {
        return paymentMethod.getCode();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.payment_method_item_layout;
    }
}
