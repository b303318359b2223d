/*
 * OkHttp interceptor that signs each outgoing request. It copies the body bytes, passes them with
 * the full URL to SecurityWrapper, and attaches the encoded signature as a "wsgsig" header before
 * the call continues. A separate static helper drains an HttpRequest2 entity into a byte array.
 */
package com.didi.energy.network;

import com.didi.security.wireless.adapter.SecurityWrapper;

import net.jalvovia.client.HttpRequest2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class SignInterceptor implements Interceptor {

    /**
     * Returns an empty array when the entity has no content stream, and null on any exception
     * while reading. The stream is closed in every case.
     */
    public static byte[] readResponseBytes(HttpRequest2 req) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        InputStream in = null;
        int size;
        try {
            in = req.getEntity()
                    .getContent();
            if (in != null) {
                while ((size = in.read(buf, 0, buf.length)) != -1) {
                    out.write(buf, 0, size);
                }
                out.flush();
            }
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();

        String url = request.url().toString();


        // The body is copied into a separate Buffer, so the original request body stays intact for
        // chain.proceed. With no body, the buffer yields an empty array.
        Buffer buffer = new Buffer();
        if(request.body() != null){
            RequestBody body = request.body();
            body.writeTo(buffer);
        }
        byte[] bodyBytes = buffer.readByteArray();

        byte[] sign = SecurityWrapper.generateSign(url, bodyBytes);

        // addHeader appends, so any existing wsgsig header is kept alongside the new one.
        builder.addHeader("wsgsig", SecurityWrapper.encodeSign(sign));

        return chain.proceed(builder.build());

    }
}
