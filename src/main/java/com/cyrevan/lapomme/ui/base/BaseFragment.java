/*
 * Generic base fragment that creates a typed view model, inflates its layout through data binding,
 * forwards lifecycle events to the view model, and passes navigation and UI requests to the
 * hosting BindingViewModelActivity. Calls must come in this order: onAttach stores the host,
 * onCreate needs the host's class to build the view model and then calls setupArguments,
 * onCreateView inflates, and onViewCreated binds the view model and starts or restores it. With a
 * standalone host, the screen layout is nested inside base_layout, which adds a toolbar detail
 * stub and optional loading and empty stubs. Toolbar requests go to the fragment's own
 * ToolbarViewModel when one exists; otherwise they go to the host.
 */
package com.cyrevan.lapomme.ui.base;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BindingMethod;
import androidx.databinding.BindingMethods;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.cyrevan.lapomme.BR;
import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.basket.ToolbarNavigator;
import com.cyrevan.lapomme.basket.ToolbarViewModel;
import com.cyrevan.lapomme.binding.BaseContentBinding;
import com.cyrevan.lapomme.binding.BaseLayoutBinding;
import com.cyrevan.lapomme.binding.DetailBindingBase;
import com.cyrevan.lapomme.binding.ScreenBinding;
import com.cyrevan.lapomme.callback.Action;
import com.cyrevan.lapomme.data.helpers.LifecycleComponent;
import com.cyrevan.lapomme.ui.base.dialog.confirmation.ConfirmationDialogViewModel;
import com.cyrevan.lapomme.ui.base.dialog.home_popup.HomePopupDialogViewModel;
import com.cyrevan.lapomme.util.AppUtils;
import com.cyrevan.lapomme.viewmodels.ViewModelFactory;

import app.strings.StringDecoder;

import java.util.Calendar;

/**
 * Lets layouts bound through this class use app:srcCompat on an ImageView, which data binding maps
 * to setImageDrawable.
 */
@BindingMethods({
        @BindingMethod(type = ImageView.class, attribute = "app:srcCompat", method =
                "setImageDrawable")
})
public abstract class BaseFragment<T extends ViewDataBinding, V extends BaseViewModel> extends Fragment implements BaseNavigator {
    // Set only when the attaching context is a BindingViewModelActivity; nearly every method here
    // dereferences it, so the fragment requires such a host.
    private BindingViewModelActivity host;
    private View rootView;
    // The subclass's own layout binding; with a standalone host it sits inside
    // layoutBinding.contentView rather than being the root view.
    private T binding;
    private V viewModel;
    // Inflated only for a standalone host and stays null otherwise, so getContentView,
    // getLoadingStub and getEmptyStub work only in that mode.
    private BaseLayoutBinding layoutBinding;
    // Non-null only after the detail stub has inflated; while it is null, toolbar calls fall
    // through to the host.
    private ToolbarViewModel fragmentViewModel;

    // Runs from onCreate after the view model has been created and bound, and receives
    // getArguments(), which is null when no arguments were set.
    public abstract void setupArguments(Bundle args);

    public boolean isRetainState() {
        return false;
    }

    // ViewStubProxy returns a null stub once inflated, so this returns early instead of binding a
    // stub a second time.
    private void bindLoadingStub() {
        final ViewStub stub = getLoadingStub().getViewStub();
        if (stub == null)
            return;
        getLoadingStub().setOnInflateListener((viewStub, view) -> {
            BaseContentBinding binding = DataBindingUtil.bind(view);
            if (binding != null) {
                binding.setViewModel(createDefaultState());
            }
        });
        // The captured stub keeps working after inflation because ViewStub forwards setVisibility
        // to its inflated view; the first VISIBLE call inflates it and triggers the listener
        // above. For example, loading=true shows the loading view and hides the content, and
        // loading=false reverses both.
        getViewModel().getLoading().observe(getViewLifecycleOwner(), (Observer<Boolean>) value -> {
            if (value) {
                stub.setVisibility(View.VISIBLE);
                if (getEmptyStub().getViewStub() != null) {
                    getEmptyStub().getViewStub().setVisibility(View.GONE);
                }
                getContentView().setVisibility(View.GONE);
            } else {
                stub.setVisibility(View.GONE);
                getContentView().setVisibility(View.VISIBLE);
            }
        });
    }

