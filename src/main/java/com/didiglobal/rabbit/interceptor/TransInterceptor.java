package com.didiglobal.rabbit.interceptor;

import okhttp3.ResponseBody;

/**
 * Holds the response body type of transported responses, which HttpLoggingInterceptor skips.
 */
public class TransInterceptor {

    public abstract static class TransResponseBody extends ResponseBody {
    }
}
