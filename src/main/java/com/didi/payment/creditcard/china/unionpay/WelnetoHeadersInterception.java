/*
 * Adds the headers supplied by HeaderProvider to each outgoing RPC request, then passes the
 * rebuilt request on down the chain. okInterceptor returns the class of an OkHttp counterpart
 * interceptor.
 */
package com.didi.payment.creditcard.china.unionpay;

import android.text.TextUtils;

import platform.core.payment.card.base.util.HeaderProvider;
import net.jalvovia.client.HttpRequest2;
import net.jalvovia.client.HttpResponse2;
import org.foundation.kit.rpc.RpcInterceptor;
import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;

public class WelnetoHeadersInterception implements RpcInterceptor<HttpRequest2, HttpResponse2> {

    @Override
    public HttpResponse2 intercept(RpcInterceptor.Chain<HttpRequest2, HttpResponse2> chain) throws IOException {
        HttpRequest2.Builder builder = chain.getRequest().newBuilder();

        Map<String, String> headers = HeaderProvider.getHeaders();
        for (Map.Entry<String, String> entry :
                headers.entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }

        // Any x-ddfp value set earlier, including one from the map above, is removed so the
        // fingerprint replaces it; a null or empty fingerprint leaves the headers unchanged.
        String ddfp = HeaderProvider.getFingerprint();
        if (ddfp != null && !TextUtils.isEmpty(ddfp)) {
            builder.removeHeaders("x-ddfp");
            builder.addHeader("x-ddfp", ddfp);
        }
        return chain.proceed(builder.build());
    }

    @Override
    public Class<? extends Interceptor> okInterceptor() {
        // Returns the class itself, not an instance.
        return Ok3WelneToHeadersInterception.class;
    }
}
