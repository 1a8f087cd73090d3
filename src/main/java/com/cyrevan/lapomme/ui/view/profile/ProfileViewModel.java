/*
 * Builds the account menu and routes its clicks: items is rebuilt on every resume from the login
 * state and shown through adapter, and a click is matched back to its row's title resource to pick
 * the next screen.
 */
package com.cyrevan.lapomme.ui.view.profile;

import androidx.databinding.ObservableField;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.callback.ResourceIdCallback;
import com.cyrevan.lapomme.ui.base.BaseViewModel;
import com.cyrevan.lapomme.ui.base.adapter.BindingRecyclerAdapter;
import com.cyrevan.lapomme.ui.view.addresses.AddressListActivity;
import com.cyrevan.lapomme.ui.view.profile.profile_info.ProfileInfoActivity;
import com.cyrevan.lapomme.util.AppUtils;

import java.util.ArrayList;

public class ProfileViewModel extends BaseViewModel<ProfileView> implements ResourceIdCallback
{
    private ArrayList<ProfileMenuItem> items = new ArrayList<>();

    public ObservableField<String> email = new ObservableField<>();
    /**
     * Declared after items so that the adapter is built around the same list that buildMenuItems
     * later clears and fills.
     */
    public BindingRecyclerAdapter<ProfileMenuItem> adapter = new BindingRecyclerAdapter<>(items, this);

    public ProfileViewModel(final Class<ProfileView> viewClass)
    {
        super(viewClass);

        // email is set once here and is not refreshed on resume.
        email.set(AppUtils.getFormattedString(R.string.email_string_format, "user@mail.example"));
    }

    private void buildMenuItems()
    {
        items.clear();

        // When logged out, the menu is left empty.
        if (getRepository().isLoggedIn())
        {
            items.add(new ProfileMenuItem(R.drawable.ic_profile_info, R.string.profile, R.string.profile_message));
            items.add(new ProfileMenuItem(R.drawable.ic_profile_address, R.string.my_addresses, R.string.profile_address_msg));
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        buildMenuItems();
    }

    @Override
    public void setResourceId(final int position, int resourceId)
    {
        // Dispatches on the row's title resource, not on the resourceId argument; any other
        // resource does nothing.
        switch (items.get(position).getStringRes())
        {
            case R.string.profile:
                navigateTo(ProfileInfoActivity.class, null);
                break;
            case R.string.my_addresses:
                navigateTo(AddressListActivity.class, null);
                break;
            default:
                break;
        }
    }
}