    // Mirrors bindLoadingStub for the empty/state stub, driven by the progress-state LiveData
    // instead of the loading flag.
    private void bindContentStub() {
        final ViewStub stub = getEmptyStub().getViewStub();
        if (stub == null)
            return;
        getEmptyStub().setOnInflateListener((viewStub, view) -> {
            ScreenBinding binding = DataBindingUtil.bind(view);
            if (binding != null) {
                // The inflated state layout receives the LiveData, the state variable id and the
                // content layout id, so subclasses change what it shows by overriding the two id
                // getters.
                binding.setProgressState(getViewModel().getProgressState());
                binding.setStateVariableId(getStateVariableId());
                binding.setContentLayoutId(getContentLayoutId());
            }
        });
        getViewModel().getProgressState().observe(getViewLifecycleOwner(), (Observer<Boolean>) value -> {
            if (value) {
                stub.setVisibility(View.VISIBLE);
                if (getLoadingStub().getViewStub() != null)
                    getLoadingStub().getViewStub().setVisibility(View.GONE);
                getContentView().setVisibility(View.GONE);
            } else {
                stub.setVisibility(View.GONE);
                getContentView().setVisibility(View.VISIBLE);
            }
        });
    }

    // binding variable id used for the state layout
    protected int getStateVariableId() {
        // These ids reach ScreenBinding only when usesLoadingStubs returns true and the empty stub
        // inflates.
        return 6;
    }

    // layout resource shown inside the state layout
    protected int getContentLayoutId() {
        return 2131493029;
    }

    // Returning false skips the detail stub, so fragmentViewModel stays null and every toolbar
    // call goes to the host.
    protected boolean usesViewModel() {
        return true;
    }


    private void inflateViewModelStub() {
        final ViewStub stub = layoutBinding.detailStub.getViewStub();
        if (stub == null) return;
        // The listener must be registered before inflate(), because inflate() fires it
        // synchronously; that is the moment fragmentViewModel gets created and bound.
        layoutBinding.detailStub.setOnInflateListener((inflatedStub, view) -> {
            fragmentViewModel = createFragmentViewModel();
            DetailBindingBase binding = DataBindingUtil.bind(view);
            if (binding != null) {
                binding.setViewModel(fragmentViewModel);
            }
        });
        stub.inflate();
    }

    private ToolbarViewModel createFragmentViewModel() {
        // Uses a provider scoped to this fragment, so repeated calls within the same
        // ViewModelStore return the same ToolbarViewModel; the factory is keyed by the host
        // activity's class.
        ToolbarViewModel viewModel = ViewModelProviders.of(this,
                new ViewModelFactory(getHostActivity().getClass())).get(ToolbarViewModel.class);
        // With this fragment as navigator, toolbar actions are routed back through the same host
        // delegations as the screen's view model.
        viewModel.setNavigator(this);
        viewModel.setBinding(new ToolbarNavigator() {
            @Override
            public void toggleDrawer() {

            }
        });
        viewModel.setLifecycleOwner(this);
        return viewModel;
    }

    public boolean usesLoadingStubs() {
        return false;
    }

    // The detail stub is inflated eagerly, while the loading and empty stubs are only wired and
    // inflate on their first VISIBLE update.
    private void initStubs() {
        if (usesViewModel()) {
            inflateViewModelStub();
        }
        if (usesLoadingStubs()) {
            bindLoadingStub();
            bindContentStub();
        }
    }

