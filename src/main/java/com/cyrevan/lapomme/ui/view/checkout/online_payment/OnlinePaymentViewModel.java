/*
 * Watches each URL the payment web view is asked to load and ends the screen when the payment flow
 * reports back. A URL containing the first marker is treated as the result. If it also holds three
 * further markers, the cart is cleared (and synced again for guests) and the screen finishes with
 * RESULT_OK. Otherwise it finishes with code -2 and the URL's error parameter. Any other URL is
 * loaded normally by the superclass.
 */
package com.cyrevan.lapomme.ui.view.checkout.online_payment;

import static app.strings.StringDecoder.decodeString;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.cyrevan.lapomme.ui.view.web_view.WebViewViewModel;

/**
 * Checkout Online Payment ViewModel
 */
public class OnlinePaymentViewModel extends WebViewViewModel {

    public OnlinePaymentViewModel(Class<?> screenClass) {
        super(screenClass);
    }

    @Override
    protected void loadUrl(WebView webView, String url) {
        if (url.contains(decodeString(400))) {
            boolean isSuccess = url.contains(decodeString(401)) &&
                    url.contains(decodeString(402)) &&
                    url.contains(decodeString(403));

            if (isSuccess) {
                getRepository().clearCart();
                if (isGuestUser()) {
                    getRepository().syncCart(getLifecycleOwner());
                }
                finishWithResult(Activity.RESULT_OK, null);
            } else {

                // getQueryParameter returns null when the parameter is absent. The summary screen
                // then falls back to its generic card-payment error, because Bundle.getString with
                // a default replaces null.
                String message = Uri.parse(url).getQueryParameter(decodeString(404));

                //Pass some error message to the calling screen to show it
                Bundle message_bundle = new Bundle();
                message_bundle.putString(decodeString(405), message);

                // OrderSummaryViewModel.onActivityResult checks for -2 and shows this message in a
                // banner.
                finishWithResult(-2, message_bundle);
            }
        } else {
            super.loadUrl(webView, url);
        }
    }

    @Override
    protected void onPageLoaded(String url) {
        super.onPageLoaded(url);
    }
}
