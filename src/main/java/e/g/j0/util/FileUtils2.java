package e.g.j0.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import java.net.URLDecoder;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

import app.fusion.setting.FusionSettingEngine;
import com.didi.onehybrid.FusionEngine;

/** URL, host and context helpers of the web engine. */
public final class FileUtils2 {

    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private FileUtils2() {
    }

    public static boolean isDebuggable(Context context) {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isHttpUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    public static boolean isFileUrl(String url) {
        return url != null && url.startsWith("file://");
    }

    public static boolean isValidUrl(String url) {
        return isHttpUrl(url) || isFileUrl(url);
    }

    /** Whether a host is the given one or one of its subdomains ("a.b.example" matches "b.example"). */
    public static boolean isHostMatch(String host, String pattern) {
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(pattern)) {
            return false;
        }
        host = host.toLowerCase();
        pattern = pattern.trim().toLowerCase();
        if (pattern.startsWith("*.")) {
            pattern = pattern.substring(2);
        }
        return host.equals(pattern) || host.endsWith("." + pattern);
    }

    public static boolean matchesHost(String host, String pattern) {
        return isHostMatch(host, pattern);
    }

    /** The part of a URL before '?' and the query after it (null when there is none); the fragment is dropped. */
    public static Pair<String, String> splitUrl(String url) {
        int hash = url.indexOf('#');
        if (hash >= 0) {
            url = url.substring(0, hash);
        }
        int q = url.indexOf('?');
        return q < 0 ? new Pair<>(url, (String) null) : new Pair<>(url.substring(0, q), url.substring(q + 1));
    }

    /** "a=1&b=2" as a map, values URL-decoded; a key without '=' maps to "". */
    public static Map<String, String> parseParams(String query) {
        Map<String, String> map = new LinkedHashMap<>();
        if (TextUtils.isEmpty(query)) {
            return map;
        }
        for (String part : query.split("&")) {
            if (part.isEmpty()) {
                continue;
            }
            int eq = part.indexOf('=');
            String key = eq < 0 ? part : part.substring(0, eq);
            String value = eq < 0 ? "" : part.substring(eq + 1);
            map.put(decodeUrl(key), decodeUrl(value));
        }
        return map;
    }

    public static String decodeUrl(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** Whether the engine serves page resources itself (set with openResourceIntercept). */
    public static boolean isInterceptEnabled(Context context) {
        FusionSettingEngine settings = FusionEngine.getSettings();
        return settings != null && settings.openResourceIntercept();
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String randomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /** Whether a context can still show UI: not an activity that is finishing or destroyed. */
    public static boolean isContextAlive(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            Activity a = (Activity) context;
            return !a.isFinishing() && !a.isDestroyed();
        }
        return context != null;
    }

    /** Whether less than a tenth of the VM's heap is left. */
    public static boolean isLowMemory() {
        Runtime rt = Runtime.getRuntime();
        long free = rt.maxMemory() - (rt.totalMemory() - rt.freeMemory());
        return free < rt.maxMemory() / 10;
    }

    static String hostOf(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return Uri.parse(url.startsWith("http") || url.contains("://") ? url : "http://" + url).getHost();
    }

    /** Runs a script (with or without the "javascript:" prefix) in the page; an empty script or no page does nothing. */
    public static void loadScript(app.web.api.client.WebViewWrapper webView, String script) {
        if (webView == null || TextUtils.isEmpty(script)) {
            return;
        }
        webView.evaluateJavascript(script.startsWith("javascript:") ? script.substring("javascript:".length()) : script, null);
    }
}
