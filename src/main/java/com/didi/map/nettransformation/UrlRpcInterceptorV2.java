/*
 * Rewrites each request URL from https: to http: when the net_transform_https2http_v2 toggle is
 * on, with intercept passing the rebuilt request down the chain; URLs with any other scheme pass
 * through unchanged.
 */
package com.didi.map.nettransformation;

import android.text.TextUtils;

import configcenter.ConfigCenter;
import net.jalvovia.client.HttpRequest2;
import net.jalvovia.client.HttpResponse2;
import org.foundation.kit.rpc.InterceptorAdapter;
import org.foundation.kit.rpc.RpcInterceptor;
import java.io.IOException;

import okhttp3.Interceptor;

public class UrlRpcInterceptorV2 implements RpcInterceptor<HttpRequest2, HttpResponse2> {


    public static final String HTTP_SCHEME = "http";
    public static final String HTTPS_SCHEME = "https";
    public static final String SWITCH_KEY = "net_transform_https2http_v2";

    /**
     * https -> http
     */
    public static String downgradeToHttp(String url) {
        if (!TextUtils.isEmpty(url) && (url.length() >= HTTPS_SCHEME.length() + 3)) {
            if (ConfigCenter.getToggle(SWITCH_KEY).isEnabled()) {
                return url.replaceFirst("^" + HTTPS_SCHEME + ":", HTTP_SCHEME + ":");
            }
        }
        return url;
    }


    @Override
    public HttpResponse2 intercept(final Chain<HttpRequest2, HttpResponse2> chain) throws IOException {
        HttpRequest2 req = chain.getRequest();
        String originalStr = req.getUrl();
        String newStr = downgradeToHttp(originalStr);
        return chain.proceed(req.toBuilder().setUrl(newStr).build());
    }


    @Override
    public Class<? extends Interceptor> okInterceptor() {
        return InterceptorAdapter.toOkInterceptor(this);
    }


}
