package com.didi.ph.foundation.service.callback;

/** Stand-in for the platform foundation SDK's HTTP answer callback (outside code): the answer or its error, once. */
public interface HttpCallback<T> {
    void onResult(HttpResponse<T> response);
}
