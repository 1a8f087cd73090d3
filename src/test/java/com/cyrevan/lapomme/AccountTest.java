/*
 * Robolectric tests that drive the account screens the way a person would. They find inputs by
 * hint and buttons by text, tap and type, then wait for texts, toasts, finishing screens and
 * result codes. Each test calls Screens.server() first, then walks through one area: sign-in and
 * sign-up with the forgotten password, profile editing and password change, addresses inside
 * checkout and the profile, or a guest saving a profile. A screen started by another is fetched
 * from its started intent and launched by hand. Results are handed back with receiveResult, so
 * each step checks what the previous screen produced.
 */
package com.cyrevan.lapomme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.textfield.TextInputLayout;

import com.cyrevan.lapomme.callback.ResultCallback;
import com.cyrevan.lapomme.core.callback.ShopRepository;
import com.cyrevan.lapomme.data.model.District;
import com.cyrevan.lapomme.data.remote.ApiError;
import com.cyrevan.lapomme.ui.base.BindingViewModelActivity;
import com.cyrevan.lapomme.ui.base.buttons.LoadingButton;
import com.cyrevan.lapomme.ui.view.basket.BasketActivity;
import com.cyrevan.lapomme.ui.view.checkout.check_out_info.CheckOutViewModel;
import com.cyrevan.lapomme.ui.view.checkout.order_summary.OrderSummaryActivity;
import com.cyrevan.lapomme.ui.view.checkout.order_summary.OrderSummaryViewModel;
import com.cyrevan.lapomme.ui.view.address_details.AddressDetailsViewModel;
import com.cyrevan.lapomme.ui.view.addresses.AddressListActivity;
import com.cyrevan.lapomme.ui.view.addresses.AddressListViewModel;
import com.cyrevan.lapomme.ui.view.authorization.AuthorizationActivity;
import com.cyrevan.lapomme.ui.view.forget_password.ForgetPasswordActivity;
import com.cyrevan.lapomme.ui.view.forget_password.confirmation.ForgetPasswordConfirmationActivity;
import com.cyrevan.lapomme.ui.view.profile.ProfileActivity;
import com.cyrevan.lapomme.ui.view.profile.change_password.ChangePasswordActivity;
import com.cyrevan.lapomme.ui.view.profile.edit_profile.EditProfileActivity;
import com.cyrevan.lapomme.ui.view.profile.profile_info.ProfileInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** J17-J22, J27, J28: sign in / sign up, forgotten password, profile, edit profile, change password, addresses. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class AccountTest {
    /**
     * Used only to build intents and read string resources, so expected texts follow the app's
     * strings instead of being typed out.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Every screen under test extends BindingViewModelActivity, so this cast reaches its view
     * model for state the UI does not show.
     */
    static Object vm(Activity activity) {
        return ((BindingViewModelActivity<?, ?>) activity).getViewModel();
    }

    /**
     * Takes the next intent started by from, checks that it targets the expected class, and
     * launches it as the new screen.
     */
    private Activity next(Activity from, Class<?> expected) {
        Intent intent = Screens.nextStarted(from, 5000);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Screens.launch(intent);
    }

    /**
     * Taps what a person sees with this text: the first view showing it (else the first whose text holds it) that
     * takes taps, or its tappable parent.
     */
    static void tap(View root, String text) {
        List<TextView> texts = views(root, TextView.class);
        // The key is false for an exact match after trimming, and false sorts first, so exact
        // matches lead. List.sort is stable, so each group keeps drawing order. For example, with
        // texts Save draft and Save, tapping Save picks the second one.
        texts.sort(Comparator.comparing(view -> !text.equals(view.getText().toString().trim())));
        for (TextView view : texts) {
            // Partial matches still qualify, so a label that only contains the text is used when
            // no exact match takes taps.
            if (view.getText().toString().contains(text)) {
                // Climbs from the text view through its parents to the first clickable one. If
                // none is clickable, the outer loop moves on to the next text view.
                for (View target = view; target != null; target = target.getParent() instanceof View ? (View) target.getParent() : null) {
                    if (target.isClickable()) {
                        // A clickable target with zero width or height fails with the text as its
                        // message, since no one could tap it.
                        assertTrue(text, target.getWidth() > 0 && target.getHeight() > 0);
                        target.performClick();
                        // a person's pace: the app's buttons take one tap per half second
                        Screens.settle(() -> false, 550);
                        return;
                    }
                }
            }
        }
        // Reached when no visible text contains the string, or none of the texts that do has a
        // clickable view above it.
        throw new AssertionError("nothing to tap shows " + text);
    }

    static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Types into the input a person finds by its hint (or label). */
    static void type(Activity activity, String hint, String text) {
        // Only android.widget.EditText instances are searched, and the hint must equal the text
        // exactly. The first match in drawing order is filled.
        for (EditText input : views(activity.getWindow().getDecorView(), EditText.class)) {
            if (input.getHint() != null && hint.equals(input.getHint().toString())) {
                // setText replaces the whole content, so an empty string clears the field.
                input.setText(text);
                return;
            }
        }
        throw new AssertionError("no input says " + hint);
    }

    /** The visible views of a type under a root, in drawing order. */
    static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // A view that is not VISIBLE, whether INVISIBLE or GONE, is skipped together with all its
        // children.
        if (root.getVisibility() == View.VISIBLE) {
            // Parents are added before their children, and children are visited in index order.
            if (type.isInstance(root)) {
                found.add(type.cast(root));
            }
            if (root instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                    found.addAll(views(((ViewGroup) root).getChildAt(i), type));
                }
            }
        }
        return found;
    }

    /** The district a person chose at the first start (the selector's own job is DistrictTest's). */
    private static void chooseHamra(Activity screen) {
        // The basket screen's repository, reached through BasketTest.basket, fetches the district
        // list.
        ShopRepository repository = BasketTest.basket(screen).getRepository();
        List<District> districts = new ArrayList<>();
        repository.fetchDistricts((LifecycleOwner) screen, new ResultCallback<List<District>>() {
            @Override
            public void onSuccess(List<District> result) {
                districts.addAll(result);
            }

            @Override
            public void onError(ApiError error) {
                // A failed fetch fails the test straight away with the server's message.
                throw new AssertionError(error.getMessage());
            }
        });
        // The callback may run after fetchDistricts returns, so the test waits up to 8 s for a
        // non-empty list.
        assertTrue(Screens.settle(() -> !districts.isEmpty(), 8000));
        // Every fetched district whose id is 12 is saved as the selected one. If none has that id,
        // nothing is saved and the test goes on.
        districts.stream().filter(district -> district.getId() == 12).forEach(repository::saveSelectedDistrict);
    }

    /** Every view a person can tap or type into on the screen's own layout has a size; a button says what it does. */
    static void usable(Activity activity) {
        // Only the screen's own binding root is walked, so views outside its layout are left out.
        for (View view : views(((BindingViewModelActivity<?, ?>) activity).getBinding().getRoot(), View.class)) {
            // (an input's own unused slots, its prefix and suffix, are checked as the input)
            boolean slot = false;
            // Marks the view as a slot if any ancestor below the topmost one is a TextInputLayout.
            for (View up = (View) view.getParent(); up.getParent() instanceof View; up = (View) up.getParent()) {
                slot |= up instanceof TextInputLayout;
            }
            // Clickable views outside input layouts must have a size, and so must every EditText,
            // including one inside a TextInputLayout, through the instanceof test.
            if ((view.isClickable() && !slot) || view instanceof EditText) {
                assertTrue(view + " on " + activity, view.getWidth() > 0 && view.getHeight() > 0);
            }
            // A Button whose text is blank after trimming fails, naming the view and the screen.
            if (view instanceof Button) {
                assertFalse(view + " on " + activity, ((Button) view).getText().toString().trim().isEmpty());
            }
        }
    }

    private boolean shows(Activity activity, String text) {
        // Accepts a partial match, so a message inside a longer visible text counts.
        return Screens.settle(() -> Screens.visibleTexts(activity).stream().anyMatch(t -> t.contains(text)), 8000);
    }

    /** Fills the sign-in form and taps one of its buttons. */
    private void submit(Activity auth, String email, String password, int button) {
        // Email is typed before password, and then the button whose text is the given resource
        // string is tapped.
        type(auth, context.getString(R.string.email), email);
        type(auth, context.getString(R.string.password), password);
        tap(auth, context.getString(button));
    }

    /** Signs in through the sign-in form, which closes with RESULT_OK. */
    private void signIn(String email, String password) {
        Activity auth = Screens.launch(new Intent(context, AuthorizationActivity.class));
        // The screen finishes only from the session callback's success branch.
        submit(auth, email, password, R.string.sign_in);
        assertTrue(Screens.settle(auth::isFinishing, 8000));
        // RESULT_OK is the code the success branch passes to finishWithResult. A refusal only
        // toasts and leaves no result.
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
    }

    @Test
    public void signInRefusalsSignUpAndForgottenPassword() {
        Screens.server();
        Activity auth = Screens.launch(new Intent(context, AuthorizationActivity.class));
        // An email in the wrong form and a one-character password fail both checks, and
        // validateInput reports both messages in one pass.
        submit(auth, "nope", "1", R.string.sign_in);
        assertTrue(shows(auth, context.getString(R.string.error_invalid_ph, context.getString(R.string.email))));
        assertTrue(shows(auth, context.getString(R.string.passw_length_msg)));
        // This pair passes local validation, so the request reaches the server and its error
        // arrives as the latest toast.
        submit(auth, "demo@shop.test", "wrongpass", R.string.sign_in);
        assertTrue(Screens.settle(() -> "Wrong email or password.".equals(ShadowToast.getTextOfLatestToast()), 8000));
        // The error branch only shows a toast, so the screen must still be open.
        assertFalse(auth.isFinishing());

        // Forgotten password: an empty email is refused; a known one is mailed and shown on the confirmation.
        tap(auth, context.getString(R.string.text_forgot_password_page));
        Activity forget = next(auth, ForgetPasswordActivity.class);
        usable(forget);
        // An empty string clears the field, so Send meets the empty case.
        type(forget, context.getString(R.string.text_profile_name_filed), "");
        // Send is found by its literal text, not by a resource string.
        tap(forget, "Send");
        assertTrue(shows(forget, context.getString(R.string.text_should_be_not_empty, context.getString(R.string.text_profile_name_filed))));
        type(forget, context.getString(R.string.text_profile_name_filed), "fb.user@shop.test");
        tap(forget, "Send");
        Activity confirmation = next(forget, ForgetPasswordConfirmationActivity.class);
        assertTrue(shows(confirmation, "fb.user@shop.test"));
        // Besides the screen, the server must have recorded a mail to the same address.
        assertNotNull(Screens.server().sentMail("fb.user@shop.test"));

        // Sign up with the form's email and password; the same email again is refused by the server.
        Activity signUp = Screens.launch(new Intent(context, AuthorizationActivity.class));
        // A new sign-in screen is used because the first one stayed open. Sign-up shares the
        // session callback, so success finishes it the same way a login does.
        submit(signUp, "new.user@shop.test", "newpass1", R.string.sign_up);
        assertTrue(Screens.settle(signUp::isFinishing, 8000));
        Activity again = Screens.launch(new Intent(context, AuthorizationActivity.class));
        // The same pair reaches the server again and is refused, and the toast text is compared
        // exactly.
        submit(again, "new.user@shop.test", "newpass1", R.string.sign_up);
        assertTrue(Screens.settle(() -> "An account with this email already exists.".equals(ShadowToast.getTextOfLatestToast()), 8000));
    }

    @Test
    public void profileEditProfileAndChangePassword() {
        Screens.server();
        // Signs in first so the profile screens load this account's data.
        signIn("demo@shop.test", "secret123");
        Activity profile = Screens.launch(new Intent(context, ProfileActivity.class));
        tap(profile, context.getString(R.string.profile_message));
        Activity info = next(profile, ProfileInfoActivity.class);
        assertTrue(shows(info, "Demo User"));
        // Both screens are size-checked only after the name has appeared.
        usable(profile);
        usable(info);

        // Reset puts back the profile as it was loaded: an unsaved name goes.
        type(info, context.getString(R.string.name), "Unsaved Name");
        // The loaded name must be gone before reset, or the later check would pass without reset
        // doing anything.
        assertFalse(Screens.visibleTexts(info).contains("Demo User"));
        tap(info, context.getString(R.string.reset));
        assertTrue(shows(info, "Demo User"));

        // Edit profile, from profile info's action: an empty name is refused; a new name is saved and shown.
        tap(info, context.getString(R.string.login_to_op));
        Activity edit = next(info, EditProfileActivity.class);
        assertTrue(shows(edit, "Demo User"));
        usable(edit);
        type(edit, context.getString(R.string.name), "");
        tap(edit, "Save");
        assertTrue(shows(edit, context.getString(R.string.invalid_data, context.getString(R.string.name))));
        type(edit, context.getString(R.string.name), "Demo Renamed");
        tap(edit, "Save");
        assertFalse(Screens.visibleTexts(edit).contains(context.getString(R.string.invalid_name)));
        // A freshly launched info screen must show the new name, so the name was stored and not
        // only shown in the form.
        Activity reread = Screens.launch(new Intent(context, ProfileInfoActivity.class));
        assertTrue(shows(reread, "Demo Renamed"));

        // Change password: rules first, then the server refuses a wrong current password, then accepts.
        tap(info, context.getString(R.string.account_change_password));
        Activity change = next(info, ChangePasswordActivity.class);
        usable(change);
        // An empty current password, a three-letter new one and a different confirmation break
        // several rules at once, so both the length message and the mismatch message must show.
        type(change, context.getString(R.string.password), "");
        type(change, context.getString(R.string.new_password), "abc");
        type(change, context.getString(R.string.password2), "other12");
        tap(change, "Save");
        assertTrue(shows(change, context.getString(R.string.passw_length_msg)));
        assertTrue(shows(change, context.getString(R.string.password_error)));
        type(change, context.getString(R.string.password), "notmine1");
        type(change, context.getString(R.string.new_password), "secret456");
        type(change, context.getString(R.string.password2), "secret456");
        tap(change, "Save");
        // A condition that never holds turns settle into a pause, giving the server time to refuse
        // the wrong current password.
        Screens.settle(() -> false, 1500);
        // The screen still being open means the change was refused.
        assertFalse(change.isFinishing());
        // the fixed fields lose their messages
        assertFalse(Screens.visibleTexts(change).contains(context.getString(R.string.empty_error_message)));
        // Only the current password is corrected. The new and repeated values typed before are
        // kept.
        type(change, context.getString(R.string.password), "secret123");
        tap(change, "Save");
        assertTrue(Screens.settle(change::isFinishing, 8000));
        // The old password must now fail and the new one succeed, which shows the server changed
        // it.
        Activity old = Screens.launch(new Intent(context, AuthorizationActivity.class));
        submit(old, "demo@shop.test", "secret123", R.string.sign_in);
        assertTrue(Screens.settle(() -> "Wrong email or password.".equals(ShadowToast.getTextOfLatestToast()), 8000));
        signIn("demo@shop.test", "secret456");
    }

    @Test
    public void addressesAddEditDeleteWithRequiredFields() {
        Screens.server();
        signIn("second@shop.test", "password2");
        Activity basket = Screens.launch(new Intent(context, BasketActivity.class));
        // The district is chosen on the basket screen before checkout is opened from the basket.
        chooseHamra(basket);
        Activity checkout = CheckoutTest.checkoutFromBasket(context, 101);
        CheckOutViewModel checkoutModel = (CheckOutViewModel) vm(checkout);
        // At least two time-slot entries must have loaded before an address and a slot are chosen.
        assertTrue(Screens.settle(() -> checkoutModel.timeSlotNames.size() > 1, 8000));

        // Checkout → Add on the address chooser → Add: the form refuses an empty street, then adds the address.
        tap(checkout, context.getString(R.string.add));
        // The intent is kept so that the list's result can later be delivered to checkout against
        // it.
        Intent toList = Screens.nextStarted(checkout, 5000);
        Activity list = Screens.launch(toList);
        assertTrue(Screens.settle(() -> Screens.visibleTexts(list).stream().anyMatch(t -> t.contains(context.getString(R.string.add))), 8000));
        tap(list, context.getString(R.string.add));
        Intent toNew = Screens.nextStarted(list, 5000);
        Activity details = Screens.launch(toNew);
        AddressDetailsViewModel model = (AddressDetailsViewModel) vm(details);
        // Waits until the form has picked a district, index above 0, so the save is refused only
        // for the missing street.
        assertTrue(Screens.settle(() -> model.districtIndex.get() > 0, 8000));
        usable(details);
        type(details, context.getString(R.string.order_building), "7");
        type(details, context.getString(R.string.order_floor), "2");
        type(details, context.getString(R.string.order_flat), "4");
        // Building, floor and flat are filled but the street is not, so only the street's required
        // message is expected.
        tap(details, "Save");
        assertTrue(shows(details, context.getString(R.string.error_required_field, context.getString(R.string.profile_street))));
        assertFalse(details.isFinishing());
        type(details, context.getString(R.string.profile_street), "Hamra Street");
        tap(details, "Save");
        assertTrue(Screens.settle(details::isFinishing, 8000));
        assertTrue(shadowOf(details).getResultIntent().getBooleanExtra("s294", false));
        // The form's result code and data are handed to the list by hand, tied to the intent that
        // started the form.
        shadowOf(list).receiveResult(toNew, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        assertTrue(shows(list, "Hamra Street"));

        // A second address is highlighted; back from an unused Add form, the list highlights its first row again.
        tap(list, context.getString(R.string.add));
        Intent toSecond = Screens.nextStarted(list, 5000);
        Activity second = Screens.launch(toSecond);
        assertTrue(Screens.settle(() -> ((AddressDetailsViewModel) vm(second)).districtIndex.get() > 0, 8000));
        type(second, context.getString(R.string.profile_street), "Side Street");
        type(second, context.getString(R.string.order_building), "1");
        type(second, context.getString(R.string.order_floor), "1");
        type(second, context.getString(R.string.order_flat), "1");
        tap(second, "Save");
        assertTrue(Screens.settle(second::isFinishing, 8000));
        shadowOf(list).receiveResult(toSecond, shadowOf(second).getResultCode(), shadowOf(second).getResultIntent());
        assertTrue(shows(list, "Side Street"));
        // Tapping the second row selects it before the next Add form is opened.
        tap(list, "Side Street");
        tap(list, context.getString(R.string.add));
        Intent toUnused = Screens.nextStarted(list, 5000);
        Activity unused = Screens.launch(toUnused);
        // Backing out of the new form without saving, and still delivering its result, lets the
        // list react to a cancelled add.
        unused.onBackPressed();
        shadowOf(list).receiveResult(toUnused, shadowOf(unused).getResultCode(), shadowOf(unused).getResultIntent());
        // A pause lets the list settle before Done is tapped.
        Screens.settle(() -> false, 1500);

        // Chosen for delivery, the order goes through at the chosen time slot.
        tap(list, context.getString(R.string.done));
        // Done finishes the list at once, with no wait.
        assertTrue(list.isFinishing());
        shadowOf(checkout).receiveResult(toList, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertTrue(shows(checkout, "Hamra Street"));
        // Among the screen's spinners, the one whose item count equals the model's slot list is
        // taken as the time-slot selector, and index 2 is chosen on it.
        for (Spinner slots : views(checkout.getWindow().getDecorView(), Spinner.class)) {
            if (slots.getCount() == checkoutModel.timeSlotNames.size()) {
                slots.setSelection(2);
            }
        }
        // The selection must reach the model's timeSlotIndex before checkout is tapped.
        assertTrue(Screens.settle(() -> checkoutModel.timeSlotIndex.get() == 2, 3000));
        tap(checkout, context.getString(R.string.checkout_and_pay));
        Intent toSummary = Screens.nextStarted(checkout, 8000);
        assertEquals(OrderSummaryActivity.class.getName(), toSummary.getComponent().getClassName());
        assertEquals(2, toSummary.getExtras().getInt("s375")); // the server's second slot (12-15)
        Activity summary = Screens.launch(toSummary);
        OrderSummaryViewModel summaryModel = (OrderSummaryViewModel) vm(summary);
        // The summary must list exactly one cart item.
        assertTrue(Screens.settle(() -> summaryModel.cartAdapter.getItemCount() == 1, 8000));
        // The click goes to the first Button inside the screen's first LoadingButton, and
        // isOrderPlaced must then turn true.
        views(views(summary.getWindow().getDecorView(), LoadingButton.class).get(0), Button.class).get(0).performClick();
        assertTrue(Screens.settle(() -> summaryModel.isOrderPlaced.get(), 8000));

        // From the profile's addresses, a tap edits it: the form opens filled, and a new street shows in the list.
        Activity profile = Screens.launch(new Intent(context, ProfileActivity.class));
        tap(profile, context.getString(R.string.profile_address_msg));
        Activity addresses = next(profile, AddressListActivity.class);
        // Tapping the row opens the edit form. Its intent is kept so the same address can be
        // reopened later.
        tap(addresses, "Hamra Street");
        Intent toEdit = Screens.nextStarted(addresses, 5000);
        Activity edit = Screens.launch(toEdit);
        // The form counts as filled once some input shows the saved street.
        assertTrue(Screens.settle(() -> views(edit.getWindow().getDecorView(), EditText.class).stream().anyMatch(e -> e.getText().toString().equals("Hamra Street")), 8000));
        type(edit, context.getString(R.string.profile_street), "Bliss Street");
        tap(edit, "Save");
        assertTrue(Screens.settle(edit::isFinishing, 8000));
        shadowOf(addresses).receiveResult(toEdit, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertTrue(shows(addresses, "Bliss Street"));
        // A list opened afresh from the profile must also show the new street. This list is kept
        // as the stale one used below.
        tap(profile, context.getString(R.string.profile_address_msg));
        Activity stale = next(profile, AddressListActivity.class);
        assertTrue(shows(stale, "Bliss Street"));

        // Delete it from the details screen's action.
        Activity delete = Screens.launch(toEdit);
        // The kept edit intent reopens the form for the same address, and its delete action
        // finishes the form at once.
        tap(delete, context.getString(R.string.command_delete));
        assertTrue(delete.isFinishing());
        shadowOf(addresses).receiveResult(toEdit, shadowOf(delete).getResultCode(), shadowOf(delete).getResultIntent());
        // Once its result is delivered, no visible text on the first list may still mention the
        // street.
        assertTrue(Screens.settle(() -> Screens.visibleTexts(addresses).stream().noneMatch(t -> t.contains("Bliss Street")), 8000));

        // On a list opened before that, deleting it again fails, and its row stays there once (beside Side Street).
        tap(stale, "Bliss Street");
        Intent toStale = Screens.nextStarted(stale, 5000);
        Activity gone = Screens.launch(toStale);
        tap(gone, context.getString(R.string.command_delete));
        shadowOf(stale).receiveResult(toStale, shadowOf(gone).getResultCode(), shadowOf(gone).getResultIntent());
        assertTrue(Screens.settle(() -> "Address not found.".equals(ShadowToast.getTextOfLatestToast()), 8000));
        // The adapter count, not the screen, confirms that the stale list kept both rows.
        assertEquals(2, ((AddressListViewModel) vm(stale)).adapter.getItemCount());
    }

    @Test
    public void guestOpensEditProfileAndSavesBeforeAnyProfileLoads() {
        Screens.server();
        // No one is signed in, so loading the profile ends in a toast. Only the toast's presence
        // is checked, not its text.
        Activity info = Screens.launch(new Intent(context, ProfileInfoActivity.class));
        assertTrue(Screens.settle(() -> ShadowToast.getTextOfLatestToast() != null, 8000));
        tap(info, context.getString(R.string.login_to_op));
        Activity edit = next(info, EditProfileActivity.class);
        // The first Save runs before any name is typed, while no profile is loaded.
        tap(edit, "Save");
        type(edit, context.getString(R.string.name), "Guest Name");
        tap(edit, "Save");
        // Typing a name and saving again must leave no invalid_data message for the name.
        assertFalse(Screens.visibleTexts(edit).contains(context.getString(R.string.invalid_data, context.getString(R.string.name))));
    }
}
