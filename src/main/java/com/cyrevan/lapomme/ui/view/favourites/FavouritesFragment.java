/*
 * Fragment form of the favourites screen. It returns the same model class, layout, page title and
 * toolbar message as FavouritesActivity through BaseFragment's hooks, and passes itself to
 * FavouritesViewModel in bindViewModel.
 */
package com.cyrevan.lapomme.ui.view.favourites;

import android.os.Bundle;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.binding.ActivityFavouritesBinding;
import com.cyrevan.lapomme.ui.base.BaseFragment;
import com.cyrevan.lapomme.ui.base.ToolbarMessage;

public class FavouritesFragment extends BaseFragment<ActivityFavouritesBinding, FavouritesViewModel> implements FavouritesView {

    @Override
    protected ToolbarMessage createDefaultState() {
        return new ToolbarMessage(R.drawable.favourite_icon, R.string.text_favourites_page_title, R.string.text_favourites_page_description);
    }

    /**
     * The page name comes from the favourites title string, as in the activity.
     */
    @Override
    public String getCurrentPage() {
        return getString(R.string.text_title_favourites);
    }

    @Override
    protected Class<FavouritesViewModel> getViewModelClass() {
        return FavouritesViewModel.class;
    }

    @Override
    public void setupArguments(Bundle arguments) {
        if (arguments != null && arguments.size() == 0) {

        }
    }

    @Override
    protected void bindViewModel(FavouritesViewModel viewModel) {
        viewModel.setBinding(this);
    }

    /**
     * The content layout is the product loading row, used together with usesLoadingStubs returning
     * true.
     */
    @Override
    public int getContentLayoutId() {
        return R.layout.layout_products_item_loading;
    }

    /**
     * The back option is off, matching the activity.
     */
    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.favourites_layout;
    }

    @Override
    public boolean usesLoadingStubs() {
        return true;
    }
}
