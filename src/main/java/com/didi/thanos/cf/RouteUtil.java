/*
 * Rewrites and dispatches app URLs. rewrite pulls regex rules from the remote app_rules config and
 * applies them through calibrate. jump sends http and thanos URLs to a local dev server, the page
 * engine or a hybrid web activity, depending on Config. Other URLs go to ARouter, after
 * generateRouteUrl inserts ROUTER_HOST into short paths.
 */
package com.didi.thanos.cf;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.didi.thanos.weex.ThanosBridge;
import com.garmetro.xiaojuchefu.hybrid.module.HybridModel;

import configcenter.ApolloConfig;
import configcenter.ConfigCenter;
import configcenter.ConfigItem;
import java.util.List;

public class RouteUtil {
    /**
     * An empty default means no rewrite rules when router_rules is absent.
     */
    public static String ROUTER_DEFAULT_VALUE = "";
    public static final String ROUTER_HOST = "static.am.example";

    public static String generateRouteUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String routeUrl = url;
        try {
            Uri uri = Uri.parse(url);
            if (TextUtils.isEmpty(uri.getPath())) {
                return routeUrl;
            }
            String[] paths = uri.getPath().split("/");
            if (paths.length > 0 && paths.length < 3) {
                String[] schemeArr = url.split("://");
                if (schemeArr.length > 1) {
                    routeUrl = schemeArr[0] + "://" + ROUTER_HOST + "/" + schemeArr[1];
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            // On any failure the input comes back untouched.
            return url;
        }
        return routeUrl;
    }

    public static String getApolloValue(String key, String defaultValue) {
        // The toggle is queried again on every call, so the rules are not cached here.
        ConfigItem configItem = ConfigCenter.queryToggle("app_rules");
        configItem.isAllowed();
        ApolloConfig apolloConfig = configItem.getConfig();
        apolloConfig.prepare();
        return apolloConfig.getString(key, defaultValue);
    }

    public static void jump(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        String routeUrl = rewrite(url);
        // The scheme test uses the rewritten URL. Local-host mode, however, builds its path from
        // the original url.
        if (routeUrl.startsWith("http") || routeUrl.startsWith("thanos")) {
            if (Config.isLocalHostMode(context)) {
                try {
                    //http://127.0.0.1:8081/dist/pages/index/index.js
                    String host = "http://" + Config.getLocalHost(context)
                            + "/dist/pages" + url.split("/pages")[1]
                            .replace(".html", ".js");
                    ThanosBridge.routeToThanosPageWithDefUrl(context, host, host);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (!Config.isH5Mode(context) &&
                    ThanosBridge.routeToThanosPageWithUrl(context, routeUrl, null)) {
                //nothing
            } else {
                HybridModel hybridModel = HybridModel.buildFromUrl(routeUrl);
                ARouter.getInstance().build("/hybrid/hybridActivity")
                        .withSerializable("hybridModel", hybridModel).navigation(context);
            }
        } else {
            Uri uri = Uri.parse(RouteUtil.generateRouteUrl(routeUrl));
            ARouter.getInstance().build(uri).navigation(context);
        }
    }

    public static String rewrite(String url) {
        String REWRITE_RULES = RouteUtil.getApolloValue("router_rules", ROUTER_DEFAULT_VALUE);
        String[] patterns;
        String[] replaces;
        int len = 0;
        if (!TextUtils.isEmpty(REWRITE_RULES)) {
            // router_rules must be a JSON array of objects with pattern and replace fields, kept
            // in the same order.
            List<BeanRouterRule> beans = JSON.parseArray(REWRITE_RULES, BeanRouterRule.class);
            len = beans.size();
            patterns = new String[len];
            replaces = new String[len];
            for (int i = 0; i < len; i++) {
                patterns[i] = beans.get(i).pattern;
                replaces[i] = beans.get(i).replace;
            }
        } else {
            patterns = new String[len];
            replaces = new String[len];
        }
        return calibrate(url, patterns, replaces);
    }

    public static String calibrate(String source, String[] patterns, String[] replaces) {
        // Nothing is replaced when source is empty, when there are no patterns, or when the two
        // arrays differ in length.
        if (!TextUtils.isEmpty(source) && patterns.length > 0 && patterns.length == replaces.length) {
            int len = patterns.length;
            for (int i = 0; i < len; i++) {
                // Patterns are regular expressions, applied in order, each to the previous result.
                // For example, rules a to b and then b to c turn a into c.
                source = source.replaceAll(patterns[i], replaces[i]);
            }
        }
        return source;
    }

    public static class BeanRouterRule {
        public String pattern;
        public String replace;
    }
}
