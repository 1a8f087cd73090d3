/*
 * Hosts the app's four bottom-navigation graphs (home, wishlist, cart, account) in one activity
 * and keeps a badge on the cart tab in step with NavigationViewModel's cart count. The navigation
 * helper is set up once per creation path: in onCreate on a fresh start, or in
 * onRestoreInstanceState when state is being restored. The NavController it emits is stored for
 * onBackPressed, and the bar is hidden while the keyboard is showing.
 */
package com.cyrevan.lapomme.ui.view.navigation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.binding.NavigationBinding;
import com.cyrevan.lapomme.ui.base.BaseFragment;
import com.cyrevan.lapomme.ui.base.BindingViewModelActivity;
import com.cyrevan.lapomme.ui.base.BottomNavigationHelper;

import java.util.Objects;

import kotlin.collections.CollectionsKt;

/**
 * Main screen with a bottom navigation bar; the cart item shows a badge with the cart count.
 */
public class BottomNavActivity
        extends BindingViewModelActivity<NavigationBinding, NavigationViewModel>
        implements BottomNavView {

  /**
   * Holds the latest controller emitted by the helper's LiveData; onBackPressed reads its current
   * destination.
   */
  private NavController navController;

  private void setupBottomNavigation() {
    // The graph order in this list sets the tab order, and each emitted controller replaces the
    // stored one.
    BottomNavigationHelper.setupBottomNavigation(
                    getBinding().navigationView,
                    CollectionsKt.listOf(
                            R.navigation.navigation_home,
                            R.navigation.navigation_wishlist,
                            R.navigation.navigation_cart,
                            R.navigation.navigation_account),
                    getSupportFragmentManager(),
                    R.id.nav_host,
                    getIntent())
            .observe(
                    this,
                    (controller) -> navController = controller);
  }

  @Override
  protected int getNavHostId() {
    return R.id.nav_host;
  }

  @Override
  protected Class<NavigationViewModel> getViewModelClass() {
    return NavigationViewModel.class;
  }

  @Override
  protected void bindViewModel(NavigationViewModel viewModel) {
    viewModel.setBinding(this);
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    setupBottomNavigation();
  }

  @Override
  public int getLayoutId() {
    return R.layout.bottom_nav_layout;
  }

  @Override
  public boolean isStandalone() {
    return true;
  }

  @Override
  protected void onKeyboardShown() {
    getBinding().navigationView.setVisibility(View.GONE);
  }

  @Override
  protected void onKeyboardHidden() {
    getBinding().navigationView.setVisibility(View.VISIBLE);
  }

  @Override
  public void onBackPressed() {
    // On the store locator destination, back is handed to the current fragment's handleBack
    // instead of the default; requireNonNull throws if the controller has no current destination.
    if (Objects.requireNonNull(navController.getCurrentDestination()).getId() == R.id.storeLocatorFragment) {
      BaseFragment frag = getCurrentFragment();
      if (frag != null) {
        frag.handleBack();
      }
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ViewGroup cartItem =
            getBinding().navigationView.findViewById(R.id.navigation_cart);
    View badgeLayout =
            LayoutInflater.from(this)
                    .inflate(R.layout.cart_badge_layout, cartItem, false);
    TextView badgeTv = badgeLayout.findViewById(R.id.badge_value);
    // A count of 0 hides the badge; any other value, e.g. 3, shows it with the text "3".
    getViewModel().getCartCount().observe(this, num -> {
      badgeLayout.setVisibility(num == 0 ? View.GONE : View.VISIBLE);
      badgeTv.setText(String.valueOf(num));
    });
    attachLayoutListener(cartItem);
    // The badge was inflated with attachToRoot false, so it is added to the cart item here, once.
    cartItem.addView(badgeLayout);
    // On restore, onRestoreInstanceState performs the setup instead, so it runs only once.
    if (savedInstanceState == null) {
      setupBottomNavigation();
    }
  }
}
