/*
 * Signs each outgoing OkHttp request. The body is copied into a buffer, the URL string and body
 * bytes go to SecurityWrapper.q, that result goes to SecurityWrapper.f, and the returned string is
 * added as a wsgsig header before the rebuilt request continues down the chain. readStreamToBytes
 * is a separate static helper that drains an HttpRequest2 entity into a byte array.
 */
package com.weldavel.biz_core.network;

import com.didi.security.wireless.adapter.SecurityWrapper;

import net.jalvovia.client.HttpRequest2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

/**
 * 中间件处理，为请求添加签名请求头
 * <p>
 */
public class SignInterceptor implements Interceptor {

    /**
     * 读取请求内容为字节数组，读取出错时返回已读取的部分
     */
    public static byte[] readStreamToBytes(HttpRequest2 request) {
        InputStream in = null;
        ByteArrayOutputStream out = null;
        byte[] bytes = null;
        final byte[] buffer = new byte[1024];
        int len;
        try {
            // Created before anything that can throw, so the result is at least an empty array,
            // for example when the entity or its content stream is absent.
            out = new ByteArrayOutputStream();
            in = request.getEntity().getContent();
            if (in != null) {
                while ((len = in.read(buffer, 0, buffer.length)) != -1) {
                    out.write(buffer, 0, len);
                }
                out.flush();
            }
        } catch (Exception e) {
        } finally {
            // The stream is closed on every path, and a failed close is ignored.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }

        if (out != null) {
            bytes = out.toByteArray();
        }
        return bytes;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request oldRequest = chain.request();
        Request.Builder newBuilder = oldRequest.newBuilder();
        final String urlString = oldRequest.url().toString();
        Buffer requestBuffer = new Buffer();
        // A request without a body, such as a GET, is signed over zero bytes.
        if (oldRequest.body() != null) {
            oldRequest.body().writeTo(requestBuffer);
        }
        // Draining the buffer leaves the original body on the builder, so the request still sends
        // it unchanged.
        byte[] postBodyBytes = requestBuffer.readByteArray();
        final byte[] input = SecurityWrapper.q(urlString,postBodyBytes);
        String sig = SecurityWrapper.f(input);
        // addHeader appends, so a wsgsig header already on the request stays alongside this one.
        newBuilder.addHeader("wsgsig", sig);
        return chain.proceed(newBuilder.build());
    }

}
