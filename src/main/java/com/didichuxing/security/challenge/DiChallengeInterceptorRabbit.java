package com.didichuxing.security.challenge;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The security challenge step at the OkHttp level. Nothing in the tree issues or answers a challenge, so it hands
 * each request and its answer on as they came.
 */
public class DiChallengeInterceptorRabbit implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
