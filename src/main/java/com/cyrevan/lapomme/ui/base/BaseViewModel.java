/*
 * Base class for screen view models. It holds a navigator, repository, binding, lifecycle owner
 * and two analytics loggers, and turns most UI requests into calls on the BaseNavigator.
 * setNavigator, setLifecycleOwner and setBinding must run before the helpers that read them.
 * onResume then restores a saved navigation target unless firstLoad is set, and it subscribes the
 * cart and wishlist observers that a subclass supplies. Loading has two tracks, a blocking flag
 * and a counted indicator, and showLoading and hideLoadingState choose between them. Search
 * suggestions come from the repository and fill a shared adapter, and each event is logged to both
 * Firebase and the Facebook logger.
 */
package com.cyrevan.lapomme.ui.base;

import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.CallSuper;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import app.strings.StringDecoder;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.cyrevan.lapomme.callback.Action;
import com.cyrevan.lapomme.callback.ResultCallback;
import com.cyrevan.lapomme.core.callback.ShopRepository;
import com.cyrevan.lapomme.data.helpers.AppDataManager;
import com.cyrevan.lapomme.data.model.CartItemProduct;
import com.cyrevan.lapomme.data.model.ProductSuggestion;
import com.cyrevan.lapomme.data.remote.ApiError;
import com.cyrevan.lapomme.state.EmptyLiveData;
import com.cyrevan.lapomme.state.LoadingCounterLiveData;
import com.cyrevan.lapomme.state.ScreenState;
import com.cyrevan.lapomme.state.ScreenStateLiveData;
import com.cyrevan.lapomme.ui.base.adapter.FilterableStringAdapter;
import com.cyrevan.lapomme.ui.base.dialog.confirmation.ConfirmationCallback;
import com.cyrevan.lapomme.ui.base.dialog.confirmation.ConfirmationDialogViewModel;
import com.cyrevan.lapomme.ui.base.dialog.home_popup.HomePopupDialogViewModel;
import com.cyrevan.lapomme.ui.base.dialog.home_popup.HomePopupListener;
import com.cyrevan.lapomme.util.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public abstract class BaseViewModel<N> extends ViewModel {

    /**
     * The blocking loading flag, set by showLoading(true). While it is set, hideLoadingState
     * clears it instead of releasing the counted indicator.
     */
    public ObservableBoolean loading = new ObservableBoolean(false);
    /**
     * Written by setProgress from any thread, switching between setValue and postValue.
     */
    private MutableLiveData<Float> progress = new MutableLiveData<>();
    /**
     * A counted indicator: showLoading(false) acquires it and hideLoadingState releases it. It is
     * exposed as getProgressState.
     */
    private LoadingCounterLiveData loadingIndicator = new LoadingCounterLiveData();
    /**
     * Fed by setEmptyState and exposed through getLoading.
     */
    private EmptyLiveData loadingStore = new EmptyLiveData();
    /**
     * Carries the content and error states dispatched by showContent and showErrorWithRetry.
     */
    private ScreenStateLiveData screenState = new ScreenStateLiveData();
    private BroadcastReceiver receiver;
    private IntentFilter intentFilter;
    private LifecycleOwner lifecycleOwner;
    private N binding;
    /**
     * When false, onResume calls restoreState, and handleResult navigates back instead of
     * dispatching to a fragment.
     */
    private boolean firstLoad = false;
    private boolean started = false;
    private BaseNavigator navigator;
    /**
     * While true, navigateIfAllowed drops the request without opening anything.
     */
    private boolean ignoreNavigation = false;
    private Class screenClass;
    private ShopRepository repository;
    private FirebaseAnalytics analytics;
    private AppEventsLogger logger;
    /**
     * Must be assigned before a suggestion search succeeds, because onSuccess writes to it with no
     * null check.
     */
    public FilterableStringAdapter suggestionAdapter = null;
    /**
     * Kept parallel to suggestionNames, so an adapter position maps back to the same
     * ProductSuggestion in onSuggestionClick.
     */
    private List<ProductSuggestion> suggestions = null;
    private List<String> suggestionNames = null;

    /**
     * Sets none of screenClass, repository, analytics or logger. Helpers that use the repository,
     * logEvent and the dialog builders therefore need a subclass built through the other
     * constructor.
     */
    protected BaseViewModel() {
        // Decoded values are not used here.
        StringDecoder.decodeString(233);
        StringDecoder.decodeString(234);
        StringDecoder.decodeString(235);
        StringDecoder.decodeString(236);
        StringDecoder.decodeString(237);
    }

    /**
     * Builds the receiver and its filter, records the screen class that is later handed to
     * dialogs, and takes the shared repository and both analytics loggers from the application
     * context.
     */
    public BaseViewModel(
            Class screenClass) {
        // Decoded values are not used here.
        StringDecoder.decodeString(238);
        StringDecoder.decodeString(239);
        StringDecoder.decodeString(240);
        StringDecoder.decodeString(241);
        StringDecoder.decodeString(242);
        initReceiver();
        this.screenClass = screenClass;
        this.repository = AppDataManager.getInstance();
        analytics = FirebaseAnalytics.getInstance(BaseApplication.getAppContext());
        logger = AppEventsLogger.newLogger(BaseApplication.getAppContext());
    }

    /**
     * Restores only when the arguments hold a marker key and a boolean flag under a second key is
     * true. It then opens the stored destination id with the stored bundle, and treats an id of 0
     * as no destination. It reads through the navigator, so setNavigator must come first.
     */
    void restoreState() {
        if (getArguments().containsKey(StringDecoder.decodeString(254))) {
            Bundle restore = getArguments();
            if (restore.getBoolean(StringDecoder.decodeString(255))) {
                int id = restore.getInt(StringDecoder.decodeString(256));
                Bundle completedState = restore.getBundle(StringDecoder.decodeString(257));
                if (id != 0) {
                    navigateToId(id, completedState);
                }
            }
        }
    }

    /**
     * The receiver only delegates to onReceiveIntent. Both the receiver and the filter are exposed
     * through getters, so registering them is left to the caller.
     */
    private void initReceiver() {
        this.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onReceiveIntent(intent);
            }
        };
        this.intentFilter = new IntentFilter(StringDecoder.decodeString(243));
    }

    private void onReceiveIntent(Intent intent) {
        intent.getStringExtra(StringDecoder.decodeString(244));
    }

    protected void hideKeyboard() {
        navigator.hideKeyboard();
    }

    protected boolean isGuestUser() {
        return repository.isGuestUser();
    }

    protected boolean isUserLoggedIn() {

        return repository.isLoggedIn();
    }

    public boolean isStarted() {
        return this.started;
    }

    /**
     * Subclasses must call super so the started flag, state restore and observer subscriptions
     * still happen. Both observers are bound to getLifecycleOwner, so setLifecycleOwner must
     * already have run. A hook that returns null means no subscription.
     */
    @CallSuper
    public void onResume() {
        started = true;
        if (!firstLoad) {
            restoreState();
        }
        if (getFavouritesObserver() != null) {
            getRepository().observeWishlistIds(getLifecycleOwner(), getFavouritesObserver());
        }
        if (createCartObserver() != null) {
            getRepository().observeCartItems(getLifecycleOwner(), createCartObserver());
        }
    }

    protected void showLoading() {
        showLoading(false);
    }

    public void setIgnoreNavigation(boolean value) {
        this.ignoreNavigation = value;
    }

    public void setToolbarElevated(boolean elevated) {
        navigator.setToolbarElevated(elevated);

    }

    public void setActionButtonVisible(boolean visible) {
        getNavigator().setActionButtonVisible(visible);
    }

    /**
     * true sets the blocking flag, and false acquires the counted indicator. For example, after
     * showLoading(true) followed by showLoading(), the first hideLoadingState clears only the
     * flag, and a second call is needed to release the count.
     */
    protected void showLoading(boolean value) {
        if (value) {
            loading.set(true);
        } else {
            loadingIndicator.acquire();
        }
    }

    public void setTitle(String title) {
        navigator.setTitle(title);
    }

    public void showToast(String message) {
        navigator.showToast(message);
    }

    protected Class getScreenClass() {
        return screenClass;
    }

    protected void showError(String error) {
        navigator.showError(error);
    }

    public ShopRepository getRepository() {
        return repository;
    }

    public LiveData<Boolean> getLoading() {
        return loadingStore.getLiveData();
    }

    public LiveData<ScreenState> getScreenState() {
        return screenState.getLiveData();
    }

    public boolean showsBackButton() {
        return getNavigator().showsBackButton();
    }

    public boolean isOffline() {
        return getNavigator().isOffline();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    public boolean hasDrawer() {
        return getNavigator().hasDrawer();
    }

    public IntentFilter getIntentFilter() {
        return intentFilter;
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public LiveData<Boolean> getProgressState() {
        return loadingIndicator.getLiveData();
    }

    protected N getBinding() {
        return binding;
    }

    public boolean isNotGuestUser() {
        return getNavigator().isNotGuestUser();
    }

    public String getCurrentPage() {
        return getNavigator().getCurrentPage();
    }

    protected void navigateBack() {
        navigator.onNavigationClick();
    }

    protected void dismissDialog() {
        navigator.dismissDialog();
    }

    protected void showContent() {
        screenState.dispatch(new ScreenState(false, null));
    }

    /**
     * Checks the flag first, so a hide always undoes the blocking flag before it touches the
     * counted indicator.
     */
    protected void hideLoadingState() {
        if (loading.get()) {
            loading.set(false);
        } else {
            loadingIndicator.release();
        }
    }

    protected void showDefaultMessage() {
        setSubtitle(StringDecoder.decodeString(253));
    }

    protected void finishScreen() {
        navigator.finish();
    }

    protected AppEventsLogger getLogger() {
        // The fallback logger is created fresh and never stored, so each call made while logger is
        // null builds another instance.
        return this.logger == null ? AppEventsLogger.newLogger(BaseApplication.getAppContext()) : this.logger;
    }

    public BroadcastReceiver getReceiver() {
        return this.receiver;
    }

    protected void showMessage(String message) {
        navigator.showMessage(message, Snackbar.LENGTH_LONG);
    }

    /**
     * Subclass hook: returning an observer makes onResume subscribe it to cart items.
     */
    protected Observer<List<CartItemProduct>> createCartObserver() {
        return null;
    }

    /**
     * Subclass hook: returning an observer makes onResume subscribe it to wishlist ids.
     */
    protected Observer<List<Integer>> getFavouritesObserver() {
        return null;
    }

    protected Bundle getArguments() {
        return navigator.getScreenArguments();
    }

    protected void logEvent(String name) {
        logEvent(name, null);
    }

    protected void setEmptyState(int value) {
        loadingStore.setEmpty(value);
    }

    protected void showNotification(String message) {
        navigator.showNotification(message);
    }

    protected void popBackStackTo(String name) {
        navigator.popBackStackTo(name);
    }

    public BaseNavigator getNavigator() {
        return navigator;
    }

    /**
     * LiveData allows setValue only on the main thread. From other threads postValue queues the
     * update, and several posts in quick succession may reach observers as only the latest value.
     */
    public void setProgress(Float percent) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            progress.setValue(percent);
        } else {
            progress.postValue(percent);
        }
    }

    public void setBinding(N binding) {
        this.binding = binding;
    }

    protected void navigateTo(Class<? extends BindingViewModelActivity> screen, Bundle arguments) {
        navigator.navigateTo(screen, arguments);
    }

    /**
     * With firstLoad set, the result goes to a fragment in the navigator's container through
     * dispatchResult. Otherwise it navigates back carrying the result. In both cases the container
     * id comes from the navigator.
     */
    protected void handleResult(int result, Bundle bundle) {
        if (firstLoad) {
            dispatchResult(result, bundle);
        } else {
            navigateBackTo(result, bundle);
        }
    }

    /**
     * Each success empties both lists, refills them in the same order from the result, and
     * refreshes the adapter. A null or empty result therefore leaves the adapter empty. onError
     * does nothing, so on failure the previous suggestions stay shown.
     */
    public void searchSuggestions(String query) {
        getRepository().loadSuggestions(query, getLifecycleOwner(), new ResultCallback<List<ProductSuggestion>>() {
            @Override
            public void onSuccess(List<ProductSuggestion> productSuggestions) {
                // An empty or missing list is replaced with a new one, while a non-empty one is
                // cleared in place. Either way it starts empty before refilling.
                if (AppUtils.isListEmpty(suggestionNames)) {
                    suggestionNames = new ArrayList<>();
                } else {
                    suggestionNames.clear();
                }
                if (AppUtils.isListEmpty(suggestions)) {
                    suggestions = new ArrayList<>();
                } else {
                    suggestions.clear();
                }
                if (!AppUtils.isListEmpty(productSuggestions)) {
                    suggestions.addAll(productSuggestions);
                    for (ProductSuggestion item : productSuggestions) {
                        suggestionNames.add(item.getName());
                    }
                }
                suggestionAdapter.setItems(suggestionNames);
                suggestionAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(ApiError apiError) {

            }
        });
    }

    protected void onSuggestionSelected(String name) {

    }

    protected void showDefaultError() {
        setSubtitle(StringDecoder.decodeString(252));
    }

    protected void dispatchResult(int fragmentId, Bundle data) {
        navigator.dispatchFragmentResult(navigator.getContainerId(), fragmentId, data);
    }

    protected void showDialogMessage(String title, String message) {
        navigator.showDialogMessage(title, message);
    }

    /**
     * Positions outside 0..size-1 are ignored, for example position 3 when there are three
     * suggestions. Only the chosen suggestion's name reaches onSuggestionSelected.
     */
    public void onSuggestionClick(int position) {
        if (!AppUtils.isListEmpty(suggestions) && position < suggestions.size() && position >= 0) {
            onSuggestionSelected(suggestions.get(position).getName());
        }
    }

    /**
     * Dispatches an error state whose icon resource depends on id: the values 402 and 504 share
     * one icon, and every other id gets the other. The retry action first returns the screen to
     * content, then runs the caller's action.
     */
    protected void showErrorWithRetry(int id, String text, Action onTryClicked) {
                screenState.dispatch(new ScreenState(true, new ToolbarMessage(
                        (id != 402 && id != 504) ? 2131165368 : 2131165392,
                        text,
                        2131755347,
                        () -> {
                            showContent();
                            onTryClicked.execute();
                        })));
    }

    protected boolean hasPermission(String permission) {
        return navigator.hasPermission(permission);
    }

    protected void navigateBackTo(int id, Bundle result) {
        this.navigator.navigateBackTo(navigator.getContainerId(), id, result);
    }

    protected void replaceScreen(Class<? extends BindingViewModelActivity> destination, Bundle result) {
        navigator.replaceWith(destination, result);
    }

    public void setNavigator(BaseNavigator navigator) {
        this.navigator = navigator;
    }

    public void setFirstLoad(boolean value) {
        this.firstLoad = value;
    }

    private void logToFirebase(String event, Bundle params) {
        analytics.logEvent(event, params);
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    protected String getString(@StringRes int id) {
        return AppUtils.getString(id);
    }

    public void setupToolbar(String title, boolean offline, boolean menuButton, boolean backButton) {
        navigator.setupToolbar(title, offline, menuButton, backButton);
    }

    public void showActionMessage(String text, Action callback) {
        navigator.showActionMessage(text, callback);
    }

    protected void showConfirmationDialog(
            String title,
            String message,
            String dismiss,
            @NonNull ConfirmationCallback callback) {
        // A null or empty title falls back to a string resource, and the confirm label is always a
        // fixed resource. The screen class comes from the constructor.
        ConfirmationDialogViewModel dialog = new ConfirmationDialogViewModel(TextUtils.isEmpty(title) ?
                getString(2131755127) : title,
                message,
                dismiss,
                getString(2131755064),
                callback,
                getScreenClass());
        dialog.setLifecycleOwner(getLifecycleOwner());
        // The binding is cast to BaseNavigator, so N must implement it whenever dialogs are shown,
        // or this cast throws ClassCastException.
        dialog.setNavigator((BaseNavigator) getBinding());
        showConfirmation(dialog, StringDecoder.decodeString(247));
    }

    /**
     * Unlike the confirmation dialogs, the title is passed through unchanged and the popup goes
     * straight to navigator.showHomePopup. The binding cast below has the same precondition.
     */
    protected void showHomePopup(
            String title,
            String message,
            String ok,
            String no,
            @NonNull HomePopupListener callback) {
        HomePopupDialogViewModel dialog = new HomePopupDialogViewModel(
                title,
                message,
                ok,
                no,
                (HomePopupListener) callback,
                getScreenClass());
        dialog.setLifecycleOwner(getLifecycleOwner());
        dialog.setNavigator((BaseNavigator) getBinding());
        navigator.showHomePopup(dialog, StringDecoder.decodeString(251));
    }

    /**
     * Same as the four-argument overload, but also sets whether the dialog can be cancelled, and
     * shows it under a different tag.
     */
    protected void showConfirmationDialog(
            String title,
            String message,
            String dismiss,
            boolean cancelable,
            @NonNull ConfirmationCallback callback) {
        ConfirmationDialogViewModel dialog = new ConfirmationDialogViewModel(TextUtils.isEmpty(title)
                ? getString(2131755127) : title,
                message,
                dismiss,
                getString(2131755064),
                callback,
                getScreenClass());
        dialog.setLifecycleOwner(getLifecycleOwner());
        dialog.setNavigator((BaseNavigator) getBinding());
        dialog.setCancelable(cancelable);
        showConfirmation(dialog, StringDecoder.decodeString(248));
    }

    protected void showDatePicker(DatePickerDialog.OnDateSetListener onDateSetListener, Calendar calendar) {
        getNavigator().showDatePicker(onDateSetListener, calendar);
    }

    protected boolean isSettingEnabled(Context context) {
        return navigator.isSettingEnabled(context);
    }

    protected void requestPermissions(String[] permissions, int requestCode) {
        navigator.requestPermissions(permissions, requestCode);
    }

    protected void requestPermissions(String[] permissions) {
        navigator.requestPermissions(permissions);
    }

    protected void showInfoBanner(String title, String text) {
        navigator.showMessageWithTitle(title, text);
    }

    private void showConfirmation(ConfirmationDialogViewModel dialog, String tag) {
        navigator.showConfirmation(dialog, tag);
    }

    protected void setSubtitle(String subtitle) {
        this.navigator.setSubtitle(subtitle);
    }

    /**
     * Does nothing while setIgnoreNavigation(true) is in effect. Otherwise it opens the screen
     * through openScreenClearing.
     */
    protected void navigateIfAllowed(Class<? extends BindingViewModelActivity> screen, Bundle arguments) {
        if (!ignoreNavigation) {
            navigator.openScreenClearing(screen, arguments);
        }
    }

    protected void navigateForResult(Class<? extends BindingViewModelActivity> destination, int requestCode, Bundle result) {
        navigator.navigateForResult(destination, requestCode, result);
    }

    protected void navigateToId(@IdRes int destination, Bundle result) {
        navigator.navigateToId(destination, result);
    }

    /**
     * The map is converted once, and the same bundle goes to Firebase and to the Facebook logger.
     * A null map stays null, so both receive the event with no parameters.
     */
    protected void logEvent(String name, Map<String, Object> params) {
        Bundle bundle = toBundle(params);
        logToFirebase(name, bundle);
        logToFacebook(name, bundle);

    }

    /**
     * Uses the logger field directly, and calls flush after every event so it is sent now rather
     * than held for a later batch.
     */
    private void logToFacebook(String name, Bundle params) {

        if (params == null) {
            logger.logEvent(name);
        } else {
            logger.logEvent(name, params);
        }
        logger.flush();
    }

    /**
     * Every value is stored as its String.valueOf form. For example, an Integer 5 becomes "5" and
     * a null value becomes "null".
     */
    private Bundle toBundle(Map<String, Object> params) {
        if (params == null) {
            return null;
        }
        Bundle result = new Bundle();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            result.putString(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return result;
    }

    public boolean isReady() {
        return true;
    }

    public void onStop() {
    }

    protected void onStart() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    protected void onCreate() {
    }

    public boolean onBackPressed() {
        return true;
    }

    public void onScreenResumed() {
    }

    protected void onShow() {
    }

    public void search(String query) {
    }

    protected boolean initReceiverEnabled() {
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Bundle data) {

    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    protected void finishWithResult(int resultCode, Bundle data) {
        navigator.finishWithResult(resultCode, data);
    }

    /**
     * The lifecycle owner doubles as the request tag, so requests made with it are scoped to the
     * same owner as the observers.
     */
    protected LifecycleOwner getRequestTag() {
        return getLifecycleOwner();
    }

    protected void dialPhone(String phoneNumber) {
        navigator.callPhone(phoneNumber);
    }

    protected void sendEmail(String[] emailAddress) {
        navigator.sendEmail(emailAddress);
    }

    protected void openUrl(String url) {
        navigator.openUrl(url);
    }

    protected void openMap(String latitude, String longitude) {
        navigator.openMap(latitude, longitude);
    }
}
