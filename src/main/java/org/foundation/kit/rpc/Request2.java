package org.foundation.kit.rpc;

import org.foundation.kit.net.http.Header;
import org.foundation.kit.net.http.RequestBody3;

import java.lang.reflect.Method;
import java.util.List;

/** A request of the RPC client: its URL, headers, body, the client (adapter) that sends it and a tag. */
public interface Request2 {

    /** A named parameter taken from a method argument. */
    interface Param {
        String getName();

        Object getValue();
    }

    String getUrl();

    List<Header> getHeaders();

    RequestBody3 getBody();

    CallAdapter<?, ?> getAdapter();

    Object getTag();

    Builder toBuilder();

    interface Builder {
        Builder setTag(Object tag);

        Builder setUrl(String url);

        Builder setBody(RequestBody3 body);

        Builder setInfo(ResponseInfo info);

        Builder addHeader(String name, String value);

        Builder addHeaders(Iterable<Header> headers);

        Builder addHeaderList(Header... headers);

        Builder setAdapter(CallAdapter<? extends Request2, ? extends Response2> adapter);

        /** Fills the request from an RpcService method and the arguments it was called with. */
        Builder bindMethod(Class<? extends RpcService> service, Method method, Object... args);

        Request2 build();
    }
}
