/*
 * Backs the web screen with an observable loading flag and URL. On each resume the URL is
 * refreshed from the screen arguments. setupWebView routes every link the WebView follows through
 * loadUrl, which sets loading, and onPageFinished clears it through onPageLoaded. setupWebView
 * must get the view before any navigation can be tracked.
 */
package com.cyrevan.lapomme.ui.view.web_view;

import app.strings.StringDecoder;
import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.CallSuper;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.cyrevan.lapomme.ui.base.BaseViewModel;

public class WebViewViewModel extends BaseViewModel<WebViewView> {

   /**
    * Set to true by loadUrl and back to false when a page finishes loading.
    */
   public ObservableBoolean loading = new ObservableBoolean(false);
   /**
    * Starts with a default value and is replaced when the arguments carry a URL.
    */
   public ObservableField<String> url = new ObservableField<>(StringDecoder.decodeString(536));

   public WebViewViewModel(Class screenClass) {
      super(screenClass);
   }

   private void readUrlArgument() {

      // If the key is missing, url keeps its current value.
      if (getArguments().containsKey(StringDecoder.decodeString(406))) {
         url.set(getArguments().getString(StringDecoder.decodeString(406)));
      }
   }

   @Override public void onResume() {
      super.onResume();
      // Runs on every resume, so the argument URL is set again each time the screen returns.
      readUrlArgument();
   }

   public void setupWebView(WebView webView) {

      // Both overloads send the link to loadUrl and return true, so every navigation sets the
      // loading flag. The String overload serves API levels before 21, the request overload API 21
      // and up.
      webView.setWebViewClient(new WebViewClient() {
         @Override public void onPageFinished(WebView view, String url) {
            onPageLoaded(url);
         }

         @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
            loadUrl(view, url);
            return true;
         }

         @TargetApi(Build.VERSION_CODES.LOLLIPOP) @Override
         public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            loadUrl(view, request.getUrl().toString());
            return true;
         }
      });

      WebSettings webSettings = webView.getSettings();
      webSettings.setJavaScriptEnabled(true);
      webSettings.setAllowContentAccess(true);
      webSettings.setSupportZoom(true);
      webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
   }

   /**
    * Overrides must call super, or the loading flag stays set.
    */
   @CallSuper protected void onPageLoaded(String url) {
      loading.set(false);
   }

   @CallSuper protected void loadUrl(WebView webview, String url) {
      // Set before the load starts, so observers see true before onPageFinished clears it.
      loading.set(true);
      webview.loadUrl(url);
   }
}
