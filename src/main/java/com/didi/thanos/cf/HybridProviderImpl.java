/*
 * Lets a web view hand URLs to native routing. shouldOverrideUrlLoading returns true when it has
 * taken over a URL and false when the web view should load it itself. init must run first, because
 * the routing calls use the stored context.
 */
package com.didi.thanos.cf;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.didi.thanos.weex.ThanosBridge;
import com.garmetro.xiaojuchefu.hybrid.framework.HybridProvider;

@Route(path = "/fusion/hybridProvider")
public class HybridProviderImpl implements HybridProvider {
    public Context mContext;

    @Override
    public void init(Context context) {
        mContext = context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String routeUrl = RouteUtil.rewrite(url);
        // The http test checks the original url, but the rewritten one is what gets routed. An
        // http URL the page engine cannot open falls back to the web view, and so does every http
        // URL in H5 mode.
        if (url.startsWith("http")) {
            //打开h5模式的话，不拦截url
            if (Config.isH5Mode(mContext)) {
                return false;
            }
            boolean success = ThanosBridge.routeToThanosPageWithUrl(mContext, routeUrl, null);
            if (!success) {
                return false;
            }
        } else {
            // Other schemes go through ARouter. Any exception while parsing or navigating returns
            // false.
            try {
                Uri uri = Uri.parse(RouteUtil.generateRouteUrl(routeUrl));
                ARouter.getInstance().build(uri).navigation(mContext);
                return true;
            } catch (Exception ex) {
                return false;
            }
        }
        return true;
    }
}
