/*
 * Wraps each wallet RPC call by rebuilding its request with three extra headers and passing the
 * rebuilt request on down the chain. okInterceptor hands the same step to the OkHttp level through
 * the adapter.
 */
package com.didi.payment.base.interceptor;

import android.content.Context;

import net.jalvovia.client.HttpRequest2;
import net.jalvovia.client.HttpResponse2;

import org.foundation.kit.rpc.InterceptorAdapter;
import org.foundation.kit.rpc.RpcInterceptor;

import java.io.IOException;

import app.core2.AppContextHolder;
import base.common.util.CommonParams;
import device.info2.PackageUtils;

import okhttp3.Interceptor;

/**
 * Adds the wallet's headers to each of its calls: the user's token, the language and the app's version.
 */
public class HeaderInterceptor implements RpcInterceptor<HttpRequest2, HttpResponse2> {

    @Override
    public HttpResponse2 intercept(RpcInterceptor.Chain<HttpRequest2, HttpResponse2> chain) throws IOException {
        // The token and language come from CommonParams, and the version from PackageUtils, all
        // read from the app-wide context on every call.
        Context context = AppContextHolder.getContext();
        HttpRequest2.Builder builder = chain.getRequest().toBuilder();
        builder.addHeader("token", CommonParams.getParam(context, "token"));
        builder.addHeader("lang", CommonParams.getParam(context, "lang"));
        builder.addHeader("appversion", PackageUtils.getAppVersion(context));
        return chain.proceed(builder.build());
    }

    @Override
    public Class<? extends Interceptor> okInterceptor() {
        // Returns the adapter's class for this step, so the same headers are added at the OkHttp
        // level.
        return InterceptorAdapter.toOkInterceptor(this);
    }
}
