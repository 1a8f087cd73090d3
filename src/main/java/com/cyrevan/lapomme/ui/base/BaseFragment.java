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
import androidx.lifecycle.ViewModelProviders;

import com.cyrevan.lapomme.basket.BasketNavigator;
import com.cyrevan.lapomme.basket.BasketViewModel;
import com.cyrevan.lapomme.binding.BaseContentBinding;
import com.cyrevan.lapomme.binding.BaseLayoutBinding;
import com.cyrevan.lapomme.binding.DetailBindingBase;
import com.cyrevan.lapomme.binding.ScreenBinding;
import com.cyrevan.lapomme.callback.Action;
import com.cyrevan.lapomme.data.helpers.LifecycleComponent;
import com.cyrevan.lapomme.ui.base.dialog.confirmation.ConfirmationDialog2;
import com.cyrevan.lapomme.ui.base.dialog.home_popup.HomePopupDialog2;
import com.cyrevan.lapomme.util.AppUtils;
import com.cyrevan.lapomme.viewmodels.ViewModelFactory;

import app.strings.StringDecoder;

import java.util.Calendar;

@BindingMethods({
        @BindingMethod(type = ImageView.class, attribute = "app:srcCompat", method =
                "setImageDrawable")
})
public abstract class BaseFragment<T extends ViewDataBinding, V extends BaseViewModel> extends Fragment implements BaseNavigator {
    private BindingViewModelActivity host;
    private View rootView;
    private T binding;
    private V viewModel;
    private BaseLayoutBinding layoutBinding;
    private BasketViewModel fragmentViewModel;

    public abstract void setupArguments(Bundle args);

