/*
 * Launch screen activity that skips the loading stub and the activity-level view model option. On
 * API 23 and later it lets its window draw without layout limits. Its main logic is the
 * openScreenClearing override, which sends a launch carrying a data URI straight to
 * BottomNavActivity. Any other launch takes the base clearing navigation and may then add a
 * product details screen.
 */
package com.cyrevan.lapomme.ui.view.splash;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import org.apache.commons.lang3.StringUtils;

import app.strings.StringDecoder;
import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.binding.SplashBinding;
import com.cyrevan.lapomme.ui.base.BindingViewModelActivity;
import com.cyrevan.lapomme.ui.view.navigation.BottomNavActivity;
import com.cyrevan.lapomme.ui.view.product_details.ProductDetailsActivity;

public class SplashActivity extends BindingViewModelActivity<SplashBinding, SplashViewModel> implements SplashView {

    /*===========================
             LIFECYCLE
    ===========================*/
    @Override
    public boolean hasLoadingStub() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Let the window extend beyond the screen bounds
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        // The window flag is applied before the base onCreate runs; on older API levels only the
        // base setup happens.
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.splash_layout;
    }

    @Override
    protected Class<SplashViewModel> getViewModelClass() {
        return SplashViewModel.class;
    }

    @Override
    protected void bindViewModel(SplashViewModel viewModel) {
        viewModel.setBinding(this);
    }

    @Override
    protected boolean usesActivityViewModel() {
        // Returning false opts this screen out of the base class's activity view model option.
        return false;
    }

    /**
     * A launch from a push message goes on past the home: a link to the bottom navigation, which
     * offers it to its graphs, and a product id to that product's details over the home.
     */
    @Override
    public void openScreenClearing(Class<? extends BindingViewModelActivity> activity, Bundle bundle) {
        if (getIntent().getData() != null) {
            // finishAffinity closes this activity and those below it in the task that share its
            // affinity, before the new activity starts.
            finishAffinity();
            // An explicit intent that passes the ACTION_VIEW action and the launch data URI
            // through to BottomNavActivity.
            startActivity(new Intent(Intent.ACTION_VIEW, getIntent().getData(), this, BottomNavActivity.class));
            // Returning here skips both the base navigation and the product id check.
            return;
        }
        super.openScreenClearing(activity, bundle);
        String productId = getIntent().getStringExtra("product_id");
        // StringUtils.isNumeric is false for null, for an empty string, and for signs or decimal
        // points. So "42" opens details, while "-1", "4.2" or a missing extra do not.
        if (StringUtils.isNumeric(productId)) {
            Bundle product = new Bundle();
            // For "42" the bundle holds the int 42 under a decoded key.
            product.putInt(StringDecoder.decodeString(452), Integer.parseInt(productId));
            navigateTo(ProductDetailsActivity.class, product);
        }
    }
}
