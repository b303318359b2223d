/*
 * Opens a remote page by building its script address from the page name and the current
 * environment, then handing that address to the page bridge.
 */
package app.statusbar;

import android.content.Context;

import com.didi.thanos.weex.ThanosBridge;

import app.ui.util.EnvManager;
import common.util.ComponentLocator;

/**
 * 统一的 Thanos 页面打开入口。
 */
public class ThanosLauncher {

    public static ThanosLauncher getInstance() {
        return ComponentLocator.get(ThanosLauncher.class);
    }

    /**
     * @param context  上下文
     * @param pageName 页面名称
     */
    public void openPage(Context context, String pageName) {
        String url = buildPageUrl(pageName);
        // The same address is passed both as the target and as the default.
        ThanosBridge.routeToThanosPageWithDefUrl(context, url, url);
    }

    private String buildPageUrl(String pageName) {
        // Only the exact names "Test" and "Pre" pick their own hosts; any other name falls through
        // to the default host. pageName fills %s without escaping.
        switch (EnvManager.getEnvName()) {
            case "Test":
                return String.format("https://static-daily.assets.example/cf-terminal/oil/thanos-fe-oil/pages/%s/index.js", pageName);
            case "Pre":
                return String.format("https://static-pre.assets.example/cf-terminal/oil/thanos-fe-oil/pages/%s/index.js", pageName);
            default:
                return String.format("https://static.assets.example/cf-terminal/oil/thanos-fe-oil/pages/%s/index.js", pageName);
        }
    }
}
