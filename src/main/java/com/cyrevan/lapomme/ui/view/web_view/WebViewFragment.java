/*
 * A fragment version of the web screen, using the same layout and view model as the activity. Once
 * the fragment's view exists, its web view is passed to the view model for configuration, and the
 * view model is given this fragment as its view.
 */
package com.cyrevan.lapomme.ui.view.web_view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.binding.WebViewBinding;
import com.cyrevan.lapomme.ui.base.BaseFragment;

public class WebViewFragment extends BaseFragment<WebViewBinding, WebViewViewModel> implements WebViewView {


   @Override public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Runs in onViewCreated, after the base call, so the binding's web view exists when it is
      // configured.
      getViewModel().setupWebView(getBinding().webView);
   }

   @Override protected Class<WebViewViewModel> getViewModelClass() {
      return WebViewViewModel.class;
   }

   @Override public void setupArguments(Bundle arguments) {
      if (arguments != null && arguments.size() == 0) {
      }
   }

   @Override protected void bindViewModel(WebViewViewModel viewModel) {
      // Hands this fragment to the view model as its view.
      viewModel.setBinding(this);
   }

   @Override public int getLayoutId() {
      return R.layout.web_view_layout;
   }
}
