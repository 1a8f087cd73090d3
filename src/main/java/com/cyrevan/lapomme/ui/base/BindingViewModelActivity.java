/*
 * Abstract base activity that builds each screen from a subclass layout bound to a view model V
 * and routes the view models' navigator, toolbar and menu callbacks to Android APIs. onCreate
 * first creates V, then setupBinding inflates the subclass layout. Unless the screen is
 * standalone, it places that layout inside a phone or tablet drawer shell and wires LiveData
 * observers that switch visibility between the content frame, a primary stub for screen states and
 * a secondary stub for progress. Subclasses steer this through boolean hooks such as isStandalone,
 * usesTabletLayout, usesActivityViewModel, usesDrawerLayout and hasLoadingStub. These hooks are
 * read again after setup, so each should return the same value every time. Lifecycle callbacks are
 * forwarded to V, and to the toolbar and menu view models when those exist.
 */
package com.cyrevan.lapomme.ui.base;

import android.annotation.TargetApi;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.databinding.BindingMethod;
import androidx.databinding.BindingMethods;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import app.strings.StringDecoder;

import com.cyrevan.lapomme.BR;
import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.binding.BaseContentBinding;
import com.cyrevan.lapomme.binding.DetailBindingBase;
import com.cyrevan.lapomme.binding.MainDrawerBinding;
import com.cyrevan.lapomme.binding.PhoneDrawerBinding;
import com.cyrevan.lapomme.binding.DrawerLayoutBinding;
import com.cyrevan.lapomme.binding.ScreenBinding;
import com.cyrevan.lapomme.binding.TabletContentBinding;
import com.cyrevan.lapomme.basket.ToolbarNavigator;
import com.cyrevan.lapomme.basket.ToolbarViewModel;
import com.cyrevan.lapomme.callback.Action;
import com.cyrevan.lapomme.data.helpers.LifecycleComponent;
import com.cyrevan.lapomme.menu.item.MenuCallback;
import com.cyrevan.lapomme.menu.item.MenuViewModel;
import com.cyrevan.lapomme.state.ScreenState;
import com.cyrevan.lapomme.util.AppUtils;
import com.cyrevan.lapomme.util.ContextWrapperUtil;
import com.cyrevan.lapomme.util.DisplayUtils;
import com.cyrevan.lapomme.viewmodels.ViewModelFactory;
import com.cyrevan.lapomme.ui.base.dialog.confirmation.ConfirmationDialog;
import com.cyrevan.lapomme.ui.base.dialog.confirmation.ConfirmationDialogViewModel;
import com.cyrevan.lapomme.ui.base.dialog.home_popup.HomePopupDialog;
import com.cyrevan.lapomme.ui.base.dialog.home_popup.HomePopupDialogViewModel;
import com.velvovia.notificationbanner.NotificationBanner;

import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