    private View inflateLayout(@NonNull LayoutInflater inflater, ViewGroup container) {

        if (getHostActivity().isStandalone()) {
            // setDefaultComponent is global to DataBindingUtil, so the LifecycleComponent for this
            // fragment's lifecycle also applies to bindings inflated after it, not only to this
            // screen.
            DataBindingUtil.setDefaultComponent(new LifecycleComponent(getLifecycle()));
            // base layout holding the content view and the state stubs
            layoutBinding = DataBindingUtil.inflate(inflater,
                    R.layout.base_layout, container, false);
            // Inflated without a parent and then added to contentView by hand, because
            // base_layout, not the caller's container, owns this view.
            binding = DataBindingUtil.inflate(inflater,
                    getLayoutId(), null, false);
            layoutBinding.contentView.addView(binding.getRoot());
            // Flushes base_layout's bindings now, so its stubs and content are set up before
            // onCreateView returns.
            layoutBinding.executePendingBindings();
            return layoutBinding.getRoot();
        } else {
            // Non-standalone path: the screen layout is the root view and layoutBinding stays
            // null.
            binding = DataBindingUtil.inflate(inflater,
                    getLayoutId(), container, false);
            return binding.getRoot();
        }


    }

    @LayoutRes
    public abstract int getLayoutId();

    protected ToolbarMessage createDefaultState() {
        // The text comes from a fixed string resource id through AppUtils and is used only as the
        // loading stub's view model.
        return new ToolbarMessage(AppUtils.getString(2131755256));
    }

    public void showMessage(String message) {
        getHostActivity().showToast(message);
    }

    @Override
    public void showError(String message) {
        getHostActivity().showError(message);
    }

    @Override
    public void setTitle(String title) {
        // Checking usesViewModel alone is not enough, because fragmentViewModel exists only after
        // the detail stub inflated with a standalone host; the same test guards the other toolbar
        // methods below.
        if (usesViewModel() && fragmentViewModel != null) {
            fragmentViewModel.setTitle(title);
            return;
        }
        getHostActivity().setTitle(title);
    }

    @Override
    public void finish() {
        // A standalone host hosts several screens, so closing this one pops its navigation back
        // stack instead of finishing the activity.
        if (getHostActivity().isStandalone()) {
            getHostActivity().popNavigationBackStack();
        } else {
            getHostActivity().finish();
        }
    }

    @Override
    public void showNotification(String message) {
        getHostActivity().showNotification(message);
    }

    @Override
    public boolean isOffline() {
        return getHostActivity().isOffline();
    }

    @Override
    public void onNavigationClick() {
        getHostActivity().onNavigationClick();
    }

    public BindingViewModelActivity getHostActivity() {
        return host;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The view model receives only the extras Bundle, or null when no intent came back.
        getViewModel().onActivityResult(requestCode, resultCode, intent != null
                ? intent.getExtras() : null);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BindingViewModelActivity) {
            host = (BindingViewModelActivity) context;
            // Runs on every attach, including re-attaches after the fragment has been detached.
            host.onCreateExtra();
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs host to be set already, because createViewModel passes
        // getHostActivity().getClass() to the factory; setupArguments then runs against an
        // existing view model.
        createViewModel(getViewModelClass());
        setupArguments(getArguments());

        setHasOptionsMenu(false);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflateLayout(inflater, container);
        // Stubs exist only in base_layout, so they are set up only for a standalone host.
        if (getHostActivity().isStandalone()) initStubs();
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();

        // The fragment's onResume maps to onScreenResumed; the view model's own onResume is called
        // only from onViewCreated on a first start.
        getViewModel().onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        getViewModel().onScreenResumed();
    }

    @Override
    public void onStart() {
        super.onStart();

        getViewModel().onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

        getViewModel().onStop();
    }

    protected abstract Class<V> getViewModelClass();

    protected abstract void bindViewModel(V viewModel);

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the view model under getBindingVariableId() and flushes at once, so the layout
        // reflects its state before it is started or restored.
        binding.setVariable(getBindingVariableId(), viewModel);
        binding.executePendingBindings();