    @Override
    public boolean isRetainState() {
        return false;
    }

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
        getViewModel().getLoading().observe(getViewLifecycleOwner(), value -> {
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

    private void bindContentStub() {
        final ViewStub stub = getEmptyStub().getViewStub();
        if (stub == null)
            return;
        getEmptyStub().setOnInflateListener((viewStub, view) -> {
            ScreenBinding binding = DataBindingUtil.bind(view);
            if (binding != null) {
                binding.setProgressState(getViewModel().getProgressState());
                binding.setStateVariableId(getStateVariableId());
                binding.setContentLayoutId(getContentLayoutId());
            }
        });
        getViewModel().getProgressState().observe(getViewLifecycleOwner(), value -> {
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
        return 6;
    }

    // layout resource shown inside the state layout
    protected int getContentLayoutId() {
        return 2131493029;
    }

    protected boolean usesViewModel() {
        return true;
    }


    private void inflateViewModelStub() {
        final ViewStub stub = layoutBinding.detailStub.getViewStub();
        if (stub == null) return;
        layoutBinding.detailStub.setOnInflateListener((stub1, view) -> {
            fragmentViewModel = createFragmentViewModel();
            DetailBindingBase binding = DataBindingUtil.bind(view);
            if (binding != null) {
                binding.setViewModel(fragmentViewModel);
            }
        });
        stub.inflate();
    }

    private BasketViewModel createFragmentViewModel() {
        BasketViewModel viewModel = ViewModelProviders.of(this,
                new ViewModelFactory(getHostActivity().getClass())).get(BasketViewModel.class);
        viewModel.setNavigator(this);
        viewModel.setBasketNavigator(new BasketNavigator() {
            @Override
            public void onCheckout() {

            }
        });
        viewModel.setLifecycleOwner(this);
        return viewModel;
    }

    public boolean usesLoadingStubs() {
        return false;
    }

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
            DataBindingUtil.setDefaultComponent(new LifecycleComponent(getLifecycle()));
            // base layout holding the content view and the state stubs
            layoutBinding = DataBindingUtil.inflate(inflater,
                    2131492905, container, false);
            binding = DataBindingUtil.inflate(inflater,
                    getLayoutId(), null, false);
            layoutBinding.contentView.addView(binding.getRoot());
            layoutBinding.executePendingBindings();
            return layoutBinding.getRoot();
        } else {
            binding = DataBindingUtil.inflate(inflater,
                    getLayoutId(), container, false);
            return binding.getRoot();
        }


    }

    @LayoutRes
    public abstract int getLayoutId();

    protected ToolbarMessage createDefaultState() {
        return new ToolbarMessage(AppUtils.getString(2131755256));
    }

    @Override
    public void showMessage(String message) {
        getHostActivity().showMessage(message);
    }

    @Override
    public void showError(String message) {
        getHostActivity().showError(message);
    }

    @Override
    public void showWarning(String message) {
        if (usesViewModel() && fragmentViewModel != null) {
            fragmentViewModel.setTitle(message);
            return;
        }
        getHostActivity().showWarning(message);
    }

    @Override
    public void finish() {
        if (getHostActivity().isStandalone()) {
            getHostActivity().popBackStack2();
        } else {
            getHostActivity().finish();
        }
    }

    @Override
    public void showInfo(String message) {
        getHostActivity().showInfo(message);
    }

    @Override
    public boolean hasConnection() {
        return getHostActivity().hasConnection();
    }

    @Override
    public void dismissProgress() {
        getHostActivity().dismissProgress();
    }

    public BindingViewModelActivity getHostActivity() {
        return host;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        getViewModel().handleActivityResult(requestCode, resultCode, intent != null
                ? intent.getExtras() : null);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BindingViewModelActivity) {
            host = (BindingViewModelActivity) context;
            host.onCreateExtra();
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViewModel(getViewModelClass());
        setupArguments(getArguments());

        setHasOptionsMenu(false);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflateLayout(inflater, container);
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

        getViewModel().onFragmentPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        getViewModel().onFragmentResume();
    }

    @Override
    public void onStart() {
        super.onStart();

        getViewModel().onFragmentStart();
    }

    @Override
    public void onStop() {
        super.onStop();

        getViewModel().onFragmentStop();
    }

    protected abstract Class<V> getViewModelClass();

    protected abstract void onViewModelReady(V viewModel);

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.setVariable(getBindingVariableId(), viewModel);
        binding.executePendingBindings();

        if (!getViewModel().isStarted()) {
            if (usesViewModel() && fragmentViewModel != null) {
                fragmentViewModel.onResume();
            }
            getViewModel().setFirstLoad(true);
            getViewModel().onResume();
        } else {
            getViewModel().restoreState();
        }
    }

    protected View getContentView() {
        return layoutBinding.contentView;
    }

    protected ViewStubProxy getLoadingStub() {
        return layoutBinding.loadingStub;
    }

    protected ViewStubProxy getEmptyStub() {
        return layoutBinding.emptyStub;
    }

    public String getScreenName() {
        return getClass().getSimpleName();
    }

    public T getBinding() {
        return binding;
    }

    public V getViewModel() {
        return viewModel;
    }

    @Override
    public void setBusy(boolean isBusy) {
        if (usesViewModel() && fragmentViewModel != null) {
            fragmentViewModel.showCheckoutButton.set(isBusy);
            return;
        }
        getHostActivity().setBusy(isBusy);
    }

    @Override
    public String getCurrentPage() {
        return getHostActivity().getCurrentPage();
    }

    // binding variable id under which the view model is set
    public int getBindingVariableId() {
        return 14;
    }

    @Override
    public boolean isBusy() {
        if (usesViewModel() && fragmentViewModel != null) {
            return true;
        }
        return getHostActivity().isBusy();
    }

    @Override
    public void showToastText(String message) {
        getHostActivity().showToastText(message);
    }

    @Override
    public void handleBack() {
        getHostActivity().onBackPressed();
    }

    @Override
    public void navigateToScreen(Class<? extends BindingViewModelActivity> activityClass, Bundle extras) {
        getHostActivity().navigateToScreen(activityClass, extras);
    }

    @Override
    public int getRequestCode() {
        return getHostActivity().getRequestCode();
    }

    @Override
    public boolean isSessionActive() {
        return getHostActivity().isSessionActive();
    }

    @Override
    public void setSwipeEnabled(boolean enabled) {
        if (usesViewModel() && fragmentViewModel != null) {
            fragmentViewModel.showActionButton.set(enabled);
            return;
        }
        getHostActivity().setSwipeEnabled(enabled);
    }

    @Override
    public void navigateToId(int id, Bundle extras) {
        getHostActivity().navigateToId(id, extras);
    }


    @Override
    public void storeValue(String key, String value) {
        getHostActivity().storeValue(key, value);
    }

    @Override
    public void logEvent(String event) {
        getHostActivity().logEvent(event);
    }

    @Override
    public void replaceScreen(Class<? extends BindingViewModelActivity> activityClass, Bundle extras) {
        getHostActivity().replaceScreen(activityClass, extras);
    }

    private void setupViewModel(Class<V> clazz) {
        viewModel = ViewModelProviders.of(this,
                new ViewModelFactory(getHostActivity().getClass())).get(clazz);
        viewModel.setNavigator(this);
        viewModel.setLifecycleOwner(this);
        onViewModelReady(viewModel);
    }

    @Override
    public void startScreenForResult(Class<? extends BindingViewModelActivity> activityClass, int requestCode, Bundle extras) {
        Intent intent = new Intent(getHostActivity(), activityClass);
        if (extras != null)
            intent.putExtras(extras);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void showStatus(String status, int resId) {
        getHostActivity().showStatus(status, resId);
    }

    @Override
    public boolean hasFlag(String flagKey) {
        return getHostActivity().hasFlag(flagKey);
    }

    @Override
    public boolean isLocationServiceEnabled(Context context) {
        int locationMode = 0;
        String locationProviders;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                locationMode = Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decodeString(228));
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }

            return locationMode != Settings.Secure.LOCATION_MODE_OFF;

        } else {
            locationProviders = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decodeString(229));
            return !TextUtils.isEmpty(locationProviders);
        }


    }

    @Override
    public void askPermissions(String[] permissions, int requestCode) {
        getHostActivity().askPermissions(permissions, requestCode);
    }


    @Override
    public Bundle getScreenArguments() {
        return getArguments() != null ? getArguments() : getHostActivity().getScreenArguments();
    }

    @Override
    public void requestAllPermissions(String[] permissions) {
        getHostActivity().requestAllPermissions(permissions);
    }

    @Override
    public void saveKeyValue(String key, String value) {
        getHostActivity().saveKeyValue(key, value);
    }

    @Override
    public void showConfirmationDialog(ConfirmationDialog2 dialog, String tag) {
        getHostActivity().showConfirmationDialog(dialog, tag);
    }

    @Override
    public void showHomePopupDialog(HomePopupDialog2 homePopupDialog, String tag) {
        getHostActivity().showHomePopupDialog(homePopupDialog, tag);
    }


    @Override
    public void startScreen(Class<? extends BindingViewModelActivity> activityClass, Bundle extras) {
        getHostActivity().startScreen(activityClass, extras);
    }

    @Override
    public void updateViewState(String what, boolean visibility, boolean enabled, boolean removed) {
        if (usesViewModel() && fragmentViewModel != null) {
            fragmentViewModel.setSummary(what, visibility, enabled, removed);
            return;
        }
        getHostActivity().updateViewState(what, visibility, enabled, removed);
    }

    @Override
    public void setAction(String action, Action actionInterface) {
        if (usesViewModel() && fragmentViewModel != null) {
            fragmentViewModel.setAction(action, actionInterface);
            return;
        }
        getHostActivity().setAction(action, actionInterface);
    }

    @Override
    public void openFragmentById(@IdRes int id, Bundle extras) {
        getHostActivity().openFragmentById(id, extras);
    }

    @Override
    public void navigateWithCode(int id, int requestCode, Bundle extras) {
        getHostActivity().navigateWithCode(id, requestCode, extras);
    }

    @Override
    public void showDatePicker(DatePickerDialog.OnDateSetListener listener, Calendar calendar) {
        getHostActivity().showDatePicker(listener, calendar);
    }

    public interface Callback {
    }



}
