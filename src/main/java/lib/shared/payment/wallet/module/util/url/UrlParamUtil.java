package lib.shared.payment.wallet.module.util.url;

import android.net.Uri;

import java.util.Map;

/**
 * Adds query parameters to a url (before its #fragment, where it has one).
 */
public final class UrlParamUtil {

    private UrlParamUtil() {
    }

    public static String appendParams(String url, Map<String, String> params) {
        if (url == null || params == null || params.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> e : params.entrySet()) {
            builder.appendQueryParameter(e.getKey(), e.getValue());
        }
        return builder.build().toString();
    }
}
