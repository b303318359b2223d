package app.http.callback;

import app.common.http.response.ResponseHolder;

/** A request's result callback (see ResponseHolder). */
public interface ResponseCallback<T> extends ResponseHolder<T> {
}
