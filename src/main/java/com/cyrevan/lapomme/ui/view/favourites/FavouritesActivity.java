/*
 * Activity form of the favourites screen, feeding the binding activity base its model class,
 * layout, page title and toolbar message. bindViewModel gives the activity to FavouritesViewModel,
 * which loads and trims the product list.
 */
package com.cyrevan.lapomme.ui.view.favourites;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.binding.ActivityFavouritesBinding;
import com.cyrevan.lapomme.ui.base.BindingViewModelActivity;
import com.cyrevan.lapomme.ui.base.ToolbarMessage;

public class FavouritesActivity extends BindingViewModelActivity<ActivityFavouritesBinding, FavouritesViewModel> implements FavouritesView {

    @Override
    protected ToolbarMessage createScreenState() {
        return new ToolbarMessage(R.drawable.favourite_icon, R.string.text_favourites_page_title, R.string.text_favourites_page_description);
    }

    @Override
    public String getCurrentPage() {
        return getString(R.string.text_title_favourites);
    }

    @Override
    protected Class<FavouritesViewModel> getViewModelClass() {
        return FavouritesViewModel.class;
    }

    @Override
    protected void bindViewModel(FavouritesViewModel viewModel) {
        viewModel.setBinding(this);
    }

    /**
     * Turns on the loading stub, and getStubLayoutId names the product-row placeholder layout for
     * it.
     */
    @Override
    public boolean hasLoadingStub() {
        return true;
    }

    @Override
    public int getStubLayoutId() {
        return R.layout.layout_products_item_loading;
    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.favourites_layout;
    }
}
