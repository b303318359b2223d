package com.didiglobal.rabbit.interceptor;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import app.http.util.TraceIdGenerator;
import okhttp3.Connection;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Network-chain header handling: each request that goes out without a request id gets one in didi-header-rid, made
 * by TraceIdGenerator from the local address of the connection it goes out on (the id the trace listener and the
 * server logs read). A request id set by the caller is kept.
 */
public class HeaderInterceptor implements Interceptor {

    public static final String RID_HEADER = "didi-header-rid";

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        if (request.header(RID_HEADER) != null) {
            return chain.proceed(request);
        }
        InetAddress local = null;
        Connection connection = chain.connection();
        Socket socket = connection == null ? null : connection.socket();
        if (socket != null) {
            local = socket.getLocalAddress();
        }
        return chain.proceed(request.newBuilder().header(RID_HEADER, TraceIdGenerator.generate(local)).build());
    }
}
