/*
 * Shows a web page in a screen with no toolbar. onCreate passes the layout's web view to the view
 * model to be configured, and bindViewModel gives the view model this activity as its view.
 */
package com.cyrevan.lapomme.ui.view.web_view;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.binding.WebViewBinding;
import com.cyrevan.lapomme.ui.base.BindingViewModelActivity;

public class WebViewActivity extends BindingViewModelActivity<WebViewBinding, WebViewViewModel> implements WebViewView {


   @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Called after super.onCreate, so the base class setup runs before the binding and view
      // model are used.
      getViewModel().setupWebView(getBinding().webView);
   }

   @Override protected Class<WebViewViewModel> getViewModelClass() {
      return WebViewViewModel.class;
   }

   @Override protected void bindViewModel(WebViewViewModel viewModel) {
      viewModel.setBinding(this);
   }

   /**
    * Returns false, so the base class builds this screen without a toolbar.
    */
   @Override public boolean hasToolbar() {
      return false;
   }

   @Override public int getLayoutId() {
      return R.layout.web_view_layout;
   }
}
