package com.cyrevan.lapomme.ui.view.checkout.online_payment;

import com.cyrevan.lapomme.ui.view.web_view.WebViewView;

/**
 * Checkout Online Payment View
 */
interface OnlinePaymentView extends WebViewView {
}
