/*
 * Rewrites the URL of each request passing through intercept from https to http when the
 * ConfigCenter toggle named by SWITCH_KEY is enabled, then hands the rebuilt request down the
 * chain. registerUrl is a separate static helper that records query-stripped URLs in one shared
 * set; intercept does not call it.
 */
package com.didi.map.nettransformation;

import android.text.TextUtils;

import configcenter.ConfigCenter;
import net.jalvovia.client.HttpRequest2;
import net.jalvovia.client.HttpResponse2;
import org.foundation.kit.rpc.InterceptorAdapter;
import org.foundation.kit.rpc.RpcInterceptor;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Interceptor;

@Deprecated
public class UrlRpcInterceptor implements RpcInterceptor<HttpRequest2, HttpResponse2> {


    public static final String HTTP_SCHEME = "http";
    public static final String HTTPS_SCHEME = "https";
    public static final String SWITCH_KEY = "net_transform_https2http";
    /**
     * Shared by every caller for the life of the process; registerUrl only adds to it, so it grows
     * by one entry per distinct query-stripped URL.
     */
    public final static Set<String> registeredUrls = new HashSet<>();

    /**
     * Records the url without its query part; returns it only the first time it is seen, else null.
     */
    public static synchronized String registerUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            int pos = url.indexOf("?");
            if (pos > 0 && pos <= url.length()) {
                url = url.substring(0, pos);
            }
            if (!registeredUrls.contains(url)) {
                registeredUrls.add(url);
                return url;
            }
        }
        return null;
    }

    public static String downgradeToHttp(String url) {
        /*
                url必须合法，而且必须是以https://开头的
                如果长度不够直接放弃https
                https://
                http://
                12345678
             */
        if (!TextUtils.isEmpty(url) && (url.length() >= HTTPS_SCHEME.length() + 3)
                && url.startsWith(HTTPS_SCHEME + "://")) {
            if (ConfigCenter.getToggle(SWITCH_KEY).isEnabled()) {
                return url.replaceFirst(HTTPS_SCHEME, HTTP_SCHEME);
            }
        }
        return url;
    }

    @Override
    public HttpResponse2 intercept(final Chain<HttpRequest2, HttpResponse2> chain) throws IOException {
        HttpRequest2 req = chain.getRequest();
        String originalStr = req.getUrl();
        String newStr = downgradeToHttp(originalStr);
        // The request is rebuilt and passed on even when the URL is unchanged.
        return chain.proceed(req.toBuilder().setUrl(newStr).build());
    }


    @Override
    public Class<? extends Interceptor> okInterceptor() {
        return InterceptorAdapter.toOkInterceptor(this);
    }
}
