/*
 * Opens wallet links according to their scheme. For http and https links, the city id and, for
 * hosts that may receive it, the session token are appended as query parameters, and the page is
 * opened through H5Navigator. OneTravel links start one of three wallet screens, chosen by path
 * prefix, and any other scheme is handed to the system as a view intent. The static extraParams
 * must be set through setExtraParams before openUrl, because openUrl passes it to the voucher and
 * insurance list screens.
 */
package app.wallet.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.didi.payment.wallet.china.signlist.view.activity.SignListActivity;
import com.didi.payment.wallet.china.wallet.view.activity.WalletInsuranceListActivity;
import com.didi.payment.wallet.china.wallet.view.activity.WalletVoucherListActivity;

import app.webview.WebBridgeConfig;
import base.common.util.CommonParams;
import lib.shared.payment.base.web.H5Navigator;
import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;

import java.util.HashMap;
import java.util.Map;

public class WalletSchemeHelper {

    public static Logger logger = LoggerFactory.getLogger("WalletSchemeHelper");
    public static final String HTTP_SCHEME = "http";
    public static final String HTTPS_SCHEME = "https";
    public static final String APP_SCHEME = "OneTravel";


    /**
     * Shared by every later openUrl call until replaced; it stays null if setExtraParams was never
     * called.
     */
    public static HashMap<String, Object> extraParams;

    /** Whether a link may carry the session token: only the app's own hosts, over https. */
    public static boolean takesSessionToken(Context context, String url) {
        return url.startsWith("https://") && WebBridgeConfig.isUrlInWhitelist(context, url);
    }

    public static String appendCommonParams(Activity activity, String url) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return "";
        }
        Map<?, ?> commonParams = CommonParams.getCommonParams(activity);
        StringBuilder stringBuilder = new StringBuilder();
        //self assemble common params
        if (!url.contains("fcityid")) {
            stringBuilder.append("&").append("fcityid=").append(commonParams.get("trip_city_id"));
        }

        if (!url.contains("token") && takesSessionToken(activity, url)) {
            stringBuilder.append("&").append("token=").append(commonParams.get("token"));
        }
        if (!TextUtils.isEmpty(stringBuilder.toString())) {
            String hashTag = "";
            // The fragment is split off so the new parameters land in the query rather than after
            // the "#"; a "#" at index 0 is left in place.
            int hashIndex = url.indexOf("#");
            if (hashIndex > 0) {
                hashTag = url.substring(hashIndex);
                url = url.substring(0, hashIndex);
            }
            if (url.contains("?")) {
                return url + stringBuilder.toString() + hashTag;
            } else {
                // The builder always begins with "&", so replacing the first "&" turns that
                // leading separator into the "?" that starts a new query.
                return url + stringBuilder.toString().replaceFirst("&", "?") + hashTag;
            }
        }
        return url;
    }


    /**
     * Does nothing for a null activity or an empty url. A url without a scheme has a null scheme,
     * matches none of the named schemes and falls through to the view intent.
     */
    public static void openUrl(Activity activity, String originUrl) {
        if (activity == null || TextUtils.isEmpty(originUrl)) return;
        String scheme = Uri.parse(originUrl).getScheme();
        logger.info("url=" + originUrl + ",scheme=" + scheme);

        if (HTTP_SCHEME.equalsIgnoreCase(scheme) || HTTPS_SCHEME.equalsIgnoreCase(scheme)) {
            originUrl = appendCommonParams(activity, originUrl);
            H5Navigator.openWebPage(activity,originUrl,"");
        } else if (APP_SCHEME.equalsIgnoreCase(scheme)) {
            // The prefix is rebuilt from the parsed scheme, so a scheme in any letter case still
            // matches, but the path comparison is case-sensitive. OneTravel paths matching none of
            // the three prefixes open nothing.
            if (originUrl.startsWith(scheme + "://one/coupons_List")) {
                WalletVoucherListActivity.start(activity, extraParams);
            } else if (originUrl.startsWith(scheme + "://one/insurance_list")) {
                WalletInsuranceListActivity.start(activity, extraParams);
            } else if (originUrl.startsWith(scheme + "://one/payment_method")) {
                SignListActivity.start(activity);
            }
        } else {
            // Exceptions such as having no activity that can handle the intent are caught and only
            // printed, so an unknown link leaves the screen unchanged.
            try {
                Uri uri = Uri.parse(originUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the map reference itself, so later changes the caller makes to the map are seen by
     * openUrl.
     */
    public static void setExtraParams(HashMap<String, Object> params) {
        extraParams = params;
    }

}
