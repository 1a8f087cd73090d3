/*
 * Wraps one Order as a row for the orders list, filling four observable strings once in the
 * constructor: first image, status, date and address. The row layout binds to these strings.
 * Because they are set only at construction, a later change to the Order shows only after a new
 * item is built.
 */
package com.cyrevan.lapomme.ui.view.orders;

import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.data.model.CartProduct;
import com.cyrevan.lapomme.data.model.Order;
import com.cyrevan.lapomme.ui.base.adapter.LayoutItem;
import com.cyrevan.lapomme.util.AppUtils;

import app.strings.StringDecoder;

public class OrderItemViewModel extends LayoutItem {

    public ObservableField<String> imageUrl = new ObservableField<>(StringDecoder.decodeString(456));
    public ObservableField<String> status = new ObservableField<>(StringDecoder.decodeString(457));
    public ObservableField<String> date = new ObservableField<>(StringDecoder.decodeString(458));
    public ObservableField<String> address = new ObservableField<>(StringDecoder.decodeString(459));

    private Order order;

    public OrderItemViewModel(Order order) {
        this.order = order;
        imageUrl.set(findFirstImage());

        // A null or empty status falls back to the localized placed text, so every row shows a
        // status.
        status.set(TextUtils.isEmpty(order.getStatus()) ? AppUtils.getString(R.string.order_status_placed) : order.getStatus());
        date.set(AppUtils.formatDateTime(order.getDate(), false));
        // A missing address gives the StringDecoder value at 460 instead of calling
        // toFormattedAddress on null.
        address.set(order.getAddress() != null ? order.getAddress().toFormattedAddress() : StringDecoder.decodeString(460));
    }

    /**
     * Walks products in order, and each product's images in order, returning the first non-empty
     * URL. Null or empty lists are skipped. For example, products [A: [], B: ["", "u1"]] give
     * "u1", and no match at all gives the StringDecoder value at 461.
     */
    private String findFirstImage() {
        if (!AppUtils.isListEmpty(order.getProducts())) {
            for (CartProduct product : order.getProducts()) {
                if (!AppUtils.isListEmpty(product.getImages())) {
                    for (String image : product.getImages()) {
                        if (!TextUtils.isEmpty(image)) return image;
                    }
                }
            }
        }
        return StringDecoder.decodeString(461);
    }

    public Order getOrder() {
        return order;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.order_item_layout;
    }
}