        // isStarted separates a first creation from a recreated view: the first case marks the
        // first load and resumes the fragment toolbar and the view model, while the second
        // restores saved state.
        if (!getViewModel().isStarted()) {
            if (usesViewModel() && fragmentViewModel != null) {
                fragmentViewModel.onResume();
            }
            getViewModel().setFirstLoad(true);
            getViewModel().onResume();
        } else {
            getViewModel().restoreState();
            // The view is made again for a started view model: it rebuilds what lives only in views.
            getViewModel().onShow();
        }
    }

    protected View getContentView() {
        // Reads layoutBinding, which is null without a standalone host; subclasses that override
        // usesLoadingStubs rely on that mode.
        return layoutBinding.contentView;
    }

    protected ViewStubProxy getLoadingStub() {
        return layoutBinding.loadingStub;
    }

    protected ViewStubProxy getEmptyStub() {
        return layoutBinding.emptyStub;
    }

    public String getScreenName() {
        // Returns the runtime subclass's simple name, so each screen reports its own class.
        return getClass().getSimpleName();
    }

    public T getBinding() {
        return binding;
    }

    public V getViewModel() {
        return viewModel;
    }

    @Override
    public void setToolbarElevated(boolean elevated) {
        if (usesViewModel() && fragmentViewModel != null) {
            fragmentViewModel.elevated.set(elevated);
            return;
        }
        getHostActivity().setToolbarElevated(elevated);
    }

    @Override
    public String getCurrentPage() {
        return getHostActivity().getCurrentPage();
    }

    // binding variable id under which the view model is set
    public int getBindingVariableId() {
        return BR.viewModel;
    }

    @Override
    public boolean showsBackButton() {
        if (usesViewModel() && fragmentViewModel != null) {
            // A fragment that owns its toolbar always shows a back button, whatever the host would
            // report.
            return true;
        }
        return getHostActivity().showsBackButton();
    }

    @Override
    public void showToast(String message) {
        getHostActivity().showToast(message);
    }

    public void handleBack() {
        getHostActivity().onBackPressed();
    }

    @Override
    public void navigateTo(Class<? extends BindingViewModelActivity> activityClass, Bundle extras) {
        getHostActivity().navigateTo(activityClass, extras);
    }

    @Override
    public int getContainerId() {
        return getHostActivity().getContainerId();
    }

    @Override
    public boolean hasDrawer() {
        return getHostActivity().hasDrawer();
    }

    @Override
    public void setActionButtonVisible(boolean visible) {
        if (usesViewModel() && fragmentViewModel != null) {
            fragmentViewModel.showActionButton.set(visible);
            return;
        }
        getHostActivity().setActionButtonVisible(visible);
    }

    @Override
    public void navigateToId(int id, Bundle extras) {
        getHostActivity().navigateToId(id, extras);
    }


    @Override
    public void showMessageWithTitle(String title, String message) {
        getHostActivity().showMessageWithTitle(title, message);
    }

    public void logEvent(String event) {
        getViewModel().logEvent(event);
    }

    @Override
    public void replaceWith(Class<? extends BindingViewModelActivity> activityClass, Bundle extras) {
        getHostActivity().replaceWith(activityClass, extras);
    }

    private void createViewModel(Class<V> clazz) {
        // The provider is scoped to this fragment, so an existing instance is returned while its
        // store lives; that is what lets onViewCreated find isStarted already true. The
        // bindViewModel hook runs last, after the navigator and lifecycle owner are set.
        viewModel = ViewModelProviders.of(this,
                new ViewModelFactory(getHostActivity().getClass())).get(clazz);
        viewModel.setNavigator(this);
        viewModel.setLifecycleOwner(this);
        bindViewModel(viewModel);
    }

    @Override
    public void navigateForResult(Class<? extends BindingViewModelActivity> activityClass, int requestCode, Bundle extras) {
        Intent intent = new Intent(getHostActivity(), activityClass);
        if (extras != null)
            intent.putExtras(extras);
        // Started from the fragment, so the result comes back to this fragment's onActivityResult
        // and then to the view model.
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void showMessage(String message, int duration) {
        getHostActivity().showMessage(message, duration);
    }

    @Override
    public boolean hasPermission(String permission) {
        return getHostActivity().hasPermission(permission);
    }

    @Override
    public boolean isSettingEnabled(Context context) {
        int locationMode = 0;
        String locationProviders;

        // From KITKAT on, reads an integer secure setting whose name comes from StringDecoder and
        // reports enabled unless it equals LOCATION_MODE_OFF; a missing setting yields false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                locationMode = Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decodeString(228));
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }

            return locationMode != Settings.Secure.LOCATION_MODE_OFF;

        } else {
            // Below KITKAT, reads a string secure setting (name also from StringDecoder) and
            // treats any non-empty value as enabled.
            locationProviders = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decodeString(229));
            return !TextUtils.isEmpty(locationProviders);
        }


    }

    public void askPermissions(String[] permissions, int requestCode) {
        getHostActivity().requestPermission(permissions, requestCode);
    }


    @Override
    public Bundle getScreenArguments() {
        // The fragment's own arguments take priority; the host's screen arguments are used only
        // when the fragment has none.
        return getArguments() != null ? getArguments() : getHostActivity().getScreenArguments();
    }

    @Override
    public void requestPermissions(String[] permissions) {
        getHostActivity().requestPermissions(permissions);
    }

    @Override
    public void showDialogMessage(String title, String message) {
        getHostActivity().showDialogMessage(title, message);
    }

    @Override
    public void showConfirmation(ConfirmationDialogViewModel dialog, String tag) {
        getHostActivity().showConfirmation(dialog, tag);
    }

    @Override
    public void showHomePopup(HomePopupDialogViewModel homePopupDialog, String tag) {
        getHostActivity().showHomePopup(homePopupDialog, tag);
    }


    @Override
    public void openScreenClearing(Class<? extends BindingViewModelActivity> activityClass, Bundle extras) {
        getHostActivity().openScreenClearing(activityClass, extras);
    }

    @Override
    public void setupToolbar(String title, boolean offline, boolean menuButton, boolean backButton) {
        if (usesViewModel() && fragmentViewModel != null) {
            fragmentViewModel.setupToolbar(title, offline, menuButton, backButton);
            return;
        }
        getHostActivity().setupToolbar(title, offline, menuButton, backButton);
    }

    @Override
    public void showActionMessage(String action, Action actionInterface) {
        if (usesViewModel() && fragmentViewModel != null) {
            fragmentViewModel.showActionMessage(action, actionInterface);
            return;
        }
        getHostActivity().showActionMessage(action, actionInterface);
    }

    public void openFragmentById(@IdRes int id, Bundle extras) {
        // Same call as navigateToId, kept under a name that takes an @IdRes id.
        getHostActivity().navigateToId(id, extras);
    }

    @Override
    public void navigateBackTo(int id, int requestCode, Bundle extras) {
        getHostActivity().navigateBackTo(id, requestCode, extras);
    }

    @Override
    public void dispatchFragmentResult(int id, int requestCode, Bundle result) {
        getHostActivity().dispatchFragmentResult(id, requestCode, result);
    }

    @Override
    public void setSubtitle(String subtitle) {
        getHostActivity().setSubtitle(subtitle);
    }

    @Override
    public void hideKeyboard() {
        getHostActivity().hideKeyboard();
    }

    @Override
    public boolean isNotGuestUser() {
        return getHostActivity().isNotGuestUser();
    }

    @Override
    public void dismissDialog() {
        getHostActivity().dismissDialog();
    }

    @Override
    public void popBackStackTo(String title) {
        getHostActivity().popBackStackTo(title);
    }

    @Override
    public void finishWithResult(int resultCode, Bundle data) {
        getHostActivity().finishWithResult(resultCode, data);
    }

    @Override
    public void callPhone(String phoneNumber) {
        getHostActivity().callPhone(phoneNumber);
    }

    @Override
    public void sendEmail(String[] emailAddress) {
        getHostActivity().sendEmail(emailAddress);
    }

    @Override
    public void openUrl(String url) {
        getHostActivity().openUrl(url);
    }

    @Override
    public void openMap(String latitude, String longitude) {
        getHostActivity().openMap(latitude, longitude);
    }

    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public void showDatePicker(DatePickerDialog.OnDateSetListener listener, Calendar calendar) {
        getHostActivity().showDatePicker(listener, calendar);
    }

    public interface Callback {
    }



}
