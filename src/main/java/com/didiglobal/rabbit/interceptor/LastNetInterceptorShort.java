package com.didiglobal.rabbit.interceptor;

import androidx.annotation.NonNull;

import java.io.IOException;

import net.lanvotro.CallState;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Last interceptor of the network chain: keeps the request as it goes out (with its request id) in the call's trace,
 * forwards it and returns the response unchanged.
 */
public class LastNetInterceptorShort implements Interceptor {

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        CallState callState = CallState.from(chain.call());
        if (callState != null) {
            callState.request = chain.request();
        }
        return chain.proceed(chain.request());
    }
}
