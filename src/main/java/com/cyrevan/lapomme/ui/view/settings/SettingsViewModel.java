/*
 * Backs the settings screen. On each resume it reloads the language label and the notification
 * switch from the repository. It writes notification changes back to the repository. It restarts
 * the app through the splash screen after resetting the locale.
 */
package com.cyrevan.lapomme.ui.view.settings;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.cyrevan.lapomme.R;
import com.cyrevan.lapomme.ui.base.BaseViewModel;
import com.cyrevan.lapomme.ui.view.splash.SplashActivity;
import com.cyrevan.lapomme.util.ContextWrapperUtil;

public class SettingsViewModel extends BaseViewModel<SettingsView> {

    /**
     * Stays empty until the first onResume fills it.
     */
    public ObservableField<String> languageLabel = new ObservableField<>("");

    public ObservableBoolean notificationsEnabled = new ObservableBoolean(false);

    public SettingsViewModel(Class view) {
        super(view);
    }

    public void setNotificationsEnabled(boolean enabled) {
        // Writes to the repository only on a change. notificationsEnabled is set by the switch's
        // two-way binding after this call; refreshSettings reloads it from the repository on resume.
        if(enabled != notificationsEnabled.get()) {
            getRepository().setNotificationsEnabled(enabled);
        }
    }

    public void restartApp() {
        // Clears the locale before opening SplashActivity, so the startup flow runs again.
        ContextWrapperUtil.resetLocale();
        navigateIfAllowed(SplashActivity.class, null);
    }

    private void refreshSettings() {
        // A stored "en" picks the nav_lang_en label; any other value, null included, picks
        // nav_lang_ro. Calling equals on the literal means a null language needs no check.
        if ("en".equals(getRepository().getLanguage())) {
            languageLabel.set(getString(R.string.nav_lang_en));
        } else {
            languageLabel.set(getString(R.string.nav_lang_ro));
        }
        notificationsEnabled.set(getRepository().areNotificationsEnabled());
    }

    @Override
    public void onResume() {
        // The base resume runs first, then the settings are read.
        super.onResume();
        refreshSettings();
    }

}
