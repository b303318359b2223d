/*
 * OkHttp interceptor that, while pageSpeedEnabled is set, measures each request's round trip in
 * uptime milliseconds and records it with PageSpeedManager, keyed by host plus path. If proceed
 * throws, nothing is recorded.
 */
package com.didi.tools.performance.pagespeed;

import android.os.SystemClock;

import core.perf.tools.monitor.config.PerformanceSwitch;
import core.perf.tools.monitor.pagespeed.PageSpeedManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class PageSpeedOkhttpInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response;
        if (PerformanceSwitch.pageSpeedEnabled) {
            final long t1 = SystemClock.uptimeMillis();
            response = chain.proceed(chain.request());
            final long t2 = SystemClock.uptimeMillis();
            // Query and scheme are dropped, so requests that differ only in parameters share one
            // key.
            String urlKey = (chain.request().url().url().getHost() + chain.request().url().url().getPath());
            PageSpeedManager.getInstance().recordNetworkCost(urlKey, (t2 - t1));
        } else {
            response = chain.proceed(chain.request());
        }
        return response;
    }
}
