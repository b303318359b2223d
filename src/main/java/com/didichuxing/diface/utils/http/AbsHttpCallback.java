package com.didichuxing.diface.utils.http;

/** The answer of one request of the face SDK: the parsed result, or a failure code and message. */
public abstract class AbsHttpCallback<T> {
    public abstract void onSuccess(T result);

    public abstract void onFailed(int code, String message);
}
