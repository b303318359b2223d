package com.didi.payment.base.net;

import java.util.Map;

/**
 * A pay request as the cashier pages describe it: base URL, path, headers and body fields.
 */
public class HttpRequest {
    public String baseURL;
    public String path;
    public Map<String, String> headers;
    public Map<String, Object> body;
}
