/*
 * Times each RPC call passing through the interceptor chain and reports the result to
 * PageSpeedManager. While pageSpeedEnabled is set, the duration in uptime milliseconds is recorded
 * under a key made of the URL's host followed by its path, which drops scheme and query. Otherwise
 * the request just proceeds. If proceed throws, no cost is recorded.
 */
package com.didi.tools.performance.pagespeed;

import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import org.foundation.kit.rpc.RpcInterceptor;
import net.jalvovia.client.HttpRequest2;
import net.jalvovia.client.HttpResponse2;
import spi.services.annotation.ModuleInfo2;
import core.perf.tools.monitor.config.PerformanceSwitch;
import core.perf.tools.monitor.pagespeed.PageSpeedManager;

import java.io.IOException;

@ModuleInfo2(RpcInterceptor.class)
public class PageSpeedFoundationInterceptor implements RpcInterceptor<HttpRequest2, HttpResponse2> {
    @Override
    public HttpResponse2 intercept(RpcInterceptor.Chain<HttpRequest2, HttpResponse2> chain) throws IOException {
        HttpResponse2 response;
        if (PerformanceSwitch.pageSpeedEnabled) {
            final long t1 = SystemClock.uptimeMillis();
            response = chain.proceed(chain.getRequest());
            final long t2 = SystemClock.uptimeMillis();
            String urlKey = chain.getRequest().getUrl();
            // An empty or null URL is reported unchanged; a URL without a host gives a key
            // starting with null.
            if (!TextUtils.isEmpty(urlKey)) {
                Uri uri = Uri.parse(urlKey);
                urlKey = (uri.getHost() + uri.getPath());
            }
            PageSpeedManager.getInstance().recordNetworkCost(urlKey, t2 - t1);
        } else {
            response = chain.proceed(chain.getRequest());
        }
        return response;
    }
}
