/*
 * Builds the URL for the session-id apply endpoint, on a supplied host or on the default BASE_URL.
 */
package face.request;

import android.text.TextUtils;

public class SessionUrlBuilder {

    public static final String BASE_URL = "https://security.example/";
    public static final String GATEWAY_PATH = "sec/risk-gateway/common/";
    public static final String API_VERSION = "1.0.0";
    public static final String SERVICE_ID = "190001";

    public static String buildApplyUrl(String hostSubUrl) {
        if (!TextUtils.isEmpty(hostSubUrl)) {
            // Adds a missing trailing slash, so host "abc" and "abc/" both give
            // "abc/sec/risk-gateway/common/dd_face_apply_sessionid?apiVersion=1.0.0".
            String lastChar = hostSubUrl.substring(hostSubUrl.length() - 1);
            if (!lastChar.equals("/")) {
                hostSubUrl = hostSubUrl + "/";
            }
            return hostSubUrl + GATEWAY_PATH + "dd_face_apply_sessionid?apiVersion="
                    + API_VERSION;
        }

        // A null or empty host falls back to BASE_URL.
        return BASE_URL + GATEWAY_PATH + "dd_face_apply_sessionid?apiVersion="
                + API_VERSION;
    }
}
