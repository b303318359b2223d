package com.didi.payment.base.net;

/**
 * A failed pay request: the error code (pay.http.callback.HttpConstants.ErrorCodes) and the message for the user.
 */
public class HttpError {

    public final String code;
    public final String msg;

    public HttpError(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "HttpError{code=" + code + ", msg=" + msg + "}";
    }
}
