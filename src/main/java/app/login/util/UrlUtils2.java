/*
 * Builds URLs with query parameters and opens them through the registered web view listener.
 * openWebPage puts the activity, the title and the final URL into an ActivityHolder. The URL comes
 * either from appendCommonParams, which adds the BaseParam fields first, or directly from
 * appendParams. appendParams appends the parameters while keeping a '#' fragment or '#/' route
 * intact.
 */
package app.login.util;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.didi.unifylogin.base.net.pojo.request.BaseParam;
import com.didi.unifylogin.listener.LoginListeners;

import app.login.verify.ActivityHolder;

import e.g.c1.listener.ListenerRegistry;

import java.util.HashMap;
import java.util.Map;

public class UrlUtils2 {

    public static String appendCommonParams(Context context, String url, Map<String, String> map) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        Map<String, String> baseParams = new BaseParam(context, -1).toMap();
        if (baseParams == null) {
            baseParams = new HashMap<>();
        }
        // Caller values are added after the base fields, so they win on a shared key.
        if (map != null) {
            baseParams.putAll(map);
        }

        return appendParams(url, baseParams);
    }

    public static String appendParams(String url, Map<String, String> params) {
        String result;
        int index = url.indexOf('?');
        int hashIndex = url.indexOf('#');
        // A '#' before '?' marks a hash route such as /#/page?x=1. Replacing "#/" with "$$" lets
        // Uri parse the route as part of the path, so the parameters join ?x=1, and the marker is
        // swapped back afterwards, giving /#/page?x=1&a=b.
        if (index != -1 && hashIndex != -1 && hashIndex < index) {

            boolean hasHash = url.contains("#/");
            if (hasHash) {
                url = url.replace("#/", "$$");
            }
            result = appendQueryParams(url, params);
            if (result.contains("$$")) {
                result = result.replace("$$", "#/");
            }

        } else if (hashIndex != -1) {
            // A fragment that comes after the query, or with no query at all, is cut off; the
            // parameters go onto the part before it, and the fragment is re-attached. For example,
            // /p?x=1#top becomes /p?x=1&a=b#top.
            String query = url.substring(hashIndex);
            url = url.substring(0, hashIndex);
            result = appendQueryParams(url, params);
            result += query;
        } else {
            result = appendQueryParams(url, params);
        }
        return result;
    }

    public static String appendQueryParams(String url, Map<String, String> params) {
        if (params == null) {
            return url;
        }

        if (TextUtils.isEmpty(url)) {
            return url;
        }

        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Null values are sent as empty strings, and Uri.Builder encodes both keys and values.
            builder.appendQueryParameter(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }

        return builder.toString();

    }

    public static void openWebPage(Activity activity,
                                   String path,
                                   String title,
                                   Map<String, String> data,
                                   boolean isMergeParam) {
        LoginListeners.WebViewListener webViewListener = ListenerRegistry.getWebViewListener();
        // Without a registered listener or an activity, nothing is opened.
        if (webViewListener != null && activity != null) {
            ActivityHolder activityHolder = new ActivityHolder();
            activityHolder.setActivity(activity);
            activityHolder.setLabel(title);
            if (isMergeParam) {
                activityHolder.setTag(UrlUtils2.appendCommonParams(activity, path, data));
            } else {
                activityHolder.setTag(UrlUtils2.appendParams(path, data));
            }
            webViewListener.callWebView(activityHolder);
        }
    }
}
