/*
 * Request filter that turns down every retry by always answering false to shouldRetry.
 */
package app.network2;

import androidx.annotation.NonNull;

import app.http.call.HttpRequest2;
import app.http.call.RequestFilter;

/**
 * 当前网络请求不需要重试
 */
public class NeverRetry implements RequestFilter {

    @Override
    public boolean shouldRetry(@NonNull HttpRequest2 request) {
        return false;
    }
}
