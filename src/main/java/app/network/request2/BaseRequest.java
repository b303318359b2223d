/*
 * Generic request base that fixes the response type T and adds chainable setters over ApiRequest.
 * The overridden setters only narrow the return type so calls can be chained. setListener lets the
 * smaller RequestListener2 stand in for a full RequestCallback.
 */
package app.network.request2;

import app.http.ApiRequest;
import app.http.call.HttpRequest2;
import app.http.call.RequestCallback;
import app.common.http.response.ResponseHolder;
import app.http.intercept.RequestInterceptor;

import com.core.network.api.ApiType;

/**
 * 基础请求
 */
public abstract class BaseRequest<T> extends ApiRequest {
    public long duration;

    public BaseRequest(ResponseHolder<T> callback, ApiType type) {
        super(callback, type);
    }

    public long getDuration() {
        return duration;
    }

    /**
     * Stores the value and also forwards the same number to setTimeout, so getDuration reports the
     * timeout last set through this method.
     */
    public BaseRequest setDuration(long duration) {
        this.duration = duration;
        super.setTimeout(duration);
        return this;
    }

    @Override
    public BaseRequest<T> setCallback(RequestCallback callback) {
        super.setCallback(callback);
        return this;
    }

    @Override
    public BaseRequest setBody(Object body) {
        super.setBody(body);
        return this;
    }

    @Override
    public boolean isSkipped(Object... args) {
        return super.isSkipped(args);
    }


    /**
     * A listener that already implements RequestCallback is installed as it is. Any other non-null
     * listener is wrapped in an adapter, and null leaves the current callback untouched.
     */
    public BaseRequest setListener(final RequestListener2 listener) {
        if (listener instanceof RequestCallback) {
            super.setCallback((RequestCallback) listener);
        } else {
            if (listener != null) {
                // The adapter ignores onStart, drops the success payload and the error message,
                // and reports a cancel as onError(-400).
                super.setCallback(new RequestCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onResponse(HttpRequest2 request) {
                        listener.onResponse(request);
                    }

                    @Override
                    public void onSuccess(Object object) {
                        listener.onSuccess();
                    }

                    @Override
                    public void onError(String msg, int code) {
                        listener.onError(code);
                    }

                    @Override
                    public void onCancel() {
                        listener.onError(-400);
                    }
                });
            }
        }
        return this;
    }

    /**
     * Wraps the prepared string in a RequestInterceptor and sets that as the request's
     * interceptor.
     */
    public BaseRequest setBodyString(String sendStr) {
        super.setInterceptor(new RequestInterceptor(sendStr));
        return this;
    }

}
