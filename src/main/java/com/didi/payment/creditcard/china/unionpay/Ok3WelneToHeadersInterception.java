/*
 * OkHttp interceptor: it copies every header from HeaderProvider onto the outgoing request, then
 * sets x-ddfp to the fingerprint when that is non-empty, and forwards the rebuilt request down the
 * chain.
 */
package com.didi.payment.creditcard.china.unionpay;

import android.text.TextUtils;

import platform.core.payment.card.base.util.HeaderProvider;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttp interceptor that adds the payment headers from HeaderProvider to every request passing
 * through it.
 */
public class Ok3WelneToHeadersInterception implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        Map<String, String> headers = HeaderProvider.getHeaders();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            // addHeader appends, so a name already on the request gains a second value instead of
            // being replaced.
            builder.addHeader(entry.getKey(), entry.getValue());
        }
        String ddfpHeader = HeaderProvider.getFingerprint();
        if (ddfpHeader != null && !TextUtils.isEmpty(ddfpHeader)) {
            // Removing first leaves exactly one x-ddfp header, even if the request or the
            // HeaderProvider map already carried one.
            builder.removeHeader("x-ddfp");
            builder.addHeader("x-ddfp", ddfpHeader);
        }
        return chain.proceed(builder.build());
    }
}
