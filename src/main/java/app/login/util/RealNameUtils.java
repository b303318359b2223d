/*
 * Opens the real-name verification web pages through UrlUtils2 and remembers that a page was
 * opened. consumeRealNameResult returns true once after each open and then resets, so the caller
 * handles each opening once. The bank-auth page gets its parameters from the FragmentMessenger,
 * the app info provider and the cached "h5_four_element" parameter map.
 */
package app.login.util;

import android.app.Activity;
import android.text.TextUtils;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.model.FragmentMessenger;

import app.login.config.AppInfoProvider;
import app.login.config.H5Cache;
import app.login.config.UrlManager;
import com.didi.unifylogin.country.CountryManager;

import login.core.DependencyHolder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class RealNameUtils {

    /**
     * Volatile, so the value written when a page opens is visible to whichever thread reads it
     * through consumeRealNameResult.
     */
    public static volatile boolean pendingRealNameResult;

    public static void openRealNameWeb(Activity activity, FragmentMessenger fragmentMessenger) {
        Map<String, String> params = new HashMap<>();
        // A non-empty encrypted cell from the messenger is passed through as it is. Otherwise
        // encrypted_cell is sent empty, and the plain cell is encrypted with AccountUtil,
        // URL-encoded and sent as cell_encrypted.
        boolean isEntry = !TextUtils.isEmpty(fragmentMessenger.getEncryptedCell());
        // The plain cell is always sent empty.
        params.put("cell", "");
        if (isEntry) {
            params.put("encrypted_cell", fragmentMessenger.getEncryptedCell());
        } else {
            params.put("encrypted_cell", "");
            try {
                params.put("cell_encrypted", URLEncoder.encode(AccountUtil
                        .encrypt(activity, fragmentMessenger.getCell()), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                LoginLogUtils.log("cell_encrypted is error :" + e.getMessage());
                e.printStackTrace();
            }
        }

        params.put("scene", String.valueOf(fragmentMessenger.getLoginScene().getValue()));
        AppInfoProvider appInfoProvider = DependencyHolder.getHandler();
        if (appInfoProvider != null) {
            params.put("appid", String.valueOf(appInfoProvider.getAppId()));
            params.put("role", String.valueOf(appInfoProvider.getRole()));
            params.put("country_id", String.valueOf(appInfoProvider.getCountryId()));
            params.put("country_calling_code", CountryManager.getInstance().getCountryCode());
            params.put("lang", appInfoProvider.getLanguage());
        }
        // The cached page parameters are merged last, so they replace any of the keys set above.
        Map<String, String> h5LoadParams = H5Cache.INSTANCE.getNestedParams().get("h5_four_element");
        if (h5LoadParams != null) {
            params.putAll(h5LoadParams);
        }
        UrlUtils2.openWebPage(activity, UrlManager.getInstance().getAuthBankPageUrl(),
                activity.getString(R.string.login_unify_real_name_web_title), params, false);
        // The flag is set even when UrlUtils2 opens nothing because no web view listener is
        // registered.
        pendingRealNameResult = true;
    }

    public static boolean consumeRealNameResult() {
        // Example: after one open, the first call returns true and the next returns false until
        // another page is opened.
        if (pendingRealNameResult) {
            pendingRealNameResult = false;
            return true;
        }
        return false;
    }


    public static void openWebUrl(Activity activity, String url) {
        UrlUtils2.openWebPage(activity, url, null, null, false);
    }

    public static void openWebWithTicket(Activity activity, String url, String ticket, String country,
                                         String phone) {

        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("ticket", ticket);
        UrlUtils2.openWebPage(activity, url, activity.getString(R.string.login_unify_real_name_web_title), params,
                false);
        pendingRealNameResult = true;
    }
}
