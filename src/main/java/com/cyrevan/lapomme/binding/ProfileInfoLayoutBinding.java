/*
 * Keeps the profile form in step with a ProfileInfoViewModel in both directions. setViewModel,
 * invalidateAll and the three observable handlers set bits in mDirtyFlags under the lock on this,
 * and requestRebind schedules executeBindings. executeBindings takes the bits, rereads only the
 * matching view-model values, re-registers the observed fields and writes the views. Edits travel
 * back through emailListener and nameListener into the User fields. Clicks reach accept through
 * ClickListener instances carrying fixed ids, so the ids given in the constructor and the cases in
 * accept must stay matched.
 */
package com.cyrevan.lapomme.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyrevan.lapomme.R;

/**
 * Binds the profile info layout to ProfileInfoViewModel. Name and email edit the current User in
 * both directions, nameError and isSaving drive the name layout and the save button, and three
 * clicks are routed through accept by their id.
 */
public class ProfileInfoLayoutBinding extends com.cyrevan.lapomme.databinding.ActivityProfileInfoBinding  implements com.cyrevan.lapomme.listeners.ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression. Each value is that view's slot in the
        // array filled by mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.labelPersonalData, 8);
        sViewsWithIds.put(R.id.phoneViewLayout, 9);
        sViewsWithIds.put(R.id.editTextPhone, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * These three are built in the constructor with ids 3, 1 and 2. Each one forwards its click to
     * accept.
     */
    @Nullable
    private final android.view.View.OnClickListener resetCallback;
    @Nullable
    private final android.view.View.OnClickListener saveCallback;
    @Nullable
    private final android.view.View.OnClickListener changePasswordCallback;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener emailListener = new androidx.databinding.InverseBindingListener() {
        // Called by the text watcher after editTextEmail changes; copies the text into the email
        // field of the current User. If the view model, its user field or the User is null, the
        // edit stays only in the view.
        @Override
        public void onChange() {
            // Inverse of viewModel.user.email
            //         is viewModel.user.get().email = callbackArg_0
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextEmail);
            // localize variables for thread safety
            // viewModel
            com.cyrevan.lapomme.ui.view.profile.profile_info.ProfileInfoViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.user
            androidx.databinding.ObservableField<com.cyrevan.lapomme.data.model.User> viewModelUser = null;
            // viewModel.user != null
            boolean viewModelUserJavaLangObjectNull = false;
            // viewModel.user.get()
            com.cyrevan.lapomme.data.model.User viewModelUserGet = null;
            // viewModel.user.get() != null
            boolean viewModelUserGetJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUser = viewModel.user;

                viewModelUserJavaLangObjectNull = (viewModelUser) != (null);
                if (viewModelUserJavaLangObjectNull) {




                    viewModelUserGet = viewModelUser.get();

                    viewModelUserGetJavaLangObjectNull = (viewModelUserGet) != (null);
                    if (viewModelUserGetJavaLangObjectNull) {




                        // Assigns the field directly and never calls viewModelUser.set, so this
                        // write alone notifies no observer of viewModel.user and causes no rebind.
                        viewModelUserGet.email = ((java.lang.String) (callbackArg_0));
                    }
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener nameListener = new androidx.databinding.InverseBindingListener() {
        // Same as emailListener, for editTextName and User.name.
        @Override
        public void onChange() {
            // Inverse of viewModel.user.name
            //         is viewModel.user.get().name = callbackArg_0
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextName);
            // localize variables for thread safety
            // viewModel
            com.cyrevan.lapomme.ui.view.profile.profile_info.ProfileInfoViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.user
            androidx.databinding.ObservableField<com.cyrevan.lapomme.data.model.User> viewModelUser = null;
            // viewModel.user != null
            boolean viewModelUserJavaLangObjectNull = false;
            // viewModel.user.get()
            com.cyrevan.lapomme.data.model.User viewModelUserGet = null;
            // viewModel.user.get() != null
            boolean viewModelUserGetJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUser = viewModel.user;

                viewModelUserJavaLangObjectNull = (viewModelUser) != (null);
                if (viewModelUserJavaLangObjectNull) {




                    viewModelUserGet = viewModelUser.get();

                    viewModelUserGetJavaLangObjectNull = (viewModelUserGet) != (null);
                    if (viewModelUserGetJavaLangObjectNull) {




                        viewModelUserGet.name = ((java.lang.String) (callbackArg_0));
                    }
                }
            }
        }
    };
    // End Inverse Binding Event Handlers
    // dirty flags: 0x1 viewModel.nameError, 0x2 viewModel.user, 0x4 viewModel.isSaving,
    // 0x8 viewModel, 0x10 bindings without observables (set by invalidateAll)
    private long mDirtyFlags = -1;

    /**
     * mapBindings walks root and fills an 11-slot array, indices 0 to 10, as read by the private
     * constructor.
     */
    public ProfileInfoLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    /**
     * Setting bit 0x8 reaches every branch of executeBindings that reads from the view model, so
     * the next pass rereads everything and moves the registrations to the new model's observables.
     */
    public void setViewModel (@Nullable com.cyrevan.lapomme.ui.view.profile.profile_info.ProfileInfoViewModel ViewModel) {
        // mViewModel is declared by the superclass. accept, both inverse listeners and
        // executeBindings all read it from there.
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Trigger rebind for fields that don't implement {@link Observable}.
            mDirtyFlags |= 0x8L;        }
        // 14 is the viewModel variable id, the same one setVariable accepts.
        notifyPropertyChanged(14);
        // Only schedules the pass. The views change when executeBindings runs.
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        // Assigns exactly 0x10 instead of OR-ing. Every mask tested in executeBindings contains
        // 0x10, so this bit alone rebinds all views, including the one-time listeners.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
    
    /**
     * True while any dirty bit is set, that is, until executeBindings has taken the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
     }
    
    /**
     * Only variable id 14 belongs to this layout. Any other id is ignored and returns false, so
     * the caller can tell the variable was not applied.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
        
            case 14 :
                // A value of any other type throws ClassCastException before the model is set.
                setViewModel((com.cyrevan.lapomme.ui.view.profile.profile_info.ProfileInfoViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }        
        return variableSet;
    }
    
    
    /**
     * localFieldId is the slot given to updateRegistration in executeBindings: 0 nameError, 1
     * user, 2 isSaving. The 3 passed to the superclass constructor is this slot count.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 : 
                return onErrorChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 : 
                return onUserChanged((androidx.databinding.ObservableField<com.cyrevan.lapomme.data.model.User>) object, fieldId);
            case 2 : 
                return onLoadingChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    
    
    /**
    * Decides if passed field needs rebinding, and returns result 
    */
    private boolean onUserChanged( androidx.databinding.ObservableField<com.cyrevan.lapomme.data.model.User>  User, int fieldId){
        // fieldId 0 is the whole-value change that set sends on ObservableField and
        // ObservableBoolean. Any other id leaves the flags alone and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    // A user change sets 0x2, which hits only the 0x1a branches, so both edit
                    // texts are rewritten from the new User.
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }
    
    /**
    * Decides if passed field needs rebinding, and returns result 
    */
    private boolean onLoadingChanged( androidx.databinding.ObservableBoolean  Loading, int fieldId){
        if (fieldId == 0) {
            synchronized(this) {
                    // An isSaving change sets 0x4, which hits only the 0x1c branches: the save
                    // button's loading state.
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }
    
    /**
    * Decides if passed field needs rebinding, and returns result 
    */
    private boolean onErrorChanged( androidx.databinding.ObservableField<java.lang.String>  Error, int fieldId){
        if (fieldId == 0) {
            synchronized(this) {
                    // A nameError change sets 0x1, which hits only the 0x19 branches, so only the
                    // name layout's error is rewritten.
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Take and clear the flags under the lock. A change that arrives during this pass then
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel.user
        androidx.databinding.ObservableField<com.cyrevan.lapomme.data.model.User> viewModelUser = null;
        // viewModel.phoneAdapter
        com.cyrevan.lapomme.ui.base.adapter.BindingRecyclerAdapter viewModelPhoneAdapter = null;
        // viewModel
        com.cyrevan.lapomme.ui.view.profile.profile_info.ProfileInfoViewModel viewModel = mViewModel;
        // viewModel.nameError.get()
        java.lang.String viewModelNameErrorGet = null;
        // user
        com.cyrevan.lapomme.data.model.User user = null;
        // user.name
        java.lang.String userName = null;
        // user.email
        java.lang.String userEmail = null;
        // viewModel.nameError
        androidx.databinding.ObservableField<java.lang.String> viewModelNameError = null;
        // viewModel.isSaving
        androidx.databinding.ObservableBoolean viewModelIsSaving = null;
        // viewModel.isSaving.get()
        boolean viewModelIsSavingGet = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // 0x1f covers every bit. Each mask below is the property's own bit plus 0x8 (viewModel)
        // and 0x10 (invalidateAll); for example 0x19 = 0x1 + 0x8 + 0x10 for nameError.
        if ((dirtyFlags & 0x1fL) != 0) {



                if ((dirtyFlags & 0x19L) != 0) {
                        // read viewModel.nameError
                        viewModelNameError = null;
                    if (viewModel != null) {
                        // read viewModel.nameError
                        viewModelNameError = viewModel.nameError;
                    }
                    // Registering on every pass moves the listener to the field of the current
                    // view model. With no view model, the slot is registered with null and the
                    // error binds as null.
                    updateRegistration(0, viewModelNameError);


                    // A null field leaves the error as null, and nameLayout then receives null.
                    if (viewModelNameError != null) {
                        // read viewModel.nameError.get()
                        viewModelNameErrorGet = viewModelNameError.get();
                    }
                }
                // phoneAdapter is a plain field, not an observable. It is reread only when the
                // view model is replaced or after invalidateAll (0x18).
                if ((dirtyFlags & 0x18L) != 0) {

                        // read viewModel != null
                        viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {


                        // read viewModel.phoneAdapter
                        viewModelPhoneAdapter = viewModel.phoneAdapter;
                    }
                }
                // Both texts come from one User. When the user field or its value is null, both
                // edit texts are set to null.
                if ((dirtyFlags & 0x1aL) != 0) {
                        // read viewModel.user
                        viewModelUser = null;
                    if (viewModel != null) {
                        // read viewModel.user
                        viewModelUser = viewModel.user;
                    }
                    // Moves slot 1's listener onto the current user field, so a set on it reaches
                    // onUserChanged.
                    updateRegistration(1, viewModelUser);


                    if (viewModelUser != null) {
                        // read viewModel.user.get()
                        user = viewModelUser.get();
                    }


                    if (user != null) {
                        // read user.email
                        userEmail = user.email;
                        // read user.name
                        userName = user.name;
                    }
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                        // read viewModel.isSaving
                        viewModelIsSaving = null;
                    if (viewModel != null) {
                        // read viewModel.isSaving
                        viewModelIsSaving = viewModel.isSaving;
                    }
                    // Slot 2 now follows the current isSaving field.
                    updateRegistration(2, viewModelIsSaving);


                    if (viewModelIsSaving != null) {
                        // read viewModel.isSaving.get()
                        viewModelIsSavingGet = viewModelIsSaving.get();
                    }
                }
        }
        // The listeners depend on no observable, so they are attached only on passes that follow
        // invalidateAll. setOnClick goes through the binding component, which the constructor
        // requires.
        if ((dirtyFlags & 0x10L) != 0) {

            // The id given to each callback decides the action in accept: resetText uses id 3
            // (reloadProfile), changePasswordText uses id 2 (openChangePassword) and saveButton uses id 1
            // (saveProfile).
            this.mBindingComponent.getViewBindings().setOnClick(this.resetText, this.resetCallback);
            this.mBindingComponent.getViewBindings().setOnClick(this.changePasswordText, this.changePasswordCallback);
            // emailListener runs after each change to the email text. The three null callbacks
            // mean no other before, on or after text handlers are attached.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameListener);
            // The save button receives its listener through its own setClickListener rather than
            // through the binding component.
            this.saveButton.setClickListener(saveCallback);
        }
        // TextViewBindingAdapter.setText leaves the view untouched when the content is equal. Text
        // echoed back through the listeners therefore does not reset the cursor or loop.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextEmail, userEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextName, userName);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // setError receives null when there is no error, no nameError field or no view model.
            this.nameLayout.setError(viewModelNameErrorGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // phoneList receives a null adapter when there is no view model.
            com.cyrevan.lapomme.util.BindingAdapters.bindAdapter(this.phoneList, viewModelPhoneAdapter);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // A missing isSaving binds false.
            this.saveButton.setIsLoading(viewModelIsSavingGet);
        }
    }
    // callback impls
    @Override
    public final void accept(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        switch(sourceId) {
            // sourceId is the id given to each ClickListener in the constructor. With no view
            // model set, the click does nothing.
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.cyrevan.lapomme.ui.view.profile.profile_info.ProfileInfoViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Case 3 is resetCallback, on resetText.
                    viewModel.reloadProfile();
                }
                break;
            }
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.cyrevan.lapomme.ui.view.profile.profile_info.ProfileInfoViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Case 1 is saveCallback, on saveButton.
                    viewModel.saveProfile();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.cyrevan.lapomme.ui.view.profile.profile_info.ProfileInfoViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Case 2 is changePasswordCallback, on changePasswordText.
                    viewModel.openChangePassword();
                }
                break;
            }
        }
    }
    /**
     * Slot indices come from mapBindings, and the argument order must match the ProfileInfoBinding
     * constructor. 3 is the number of observable slots.
     */
    private ProfileInfoLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is not passed up. It is stored as rootLayout below.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.cyrevan.lapomme.ui.base.buttons.LoadingButton) bindings[1]
            );
        // Fails when no binding component was supplied, because the click bindings in
        // executeBindings go through the ClickBindingAdapter it provides.
        ensureBindingComponentIsNotNull(com.cyrevan.lapomme.callback.ClickBindingAdapter.class);
        // Clears the tags the layout put on bound views, now that they are mapped.
        this.resetText.setTag(null);
        this.changePasswordText.setTag(null);
        this.editTextEmail.setTag(null);
        this.editTextName.setTag(null);
        this.nameLayout.setTag(null);
        // Slot 0 is the root ConstraintLayout, kept here because the superclass does not take it.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.phoneList.setTag(null);
        this.saveButton.setTag(null);
        // Links the root view to this binding.
        setRootTag(root);
        // click callbacks, dispatched to accept by their id
        resetCallback = new com.cyrevan.lapomme.listeners.ClickListener(this, 3);
        // Each id must match a case in accept. Changing one without the other sends the click to a
        // different action, or to none.
        saveCallback = new com.cyrevan.lapomme.listeners.ClickListener(this, 1);
        changePasswordCallback = new com.cyrevan.lapomme.listeners.ClickListener(this, 2);
        // Marks everything dirty so the first pass binds every view.
        invalidateAll();
    }
}
