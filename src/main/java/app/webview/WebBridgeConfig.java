/*
 * Fusion settings for the hybrid web container: user agent, third-party page reminder, offline
 * flag and URL checks. Scheme jumps are allowed only for hosts that match a domain list. Remote
 * config can replace that list, and the built-in list is joined into its default value.
 */
package app.webview;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.apollo.ApolloConfigReader;
import app.fusion.setting.FusionBusinessSetting;
import app.fusion.setting.style.HybridStyle;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Fusion 业务配置：UA、H5 域名白名单与第三方页面提示。
 */
public class WebBridgeConfig extends FusionBusinessSetting {

    /**
     * Built-in default domain list. Empty entries are skipped during matching. The one
     * concatenated entry becomes two domains once getWhitelist joins the list with commas and
     * splits it again.
     */
    public static List<String> DOMAIN_WHITELIST = Arrays.asList("",
        "",
        "site1.example"+","+"site2.example",
        "site3.example",
        "",
        "",
        "page.site4.example",
        "",
        "page.daily.site4.example",
        "page-daily.site4.example",
            "",
            "",
        "site5.example",
        "site6.example",
        "site7.example",
        "site8.example",

        "site9.example",
        "site10.example",
        "site11.example",

        "site12.example",
        "site13.example",
            "",
        "site14.example",
        "site4.example",
        "site15.example",
            "",
            "",
          "",
        "site16.example",
        "site17.example",
            "",
        "m.site18.example",
            "site19.example",
        "ugc.site10.example",

            "",
        "site20.example",

            "page.site21.example",
            "static.site21.example",

            "",
            "",
            "",
            "",
            "",
            "",

        "site22.example",

            "site23.example",
            "site24.example");

    public String userAgent = "exampleapp/3.25.0";
    public String userAgentSuffix = "";

    public static boolean isUrlInWhitelist(Context ctx, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        int idx = url.indexOf("?");
        if (idx > -1) {
            url = url.substring(0, idx);
        }
        // Any URL that starts with "http", including https, keeps its scheme.
        if (!url.startsWith("http")) {
            url = "http://" + url;
        }
        String host = null;
        try {
            host = Uri.parse(url).getHost();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (!TextUtils.isEmpty(host)) {
            // The leading dot also lets an exact host match: ".site4.example" ends with
            // ".site4.example".
            host = "." + host.toLowerCase();
            for (String item : getWhitelist(ctx)) {
                if (TextUtils.isEmpty(item)) {
                    continue;
                }
                if (host.endsWith("." + item.toLowerCase())) {
                    return true;
                }
            }
        }
        return false;
    }

    public static List<String> getWhitelist(Context ctx) {
        // The remote value must be comma separated like the built-in default. An empty remote
        // string yields a single empty entry, which the matcher skips.
        String _whitelist = ApolloConfigReader.getStringConfig("xjcf_common_bridge_white_list", "whitelist", TextUtils.join(",", DOMAIN_WHITELIST));
        _whitelist.toString();
        return Arrays.asList(_whitelist.split(","));
    }

    @Override
    public String getBusinessUA() {
        // With an empty suffix, the user agent ends in a trailing space.
        return userAgent + " " + userAgentSuffix;
    }

    @Override
    public HybridStyle getThirdPageReminderData(Context ctx) {
        HybridStyle ref = new HybridStyle();
        ref.setReminderText("您已离开示例平台，该页面由第三方提供");
        return ref;
    }

    @Override
    public List<String> getUrlWhitelist() {
        // This host list is read under a different config key with an empty default, so without a
        // remote value it holds one empty string.
        String _whitelist = ApolloConfigReader.getStringConfig("app_common_config_android", "fusion_host_white_list", "");
        return Arrays.asList(_whitelist.split(","));
    }


    @Override
    public boolean handleSchemeJump(Context ctx, String url) {
        // Scheme jumps are checked against the list from getWhitelist, not the one from
        // getUrlWhitelist.
        return isUrlInWhitelist(ctx, url);
    }


    @Override
    public boolean isOfflineEnabled() {
        return true;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public boolean isInterceptUrl(@NonNull String url) {
        // No URL is intercepted.
        return false;
    }
}
