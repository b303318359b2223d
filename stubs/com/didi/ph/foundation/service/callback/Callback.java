package com.didi.ph.foundation.service.callback;

/**
 * Stand-in for the platform foundation SDK's result callback (outside code): a service answers its caller once,
 * with the result or with an error code and message.
 */
public interface Callback<T> {
    void onSuccess(T result);

    void onFail(int code, String message);
}
