package com.cyrevan.lapomme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cyrevan.lapomme.ui.base.BindingViewModelActivity;
import com.cyrevan.lapomme.ui.view.address_details.AddressDetailsActivity;
import com.cyrevan.lapomme.ui.view.address_details.AddressDetailsViewModel;
import com.cyrevan.lapomme.ui.view.addresses.AddressListActivity;
import com.cyrevan.lapomme.ui.view.addresses.AddressListViewModel;
import com.cyrevan.lapomme.ui.view.authorization.AuthorizationActivity;
import com.cyrevan.lapomme.ui.view.authorization.login.SignInViewModel;
import com.cyrevan.lapomme.ui.view.forget_password.ForgetPasswordActivity;
import com.cyrevan.lapomme.ui.view.forget_password.ForgetPasswordViewModel;
import com.cyrevan.lapomme.ui.view.forget_password.confirmation.ForgetPasswordConfirmationActivity;
import com.cyrevan.lapomme.ui.view.forget_password.confirmation.ForgetPasswordConfirmationViewModel;
import com.cyrevan.lapomme.ui.view.profile.ProfileActivity;
import com.cyrevan.lapomme.ui.view.profile.ProfileViewModel;
import com.cyrevan.lapomme.ui.view.profile.change_password.ChangePasswordActivity;
import com.cyrevan.lapomme.ui.view.profile.change_password.ChangePasswordViewModel;
import com.cyrevan.lapomme.ui.view.profile.edit_profile.EditProfileActivity;
import com.cyrevan.lapomme.ui.view.profile.edit_profile.EditProfileViewModel;
import com.cyrevan.lapomme.ui.view.profile.profile_info.ProfileInfoActivity;
import com.cyrevan.lapomme.ui.view.profile.profile_info.ProfileInfoViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** J17-J22, J27, J28: sign in / sign up, forgotten password, profile, edit profile, change password, addresses. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class AccountTest {
    private final Context context = RuntimeEnvironment.getApplication();

    static Object vm(Activity activity) {
        return ((BindingViewModelActivity<?, ?>) activity).getViewModel();
    }

    private Activity next(Activity from, Class<?> expected) {
        Intent intent = Screens.nextStarted(from, 5000);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Screens.launch(intent);
    }

    /** Signs in through the sign-in form, which closes with RESULT_OK. */
    private void signIn(String email, String password) {
        Activity auth = Screens.launch(new Intent(context, AuthorizationActivity.class));
        SignInViewModel model = (SignInViewModel) vm(auth);
        model.email.set(email);
        model.password.set(password);
        model.login();
        assertTrue(Screens.settle(auth::isFinishing, 8000));
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
    }

    @Test
    public void signInRefusalsSignUpAndForgottenPassword() {
        Screens.server();
        Activity auth = Screens.launch(new Intent(context, AuthorizationActivity.class));
        SignInViewModel model = (SignInViewModel) vm(auth);
        model.email.set("nope");
        model.password.set("1");
        model.login();
        assertEquals(context.getString(R.string.error_invalid_ph, context.getString(R.string.email)), model.emailError.get());
        assertEquals(context.getString(R.string.passw_length_msg), model.passwordError.get());
        assertTrue(model.emailErrorVisible.get() && model.passwordErrorVisible.get());
        model.email.set("demo@shop.test");
        model.password.set("wrongpass");
        model.login();
        assertTrue(Screens.settle(() -> "Wrong email or password.".equals(ShadowToast.getTextOfLatestToast()), 8000));
        assertFalse(auth.isFinishing());

        // Forgotten password: an empty email is refused; a known one is mailed and shown on the confirmation.
        model.restoreState();
        Activity forget = next(auth, ForgetPasswordActivity.class);
        ForgetPasswordViewModel forgetModel = (ForgetPasswordViewModel) vm(forget);
        forgetModel.email.set("");
        forgetModel.sendResetRequest();
        assertEquals(context.getString(R.string.text_should_be_not_empty, context.getString(R.string.text_profile_name_filed)), forgetModel.emailError.get());
        forgetModel.email.set("fb.user@shop.test");
        forgetModel.sendResetRequest();
        Activity confirmation = next(forget, ForgetPasswordConfirmationActivity.class);
        assertEquals("fb.user@shop.test", ((ForgetPasswordConfirmationViewModel) vm(confirmation)).email.get());
        assertTrue(Screens.visibleTexts(confirmation).toString(), Screens.visibleTexts(confirmation).stream().anyMatch(t -> t.contains("fb.user@shop.test")));
        assertNotNull(Screens.server().sentMail("fb.user@shop.test"));

        // Sign up with the form's email and password; the same email again is refused by the server.
        Activity signUp = Screens.launch(new Intent(context, AuthorizationActivity.class));
        SignInViewModel signUpModel = (SignInViewModel) vm(signUp);
        signUpModel.email.set("new.user@shop.test");
        signUpModel.password.set("newpass1");
        signUpModel.initReceiver();
        assertTrue(Screens.settle(signUp::isFinishing, 8000));
        assertTrue(signUpModel.getRepository().isLoggedIn());
        Activity again = Screens.launch(new Intent(context, AuthorizationActivity.class));
        SignInViewModel againModel = (SignInViewModel) vm(again);
        againModel.email.set("new.user@shop.test");
        againModel.password.set("newpass1");
        againModel.initReceiver();
        assertTrue(Screens.settle(() -> "An account with this email already exists.".equals(ShadowToast.getTextOfLatestToast()), 8000));
    }

    @Test
    public void profileEditProfileAndChangePassword() {
        Screens.server();
        signIn("demo@shop.test", "secret123");
        Activity profile = Screens.launch(new Intent(context, ProfileActivity.class));
        ProfileViewModel profileModel = (ProfileViewModel) vm(profile);
        assertEquals(2, profileModel.adapter.getItemCount());
        profileModel.setResourceId(0, 0);
        Activity info = next(profile, ProfileInfoActivity.class);
        ProfileInfoViewModel infoModel = (ProfileInfoViewModel) vm(info);
        assertTrue(Screens.visibleTexts(info).toString(), Screens.settle(() -> Screens.visibleTexts(info).contains("Demo User"), 8000));

        // Edit profile: an empty name and a bad phone are refused; a new name is saved on the server.
        infoModel.execute();
        Activity edit = next(info, EditProfileActivity.class);
        EditProfileViewModel editModel = (EditProfileViewModel) vm(edit);
        assertTrue(Screens.settle(() -> "Demo User".equals(editModel.name.get()), 8000));
        editModel.name.set("");
        editModel.restoreState();
        assertEquals(context.getString(R.string.invalid_data, context.getString(R.string.name)), editModel.nameError.get());
        assertFalse(editModel.isSaving.get());
        editModel.name.set("Demo Renamed");
        editModel.restoreState();
        assertTrue(Screens.settle(() -> !editModel.isSaving.get(), 8000));
        Activity reread = Screens.launch(new Intent(context, ProfileInfoActivity.class));
        assertTrue(Screens.visibleTexts(reread).toString(), Screens.settle(() -> Screens.visibleTexts(reread).contains("Demo Renamed"), 8000));

        // Change password: rules first, then the server refuses a wrong current password, then accepts.
        infoModel.initReceiver();
        Activity change = next(info, ChangePasswordActivity.class);
        ChangePasswordViewModel changeModel = (ChangePasswordViewModel) vm(change);
        changeModel.oldPassword.set("secret123");
        changeModel.newPassword.set("abc");
        changeModel.confirmPassword.set("other12");
        changeModel.restoreState();
        assertEquals(context.getString(R.string.passw_length_msg), changeModel.newPasswordError.get());
        assertEquals(context.getString(R.string.password_error), changeModel.confirmPasswordError.get());
        assertFalse(changeModel.loading4.get());
        changeModel.oldPassword.set("notmine1");
        changeModel.newPassword.set("secret456");
        changeModel.confirmPassword.set("secret456");
        changeModel.restoreState();
        assertTrue(Screens.settle(() -> !changeModel.loading4.get(), 8000));
        assertFalse(change.isFinishing());
        changeModel.oldPassword.set("secret123");
        changeModel.restoreState();
        assertTrue(Screens.settle(change::isFinishing, 8000));
        signIn("demo@shop.test", "secret456");
    }

    @Test
    public void addressesAddEditDeleteWithRequiredFields() {
        Screens.server();
        signIn("second@shop.test", "password2");
        Activity profile = Screens.launch(new Intent(context, ProfileActivity.class));
        ((ProfileViewModel) vm(profile)).setResourceId(1, 0);
        Intent toList = Screens.nextStarted(profile, 5000);
        assertEquals(AddressListActivity.class.getName(), toList.getComponent().getClassName());
        Activity list = Screens.launch(toList);
        AddressListViewModel listModel = (AddressListViewModel) vm(list);
        Screens.settle(() -> false, 1500);
        assertEquals(0, listModel.adapter.getItemCount());

        // New address: no city is refused, then each empty field; filled in, it is added.
        listModel.initReceiver();
        Intent toNew = Screens.nextStarted(list, 5000);
        Activity details = Screens.launch(toNew);
        AddressDetailsViewModel model = (AddressDetailsViewModel) vm(details);
        assertTrue(Screens.settle(() -> model.cityNames.size() > 1, 8000));
        model.restoreState();
        assertEquals(context.getString(R.string.address_list_required_city), model.cityError.get());
        model.citySelectedListener.onResult(1);
        model.restoreState();
        assertEquals(context.getString(R.string.address_list_required_district), model.districtError.get());
        model.districtSelectedListener.onResult(2);
        model.restoreState();
        assertEquals(context.getString(R.string.error_required_field, context.getString(R.string.profile_street)), model.streetError.get());
        assertEquals(context.getString(R.string.error_required_field, context.getString(R.string.order_building)), model.buildingError.get());
        assertEquals(context.getString(R.string.error_required_field, context.getString(R.string.order_floor)), model.floorError.get());
        assertEquals(context.getString(R.string.error_required_field, context.getString(R.string.order_flat)), model.flatError.get());
        assertFalse(details.isFinishing());
        model.address.get().setTitle("Work");
        model.address.get().setStreetName("Hamra Street");
        model.address.get().setBuildingNumber("7");
        model.address.get().setFloorNumber("2");
        model.address.get().setFlatNumber("4");
        model.restoreState();
        assertTrue(Screens.settle(details::isFinishing, 8000));
        shadowOf(list).receiveResult(toNew, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        assertTrue(Screens.visibleTexts(list).toString(), Screens.settle(() -> Screens.visibleTexts(list).stream().anyMatch(t -> t.contains("Hamra Street")), 8000));

        // Edit it: the details screen opens with it; saved with a new street, the list shows the change.
        listModel.setResourceId(0, 0);
        Intent toEdit = Screens.nextStarted(list, 5000);
        assertEquals(AddressDetailsActivity.class.getName(), toEdit.getComponent().getClassName());
        Activity edit = Screens.launch(toEdit);
        AddressDetailsViewModel editModel = (AddressDetailsViewModel) vm(edit);
        assertTrue(Screens.settle(() -> editModel.districtIndex.get() > 0, 8000));
        editModel.address.get().setStreetName("Bliss Street");
        editModel.restoreState();
        assertTrue(Screens.settle(edit::isFinishing, 8000));
        shadowOf(list).receiveResult(toEdit, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertTrue(Screens.visibleTexts(list).toString(), Screens.settle(() -> Screens.visibleTexts(list).stream().anyMatch(t -> t.contains("Bliss Street")), 8000));

        // Delete it from the details screen's action.
        Activity delete = Screens.launch(toEdit);
        ((AddressDetailsViewModel) vm(delete)).execute();
        shadowOf(list).receiveResult(toEdit, shadowOf(delete).getResultCode(), shadowOf(delete).getResultIntent());
        assertTrue(Screens.settle(() -> listModel.adapter.getItemCount() == 0, 8000));
    }
}
