/*
 * Appends query parameters to URL strings, with every builder routed through appendQuery to choose
 * between '?' and '&'.
 */
package http.params;

import android.text.TextUtils;

import java.util.Map;

public class UrlUtils2 {

    public static final String BALANCE_TYPE = "Balance";

    /**
     * The query must start with '&'; if the URL has no '?', the first '&' becomes '?'. Example:
     * "a/b" + "&x=1" gives "a/b?x=1", while "a/b?y=2" + "&x=1" gives "a/b?y=2&x=1".
     */
    public static String appendQuery(final String oldUrl, final String query) {
        return oldUrl.contains("?") ? oldUrl + query : oldUrl + query.replaceFirst("&", "?");
    }

    public static String appendParam(final String baseUrl,
                                     final String paramName,
                                     final String paramValue) {
        // An empty or null base yields "", and an empty name returns the base unchanged; the value
        // is appended as given.
        if (TextUtils.isEmpty(baseUrl)) return "";
        if (paramName.isEmpty()) return baseUrl;

        final StringBuilder builder = new StringBuilder();
        builder.append("&");
        builder.append(paramName);
        builder.append("=");
        builder.append(paramValue);

        return UrlUtils2.appendQuery(baseUrl, builder.toString());
    }

    public static String appendParams(final String baseUrl, final Map<String, String> params) {
        if (TextUtils.isEmpty(baseUrl)) return "";
        if (params.isEmpty()) return baseUrl;

        final StringBuilder builder = new StringBuilder();
        // Pairs come out in the map's own iteration order, each written as &key=value before
        // appendQuery fixes the first separator.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.append("&");
            builder.append(entry.getKey());
            builder.append("=");
            builder.append(entry.getValue());
        }

        return UrlUtils2.appendQuery(baseUrl, builder.toString());
    }
}
