/*
 * Keeps settings and session values in one private SharedPreferences file whose file name and keys
 * come from decodeString at fixed indices. One instance is created when the class loads. Its
 * constructor opens the file through BaseApplication's context and stores the installed version
 * code when the checked int entry is absent. Setters write with apply(), so the in-memory value
 * changes at once while the disk write happens in the background. Getters fall back to a fixed
 * default when a key is missing, and the selected district is kept as Gson JSON.
 */
package com.cyrevan.lapomme.data.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.cyrevan.lapomme.data.model.District;
import com.cyrevan.lapomme.ui.base.BaseApplication;
import com.cyrevan.lapomme.util.AppUtils;

import static app.strings.StringDecoder.decodeString;

public class PreferenceStore {

    static {
        // Decoded at class load; the results are not used
        decodeString(149);
        decodeString(150);
        decodeString(151);
        decodeString(152);
        decodeString(153);
        decodeString(154);
        decodeString(155);
        decodeString(156);
        decodeString(157);
        decodeString(158);
        decodeString(159);
        decodeString(160);
        decodeString(161);
    }

    /**
     * Static initializers run in source order, so this runs after the static block;
     * BaseApplication.getAppContext() must already return a context the first time this class is
     * used.
     */
    private final static PreferenceStore INSTANCE = new PreferenceStore();
    private final SharedPreferences preferences;

    private PreferenceStore() {
        preferences = BaseApplication.getAppContext().getSharedPreferences(decodeString(122), Context.MODE_PRIVATE);
        // -1 serves as the "not stored" marker for this int entry.
        if (preferences.getInt(decodeString(123), -1) == -1) {
            storeVersionCode();
        }
    }

    public static PreferenceStore getInstance() {
        return INSTANCE;
    }

    /**
     * On NameNotFoundException only the stack trace is printed and no version code is written.
     */
    private void storeVersionCode() {
        try {
            final PackageInfo packageInfo = BaseApplication.getAppContext()
                    .getPackageManager()
                    .getPackageInfo(BaseApplication.getAppContext().getPackageName(), 0);
            setVersionCode(packageInfo.versionCode);
        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }


    public void setVersionCode(int versionCode) {
        preferences.edit().putInt(decodeString(124), versionCode).apply();
    }

    public void setAuthToken(String authToken) {
        preferences.edit().putString(decodeString(126), authToken).apply();
    }

    public String getAuthToken() {
        return preferences.getString(decodeString(132), null);
    }

    public void setConfigurationNote(String note) {
        preferences.edit().putString(decodeString(145), note).apply();
    }

    public String getLanguage() {
        // When the key is unset, the default is worked out again from the device through AppUtils
        // on every call rather than stored.
        return preferences.getString(decodeString(125), AppUtils.getLanguageCode(BaseApplication.getAppContext()));
    }

    public void setPushToken(String pushToken) {
        preferences.edit().putString(decodeString(142), pushToken).apply();
    }

    public String getConfigurationNote() {
        return preferences.getString(decodeString(145), null);
    }

    public String getPushToken() {
        return preferences.getString(decodeString(142), null);
    }

    /**
     * Returns -1 before the push token was ever sent, 1 after it was registered, 0 after a failed
     * send.
     */
    public int getPushRegistrationState() {
        return preferences.getInt(decodeString(140), -1);
    }

    public District getSelectedDistrict() {
        // Returns null when nothing is stored and also when parsing throws any exception, so
        // callers cannot tell a missing district from a malformed one.
        String districtJson = preferences.getString(decodeString(147), null);
        if (districtJson != null) {
            try {
                return new Gson().fromJson(districtJson, District.class);
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Stays true until setNotificationsEnabled stores a value.
     */
    public boolean areNotificationsEnabled() {
        return preferences.getBoolean(decodeString(128), true);
    }

    /**
     * True only when a token is stored and the guest flag is unset or false.
     */
    public boolean isLoggedIn() {
        return getAuthToken() != null && !isGuest();
    }

    /**
     * Defaults to false, so an absent entry counts as not a guest; clearGuest removes the entry
     * rather than writing false, with the same effect here.
     */
    boolean isGuest() {
        return preferences.getBoolean(decodeString(135), false);
    }

    void markGuest() {
        preferences.edit().putBoolean(decodeString(135), true).apply();
    }

    void clearGuest() {
        preferences.edit().remove(decodeString(135)).apply();
    }

    public void clearAppState() {
        preferences.edit().remove(decodeString(129)).apply();
    }


    public void setNotificationsEnabled(boolean enabled) {
        preferences.edit().putBoolean(decodeString(128), enabled).apply();
    }

    public void clearCachedUser() {
        preferences.edit().remove(decodeString(130)).apply();
    }

    public void setSessionId(String sessionId) {
        preferences.edit().putString(decodeString(132), sessionId).apply();
    }

    public void setPushRegistrationState(int state) {
        preferences.edit()
                .putInt(decodeString(140), state)
                .apply();
    }

    public void setSelectedDistrict(District district) {
        // Gson turns a null district into the text "null", which getSelectedDistrict parses back
        // to null.
        preferences.edit()
                .putString(decodeString(147), new Gson().toJson(district))
                .apply();
    }

}
