/*
 * Picks the HTTP logging level for each request; DEFAULT logs BODY for every request.
 */
package net.telmelor;

import com.didiglobal.rabbit.interceptor.HttpLoggingInterceptor;

import okhttp3.Request;

public interface LogLevelProvider {

    public static LogLevelProvider DEFAULT = new LogLevelProvider() {
        @Override
        public HttpLoggingInterceptor.Level getLogLevel(Request request) {
            return HttpLoggingInterceptor.Level.BODY;
        }
    };
    HttpLoggingInterceptor.Level getLogLevel(Request request);
}
