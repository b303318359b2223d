/*
 * Models a received HTTP response: status, raw URL, response info, headers, body and the request
 * that produced it, filled through a Builder and frozen by build(). Reading the content builds a
 * parser by reflection from the request's response class and expected type, parses the body
 * stream, then closes the body. Several accessors read the linked request rather than the
 * response, so getUrl, getAdapter, getType, getContent and newParser need a non-null request.
 * getHeaderMap flattens repeated headers into single strings for parsers that accept a header map.
 */
package net.jalvovia.client;

import org.foundation.kit.codec.Parser2;
import org.foundation.kit.net.http.Header;
import org.foundation.kit.net.http.RequestBody3;
import org.foundation.kit.rpc.Response2;
import org.foundation.kit.rpc.ResponseInfo;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public final class HttpResponse2 extends AbstractHttpMessage implements Response2 {

    public static final class Builder extends AbstractHttpMessage.Builder<HttpResponse2> implements Response2.Builder {

        public ResponseInfo info;

        public int status;

        /**
         * Raw URL kept separately; getRawUrl returns it, while getUrl returns the request's URL.
         */
        public String url;

        public HttpRequest2 request;

        public Builder() {
        }

        /**
         * The body reference is shared with the source response, and its headers are added to this
         * builder's list.
         */
        public Builder(HttpResponse2 response) {
            this.info = HttpResponse2.infoOf(response);
            this.status = HttpResponse2.statusOf(response);
            this.url = HttpResponse2.urlOf(response);
            this.headers.addAll(response.headers);
            this.body = response.body;
            this.request = HttpResponse2.requestOf(response);
        }

        public static ResponseInfo infoOf(Builder builder) {
            return builder.info;
        }

        public static int statusOf(Builder builder) {
            return builder.status;
        }

        public static String urlOf(Builder builder) {
            return builder.url;
        }

        public static HttpRequest2 requestOf(Builder builder) {
            return builder.request;
        }

        /**
         * Info is kept in this builder's own field rather than passed to the superclass.
         */
        @Override
        public Builder setInfo(ResponseInfo info) {
            this.info = info;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setRequest(HttpRequest2 request) {
            this.request = request;
            return this;
        }

        public Builder setStatus(int status) {
            this.status = status;
            return this;
        }

        @Override
        public Builder setBody(RequestBody3 body) {
            super.setBody(body);
            return this;
        }

        @Override
        public Builder addHeader(String name, String value) {
            super.addHeader(name, value);
            return this;
        }

        @Override
        public Builder addHeaders(Iterable<Header> headers) {
            super.addHeaders(headers);
            return this;
        }

        @Override
        public Builder addHeaderList(Header... headers) {
            super.addHeaderList(headers);
            return this;
        }

        @Override
        public HttpResponse2 build() {
            return new HttpResponse2(this);
        }
    }

    public /** read-only */ final ResponseInfo info;

    public /** read-only */ final int status;

    public /** read-only */ final String url;

    public /** read-only */ final HttpRequest2 request;

    public HttpResponse2(Builder builder) {
        super(builder);
        this.info = Builder.infoOf(builder);
        this.status = Builder.statusOf(builder);
        this.url = Builder.urlOf(builder);
        this.request = Builder.requestOf(builder);
    }

    public static ResponseInfo infoOf(HttpResponse2 response) {
        return response.info;
    }

    public static int statusOf(HttpResponse2 response) {
        return response.status;
    }

    public static String urlOf(HttpResponse2 response) {
        return response.url;
    }

    public static HttpRequest2 requestOf(HttpResponse2 response) {
        return response.request;
    }

    @Override
    public boolean isSuccessful() {
        // Only 2xx codes count as success: 204 is successful, while 304 and 404 are not.
        return status >= 200 && status < 300;
    }

    @Override
    public void close() throws IOException {
        // A missing body leaves nothing to close.
        RequestBody3 body = getBody();
        if (null != body) {
            body.close();
        }
    }

    @Override
    public <T> T getContent() throws IOException {
        RequestBody3 body = getBody();
        // A missing body yields null without creating a parser.
        if (null == body) {
            return null;
        }
        try {
            // The cast to the caller's T is unchecked, so a type mismatch shows up as a
            // ClassCastException where the result is used.
            return (T) newParser().parse(body.getContent());
        } finally {
            // The body is closed even when parsing throws.
            body.close();
        }
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public String getUrl() {
        // Returns the request's URL, which may differ from the raw URL stored on the response.
        return request.getUrl();
    }

    @Override
    public HttpClient getAdapter() {
        return request.getAdapter();
    }

    @Override
    public HttpRequest2 getRequest() {
        return request;
    }

    public Type getType() {
        return request.getType();
    }

    @Override
    public Builder toBuilder() {
        return new Builder(this);
    }

    public String getRawUrl() {
        return url;
    }

    public Map<String, String> getHeaderMap() {
        // Names are matched exactly in a HashMap, and repeated headers are joined with "; ", so
        // two Set-Cookie values "a=1" and "b=2" become "a=1; b=2".
        Map<String, String> map = new HashMap<>();
        for (Header header : getHeaders()) {
            String key = header.getName();
            if (map.containsKey(key)) {
                map.put(key, map.get(key) + "; " + header.getValue());
            } else {
                map.put(key, header.getValue());
            }
        }
        return map;
    }

    /** Tries a (Type, Map) constructor first, then (Type), then the no-arg one. */
    @SuppressWarnings("unchecked")
    public Parser2<?> newParser() {
        Class<? extends Parser2> klass = request.getResponseClass();
        Type type = getType();
        try {
            // The richest form gets both the expected type and the flattened header map.
            Constructor<? extends Parser2> constructor = klass.getConstructor(Type.class, Map.class);
            constructor.setAccessible(true);
            return constructor.newInstance(type, getHeaderMap());
        } catch (Exception ex) {
            try {
                Constructor<? extends Parser2> constructor = klass.getConstructor(Type.class);
                constructor.setAccessible(true);
                return constructor.newInstance(type);
            } catch (Exception typeEx) {
                try {
                    Constructor<? extends Parser2> constructor = klass.getConstructor();
                    constructor.setAccessible(true);
                    return constructor.newInstance();
                } catch (Exception defaultEx) {
                    // Only public constructors are found; when all three forms fail, the last
                    // failure is wrapped in an IllegalArgumentException.
                    throw new IllegalArgumentException(defaultEx);
                }
            }
        }
    }
}
