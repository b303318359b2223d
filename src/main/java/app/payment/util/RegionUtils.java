/*
 * Region and language tests for the payment flow. getTripCountry reads the trip_country header
 * from PayParamsHolder and gives an empty string when it is absent or not a String.
 * isMainlandRegion and isJapan compare that value exactly, ignoring case. The language and country
 * string helpers match substrings after upper-casing, and the two code checks compare an int
 * against fixed values.
 */
package app.payment.util;

import android.content.Context;
import android.text.TextUtils;

import e.g.w0.pay.params.PayParamsHolder;

import java.util.HashMap;

@Deprecated
public class RegionUtils {

    public static final int CODE_RANGE_MIN = 886500000;
    public static final int CODE_RANGE_MAX = 886599999;
    public static final int SPECIAL_CODE = 357;

    public static String getTripCountry(Context context) {
        String country = null;
        HashMap<String, Object> headers = PayParamsHolder.getInstance().getHeaders(context);
        if(headers != null) {
            Object obj = headers.get("trip_country");
            if(obj != null && (obj instanceof String)) {
                country = (String)obj;
            }
        }

        // Never returns null, so callers can use equalsIgnoreCase on it directly.
        return country != null ? country : "";
    }

    public static boolean isZh(String language) {
        // A substring match, so 'zh-CN' and 'zh_TW' both count; null or empty gives false.
        return !TextUtils.isEmpty(language) && language.toUpperCase().contains("ZH");
    }

    public static boolean isCn(String country) {
        return !TextUtils.isEmpty(country) && country.toUpperCase().contains("CN");
    }

    public static boolean isHk(String country) {
        return !TextUtils.isEmpty(country) && country.toUpperCase().contains("HK");
    }

    public static boolean isTw(String country) {
        return !TextUtils.isEmpty(country) && country.toUpperCase().contains("TW");
    }

    public static boolean isEn(String language) {
        return !TextUtils.isEmpty(language) && language.toUpperCase().contains("EN");
    }

    public static boolean isMainlandRegion(Context context) {
        String country = getTripCountry(context);
        // An empty country, meaning no usable header, counts as mainland along with CN, HK and TW.
        return ("".equalsIgnoreCase(country) || "CN".equalsIgnoreCase(country) || "HK".equalsIgnoreCase(country) || "TW".equalsIgnoreCase(country));
    }

    public static boolean isJapan(Context context) {
        String country = getTripCountry(context);
        return ("JP".equalsIgnoreCase(country));
    }

    public static boolean isSpecialCode(int countryCode) {
        return countryCode == SPECIAL_CODE;
    }

    public static boolean isCodeInRange(int countryCode) {
        // Both bounds are inclusive.
        return countryCode >= CODE_RANGE_MIN && countryCode <= CODE_RANGE_MAX;
    }
}
