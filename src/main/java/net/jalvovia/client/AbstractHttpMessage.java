package net.jalvovia.client;

import org.foundation.kit.net.http.Header;
import org.foundation.kit.net.http.RequestBody3;
import org.foundation.kit.rpc.ResponseInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** What requests and responses share: URL, headers (in order, names repeatable), body and status-line info. */
public abstract class AbstractHttpMessage {

    public abstract static class Builder<T extends AbstractHttpMessage> {

        public String url;
        public final List<Header> headers = new ArrayList<>();
        public RequestBody3 body;
        public ResponseInfo info;

        public Builder<T> setBody(RequestBody3 body) {
            this.body = body;
            return this;
        }

        public Builder<T> setInfo(ResponseInfo info) {
            this.info = info;
            return this;
        }

        public Builder<T> addHeader(String name, String value) {
            headers.add(new Header(name, value));
            return this;
        }

        public Builder<T> addHeaders(Iterable<Header> list) {
            for (Header header : list) {
                headers.add(header);
            }
            return this;
        }

        public Builder<T> addHeaderList(Header... list) {
            headers.addAll(Arrays.asList(list));
            return this;
        }

        /** Drops every header of this name (any case). */
        public Builder<T> removeHeaders(String name) {
            for (int i = headers.size() - 1; i >= 0; i--) {
                if (headers.get(i).getName().equalsIgnoreCase(name)) {
                    headers.remove(i);
                }
            }
            return this;
        }

        public abstract T build();
    }

    public final String url;
    public final List<Header> headers;
    public final RequestBody3 body;
    public final ResponseInfo info;

    protected AbstractHttpMessage(Builder<?> builder) {
        this.url = builder.url;
        this.headers = Collections.unmodifiableList(new ArrayList<>(builder.headers));
        this.body = builder.body;
        this.info = builder.info;
    }

    public String getUrl() {
        return url;
    }

    public List<Header> getHeaders() {
        return headers;
    }

    /** The values of the headers of this name (any case), in order. */
    public List<String> getHeaders(String name) {
        List<String> values = new ArrayList<>();
        for (Header header : headers) {
            if (header.getName().equalsIgnoreCase(name)) {
                values.add(header.getValue());
            }
        }
        return values;
    }

    /** The first value of the header of this name (any case), or null. */
    public String getHeader(String name) {
        List<String> values = getHeaders(name);
        return values.isEmpty() ? null : values.get(0);
    }

    public RequestBody3 getBody() {
        return body;
    }

    public RequestBody3 getEntity() {
        return getBody();
    }

    /** The reason phrase of the status line, or null when the message has none. */
    public String getReason() {
        ResponseInfo i = this instanceof HttpResponse2 ? ((HttpResponse2) this).info : info;
        return i == null ? null : i.getReason();
    }
}