@BindingMethods(@BindingMethod(type = ImageView.class, attribute = "app:srcCompat", method = "setImageDrawable"))
public abstract class BindingViewModelActivity<T extends ViewDataBinding, V extends BaseViewModel>
        extends AppCompatActivity implements BaseFragment.Callback, ToolbarNavigator, MenuCallback, BaseNavigator {

    /**
     * The subclass layout's binding. Outside standalone mode it is inflated detached and added to
     * the drawer shell's content frame; in standalone mode it is the activity's content view.
     */
    private T binding;
    /**
     * Set by createViewModel in onCreate before any binding work; getViewModel returns this field,
     * so it is null for calls made before onCreate.
     */
    private V viewModel;
    /**
     * Created only inside the drawer panel stub's inflate listener in initDrawerStub, so it stays
     * null when usesActivityViewModel is false or the screen is standalone; every toolbar method
     * checks for null.
     */
    private ToolbarViewModel activityViewModel;
    /**
     * Created only by setupDrawerContent, so it is non-null only when usesDrawerLayout is true and
     * the panel stub was inflated.
     */
    private MenuViewModel menuViewModel;
    /**
     * Taken from whichever drawer shell binding initBinding created; stays null in standalone
     * mode.
     */
    private DrawerLayout drawerLayout;
    /**
     * The last confirmation or home popup dialog created; dismissDialog acts on it and no other.
     */
    private DialogFragment dialog;
    /**
     * Only one of these two shell bindings is set, chosen by usesTabletLayout in initBinding; the
     * getters below choose with the same hook, so the hook must not change its answer.
     */
    private PhoneDrawerBinding phoneLayoutBinding;
    private MainDrawerBinding tabletLayoutBinding;
    private int containerId;

    /**
     * Root observed by layoutListener; it and the flag below let the listener be attached once and
     * removed in onDestroy.
     */
    private ViewGroup rootLayout;
    private boolean layoutListenerAttached = false;
    /**
     * Runs on every global layout pass of rootLayout, so the hooks and broadcasts can repeat with
     * an unchanged state.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            rootLayout.getWindowVisibleDisplayFrame(r);
            int screenHeight = rootLayout.getRootView().getHeight();
            // Space between the visible window frame's bottom and the root view's height. Example:
            // root height 2000 and visible bottom 1200 give 800, which is above 2000 × 0.15 = 300,
            // so the shown branch runs; a bottom of 1950 gives 50 and the hidden branch runs.
            int keypadHeight = screenHeight - r.bottom;

            // LocalBroadcastManager delivers only to receivers registered with it inside this
            // process.
            LocalBroadcastManager mLocalBroadcastManager = LocalBroadcastManager.getInstance(BindingViewModelActivity.this);

            if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
                // keyboard is open
                onKeyboardShown();
                // The action string is produced by StringDecoder, as is the one in the closed
                // branch.
                mLocalBroadcastManager.sendBroadcast(new Intent(StringDecoder.decodeString(208)));
            } else {
                // keyboard is closed
                onKeyboardHidden();
                mLocalBroadcastManager.sendBroadcast(new Intent(StringDecoder.decodeString(209)));
            }
        }
    };

    /**
     * Only the first call takes effect; a later call with another layout is ignored, so the first
     * root stays observed until onDestroy.
     */
    protected void attachLayoutListener(ViewGroup layout) {
        if (layoutListenerAttached) {
            return;
        }

        rootLayout = layout;
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        layoutListenerAttached = true;
    }

    /**
     * Empty hooks for subclasses; they are called from layoutListener and only after
     * attachLayoutListener has been used.
     */
    protected void onKeyboardShown() {
    }

    protected void onKeyboardHidden() {
    }

    /**
     * Called once from createViewModel after the navigator and lifecycle owner are set, and before
     * any layout is inflated.
     */
    protected abstract void bindViewModel(V viewModel);
    protected abstract Class<V> getViewModelClass();

    /**
     * Inflated by initBinding, either detached into the drawer content frame or as the whole
     * content view.
     */
    @LayoutRes
    public abstract int getLayoutId();

    /*
     * View-State management
     */

    private void observeDataStub() {
        // ViewStubProxy clears its stub once inflated, so null means the primary stub is absent or
        // already inflated, and then no observers are added.
        ViewStub stub = getPrimaryStub().getViewStub();
        if (stub == null) {
            return;
        }


        // On inflation, the new view gets the default message from createScreenState and then
        // follows screen states through ViewStubVisibilityObserver, which holds this exact
        // binding.
        getPrimaryStub().setOnInflateListener((vs, view) -> {
            BaseContentBinding baseContentBinding = DataBindingUtil.bind(view);
            if (baseContentBinding != null) {
                baseContentBinding.setViewModel(createScreenState());
                viewModel.getScreenState().observe(this, new ViewStubVisibilityObserver(this, baseContentBinding, stub));
            }
        });

        // True shows the primary stub and hides the secondary stub and the content frame; false
        // restores the content. Setting a ViewStub VISIBLE inflates it on first use, which fires
        // the listener above.
        getViewModel().getLoading().observe(this, (Observer<Boolean>) loading -> {
            if (loading) {
                stub.setVisibility(View.VISIBLE);

                // An uninflated secondary stub is hidden directly; once inflated, its stub
                // reference is null, so its root view is hidden instead.
                if (getSecondaryStub().getViewStub() != null) {
                    getSecondaryStub().getViewStub().setVisibility(View.GONE);
                } else if (getSecondaryStub().isInflated()) {
                    getSecondaryStub().getRoot().setVisibility(View.GONE);
                }

                getContentView().setVisibility(View.GONE);
            } else {
                stub.setVisibility(View.GONE);
                getContentView().setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Runs for every non-standalone screen, whether or not hasLoadingStub opts into the loading
     * observers.
     */
    private void observeStateStub() {
        // Standalone screens have no drawer wrapper and so no primary stub.
        if (isStandalone()) {
            return;
        }
        ViewStub stub = getPrimaryStub().getViewStub();
        if (stub == null) {
            return;
        }

        // A flagged state puts its view state into the primary stub's content and shows it over
        // the content frame; an unflagged state hides the stub and shows the content again.
        viewModel.getScreenState().observe(this, (Observer<ScreenState>) screenState -> {
            if (screenState.isFlag()) {
                if (getPrimaryStub().isInflated()) {
                    // Rebinding the already inflated root returns its existing binding, so only
                    // the view model changes.
                    BaseContentBinding baseContentBinding = DataBindingUtil.bind(getPrimaryStub().getRoot());
                    if (baseContentBinding != null) {
                        baseContentBinding.setViewModel(screenState.getViewState());
                    }
                } else {
                    // ViewStubProxy holds a single inflate listener, so this one replaces any set
                    // earlier, including the one from observeDataStub.
                    getPrimaryStub().setOnInflateListener((vs, view) -> {
                        BaseContentBinding baseContentBinding = DataBindingUtil.bind(view);
                        if (baseContentBinding != null) {
                            baseContentBinding.setViewModel(screenState.getViewState());
                        }
                    });
                }

                // Must follow the listener setup above, since making the stub visible is what
                // inflates it and triggers that listener.
                stub.setVisibility(View.VISIBLE);

                if (getSecondaryStub().getViewStub() != null) {
                    getSecondaryStub().getViewStub().setVisibility(View.GONE);
                } else if (getSecondaryStub().isInflated()) {
                    getSecondaryStub().getRoot().setVisibility(View.GONE);
                }

                getContentView().setVisibility(View.GONE);
            } else {
                stub.setVisibility(View.GONE);
                getContentView().setVisibility(View.VISIBLE);
            }

        });
    }

    /**
     * Default false; returning true adds the loading observers of observeDataStub and
     * observeLoadingStub on top of the screen-state observer.
     */
    public boolean hasLoadingStub() {
        return false;
    }

    private void observeLoadingStub() {
        ViewStub stub = getSecondaryStub().getViewStub();
        if (stub == null) {
            return;
        }

        // The inflated progress screen gets the progress LiveData itself, plus the margin and
        // inner layout from the two overridable getters below.
        getSecondaryStub().setOnInflateListener((vs, view) -> {
            ScreenBinding baseContentBinding = DataBindingUtil.bind(view);
            if (baseContentBinding != null) {
                baseContentBinding.setProgressState(getViewModel().getProgressState());
                baseContentBinding.setMargin(getStubMargin());
                baseContentBinding.setLayoutId(getStubLayoutId());
            }
        });

        // The counterpart of the loading observer: progress shows the secondary stub and hides the
        // primary stub and the content frame.
        getViewModel().getProgressState().observe(this, (Observer<Boolean>) loading -> {
            if (loading) {
                stub.setVisibility(View.VISIBLE);
                if (getPrimaryStub().getViewStub() != null) {
                    getPrimaryStub().getViewStub().setVisibility(View.GONE);
                } else if (getPrimaryStub().isInflated()) {
                    getPrimaryStub().getRoot().setVisibility(View.GONE);
                }

                getContentView().setVisibility(View.GONE);
            } else {
                stub.setVisibility(View.GONE);
                getContentView().setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Value handed to ScreenBinding.setMargin on inflation; its unit is decided by that layout.
     */
    protected int getStubMargin() {
        return 6;
    }

    protected int getStubLayoutId() {
        return R.layout.loading_screen;
    }

    /**
     * The factory is keyed by this activity's class, and ViewModelProviders scopes the instance to
     * this activity, so repeated calls return the same menu view model.
     */
    private MenuViewModel createMenuViewModel() {
        MenuViewModel viewModel = ViewModelProviders.of(this, new ViewModelFactory(getClass()))
                .get(MenuViewModel.class);
        viewModel.setNavigator(this);
        viewModel.setBinding(this);
        viewModel.setLifecycleOwner(this);
        return viewModel;
    }

    private ToolbarViewModel createActivityViewModel() {
        ToolbarViewModel viewModel = ViewModelProviders.of(this, new ViewModelFactory(getClass()))
                .get(ToolbarViewModel.class);
        viewModel.setNavigator(this);
        viewModel.setBinding(this);
        viewModel.setLifecycleOwner(this);
        return viewModel;
    }

    /**
     * Order matters here: the subclass layout is inflated detached, then the shell becomes the
     * content view, the panel stub is handled, and then the subclass root is added to the shell's
     * content frame before pending bindings run.
     */
    private void initBinding() {
        if (!isStandalone()) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(this), getLayoutId(), null, false);
            if (usesTabletLayout()) {
                tabletLayoutBinding = DataBindingUtil.setContentView(this, R.layout.main_drawer);
            } else {
                phoneLayoutBinding = DataBindingUtil.setContentView(this, R.layout.phone_drawer);
            }

            drawerLayout = usesTabletLayout() ? tabletLayoutBinding.drawerLayout : phoneLayoutBinding.drawerLayout;

            if (usesActivityViewModel()) {
                // initDrawerStub inflates the panel stub at once, so activityViewModel exists when
                // this call returns.
                initDrawerStub(usesTabletLayout() ? tabletLayoutBinding.stubPanel : phoneLayoutBinding.stubPanel, usesTabletLayout() ? tabletLayoutBinding.panelLayout : phoneLayoutBinding.panelLayout);
            } else {
                // Without a toolbar view model the drawer is locked shut and cannot be opened by
                // swiping.
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            if (usesTabletLayout()) {
                tabletLayoutBinding.contentFrame.addView(binding.getRoot());
            } else {
                phoneLayoutBinding.contentFrame.addView(binding.getRoot());
            }

            if (usesTabletLayout()) {
                tabletLayoutBinding.executePendingBindings();
            } else {
                phoneLayoutBinding.executePendingBindings();
            }

        } else {
            // In standalone mode drawerLayout and both shell bindings stay null, so getContentView
            // and the stub getters must not be used; observeStateStub returns early for this
            // reason.
            binding = DataBindingUtil.setContentView(this, getLayoutId());
        }
    }

    /**
     * Returns null when getNavHostId is 0, the default, which turns the navigation helpers below
     * into no-ops.
     */
    private NavController findNavController() {
        return getNavHostId() != 0 ? Navigation.findNavController(this, getNavHostId()) : null;
    }

    protected int getNavHostId() {
        return 0;
    }

    /**
     * Runs from onCreate, so the view models get onResume at creation time; the activity's own
     * onResume calls onScreenResumed instead.
     */
    private void initialize() {
        // initialize view & binding
        setupBinding();
        getViewModel().onResume();

        if (usesActivityViewModel() && activityViewModel != null) {
            activityViewModel.onResume();
        }

        if (usesDrawerLayout() && menuViewModel != null) {
            menuViewModel.onResume();
        }
    }

    private void setupBinding() {
        // setDefaultComponent is global to data binding, so each activity that sets up replaces it
        // with a component tied to its own lifecycle.
        DataBindingUtil.setDefaultComponent(new LifecycleComponent(getLifecycle()));
        initBinding();
        // createViewModel has already filled the field, so this normally keeps the same instance.
        viewModel = viewModel == null ? getViewModel() : viewModel;
        // If the layout declares no variable with the BR.viewModel id, setVariable binds nothing
        // and its false result is ignored.
        binding.setVariable(getVariableId(), viewModel);
        binding.executePendingBindings();

        if (!isStandalone() && hasLoadingStub()) {
            observeDataStub();
            observeLoadingStub();
        }

        observeStateStub();
    }

    public void popNavigationBackStack() {
        if (findNavController() != null) {
            Objects.requireNonNull(findNavController()).popBackStack();
        }
    }

    /**
     * Default message bound into the primary stub when it inflates before any screen state
     * arrives; subclasses can override it.
     */
    protected ToolbarMessage createScreenState() {
        return new ToolbarMessage(AppUtils.getString(R.string.we_had_error));
    }

    /*
     * Activity
     */


    // Takes the base context's configuration but keeps the requested UI mode.
    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        if(overrideConfiguration != null){
            int uiMode = overrideConfiguration.uiMode;
            // setTo overwrites every field of the passed object, so any override except uiMode is
            // replaced by the base context's values. A null configuration is passed through
            // unchanged.
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    protected void attachBaseContext(Context context) {
        Context localizedContext = ContextWrapperUtil.wrap(context);
        super.attachBaseContext(localizedContext);
    }

    @Override
    public void finishWithResult(final int resultCode, final Bundle data) {
        // An Intent is always set as the result, even when data is null and it carries no extras.
        final Intent intent = new Intent();
        if (data != null) {
            intent.putExtras(data);
        }
        setResult(resultCode, intent);
        finish();
    }

    @Override
    public void callPhone(String phoneNumber) {
        // Action, URI prefix and failure text all come from StringDecoder. resolveActivity is
        // checked first, so when no app can handle the Intent a long toast is shown and nothing is
        // started.
        Intent intent = new Intent(StringDecoder.decodeString(216));
        intent.setData(Uri.parse(StringDecoder.decodeString(217) + phoneNumber));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            showMessage(StringDecoder.decodeString(218), Toast.LENGTH_LONG);
        }
    }

    @Override
    public void setToolbarElevated(boolean elevated) {
        if (usesActivityViewModel() && activityViewModel != null) {
            activityViewModel.elevated.set(elevated);
        }
    }

    public void dismissDialogByTag(String tag) {
        final Fragment frg = getSupportFragmentManager().findFragmentByTag(tag);
        if (frg != null) {
            // The cast assumes any fragment under this tag is a DialogFragment; another fragment
            // type here would throw ClassCastException.
            final DialogFragment df = (DialogFragment) frg;
            df.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The view model receives only the result extras, or null when no data Intent came back.
        getViewModel().onActivityResult(requestCode, resultCode, data != null ? data.getExtras() : null);
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press first; otherwise the view model decides, and only a
        // true result lets the default back handling run.
        if ((usesDrawerLayout() && drawerLayout.isDrawerOpen(GravityCompat.START))) {
            drawerLayout.closeDrawers();
        } else if (getViewModel().onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // V must exist before initialize, because setupBinding binds it into the layout.
        createViewModel(getViewModelClass());
        initialize();
    }

    @Override
    protected void onDestroy() {
        // The layout listener is removed only if attachLayoutListener was called, since rootLayout
        // is null otherwise.
        viewModel.getLogger().flush();
        if (layoutListenerAttached) {
            final ViewTreeObserver obs = rootLayout.getViewTreeObserver();
            obs.removeOnGlobalLayoutListener(layoutListener);
        }

        getViewModel().onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Navigation blocking set by navigateTo is cleared on pause and again on resume.
        getViewModel().setIgnoreNavigation(false);
        super.onPause();
        getViewModel().onPause();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        getViewModel().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        getViewModel().setIgnoreNavigation(false);
        super.onResume();

        if (usesDrawerLayout() && menuViewModel != null) {
            // menuViewModel is only created in setupDrawerContent, which runs when the drawer
            // stub is inflated in non-standalone mode with usesActivityViewModel() true.
            menuViewModel.onScreenResumed();
        }

        getViewModel().onScreenResumed();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration here and unregistration in onStop use the same check, so
        // initReceiverEnabled must return the same value in both; otherwise unregisterReceiver is
        // called for a receiver that was never registered and throws IllegalArgumentException.
        if (getViewModel().initReceiverEnabled()) {
            registerReceiver(getViewModel().getReceiver(), getViewModel().getIntentFilter());
        }
        getViewModel().onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (getViewModel().initReceiverEnabled()) {
            unregisterReceiver(getViewModel().getReceiver());
        }
        getViewModel().onStop();
    }

    /*
     * Getters
     */

    protected View getContentView() {
        // These getters read the drawer shell bindings and so work only outside standalone mode.
        return usesTabletLayout() ? tabletLayoutBinding.contentFrame : phoneLayoutBinding.contentFrame;
    }

    protected ViewStubProxy getPrimaryStub() {
        return usesTabletLayout() ? tabletLayoutBinding.stubTop : phoneLayoutBinding.stubTop;
    }

    protected ViewStubProxy getSecondaryStub() {
        return usesTabletLayout() ? tabletLayoutBinding.stubBottom : phoneLayoutBinding.stubBottom;
    }

    protected BaseFragment getCurrentFragment() {
        NavHostFragment navHostFragment = (NavHostFragment)
                getSupportFragmentManager().getPrimaryNavigationFragment();

        if (navHostFragment == null) {
            return null;
        }

        return (BaseFragment) navHostFragment.getChildFragmentManager().getFragments().get(0);
    }

    public T getBinding() {
        return binding;
    }

    public V getViewModel() {
        return viewModel;
    }

    private int getVariableId() {
        return BR.viewModel;
    }

    private void createViewModel(Class<V> viewModelClass) {
        // Same activity-scoped provider as the other view models, so a configuration change
        // returns the existing V rather than a new one.
        viewModel = ViewModelProviders.of(this, new ViewModelFactory(getClass())).get(viewModelClass);
        viewModel.setNavigator(this);
        viewModel.setLifecycleOwner(this);
        bindViewModel(viewModel);
    }

    public void onCreateExtra() {
    }

    @Override
    public void showError(String message) {
        showBannerWithMessage(message, NotificationBanner.ERROR);
    }

    @Override
    public void showNotification(String message) {
        showBannerWithMessage(message, NotificationBanner.WARNING);
    }

    @Override
    public void toggleDrawer() {
        if (usesDrawerLayout() && drawerLayout != null) {
            AppUtils.hideKeyboardFromActivity(this);
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawers();
            } else {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        }
    }

    @Override
    public void setTitle(String title) {
        if (usesActivityViewModel() && activityViewModel != null) {
            activityViewModel.setTitle(title);
        }
    }

    @Override
    public int getContainerId() {
        return containerId;
    }

    @Override
    public boolean hasDrawer() {
        return usesDrawerLayout();
    }

    @Override
    public boolean isOffline() {
        // No active network, or one that is not connected, counts as offline.
        NetworkInfo networkInfo = getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        return networkInfo == null || !networkInfo.isConnected();
    }

    @Override
    public boolean isNotGuestUser() {
        return !getViewModel().getRepository().isGuestUser();
    }

    @Override
    public void requestPermissions(String[] permissions) {
        // Every permission request from this path uses request code 0.
        requestPermission(permissions, 0);
    }

    @Override
    public void setSubtitle(String subtitle) {
        // There is no separate subtitle; the text replaces the title.
        setTitle(subtitle);
    }

    @Override
    public void hideKeyboard() {
        AppUtils.hideKeyboardFromActivity(this);
    }

    @Override
    public void showDialogMessage(String title, String message) {
        showMessageWithTitle(title, message);
    }

    /**
     * Defaults for subclass hooks; the shown code here does not read these five.
     */
    public boolean isLoadingOnStart() {
        return true;
    }

    public boolean isFullScreenDisabled() {
        return true;
    }

    public boolean isHomeScreen() {
        return true;
    }

    public boolean hasSearchBar() {
        return false;
    }

    public boolean isRetainState() {
        return false;
    }

    @Override
    public void dismissDialog() {
        if (dialog != null && dialog.isAdded()) {
            dialog.dismiss();
        }
    }

    /**
     * Default false: the drawer shell, stubs and toolbar are used. Returning true skips all of
     * them.
     */
    public boolean isStandalone() {
        return false;
    }

    protected boolean usesActivityViewModel() {
        return true;
    }

    protected boolean usesTabletLayout() {
        return false;
    }

    /*
     * Handle drawer layout
     */

    private void initDrawerStub(final ViewStubProxy stubView, final LinearLayout panelView) {
        // A null stub means the panel was already inflated, and then neither the listener nor the
        // drawer setup runs.
        final ViewStub stub = stubView.getViewStub();
        if (stub == null) {
            return;
        }

        // Set before inflate, so the toolbar view model is created and bound into the panel,
        // tablet or phone variant, synchronously during stub.inflate.
        stubView.setOnInflateListener((vs, view) -> {
            activityViewModel = createActivityViewModel();

            if (usesTabletLayout()) {
                TabletContentBinding tabletBinding = DataBindingUtil.bind(view);
                if (tabletBinding != null) {
                    tabletBinding.setViewModel(activityViewModel);
                }
            } else {
                DetailBindingBase baseDetailBinding = DataBindingUtil.bind(view);
                if (baseDetailBinding != null) {
                    baseDetailBinding.setViewModel(activityViewModel);
                }
            }
        });
        stub.inflate();

        // The drawer is unlocked only through setupDrawerContent; otherwise it is locked closed.
        if (usesDrawerLayout()) {
            setupDrawerContent(panelView);
        } else {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    /**
     * Default false; it gates the drawer menu, back-press drawer handling and toggleDrawer.
     */
    public boolean usesDrawerLayout() {
        return false;
    }

    /*
     * Menu's callback
     */

    @Override
    public void closeMenu() {
        if (usesDrawerLayout() && drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawers();
        }
    }

    @Override
    public void navigateToId(@IdRes int resId, Bundle bundle) {
        if (findNavController() != null) {
            Objects.requireNonNull(findNavController()).navigate(resId, bundle);
        }
    }

    @Override
    public void navigateBackTo(int requestCode, int resultCode, Bundle result) {
        // The fragment manager's back stack is popped first. The result reaches the current
        // fragment only if the NavController also popped an entry.
        getSupportFragmentManager().popBackStackImmediate();
        if (findNavController() != null && Objects.requireNonNull(findNavController()).popBackStack()) {
            dispatchFragmentResult(requestCode, resultCode, result);
        }
    }

    @Override
    public void popBackStackTo(String tag) {
        // The tag is ignored; this hides the keyboard and finishes the activity through
        // onNavigationClick.
        onNavigationClick();
    }

    @Override
    public void navigateTo(Class<? extends BindingViewModelActivity> activity, Bundle bundle) {
        // Navigation is flagged on V before starting the next activity; onPause and onResume clear
        // the flag again.
        getViewModel().setIgnoreNavigation(true);
        closeMenu();

        Intent intent = new Intent(this, activity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        startActivity(intent);
    }

    @Override
    public void setActionButtonVisible(boolean visible) {
        if (usesActivityViewModel() && activityViewModel != null) {
            activityViewModel.showActionButton.set(visible);
        }
    }

    @Override
    public void replaceWith(Class<? extends BindingViewModelActivity> activity, Bundle bundle) {
        // finish only marks this activity as finishing, so the calls below still run and start the
        // replacement.
        finish();
        closeMenu();

        Intent intent = new Intent(this, activity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        startActivity(intent);
    }

    @Override
    public void dispatchFragmentResult(int requestCode, int resultCode, Bundle result) {
        BaseFragment fragment = getCurrentFragment();
        if (fragment != null) {
            // The result goes to the fragment's view model, not to this activity's V.
            fragment.getViewModel().onActivityResult(requestCode, resultCode, result);
        }
    }

    @Override
    public void showMessage(String message, int duration) {
        Toast toast = Toast.makeText(this, message, duration);
        toast.show();
    }

    @Override
    public void showToast(String message) {
        showMessage(message, Toast.LENGTH_SHORT);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public boolean hasPermission(String permission) {
        // Before API 23 permissions are granted at install time, so this reports true.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public boolean showsBackButton() {
        return true;
    }

    @Override
    public boolean isSettingEnabled(Context context) {
        try {
            // The secure setting's name comes from StringDecoder; any nonzero value counts as
            // enabled, and a missing setting counts as disabled.
            return Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decodeString(210)) != 0;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean isBackEnabled() {
        // Back is offered only on screens without the drawer menu.
        return !usesDrawerLayout();
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void requestPermission(String[] permissions, int requestCode) {
        // Before API 23 nothing is requested, so onRequestPermissionsResult is not called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissions, requestCode);
        }
    }

    @Override
    public String getCurrentPage() {
        return null;
    }

    @Override
    public Bundle getScreenArguments() {
        // Never returns null: a screen started without extras gets an empty Bundle.
        return getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
    }

    @Override
    public void sendEmail(String[] emailAddress) {
        // Action, URI, extra key and failure text come from StringDecoder; the same
        // resolve-then-start pattern as callPhone is used, with a toast when no app can handle it.
        Intent emailIntent = new Intent(StringDecoder.decodeString(219));
        emailIntent.setData(Uri.parse(StringDecoder.decodeString(220)));
        emailIntent.putExtra(StringDecoder.decodeString(221), emailAddress);
        if (emailIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(emailIntent);
        } else {
            showMessage(StringDecoder.decodeString(222), Toast.LENGTH_LONG);
        }
    }

    @Override
    public void openMap(String latitude, String longitude) {
        // The map URI is built by joining decoded pieces around the raw latitude and longitude
        // strings. The target is limited to one decoded package, and nothing happens, not even a
        // message, when that app is missing.
        String location = StringDecoder.decodeString(223) + latitude + StringDecoder.decodeString(224) + longitude;
        Intent intent = new Intent(StringDecoder.decodeString(225), Uri.parse(location));
        intent.setPackage(StringDecoder.decodeString(226));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    private void setupDrawerContent(LinearLayout linearLayout) {
        DrawerLayoutBinding listBinding;
        DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.drawer_layout, null, false);

        // The drawer panel takes 80% of screen width; for example 1080 px gives 864 px, and the
        // cast truncates any fraction.
        final int width = (int) (DisplayUtils.getScreenWidth(this) * 0.8);
        final int height = DisplayUtils.getScreenHeight(this);

        linearLayout.setMinimumWidth(width);
        linearLayout.setMinimumHeight(height);

        menuViewModel = createMenuViewModel();
        // The panel's first child must be a drawer_layout view, since the menu binding is taken
        // from it and bound to the menu view model.
        listBinding = DataBindingUtil.bind(linearLayout.getChildAt(0));
        if (listBinding != null) {
            listBinding.setViewModel(menuViewModel);
            listBinding.executePendingBindings();
        }
        // Unlocking here is what allows the drawer to be swiped open.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    public boolean hasToolbar() {
        return !isStandalone();
    }

    /*
     * Utility
     */

    @Override
    public void openUrl(String url) {
        // The view action comes from StringDecoder, and the URL is parsed as given with no resolve
        // check before starting.
        final Intent intent = new Intent(StringDecoder.decodeString(211));
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    private void showBannerWithMessage(String message, int priority) {
        showNotificationBanner(null, message, priority);
    }

    @Override
    public void showMessageWithTitle(String title, String message) {
        showNotificationBanner(title, message, NotificationBanner.WARNING);
    }

    private void showNotificationBanner(String title, String message, int priority) {
        // The banner is anchored to this screen's binding root, appears at the top and uses the
        // custom_notification layout.
        NotificationBanner notification = NotificationBanner.make(binding.getRoot(), getBaseContext(), NotificationBanner.TOP, R.layout.custom_notification);

        final TextView messageTextView = notification.getBannerView().findViewById(R.id.displayMessage);
        messageTextView.setText(message);

        ImageView alertImageView = notification.getBannerView().findViewById(R.id.alertImage);
        TextView titleTextView = notification.getBannerView().findViewById(R.id.title);
        // Priority chooses the icon, background colour and default title; a null or empty title
        // falls back to the string resource. Any other priority keeps the layout's own defaults.
        if (priority == NotificationBanner.ERROR) {
            alertImageView.setBackground(AppUtils.getDrawable(R.drawable.ic_error_icon));
            notification.getBannerView().setBackgroundColor(AppUtils.getColor(R.color.bg_error_color));
            titleTextView.setText(TextUtils.isEmpty(title) ? AppUtils.getString(R.string.bannerErrorTitle) : title);
        } else if(priority == NotificationBanner.WARNING) {
            alertImageView.setBackground(AppUtils.getDrawable(R.drawable.ic_warning_icon));
            notification.getBannerView().setBackgroundColor(AppUtils.getColor(R.color.bg_notification_color));
            titleTextView.setText(TextUtils.isEmpty(title) ? AppUtils.getString(R.string.bannerWarningTitle) : title);
        }

        // Shown for 4000 ms unless tapped, which dismisses it early.
        notification.setDuration(4000);
        notification.getBannerView().setOnClickListener(v -> {
            notification.dismiss();
        });

        notification.show();
    }

    @Override
    public void onNavigationClick() {
        AppUtils.hideKeyboardFromActivity(this);
        finish();
    }

    @Override
    public void showConfirmation(ConfirmationDialogViewModel dialogViewModel, String tag) {
        // Any dialog already under this tag is dismissed and then removed inside a new transaction
        // that goes on the back stack, so back closes the new dialog.
        dismissDialogByTag(tag);
        final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        final Fragment prev = getSupportFragmentManager().findFragmentByTag(tag);
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        // The field is updated even when the dialog is not shown, so dismissDialog then acts on a
        // dialog that was never added, which its isAdded check skips.
        dialog = ConfirmationDialog.newInstance(dialogViewModel);

        if (!isDestroyed() && !isFinishing()) {
            dialog.show(ft, tag);
        }
    }

    @Override
    public void showHomePopup(HomePopupDialogViewModel dialogViewModel, String tag) {
        dismissDialogByTag(tag);
        final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        final Fragment prev = getSupportFragmentManager().findFragmentByTag(tag);
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        // Follows the same replace-by-tag and back-stack steps as showConfirmation.
        dialog = HomePopupDialog.newInstance(dialogViewModel);

        if (!isDestroyed() && !isFinishing()) {
            dialog.show(ft, tag);
        }
    }

    @Override
    public void openScreenClearing(Class<? extends BindingViewModelActivity> activity, Bundle bundle) {
        final Intent intent = new Intent(this, activity);
        // finishAffinity closes this activity and those below it in the task with the same
        // affinity before the target starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        finishAffinity();
        startActivity(intent);
    }

    @Override
    public void navigateForResult(Class<? extends BindingViewModelActivity> activity, int requestCode, Bundle bundle) {
        final Intent intent = new Intent(this, activity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The result comes back through onActivityResult, which forwards its extras to V.
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void setupToolbar(String title, boolean offline, boolean menuButton, boolean backButton) {
        if (usesActivityViewModel() && activityViewModel != null) {
            activityViewModel.setupToolbar(title, offline, menuButton, backButton);
        }
    }

    @Override
    public void showActionMessage(String text, Action action) {
        if (usesActivityViewModel() && activityViewModel != null) {
            activityViewModel.showActionMessage(text, action);
        }
    }

    @Override
    public void showDatePicker(DatePickerDialog.OnDateSetListener callback, Calendar calendar) {
        Calendar plusOneDay = Calendar.getInstance();
        // The default minimum is the same time tomorrow, so today and earlier days cannot be
        // picked.
        plusOneDay.add(Calendar.DAY_OF_MONTH, 1);
        showDatePicker(callback, calendar, plusOneDay.getTime());
    }

    public void showDatePicker(DatePickerDialog.OnDateSetListener callback, Calendar calendar, Date minDate) {
        // Calendar months are zero-based, matching what DatePickerDialog expects, so the fields
        // pass through without adjustment.
        DatePickerDialog dialog = new DatePickerDialog(this, R.style.DatePickerTheme, callback,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        // A null minDate leaves the picker without a lower bound.
        if (minDate != null) {
            Calendar minDateCalendar = Calendar.getInstance();
            minDateCalendar.setTime(minDate);
            dialog.getDatePicker().setMinDate(minDateCalendar.getTimeInMillis());
        }

        // The dialog is built but not shown while the activity is finishing or destroyed, which
        // avoids attaching a window to a dead activity.
        if (!isDestroyed() && !isFinishing()) {
            dialog.show();
        }
    }
}
