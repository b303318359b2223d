/*
 * Appends one query parameter to a URL; Uri.Builder encodes the pair, and an empty url or key
 * returns the url unchanged.
 */
package app.pay.sign;

import android.net.Uri;
import android.text.TextUtils;

public class UrlUtil {

    public static String appendQueryParam(String url, String key, String value) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendQueryParameter(key, value);
        return builder.build().toString();
    }
}
