/*
 * Intercepts each outgoing RPC call, inspects its URL, and passes the same request object on down
 * the chain. okInterceptor hands this interceptor to InterceptorAdapter to obtain an OkHttp
 * interceptor class.
 */
package com.didi.security.cysaro.appeal.model;

import net.jalvovia.client.HttpRequest2;
import net.jalvovia.client.HttpResponse2;
import org.foundation.kit.rpc.InterceptorAdapter;
import org.foundation.kit.rpc.RpcInterceptor;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;

public class AppealCheckWsgenvInterceptor implements RpcInterceptor<HttpRequest2,HttpResponse2> {

    @Override
    public HttpResponse2 intercept(RpcInterceptor.Chain<HttpRequest2,HttpResponse2> chain) throws IOException {
        HttpRequest2 request = chain.getRequest();
        request = reportCollectUrl(request);
        return chain.proceed(request);
    }

    /**
     * 取请求路径最后一段作为collectUrl参数，参数只构建不发送
     */
    private HttpRequest2 reportCollectUrl(HttpRequest2 request) {
        try {
            String url = request.getUrl();
            // wsgenv请求跳过
            if (!url.contains("wsgenv")) {
                int index = url.indexOf("?");
                String replacedWsgenvMethodUrl = url.substring(0,index);
                String method = replacedWsgenvMethodUrl.substring(replacedWsgenvMethodUrl.lastIndexOf("/") + 1);
                Map<String,String> params = new HashMap<>();
                params.put("collectUrl", method);
            }
        } catch (Throwable e) {
            // ignore
        }
        return request;
    }

    @Override
    public Class<? extends Interceptor> okInterceptor() {
        return InterceptorAdapter.toOkInterceptor(this);
    }
}
