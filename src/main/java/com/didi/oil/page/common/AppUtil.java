/*
 * Builds addresses of static web pages from a host chosen by environment name, a module path, the
 * page folder and an index file, followed by a query string. buildPageUrl joins these pieces and
 * merges fixed default query parameters with the caller's, and getTHUrlWithParams only forwards to
 * it.
 */
package com.didi.oil.page.common;

import android.text.TextUtils;

import com.didi.sdk.util.ToastHelper;

import app.ui.util.EnvManager;
import app.core2.AppContextHolder;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class AppUtil {

    /**
     * Each key and value is UTF-8 form-encoded and pairs are joined with "&"; an empty map gives
     * an empty string, and if encoding throws, the pair is appended as it was.
     */
    public static String buildQuery(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            try {
                key = URLEncoder.encode(key, "UTF-8");
                value = URLEncoder.encode(value
                        , "UTF-8");
            } catch (Exception e) {
            }
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(key).append("=").append(value);
        }
        return sb.toString();
    }

    public static String getBaseUrl() {
        String serverName = EnvManager.getInstance().getEnvName();
        // "Test" maps to the daily host, "Pre" to the pre host, and any other name to the default
        // host.
        switch (serverName) {
            case "Test":
                return "https://static-daily.am.fuel.example";
            case "Pre":
                return "https://static-pre.am.fuel.example";
            default:
                return "https://static.am.fuel.example";
        }
    }

    public enum ThModule {
        OIL, OILAPP, OILMEMBER, CHARGE, ACTIVITY
    }

    public static String getModulePath(ThModule thModule) {
        switch (thModule) {
            case OIL:
                return "/cf-terminal/oil/thanos-fe-oil";
            case OILAPP:
                return "/cf-terminal/oil/mfe-energy-app";
            case OILMEMBER:
                return "/cf-terminal/oil/oil-member";
            case CHARGE:
                return "/cf-terminal/epower/epower-thanos-app";
            case ACTIVITY:
                return "/cf-terminal/oil/oil-activity";
            default:
                return "/cf-terminal/oil/thanos-fe-oil";
        }
    }

    public enum PageType {
        html, js
    }

    public static String buildPageUrl(ThModule thModule, PageType type, String pageName, Map<String, String> params) {
        // An empty or null page name shows a toast and returns an empty string instead of a URL.
        if (TextUtils.isEmpty(pageName)) {
            ToastHelper.showShortInfo2(AppContextHolder.getAppContext(), "地址错误");
            return "";
        }

        // e.g. OIL, js and "home" give the host followed by
        // /cf-terminal/oil/thanos-fe-oil/pages/home/index.js.
        String url = getBaseUrl() + getModulePath(thModule) + "/pages/" + pageName + "/index" + (type == PageType.js ? ".js" : ".html");

        Map<String, String> params2 = new HashMap<>();
        params2.put("_thanos", "1");
        params2.put("am_channel", "50001");
        params2.put("source", "1323124237");

        // Defaults are put first, so a caller parameter with the same key replaces the default
        // value.
        if (params != null) params2.putAll(params);
        // The query is always appended after "?", and the pair order follows HashMap iteration.
        return url + "?" + buildQuery(params2);
    }

    public static String getTHUrlWithParams(ThModule thModule, PageType type, String pageName, Map<String, String> params) {
        return buildPageUrl(thModule, type, pageName, params);
    }
}
