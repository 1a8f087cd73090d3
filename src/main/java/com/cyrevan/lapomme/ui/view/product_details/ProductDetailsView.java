/*
 * Calls that the product view model makes on whichever screen hosts it.
 */
package com.cyrevan.lapomme.ui.view.product_details;

import android.content.Context;

public interface ProductDetailsView {
    void setInputFocus(boolean active);
    Context getContext();
}
