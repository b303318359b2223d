package com.didi.ph.foundation.service.callback;

import java.util.Map;

/**
 * Stand-in for the platform foundation SDK's HTTP answer (outside code): status, headers and the parsed body, or an
 * error (code, message) when the request failed.
 */
public class HttpResponse<T> {
    public int status;
    public Map<String, String> header;
    public T data;
    public Error error;

    public static class Error {
        public int code;
        public String msg;

        public Error(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }
    }
}
