/*
 * getQueryMap keeps one value per name, the first one that getQueryParameter gives.
 * removeQueryParam rebuilds the query and keeps every value of each other name, in order.
 */
package com.didi.thanos.weex.util;

import android.net.Uri;

import java.util.HashMap;

/** Query parameters of page URLs. */
public final class UriUtil {

    private UriUtil() {
    }

    public static HashMap<String, String> getQueryMap(Uri uri) {
        HashMap<String, String> map = new HashMap<>();
        for (String key : uri.getQueryParameterNames()) {
            map.put(key, uri.getQueryParameter(key));
        }
        return map;
    }

    /** The URL without the given query parameter. */
    public static String removeQueryParam(String url, String key) {
        Uri uri = Uri.parse(url);
        // clearQuery drops the whole query, so the kept parameters are appended back one by one
        // while path and fragment stay as they were.
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            if (!name.equals(key)) {
                // A repeated name such as a=1&a=2 keeps both values.
                for (String value : uri.getQueryParameters(name)) {
                    builder.appendQueryParameter(name, value);
                }
            }
        }
        return builder.build().toString();
    }
}
