package com.didichuxing.foundation.net.http;

/** The HTTP methods of the RPC client. */
public enum HttpMethod {
    GET(false),
    POST(true),
    PUT(true),
    PATCH(true),
    DELETE(true),
    HEAD(false);

    private final boolean permitsBody;

    HttpMethod(boolean permitsBody) {
        this.permitsBody = permitsBody;
    }

    /** Whether a request of this method may carry a body. */
    public boolean permitsRequestBody() {
        return permitsBody;
    }
}
