/*
 * Drives the drawer menu. It keeps DrawerMenuItem rows in a binding adapter, rebuilds them on each
 * resume according to login state, and maps a tapped row's title resource to a screen or action.
 * Taps arrive through setResourceId(), which first closes the menu through the MenuCallback
 * binding. Logout goes through a confirmation dialog whose callback logs out and returns to
 * MainActivity.
 */
package com.cyrevan.lapomme.menu.item;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.callback.ResourceIdCallback;
import com.cyrevan.lapomme.data.helpers.RxObservers;
import com.cyrevan.lapomme.ui.base.BaseViewModel;
import com.cyrevan.lapomme.ui.base.adapter.BindingRecyclerAdapter;
import com.cyrevan.lapomme.ui.base.dialog.confirmation.ConfirmationCallback;
import com.cyrevan.lapomme.ui.view.authorization.AuthorizationActivity;
import com.cyrevan.lapomme.ui.view.contact_us.ContactUsActivity;
import com.cyrevan.lapomme.ui.view.district_selector.SelectorActivity;
import com.cyrevan.lapomme.ui.view.favourites.FavouritesActivity;
import com.cyrevan.lapomme.ui.view.main.MainActivity;
import com.cyrevan.lapomme.ui.view.orders.OrdersActivity;
import com.cyrevan.lapomme.ui.view.profile.ProfileActivity;
import com.cyrevan.lapomme.ui.view.settings.SettingsActivity;
import com.cyrevan.lapomme.ui.view.stores.StoresActivity;

import app.strings.StringDecoder;

import java.util.ArrayList;

public class MenuViewModel extends BaseViewModel<MenuCallback> implements ResourceIdCallback {

    public ObservableField<String> header = new ObservableField<>();
    private ArrayList<DrawerMenuItem> items = new ArrayList<>();
    public BindingRecyclerAdapter<DrawerMenuItem> adapter;
    /**
     * Set once, when the object is created, by comparing the stored language with a decoded
     * constant; it is not updated on resume.
     */
    public ObservableBoolean isGuest = new ObservableBoolean(getRepository().getLanguage().equals(StringDecoder.decodeString(320)));

    public MenuViewModel(Class screenClass) {
        super(screenClass);

        // The adapter holds this same items list and reports taps back to this object as the
        // ResourceIdCallback.
        adapter = new BindingRecyclerAdapter<>(items,  this);

        // The header is a string resource followed by two decoded strings, and it is set only
        // once, in the constructor.
        header.set(getString(R.string.menu_header) + StringDecoder.decodeString(321) + StringDecoder.decodeString(322));
    }

    /**
     * Rebuilt on every resume so the rows follow the current isUserLoggedIn() state; clearing
     * first keeps rows from duplicating.
     */
    private void buildMenuItems() {

        items.clear();

        // Profile, orders and favourites rows are shown only when isUserLoggedIn() is true.
        if (isUserLoggedIn()) {
            items.add(new DrawerMenuItem(R.string.profile));
            items.add(new DrawerMenuItem(R.string.orders));
            items.add(new DrawerMenuItem(R.string.favourites));
        }

        items.add(new DrawerMenuItem(R.string.change_country));
        items.add(new DrawerMenuItem(R.string.footer_contact_us));
        items.add(new DrawerMenuItem(R.string.footer_app_settings));
        items.add(new DrawerMenuItem(R.string.stores));

        // The last row switches between logout and sign-in, so a logged-in user gets eight rows
        // and a guest gets five.
        items.add(new DrawerMenuItem(isUserLoggedIn() ? R.string.logout : R.string.sign_in));

        adapter.notifyDataSetChanged();
    }


    @Override
    public void onScreenResumed() {
        super.onScreenResumed();
        // Super runs first, then the rows are rebuilt, so a login or logout made on another screen
        // shows here on return.
        buildMenuItems();
    }

    public void onActionClicked() {
        performAction(StringDecoder.decodeString(324));
    }

    // The drawer title's link: #324 is the address it opens.
    private void performAction(String url) {
        openUrl(url);
    }

    @Override
    public void setResourceId(int position, int resId) {

        // The menu closes before any action, including the logout dialog.
        getBinding().closeMenu();

        // Dispatch goes by the tapped row's title resource, not by resId, so it matches whichever
        // rows the current login state added.
        switch (items.get(position).getTitleResId()) {

            case R.string.sign_in:
                navigateTo(AuthorizationActivity.class, null);
                break;

            case R.string.change_country:
                navigateTo(SelectorActivity.class, null);
                break;

            case R.string.logout:
                showConfirmationDialog(null, getString(R.string.sure_2),  getString(R.string.logout), createLogoutCallback());
                break;

            case R.string.footer_contact_us:
                navigateTo(ContactUsActivity.class, null);
                break;

            case R.string.profile:
                navigateTo(ProfileActivity.class, null);
                break;

            case R.string.orders:
                navigateTo(OrdersActivity.class, null);
                break;

            case R.string.favourites:
                navigateTo(FavouritesActivity.class, null);
                break;

            case R.string.footer_app_settings:
                navigateTo(SettingsActivity.class, null);
                break;

            case R.string.stores:
                navigateTo(StoresActivity.class, null);
                break;
        }
    }

    /**
     * Confirming shows the done message, starts logout with a callback that ignores the result,
     * and moves to MainActivity without waiting for logout to finish. Cancelling only dismisses
     * the dialog.
     */
    private ConfirmationCallback createLogoutCallback() {
        return new ConfirmationCallback() {
            @Override
            public void onConfirm() {
                showError(getString(R.string.done));
                getRepository().logout(getLifecycleOwner(), RxObservers.emptyCallback());
                navigateIfAllowed(MainActivity.class, null);
            }

            @Override
            public void onCancel() {
                dismissDialog();
            }
        };
    }
}
