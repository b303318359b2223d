package e.g.j0.util;

import android.text.TextUtils;

import com.didi.onehybrid.FusionEngine;

/** Whitelist tests on page URLs. */
public final class UrlUtils2 {

    private UrlUtils2() {
    }

    /** A part of the URL: 1 the scheme, 2 the host, 3 the path (null when the URL has no such part). */
    public static String getUrlPart(String url, int part) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("^([^:/?#]+)://([^/?#:]*)(?::\\d+)?([^?#]*)").matcher(url);
        return m.find() && part >= 1 && part <= 3 ? m.group(part) : null;
    }

    /** Whether the URL's host may use the bridge (the business setting's bridge whitelist). */
    public static boolean isWhiteUrl(String url) {
        String host = FileUtils2.hostOf(url);
        return !TextUtils.isEmpty(host) && FusionEngine.getSettingsView().business().handleSchemeJump(FusionEngine.getApplication(), host);
    }

    /** Whether the URL's host is on the host whitelist, so no third-party reminder is due. */
    public static boolean isTrustedUrl(String url) {
        String host = FileUtils2.hostOf(url);
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        for (String h : FusionEngine.getTrustedHosts()) {
            if (FileUtils2.isHostMatch(host, h)) {
                return true;
            }
        }
        return false;
    }
}
