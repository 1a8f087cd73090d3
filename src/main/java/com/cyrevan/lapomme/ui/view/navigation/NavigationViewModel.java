package com.cyrevan.lapomme.ui.view.navigation;

import androidx.lifecycle.LiveData;

import com.cyrevan.lapomme.ui.base.BaseViewModel;

/**
 * ViewModel for {@link BottomNavActivity}, exposing the cart count from the repository.
 */
public class NavigationViewModel extends BaseViewModel<BottomNavView> {

  public NavigationViewModel(Class screenClass) {
    super(screenClass);
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  /**
   * Cart count from the repository, which BottomNavActivity shows as the cart badge.
   */
  public LiveData<Integer> getCartCount() {
    return getRepository().getCartCount();
  }
}
