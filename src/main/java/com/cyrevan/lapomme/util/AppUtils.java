/*
 * Static helpers shared across the app: regex checks on user input, date and time formatting with
 * SimpleDateFormat, localized resource lookup, keyboard control, Glide placeholders, parsing of
 * HTTP error bodies, and sizing list views to their content. Most methods read the application
 * context statically from BaseApplication, so that context must be set before they are called.
 * formatTimeString and convertDateFormat both delegate to reformatDate, which returns an empty
 * string on any parse failure instead of throwing.
 */
package com.cyrevan.lapomme.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.cyrevan.lapomme.data.helpers.PreferenceStore;
import com.cyrevan.lapomme.data.remote.ApiError;
import com.cyrevan.lapomme.ui.base.BaseApplication;

import java.io.IOException;
import java.io.Reader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public class AppUtils {
    /**
     * A null list and an empty list both count as empty.
     */
    public static boolean isListEmpty(final List<?> list) {
        return list == null || list.size() <= 0;
    }

    /**
     * An exception from the ANDROID_ID lookup is swallowed and leaves the initial value. isBlank
     * then treats null, whitespace and the literal "null" as missing, and in that case the IMEI is
     * read instead.
     */
    public static String getDeviceId() {
        String deviceId = "";
        try {
            deviceId = Settings.Secure.getString(getAppContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
        }
        // Falls back to the IMEI when no Android ID is available
        if (BaseApplication.getAppContext() != null && isBlank(deviceId)) {
            TelephonyManager telephonyManager = (TelephonyManager) BaseApplication.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = telephonyManager.getImei();
        }
        return deviceId;
    }

    /**
     * The first pattern accepts 3 to 20 Latin letters or spaces that begin with a letter, so "Al"
     * fails and "Ann Lee" passes. The second pattern applies the same shape to Arabic letters and
     * Arabic-Indic digits, so a name that mixes the two scripts fails both.
     */
    public static boolean isValidName(final String target) {
        return target.matches("^[A-Za-z][A-Za-z ]{2,19}$") || target.matches("^[\u0621-\u064A\u0660-\u0669][\u0621-\u064A\u0660-\u0669 ]{2,19}$");
    }

    /**
     * The "HH:mm" input is read as UTC and shown on the device's 12-hour clock, so "14:30" on a
     * UTC+2 device becomes "04:30 PM". Because only the time is parsed, the zone offset is the one
     * for the epoch date.
     */
    public static String formatTimeString(final String startTime) {
        SimpleDateFormat sourceFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        sourceFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        SimpleDateFormat destFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
        destFormat.setTimeZone(TimeZone.getDefault());

        return reformatDate(startTime, sourceFormat, destFormat);
    }

    /**
     * "12.50" becomes "12.5" and "12.00" becomes "12". Without a dot the string is returned
     * unchanged, so "100" keeps its zeros, and so does a comma-decimal string such as "12,50".
     */
    private static String stripTrailingZeros(final String amount) {
        if (!amount.contains("."))
            return amount;
        return amount.replaceAll("\\.?0*$", "");
    }

    public static Context getAppContext() {
        return BaseApplication.getAppContext();
    }

    /**
     * Accepts an optional leading + followed by 7 to 11 digits; spaces or dashes make it fail.
     */
    public static boolean isValidPhone(CharSequence target) {
        return target.toString().matches("^[+]?[0-9]{7,11}$");
    }

    public static void showKeyboard(final Context context, final EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputManagerReg = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManagerReg.showSoftInput(editText, 0);
    }

    /**
     * Only the XLARGE screen-size bucket counts, so LARGE screens return false.
     */
    public static boolean isTablet() {
        return (BaseApplication.getAppContext().getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }

    /**
     * Resources are resolved through a context wrapped with the stored app language, so the string
     * follows the in-app language setting rather than the system locale.
     */
    public static String getString(@StringRes int res) {
        return ContextWrapperUtil.wrap(BaseApplication.getAppContext(), PreferenceStore.getInstance().getLanguage()).getResources().getString(res);
    }

    /**
     * The literal "null", in any letter case, counts as blank along with null and whitespace-only
     * strings.
     */
    public static boolean isBlank(String string) {
        return string == null || string.compareToIgnoreCase("null") == 0 || string.trim().length() <= 0;
    }

    public static boolean hasMinimumLength(CharSequence target) {
        return target.length() >= 6;
    }

    /**
     * Each call creates a new spinner drawable as the placeholder and sets an error resource.
     */
    @SuppressLint("CheckResult")
    public static RequestOptions createGlideOptions(Context context) {
        RequestOptions glideOptions = new RequestOptions();
        glideOptions.placeholder(createLoadingDrawable(context));
        glideOptions.error(2131034356);
        return glideOptions;
    }

    /**
     * Output is the full month name, a two-digit day and a four-digit year in the device time
     * zone.
     */
    public static String formatDateLong(final Date date) {
        SimpleDateFormat sourceFormat = new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault());
        sourceFormat.setTimeZone(TimeZone.getDefault());
        return sourceFormat.format(date);
    }

    public static void hideKeyboard(final Context context, final View view) {
        InputMethodManager inputManagerReg = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManagerReg.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * When nothing has focus, a throwaway View is used so that view is never null at the calls
     * below.
     */
    public static void hideKeyboardFromActivity(final Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        view.clearFocus();
    }

    /**
     * A resource id of 0 returns null instead of being looked up.
     */
    public static Drawable getDrawable(@DrawableRes int res) {
        if (res != 0) {
            return ContextCompat.getDrawable(BaseApplication.getAppContext(), res);
        }
        return null;
    }

    /**
     * The spinner is started here so it animates as soon as Glide shows it as a placeholder.
     */
    public static CircularProgressDrawable createLoadingDrawable(Context context) {
        CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(context);
        circularProgressDrawable.setStrokeWidth(5f);
        circularProgressDrawable.setCenterRadius(50f);
        circularProgressDrawable.setColorSchemeColors(AppUtils.getColor(2131034512));
        circularProgressDrawable.start();
        return circularProgressDrawable;
    }

    public static boolean isValidEmail(CharSequence target) {
        final Pattern EMAIL_ADDRESS
                = Pattern.compile(
                "(^[_A-Za-z0-9-+]{2,}(\\.[_A-Za-z0-9-+]+)*@[A-Za-z0-9-]{2,}(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,4})$)");
        return EMAIL_ADDRESS.matcher(target.toString()).matches();
    }

    /*-------------------------------------
     * Returns the time left
     *-------------------------------------*/
    public static long getMillisUntil(final String dateString) {
        // A blank input, an unparseable string or a moment already past all give 0. The string is
        // parsed in the device's default time zone, so a target 90 seconds ahead gives 90000.
        if (isBlank(dateString))
            return 0;

        final Calendar cal = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

        long millis = 0;
        try {
            final Date date = format.parse(dateString);
            millis = date.getTime() - cal.getTime().getTime();
            if (millis <= 0)
                millis = 0;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millis;
    }

    /**
     * Any exception, including a null input, yields an empty string rather than propagating.
     */
    public static String reformatDate(final String dateString, SimpleDateFormat srcFormat, SimpleDateFormat destFormat) {
        String newDateString = "";
        try {
            newDateString = destFormat.format(srcFormat.parse(dateString));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newDateString;
    }

    /**
     * A null date returns null; otherwise the output is year-month-day in the device zone.
     */
    public static String formatDateIso(Date date) {
        if (date == null) {
            return null;
        }
        SimpleDateFormat sourceFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        sourceFormat.setTimeZone(TimeZone.getDefault());
        return sourceFormat.format(date);
    }

    /**
     * With isLocal false the input is read as UTC; the output is always in the device zone.
     */
    public static String formatDateTime(String dateString, boolean isLocal) {
        return convertDateFormat(dateString, "MMMM dd, yyyy - hh:mm a", isLocal);
    }

    public static String parseDateWithPattern(String dateString, String pattern) {
        return convertDateFormat(dateString, pattern, true);
    }

    /**
     * With an empty pattern the default long date-time format is used. The source is read as UTC
     * or local depending on isLocal, and the output is always in the device zone, so 12:00:00 UTC
     * with isLocal false on a UTC+3 device shows as 03:00 PM.
     */
    public static String convertDateFormat(String dateString, final String pattern, boolean isLocal) {
        SimpleDateFormat sourceFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        sourceFormat.setTimeZone(isLocal ? TimeZone.getDefault() : TimeZone.getTimeZone("UTC"));
        SimpleDateFormat destFormat = new SimpleDateFormat(TextUtils.isEmpty(pattern) ? "MMMM dd, yyyy - hh:mm a" : pattern, Locale.getDefault());
        destFormat.setTimeZone(TimeZone.getDefault());
        return reformatDate(dateString, sourceFormat, destFormat);
    }

    public static int getColor(@ColorRes int color) {
        return ContextCompat.getColor(BaseApplication.getAppContext(), color);
    }

    /**
     * Like getString, this resolves the resource in the stored app language before inserting
     * value.
     */
    public static String getFormattedString(@StringRes int res, String value) {
        return ContextWrapperUtil.wrap(BaseApplication.getAppContext(), PreferenceStore.getInstance().getLanguage()).getResources().getString(res, value);
    }

    /*-------------------------------------
        Parses and returns the error message
     *-------------------------------------*/
    public static String getErrorMessage(Throwable throwable) {
        Reader resp = ((HttpException) throwable).response().errorBody().charStream();
        try {
            String str = ((HttpException) throwable).response().errorBody().string();
            try {
                final JSONObject responseBody = new JSONObject(str);
                return responseBody.optString("message");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // The body is not a JSON object: read it as an ApiError instead
        try {
            final ApiError apiError = new Gson().fromJson(resp, ApiError.class);
            return apiError.getMessage();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getLanguageCode(Context context) {
        return TextUtils.isEmpty("") ? context.getResources().getConfiguration().locale.getLanguage() : "";
    }

    /**
     * 12.5f is formatted as "12.50" in the default locale, trimmed to "12.5", then inserted into
     * the string resource. A res of 0 returns the bare number.
     */
    public static String formatAmount(@StringRes int res, Float amount) {
        final String format = stripTrailingZeros(String.format(Locale.getDefault(), "%.2f",
                amount));
        return res != 0 ? getFormattedString(res, format) : format;
    }

    /**
     * Set ExpandableListView height based on the height of its items at the index position
     */
    public static void fitExpandableListViewHeight(ExpandableListView expandableListView, int position) {
        ExpandableListAdapter expandableListAdapter = expandableListView.getExpandableListAdapter();
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(expandableListView.getWidth(), View.MeasureSpec.EXACTLY);
        int totalHeight = 0;
        int i = 0;
        final View mView = null;
        View listItem = null;
        ViewGroup.LayoutParams params;
        for (i = 0; i < expandableListAdapter.getGroupCount(); i++) {
            listItem = expandableListAdapter.getGroupView(i, false, mView, expandableListView);
            listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += listItem.getMeasuredHeight();
            if ((expandableListView.isGroupExpanded(i) && i != position)
                    || (!expandableListView.isGroupExpanded(i) && i == position)) {
                for (int j = 0; j < expandableListAdapter.getChildrenCount(i); j++) {
                    listItem = expandableListAdapter.getChildView(i, j, false, mView, expandableListView);
                    listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
                    totalHeight += listItem.getMeasuredHeight();

                }
            }
        }
        params = expandableListView.getLayoutParams();
        int height = totalHeight
                + (expandableListView.getDividerHeight() * (expandableListAdapter.getGroupCount() - 1));
        params.height = height;
        expandableListView.setLayoutParams(params);
        expandableListView.requestLayout();
    }

    /**
     * Set ListView Height based on the height of its items
     */
    public static void fitListViewHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        int totalHeight = 0;
        final View mView = null;

        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, mView, listView);
            if (listItem != null) {
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        int height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        params.height = height;
        listView.setLayoutParams(params);
        listView.requestLayout();
    }
}
