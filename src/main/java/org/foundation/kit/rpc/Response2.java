package org.foundation.kit.rpc;

import org.foundation.kit.net.http.Header;
import org.foundation.kit.net.http.RequestBody3;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

/** A response of the RPC client: status, headers, body and the request it answers. */
public interface Response2 extends Closeable {

    int getStatus();

    boolean isSuccessful();

    /** The body parsed by the request's parser into the request's type. */
    <T> T getContent() throws IOException;

    String getUrl();

    List<Header> getHeaders();

    RequestBody3 getBody();

    CallAdapter<?, ?> getAdapter();

    Request2 getRequest();

    Builder toBuilder();

    interface Builder {
        Builder setInfo(ResponseInfo info);

        Builder setBody(RequestBody3 body);

        Builder addHeader(String name, String value);

        Builder addHeaders(Iterable<Header> headers);

        Builder addHeaderList(Header... headers);

        Response2 build();
    }
}
