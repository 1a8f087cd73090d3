/*
 * Turns a sign-in view model into view updates, and turns user input back into that view model.
 * mapBindings gathers ten views, and the constructor clears their tags and builds three
 * ClickListeners before invalidateAll schedules the first pass. Observable callbacks and
 * setViewModel only OR bits into dirtyFlags under the object lock. executeBindings takes and
 * clears those bits, reads and re-registers each affected field, then pushes the values into the
 * two edit fields and the loading button. Typed text returns through the inverse listeners, and
 * clicks return through accept.
 */
package com.cyrevan.lapomme.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.base.binding.ViewBindings;
import com.cyrevan.lapomme.listeners.ClickListener;
import com.cyrevan.lapomme.ui.base.edittext.EditText;
import com.cyrevan.lapomme.ui.base.buttons.LoadingButton;
import com.cyrevan.lapomme.ui.base.edittext.EditTextBindingAdapters;
import com.cyrevan.lapomme.ui.view.authorization.login.SignInViewModel;

/**
 * Binds the sign-in form to a SignInViewModel. Seven observable fields drive the text, errors and
 * submit loading state. Two inverse listeners write typed text back, and three click paths are
 * dispatched through accept.
 */
public class SignInLayoutBinding extends FragmentSignInBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // These four views are found by id at slots 6–9. The other views come by tag, for 10 slots
        // in total.
        viewIds.put(R.id.logo, 6);
        viewIds.put(R.id.title, 7);
        viewIds.put(R.id.groupConfig, 8);
        viewIds.put(R.id.horizontalGuideline, 9);
    }

    /**
     * All three click listeners are fixed at construction and differ only in the path number they
     * pass to accept.
     */
    @Nullable
    private final android.view.View.OnClickListener submitClickListener;
    @Nullable
    private final android.view.View.OnClickListener registerClickListener;
    @Nullable
    private final android.view.View.OnClickListener forgotPasswordClickListener;
    /**
     * The layout's root view, taken from slot 0 of the mapped array.
     */
    @NonNull
    private final NestedScrollView root;
    // 0x1..0x40: observable fields of the view model (see onFieldChange), 0x80: viewModel, 0x100: rebind all
    private long dirtyFlags = -1L;

    public SignInLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, indexes 0–9. The static map supplies 6–9, and binding tags supply 0–5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewIds));
    }

    public void setViewModel(@Nullable final SignInViewModel viewModel) {
        // Storing the reference does not touch any view. The fields are read and pushed on the
        // next executeBindings pass, which the rebind request below schedules.
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 0x80L;
        }
        // 14 is the same id that setVariable accepts.
        this.notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Takes and resets the flags under the lock, so changes that arrive during the pass
            // set new bits for the next pass instead of being cleared here.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // These are final with no initializer, so every branch below must assign each one. The
        // else arms supply null or false as defaults.
        final String usernameTextGetValue;
        final String passwordTextGetValue;
        final String usernameError;
        final boolean usernameErrorVisible;
        final String passwordError;
        final boolean loading;
        final boolean passwordErrorVisible;
        final SignInViewModel viewModel = this.viewModel;
        // 0x1ff covers every bit. Each block below tests its own field bit plus 0x180 (viewModel |
        // full rebind). For example, password tests 0x181, so a new view model re-reads and
        // re-registers all seven fields, while one field change reads only that field.
        if (((dirtyFlags & 0X1ffL) != 0)) {
            if (((dirtyFlags & 0X181L) != 0)) {
                androidx.databinding.ObservableField<String> viewModelPassword = null;
                if (viewModel != null) {
                    viewModelPassword = viewModel.password;
                }
                // The local field index must match the case in onFieldChange and the bit that case
                // sets. Here index 0 maps to bit 0x1.
                this.updateRegistration(0, viewModelPassword);

                if (viewModelPassword != null) {
                    passwordTextGetValue = viewModelPassword.get();
                } else {
                    passwordTextGetValue = null;
                }
            } else {
                passwordTextGetValue = null;
            }
            if (((dirtyFlags & 0X182L) != 0)) {
                androidx.databinding.ObservableBoolean viewModelPasswordErrorVisible = null;
                if (viewModel != null) {
                    viewModelPasswordErrorVisible = viewModel.passwordErrorVisible;
                }
                // Index 1 pairs with bit 0x2, and the pattern continues up to index 6 with bit
                // 0x40. Registering null when the view model or field is missing detaches any
                // listener on the previous observable.
                this.updateRegistration(1, viewModelPasswordErrorVisible);

                if (viewModelPasswordErrorVisible != null) {
                    passwordErrorVisible = viewModelPasswordErrorVisible.get();
                } else {
                    passwordErrorVisible = false;
                }
            } else {
                passwordErrorVisible = false;
            }
            if (((dirtyFlags & 0X184L) != 0)) {
                androidx.databinding.ObservableField<String> viewModelEmail = null;
                if (viewModel != null) {
                    viewModelEmail = viewModel.email;
                }
                this.updateRegistration(2, viewModelEmail);

                if (viewModelEmail != null) {
                    usernameTextGetValue = viewModelEmail.get();
                } else {
                    usernameTextGetValue = null;
                }
            } else {
                usernameTextGetValue = null;
            }
            if (((dirtyFlags & 0X188L) != 0)) {
                androidx.databinding.ObservableField<String> viewModelPasswordError = null;
                if (viewModel != null) {
                    viewModelPasswordError = viewModel.passwordError;
                }
                this.updateRegistration(3, viewModelPasswordError);

                if (viewModelPasswordError != null) {
                    passwordError = viewModelPasswordError.get();
                } else {
                    passwordError = null;
                }
            } else {
                passwordError = null;
            }
            if (((dirtyFlags & 0X190L) != 0)) {
                androidx.databinding.ObservableField<String> viewModelEmailError = null;
                if (viewModel != null) {
                    viewModelEmailError = viewModel.emailError;
                }
                this.updateRegistration(4, viewModelEmailError);

                if (viewModelEmailError != null) {
                    usernameError = viewModelEmailError.get();
                } else {
                    usernameError = null;
                }
            } else {
                usernameError = null;
            }
            // 0x1a0 is bit 0x20 (emailErrorVisible) plus 0x180.
            if (((dirtyFlags & 0X1a0L) != 0)) {
                androidx.databinding.ObservableBoolean viewModelEmailErrorVisible = null;
                if (viewModel != null) {
                    viewModelEmailErrorVisible = viewModel.emailErrorVisible;
                }
                this.updateRegistration(5, viewModelEmailErrorVisible);

                if (viewModelEmailErrorVisible != null) {
                    usernameErrorVisible = viewModelEmailErrorVisible.get();
                } else {
                    usernameErrorVisible = false;
                }
            } else {
                usernameErrorVisible = false;
            }
            // 0x1c0 is bit 0x40 (loading) plus 0x180.
            if (((dirtyFlags & 0X1c0L) != 0)) {
                androidx.databinding.ObservableBoolean viewModelIsLoading = null;
                if (viewModel != null) {
                    viewModelIsLoading = viewModel.loading;
                }
                this.updateRegistration(6, viewModelIsLoading);

                if (viewModelIsLoading != null) {
                    // Holds viewModel.loading. It is false when the view model or the field is
                    // missing.
                    loading = viewModelIsLoading.get();
                } else {
                    loading = false;
                }
            } else {
                loading = false;
            }
        } else {
            // No bits at all means nothing is read. Every apply step below is skipped too, because
            // all of their masks lie within 0x1ff.
            usernameTextGetValue = null;
            passwordTextGetValue = null;
            usernameError = null;
            usernameErrorVisible = false;
            passwordError = null;
            loading = false;
            passwordErrorVisible = false;
        }
        // Listeners are attached only on a full rebind (0x100). They never change during the
        // binding's lifetime, and they read the view model when the event fires.
        if ((dirtyFlags & 0X100L) != 0) {
            this.mBindingComponent.getViewBindings().setOnClick(this.registerButton, this.registerClickListener);
            // Hooks the inverse listeners so edits in username and password reach usernameListener
            // and passwordListener.
            EditTextBindingAdapters.bindEditTextAttrChanged(this.username, this.usernameListener);
            EditTextBindingAdapters.bindEditTextAttrChanged(this.password, this.passwordListener);
            // submitButton gets path 2, which calls viewModel.login() in accept.
            this.submitButton.setClickListener(this.submitClickListener);
            // forgotPasswordText gets path 1, which calls viewModel.openForgotPassword() in accept.
            this.mBindingComponent.getViewBindings().setOnClick(this.forgotPasswordText, this.forgotPasswordClickListener);
        }
        // Each apply step uses the same mask under which its value was read, so a value is pushed
        // only when it was freshly read. Email text goes into username here.
        if ((dirtyFlags & 0X184L) != 0) {
            EditTextBindingAdapters.bindEditText(this.username, usernameTextGetValue);
        }
        if ((dirtyFlags & 0X190L) != 0) {
            EditTextBindingAdapters.bindMessage(this.username, usernameError);
        }
        if ((dirtyFlags & 0X1a0L) != 0) {
            // isSuccess is the inverse of the error-visible flag: emailErrorVisible true gives
            // false. With no view model the flag defaults to false, so the field is shown as a
            // success.
            EditTextBindingAdapters.bindIsSuccess(this.username, !usernameErrorVisible);
        }
        if ((dirtyFlags & 0X181L) != 0) {
            EditTextBindingAdapters.bindEditText(this.password, passwordTextGetValue);
        }
        if ((dirtyFlags & 0X188L) != 0) {
            EditTextBindingAdapters.bindMessage(this.password, passwordError);
        }
        if ((dirtyFlags & 0X182L) != 0) {
            EditTextBindingAdapters.bindIsSuccess(this.password, !passwordErrorVisible);
        }
        if ((dirtyFlags & 0X1c0L) != 0) {
            // loading defaults to false when the view model or field is missing, so setting a null
            // view model takes the button out of its loading state.
            this.submitButton.setIsLoading(loading);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any flag being set until the next pass clears them. The initial -1 and
            // invalidateAll both keep it true until the first pass.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is in every mask of executeBindings, so a full rebind reattaches the
                // listeners and pushes all field values.
                dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case sets the bit of the field registered under the same index: 0 password, 1
        // passwordErrorVisible, 2 email, 3 passwordError, 4 emailError, 5 emailErrorVisible, 6
        // loading.
        switch (localFieldId) {
            case 0 :
                return onPasswordTextChanged((androidx.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onPasswordErrorVisibleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onUsernameTextChanged((androidx.databinding.ObservableField<String>) object, fieldId);
            case 3 :
                return onPasswordErrorChanged((androidx.databinding.ObservableField<String>) object, fieldId);
            case 4 :
                return onEmailErrorChanged((androidx.databinding.ObservableField<String>) object, fieldId);
            case 5 :
                return onEmailErrorVisibleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onLoadingChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }



    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other id returns false, so the caller knows this binding has no such variable.
        boolean variableSet = true;
        // A variable that is not a SignInViewModel throws ClassCastException here.
        if (14 == variableId) {
            setViewModel((com.cyrevan.lapomme.ui.view.authorization.login.SignInViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    private SignInLayoutBinding(DataBindingComponent bindingComponent, View root, Object [] bindings) {
        // 7 is the number of observable fields tracked, and it matches registration indexes 0–6.
        // The slots are passed in the order of the superclass parameters, not in slot order.
        super(bindingComponent, root, 7
            , (Button) bindings[5], (View) bindings[8], (Group) bindings[9], (EditText) bindings[1], (EditText) bindings[2], (LoadingButton) bindings[4], (View) bindings[6], (TextView) bindings[3], (TextView) bindings[7]
            );
        // Required because executeBindings wires three click listeners through getViewBindings().
        ensureBindingComponentIsNotNull(ViewBindings.class);
        // Clears the binding tags of the six views in slots 0–5. The views found by id in slots
        // 6–9 carry no binding tags.
        this.registerButton.setTag(null);
        this.username.setTag(null);
        this.password.setTag(null);
        this.root = (androidx.core.widget.NestedScrollView) bindings[0];
        this.root.setTag(null);
        this.submitButton.setTag(null);
        this.forgotPasswordText.setTag(null);
        // Uses the constructor parameter root, which shadows the field of the same name.
        setRootTag(root);
        // listeners
        this.submitClickListener = new ClickListener(this, 2);
        this.registerClickListener = new ClickListener(this, 3);
        this.forgotPasswordClickListener = new ClickListener(this, 1);
        // Instance field initializers, including both inverse listeners, have already run after
        // super(), so the pass scheduled here can attach them.
        invalidateAll();
    }

    private boolean onPasswordTextChanged(androidx.databinding.ObservableField<String> viewModelPassword, int fieldId) {
        // ObservableField and ObservableBoolean report a set() with property id 0, so only a
        // whole-value change marks bit 0x1. Other ids return false and request no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onPasswordErrorVisibleChanged(androidx.databinding.ObservableBoolean viewModelPasswordErrorVisible, int fieldId) {
        // Bit 0x2 is read by the 0x182 blocks, which update the password field's success state.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onUsernameTextChanged(androidx.databinding.ObservableField<String> viewModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onPasswordErrorChanged(androidx.databinding.ObservableField<String> viewModelPasswordError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onEmailErrorChanged(androidx.databinding.ObservableField<String> viewModelEmailError, int fieldId) {
        // Bit 0x10 is read by the 0x190 blocks, which set the username field's message.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onEmailErrorVisibleChanged(androidx.databinding.ObservableBoolean viewModelEmailErrorVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onLoadingChanged(androidx.databinding.ObservableBoolean viewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x40 is read by the 0x1c0 blocks, which set the submit button's loading
                    // state.
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    // Writes the username field's text back into viewModel.email
    private InverseBindingListener usernameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The field's current text is read first. It is written into email only when both the
            // view model and its email field exist.
            final String viewModelEmailUsernameGet = EditTextBindingAdapters.getEditTextValue(username);
            final SignInViewModel viewModel = SignInLayoutBinding.this.viewModel;
            // With no view model or no email field, the typed text is not stored anywhere.
            final boolean viewModelJavaLangObjectNull = (viewModel) != (null);

            if (viewModelJavaLangObjectNull) {
                final ObservableField<String> viewModelEmail = viewModel.email;
                final boolean viewModelEmailJavaLangObjectNull = (viewModelEmail) != (null);
                if (viewModelEmailJavaLangObjectNull) {
                    viewModelEmail.set(((String) (viewModelEmailUsernameGet)));
                }
            }
        }
    };
    // Writes the password field's text back into viewModel.password
    private InverseBindingListener passwordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Follows the same steps as usernameListener, reading from the password field and
            // writing into viewModel.password.
            final String viewModelPasswordUsernameGet = EditTextBindingAdapters.getEditTextValue(password);
            final SignInViewModel viewModel = SignInLayoutBinding.this.viewModel;
            // With no view model or no password field, the typed text is not stored anywhere.
            final boolean viewModelJavaLangObjectNull = (viewModel) != (null);

            if (viewModelJavaLangObjectNull) {
                final ObservableField<String> viewModelPassword = viewModel.password;
                final boolean viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {
                    viewModelPassword.set(((String) (viewModelPasswordUsernameGet)));
                }
            }
        }
    };

    @Override
    public final void accept(int path, android.view.View view) {
        // Each path reads viewModel when the click happens. Clicks before setViewModel, or after
        // it is set to null, do nothing, and unknown paths are ignored.
        switch(path) {
            case 1: {
                final SignInViewModel viewModel = SignInLayoutBinding.this.viewModel;
                final boolean viewModelJavaLangObjectNull = (viewModel) != (null);

                if (viewModelJavaLangObjectNull) {
                    viewModel.openForgotPassword();
                }
                break;
            }
            // Path 2 comes from submitClickListener, which the full rebind attaches to
            // submitButton.
            case 2: {
                final SignInViewModel viewModel = SignInLayoutBinding.this.viewModel;
                final boolean viewModelJavaLangObjectNull = (viewModel) != (null);

                if (viewModelJavaLangObjectNull) {
                    viewModel.login();
                }
                break;
            }
            // Path 3 comes from registerClickListener, which the full rebind attaches to
            // registerButton through ViewBindings.
            case 3: {
                final SignInViewModel viewModel = SignInLayoutBinding.this.viewModel;
                final boolean viewModelJavaLangObjectNull = (viewModel) != (null);

                if (viewModelJavaLangObjectNull) {
                    viewModel.register();
                }
                break;
            }
        }
    }
}
