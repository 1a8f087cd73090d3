/*
 * Appends one shared set of query parameters to the URL of each request that passes through this
 * OkHttp interceptor. buildCommonParams gathers network type, carrier codes, app version,
 * language, device and token values, the selected district and a time value into a new map.
 * addParamsToRequest copies the request with every pair added to its URL, and intercept chains the
 * two and hands the copy on. Values are read again from ShopRepository, PreferenceStore and the
 * application context on every call, so later changes to stored settings show up in the next
 * request. Optional entries are left out, not sent empty, when their source has no value.
 */
package com.cyrevan.lapomme.data.helpers.interceptors;

import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import app.strings.StringDecoder;
import com.cyrevan.lapomme.data.helpers.PreferenceStore;
import com.cyrevan.lapomme.data.helpers.ShopRepository;
import com.cyrevan.lapomme.data.model.District;
import com.cyrevan.lapomme.ui.base.BaseApplication;
import com.cyrevan.lapomme.util.AppUtils;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.HashMap;

public class HeaderInterceptor implements Interceptor {
    private static TokenConfig config;

    /**
     * Two parts of a device token, joined around a separator. Nothing assigns config, so the
     * token comes from the repository's stored push token.
     */
    static class TokenConfig {
        String firstPart;
        String secondPart;
    }

    /**
     * Builds a new map on each call. The helper methods fill their entries first, then the fixed
     * pairs follow. The time value is written as a decimal string, so 1500 becomes "1500". It is
     * public and static, so code outside the interceptor can build the same map.
     */
    public static HashMap<String, String> buildCommonParams(long currentTime) {
        HashMap<String, String> commonParams = new HashMap<>();
        addConnectionType(commonParams);
        addCarrierInfo(commonParams);
        addAppVersion(commonParams);
        // With no config set, the token is the stored push token instead of config's two parts
        // joined around a separator.
        String deviceToken = config != null ? config.firstPart + StringDecoder.decodeString(96) + config.secondPart : ShopRepository.getInstance().getPushToken();
        commonParams.put(StringDecoder.decodeString(97), ShopRepository.getInstance().getLanguage());
        commonParams.put(StringDecoder.decodeString(98), StringDecoder.decodeString(99));
        commonParams.put(StringDecoder.decodeString(100), StringDecoder.decodeString(101));
        // The district entry is written only when a district has been selected, as its numeric id
        // in text form.
        District selected = PreferenceStore.getInstance().getSelectedDistrict();
        if (selected != null) {
            commonParams.put(StringDecoder.decodeString(102), String.valueOf(selected.getId()));
        }
        commonParams.put(StringDecoder.decodeString(103), AppUtils.getDeviceId());
        commonParams.put(StringDecoder.decodeString(104), StringDecoder.decodeString(105));
        // Uses one key whose value is one of two fixed strings, chosen by AppUtils.isTablet().
        commonParams.put(StringDecoder.decodeString(106), StringDecoder.decodeString(AppUtils.isTablet() ? 107 : 108));
        commonParams.put(StringDecoder.decodeString(109), deviceToken);
        // With no stored auth token this key is left out entirely rather than sent with an empty
        // value.
        String headerToken = PreferenceStore.getInstance().getAuthToken();
        if (headerToken != null) {
            commonParams.put(StringDecoder.decodeString(110), headerToken);
        }
        commonParams.put(StringDecoder.decodeString(111), String.valueOf(currentTime));
        return commonParams;
    }

    /**
     * Maps the active network to a label. Wi-Fi gets one value, cellular gets one of three values
     * by subtype group, and anything else adds no entry. With no active network the id is -1,
     * which matches neither branch. A cellular subtype not listed below, such as NETWORK_TYPE_NR
     * or NETWORK_TYPE_UNKNOWN, leaves connectionType null, so the entry is skipped.
     */
    private static void addConnectionType(HashMap<String, String> commonParams) {
        NetworkInfo activeNetwork = BaseApplication.getAppContext().getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        String connectionType = null;
        int connectionTypeId = activeNetwork != null ? activeNetwork.getType() : -1;
        if (connectionTypeId == ConnectivityManager.TYPE_WIFI) {
            connectionType = StringDecoder.decodeString(116);
        } else if (connectionTypeId == ConnectivityManager.TYPE_MOBILE) {
            // activeNetwork is non-null here, because a null network gives -1 and never reaches
            // this branch. For example, NETWORK_TYPE_HSPA falls in the second group and stores
            // decodeString(118).
            switch (activeNetwork.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    connectionType = StringDecoder.decodeString(117);
                    break;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    connectionType = StringDecoder.decodeString(118);
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    connectionType = StringDecoder.decodeString(119);
                    break;
            }
        }
        if (connectionType != null) {
            commonParams.put(StringDecoder.decodeString(120), connectionType);
        }
    }

    /**
     * Splits the network operator string into its first three characters and the rest, so "310260"
     * gives "310" and "260" under two keys. A null or empty operator string adds nothing.
     */
    private static void addCarrierInfo(HashMap<String, String> commonParams) {
        String networkOperation = BaseApplication.getAppContext().getSystemService(TelephonyManager.class).getNetworkOperator();
        if (networkOperation != null && networkOperation.length() > 0) {
            commonParams.put(StringDecoder.decodeString(113), networkOperation.substring(0, 3));
            commonParams.put(StringDecoder.decodeString(114), networkOperation.substring(3));
        }
    }

    /**
     * Reads versionName of the app's own package. If the lookup throws NameNotFoundException, the
     * trace is printed and no version entry is added. A null versionName is skipped as well.
     */
    private static void addAppVersion(HashMap<String, String> commonParams) {
        try {
            String appVersionName = BaseApplication.getInstance().getPackageManager().getPackageInfo(BaseApplication.getInstance().getPackageName(), 0).versionName;
            if (appVersionName != null) {
                commonParams.put(StringDecoder.decodeString(121), appVersionName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a copy of the request whose URL has every map entry added as a query parameter, and
     * leaves the original request unchanged. Entries go in HashMap iteration order, which is
     * unspecified. addQueryParameter appends, so a name already in the URL keeps its old value and
     * gains a second one.
     */
    private static Request addParamsToRequest(Request request, HashMap<String, String> params) {
        HttpUrl.Builder url = request.url().newBuilder();
        for (java.util.Map.Entry<String, String> param : params.entrySet()) {
            url.addQueryParameter(param.getKey(), param.getValue());
        }
        HttpUrl builtUrl = url.build();
        Request.Builder builder = request.newBuilder();
        builder.url(builtUrl);
        return builder.build();
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // Passes 0L as the time, so every request sent through this interceptor carries the text
        // "0" for that parameter.
        return chain.proceed(addParamsToRequest(chain.request(), buildCommonParams(0L)));
    }
}
