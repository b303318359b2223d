/*
 * Models an outgoing HTTP request as immutable fields that are filled through a mutable Builder
 * and copied over by build(). The main path is Builder.bindMethod, which turns an annotated
 * RpcService interface method and its call arguments into a final URL, HTTP method, headers, a
 * body converter, a response parser class and an expected result type. The builder's url must be
 * set before bindMethod runs, because the method parses it and rebuilds it with base paths, query
 * parameters and path substitutions. newBuilder and toBuilder copy a finished request back into a
 * builder so selected fields can be changed and a new request built. The request body is an
 * anonymous RequestBody2 that reads the builder's converter and the collected form fields, and
 * creates a FormEncoder only when prepare() is called.
 */
package net.jalvovia.client;

import android.net.Uri;
import android.text.TextUtils;

import com.didichuxing.foundation.net.http.HttpMethod;
import com.didichuxing.foundation.util.TypeResolver;

import org.foundation.kit.codec.Converter;
import org.foundation.kit.codec.Parser2;
import org.foundation.kit.net.HttpConstants;
import org.foundation.kit.net.http.Header;
import org.foundation.kit.net.http.HeaderUtil;
import org.foundation.kit.net.http.MultipartBody2;
import org.foundation.kit.net.http.RequestBody2;
import org.foundation.kit.net.http.RequestBody3;
import org.foundation.kit.net.rpc.http.annotation.ContentType;
import org.foundation.kit.net.rpc.http.annotation.Delete2;
import org.foundation.kit.net.rpc.http.annotation.Get;
import org.foundation.kit.net.rpc.http.annotation.Head;
import org.foundation.kit.net.rpc.http.annotation.Patch;
import org.foundation.kit.net.rpc.http.annotation.Put;
import org.foundation.kit.rpc.CallAdapter;
import org.foundation.kit.rpc.Request2;
import org.foundation.kit.rpc.Response2;
import org.foundation.kit.rpc.ResponseInfo;
import org.foundation.kit.rpc.RpcService;
import org.foundation.kit.rpc.annotation.BasePath;
import org.foundation.kit.rpc.annotation.BodyEncoder;
import org.foundation.kit.rpc.annotation.FormField;
import org.foundation.kit.rpc.annotation.ParamKey;
import org.foundation.kit.rpc.annotation.PathParam;
import org.foundation.kit.rpc.annotation.ResponseParser;
import org.foundation.kit.util.MapUtils;
import org.foundation.kit.util.TypeToken2;

import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Each final field is copied from the builder in the constructor; a null builder tag makes the
 * request its own tag.
 */
public final class HttpRequest2 extends AbstractHttpMessage implements Request2 {

    /**
     * Holds one named parameter for query, path or form use; the value stays an Object and becomes
     * a string only where it is written into the URL.
     */
    public static final class NameValue implements Param {

        public final String name;
        public final Object value;

        public NameValue(String name, Object value) {
            this.name = name;
            this.value = value;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public Object getValue() {
            return value;
        }
    }

    /** A builder holding this request's fields, to change some of them (as an interceptor does). */
    public Builder newBuilder() {
        return new Builder(this);
    }

    /**
     * Setters return this so calls can be chained; bindMethod fills most fields in one pass from
     * annotations and arguments.
     */
    public static final class Builder extends AbstractHttpMessage.Builder<HttpRequest2> implements Request2.Builder {

        /**
         * Encodes the collected form-field map into the request body; bindMethod picks it from
         * BodyEncoder, a multipart content type or a default.
         */
        public Converter converter;

        /**
         * Parser class that HttpResponse2.newParser instantiates by reflection to read the
         * response body.
         */
        public Class<? extends Parser2> responseClass;

        /**
         * Expected result type, taken from the callback argument or from the bound method's
         * generic return type.
         */
        public Type type;

        public HttpMethod method = HttpMethod.GET;

        public CallAdapter<?, ?> adapter;

        public Object tag;

        public Builder() {
        }

        /**
         * The body reference is shared with the source request, and the request's headers are
         * added to this builder's header list.
         */
        public Builder(HttpRequest2 request) {
            this.url = request.url;
            this.method = HttpRequest2.methodOf(request);
            this.headers.addAll(request.headers);
            this.body = request.body;

            this.converter = HttpRequest2.converterOf(request);
            this.responseClass = HttpRequest2.responseClassOf(request);
            this.type = HttpRequest2.typeOf(request);
            this.tag = HttpRequest2.tagOf(request);
            this.adapter = HttpRequest2.adapterOf(request);

        }

        /** A single parameter without a name is expanded into one parameter per entry of its value. */
        public static final List<Param> flattenParams(List<Param> list) {
            Param first;
            if (list.isEmpty()) {
                first = null;
            } else {
                first = list.iterator().next();
            }
            // Expansion applies only when the list holds exactly one parameter whose name is null
            // or empty; an empty list, several parameters or a named one come back unchanged.
            if (first != null && list.size() <= 1 && TextUtils.isEmpty(first.getName())) {
                Object value = first.getValue();
                List<Param> result = new ArrayList<>();
                // A Map value is used directly, so a single unnamed parameter holding {a=1, b=2}
                // yields two parameters a=1 and b=2; any other value goes through MapUtils.toMap
                // first.
                Map<?, ?> map = value instanceof Map ? (Map<?, ?>) value : MapUtils.toMap(value, true);
                for (Map.Entry<?, ?> entry : map.entrySet()) {
                    // Keys pass through String.valueOf, so a null key becomes the name "null".
                    result.add(new NameValue(String.valueOf(entry.getKey()), entry.getValue()));
                }
                return result;
            }
            return list;
        }

        /**
         * These static readers expose the builder fields; the HttpRequest2 constructor uses them
         * to copy state.
         */
        public static Converter converterOf(Builder builder) {
            return builder.converter;
        }

        public static Class responseClassOf(Builder builder) {
            return builder.responseClass;
        }

        public static Type typeOf(Builder builder) {
            return builder.type;
        }

        public static HttpMethod methodOf(Builder builder) {
            return builder.method;
        }

        public static CallAdapter adapterOf(Builder builder) {
            return builder.adapter;
        }

        public static Object tagOf(Builder builder) {
            return builder.tag;
        }

        /**
         * Each shorthand below goes through setMethod, which always calls setBody too, so get(),
         * delete() and head() pass a null body even when one was set before.
         */
        public Builder get() {
            return setMethod(HttpMethod.GET, null);
        }

        public Builder get(String url) {
            return setUrl(url).setMethod(HttpMethod.GET, null);
        }

        public Builder post(RequestBody3 body) {
            return setMethod(HttpMethod.POST, body);
        }

        public Builder post(String url, RequestBody3 body) {
            return this.setUrl(url).setMethod(HttpMethod.POST, body);
        }

        public Builder put(RequestBody3 body) {
            return setMethod(HttpMethod.PUT, body);
        }

        public Builder put(String url, RequestBody3 body) {
            return this.setUrl(url).setMethod(HttpMethod.PUT, body);
        }

        public Builder patch(RequestBody3 body) {
            return setMethod(HttpMethod.PATCH, body);
        }

        public Builder patch(String url, RequestBody3 body) {
            return this.setUrl(url).setMethod(HttpMethod.PATCH, body);
        }

        public Builder delete() {
            return setMethod(HttpMethod.DELETE, null);
        }

        public Builder delete(RequestBody3 body) {
            return setMethod(HttpMethod.DELETE, body);
        }

        public Builder delete(String url) {
            return setUrl(url).setMethod(HttpMethod.DELETE, null);
        }

        public Builder delete(String url, RequestBody3 body) {
            return setUrl(url).setMethod(HttpMethod.DELETE, body);
        }

        public Builder head() {
            return setMethod(HttpMethod.HEAD, null);
        }

        public Builder head(String url) {
            return setUrl(url).setMethod(HttpMethod.HEAD, null);
        }

        @Override
        public Builder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        @Override
        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setMethod(HttpMethod method, RequestBody3 body) {
            // A null method falls back to GET instead of being stored.
            this.method = null == method ? HttpMethod.GET : method;
            return setBody(body);
        }

        @Override
        public Builder setBody(RequestBody3 body) {
            super.setBody(body);
            return this;
        }

        @Override
        public Builder setInfo(ResponseInfo info) {
            super.setInfo(info);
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
        public Builder setAdapter(CallAdapter<? extends Request2, ? extends Response2> adapter) {
            this.adapter = adapter;
            return this;
        }

        @Override
        public Builder bindMethod(Class<? extends RpcService> service, Method method, Object... args) {
            // Parses the url already on the builder and copies its parts in encoded form, so
            // existing escapes are not encoded a second time.
            Uri baseUri = Uri.parse(url);
            Uri.Builder uriBuilder = new Uri.Builder();
            uriBuilder.scheme(baseUri.getScheme());
            uriBuilder.encodedAuthority(baseUri.getEncodedAuthority());
            uriBuilder.encodedPath(baseUri.getEncodedPath());
            uriBuilder.encodedQuery(baseUri.getEncodedQuery());
            uriBuilder.encodedFragment(baseUri.getEncodedFragment());

            // The service-level path is appended segment by segment, skipping empty pieces;
            // "/v1//users/" appends "v1" and "users", then an empty segment that leaves the path
            // ending in a slash.
            if (service.isAnnotationPresent(BasePath.class)) {
                String path = service.getAnnotation(BasePath.class).value();
                if (!TextUtils.isEmpty(path)) {
                    String[] segments = path.split("/");
                    if (segments != null && segments.length > 0) {
                        for (String seg : segments) {
                            if (!TextUtils.isEmpty(seg)) {
                                uriBuilder.appendPath(seg);
                            }
                        }
                        if (path.endsWith("/")) {
                            uriBuilder.appendPath("");
                        }
                    }
                }
            }

            // The method-level path is appended after the service one under the same rules, so
            // service "/v1" and method "users/" give a path ending in "/v1/users/".
            if (method.isAnnotationPresent(BasePath.class)) {
                String path = method.getAnnotation(BasePath.class).value();
                if (!TextUtils.isEmpty(path)) {
                    String[] segments = path.split("/");
                    if (segments != null && segments.length > 0) {
                        for (String seg : segments) {
                            if (!TextUtils.isEmpty(seg)) {
                                uriBuilder.appendPath(seg);
                            }
                        }
                        if (path.endsWith("/")) {
                            uriBuilder.appendPath("");
                        }
                    }
                }
            }

            List<Request2.Param> params = new ArrayList<>();
            List<Request2.Param> paths = new ArrayList<>();
            List<Request2.Param> formFields = new ArrayList<>();

            // A trailing ResponseCallback or StreamCallback argument is not a request parameter;
            // it is kept aside to supply the result type.
            Object callback = null;
            if (args != null && args.length > 0) {
                Object last = args[args.length - 1];
                if (last instanceof RpcService.ResponseCallback || last instanceof RpcService.StreamCallback) {
                    callback = last;
                }
            }

            Annotation[][] annotations = method.getParameterAnnotations();
            if (annotations != null && annotations.length > 0) {
                // The callback's slot is left out of the count so it is never read as an annotated
                // parameter.
                int count = annotations.length - (null != callback ? 1 : 0);
                for (int i = 0; i < count; i++) {
                    Object arg = args[i];
                    // Null arguments and JSONObject.NULL are dropped entirely: no query key, no
                    // path substitution and no form field is produced for them.
                    if (null == arg || JSONObject.NULL == arg) {
                        continue;
                    }

                    Annotation[] annotationsOfParam = annotations[i];
                    if (annotationsOfParam == null || annotationsOfParam.length <= 0) continue;

                    // One parameter may carry several annotations, and each recognised one adds
                    // its own entry; other annotations are ignored.
                    for (Annotation annotation : annotationsOfParam) {
                        Class klass = annotation.annotationType();
                        if (ParamKey.class.equals(klass)) {
                            String name = ((ParamKey) annotation).value();
                            params.add(new NameValue(name, arg));
                        } else if (FormField.class.equals(klass)) {
                            String name = ((FormField) annotation).value();
                            formFields.add(new NameValue(name, arg));
                        } else if (PathParam.class.equals(klass)) {
                            String name = ((PathParam) annotation).value();
                            paths.add(new NameValue(name, arg));
                        }
                    }
                }
            }

            // Values are turned into text with String.valueOf and appendQueryParameter encodes
            // them; a single unnamed ParamKey argument expands into one query key per entry.
            if (params.size() > 0) {
                List<Param> command = flattenParams(params);
                for (Param param : command) {
                    uriBuilder.appendQueryParameter(param.getName(), String.valueOf(param.getValue()));
                }
            }
            // Each path parameter causes a full pass over the current segments, so several
            // parameters are applied one after another to the result of the previous pass.
            if (paths.size() > 0) {
                List<Param> command = flattenParams(paths);
                for (Param param : command) {
                    String name = param.getName();
                    Object value = param.getValue();
                    // Segments are read back from the built URI and the path is cleared before
                    // they are appended again one by one.
                    List<String> segments = uriBuilder.build().getPathSegments();
                    uriBuilder.encodedPath("");
                    for (String segment : segments) {
                        // Only the first '{' and first '}' of a segment are checked; with
                        // PathParam "id" set to 42, "{id}" becomes "42" and "item-{id}.json"
                        // becomes "item-42.json".
                        int startIndex = segment.indexOf('{'), endIndex = segment.indexOf('}');
                        if (startIndex >= 0 && endIndex >= 0 && endIndex > startIndex &&
                                segment.substring(startIndex + 1, endIndex).equals(name)) {
                            StringBuilder s = new StringBuilder();
                            if (startIndex > 0) {
                                s.append(segment.substring(0, startIndex));
                            }
                            s.append(value);
                            if (endIndex < (segment.length() - 1)) {
                                s.append(segment.substring(endIndex + 1));
                            }
                            segment = s.toString();
                        }

                        // Empty segments are not appended again.
                        if (!TextUtils.isEmpty(segment)) {
                            // appendPath encodes the segment, including the substituted
                            // value.
                            uriBuilder.appendPath(segment);
                        }
                    }
                }
            }

            // The first matching annotation wins, in the order Get, ContentType, Put, Patch,
            // Delete2, Head; ContentType alone means POST, and no annotation means GET with no
            // extra headers.
            HttpMethod m;
            String[] mHeaders;
            String mContentType = null;
            if (method.isAnnotationPresent(Get.class)) {
                Get get = method.getAnnotation(Get.class);
                m = HttpMethod.GET;
                mHeaders = get.headers();
            } else if (method.isAnnotationPresent(ContentType.class)) {
                ContentType type = method.getAnnotation(ContentType.class);
                m = HttpMethod.POST;
                mContentType = type.contentType();
                mHeaders = type.headers();
            } else if (method.isAnnotationPresent(Put.class)) {
                Put put = method.getAnnotation(Put.class);
                m = HttpMethod.PUT;
                mContentType = put.contentType();
                mHeaders = put.headers();
            } else if (method.isAnnotationPresent(Patch.class)) {
                Patch patch = method.getAnnotation(Patch.class);
                m = HttpMethod.PATCH;
                mContentType = patch.contentType();
                mHeaders = patch.headers();
            } else if (method.isAnnotationPresent(Delete2.class)) {
                Delete2 delete = method.getAnnotation(Delete2.class);
                m = HttpMethod.DELETE;
                mContentType = delete.contentType();
                mHeaders = delete.headers();
            } else if (method.isAnnotationPresent(Head.class)) {
                Head head = method.getAnnotation(Head.class);
                m = HttpMethod.HEAD;
                mHeaders = head.headers();
            } else {
                m = HttpMethod.GET;
                mHeaders = new String[0];
            }
            // Each annotation header string is parsed and added to the headers already on the
            // builder.
            for (String header : mHeaders) {
                addHeaderList(HeaderUtil.parse(header));
            }

            Type mType = null;
            Class mEncoderClass = null, mParserClass = null;
            BodyEncoder bodyEncoderAnnotation = method.getAnnotation(BodyEncoder.class);
            ResponseParser responseParserAnnotation = method.getAnnotation(ResponseParser.class);
            // With a callback, the type is TypeResolver.q applied to the callback; otherwise it is
            // the method's generic return type.
            if (null != callback) {
                mType = TypeResolver.q(callback);
            } else {
                mType = method.getGenericReturnType();
            }
            // A BodyEncoder annotation takes priority, then a "multipart/" content type selects
            // MultipartBody2, and anything else uses DefaultCallAdapter.
            if (null != bodyEncoderAnnotation) {
                mEncoderClass = bodyEncoderAnnotation.value();
            } else if (!TextUtils.isEmpty(mContentType) && mContentType.startsWith("multipart/")) {
                mEncoderClass = MultipartBody2.class;
            } else {
                mEncoderClass = DefaultCallAdapter.class;
            }
            // Without a ResponseParser annotation, responses are read with RawResponse.
            if (null != responseParserAnnotation) {
                mParserClass = responseParserAnnotation.value();
            } else {
                mParserClass = RawResponse.class;
            }

            if (null != mEncoderClass) {
                try {
                    // A public constructor taking a Type, given the Map<String, Object> type, is
                    // tried first; if that fails, the public no-arg constructor is used, and if
                    // that also fails an IllegalArgumentException wraps the second failure.
                    Constructor constructor = mEncoderClass.getConstructor(Type.class);
                    constructor.setAccessible(true);
                    converter = (Converter<?>) constructor.newInstance(new TypeToken2<Map<String, Object>>() {
                    }.getType());
                } catch (Exception ex) {
                    try {
                        Constructor constructor = mEncoderClass.getConstructor();
                        constructor.setAccessible(true);
                        converter = (Converter<?>) constructor.newInstance();
                    } catch (Exception hsex) {
                        throw new IllegalArgumentException(hsex);
                    }
                }

                // LinkedHashMap keeps fields in first-seen order; a repeated name collects its
                // values into a list, so tag=a then tag=b gives tag=[a, b].
                final Map<String, Object> fields = new LinkedHashMap<>();
                if (!formFields.isEmpty()) {
                    List<Param> command = flattenParams(formFields);
                    for (Param param : command) {
                        if (fields.containsKey(param.getName())) {
                            Object value = fields.get(param.getName());
                            List<Object> values = null;
                            // An existing List value is extended in place, so a third repeat is
                            // appended to the same list.
                            if (value instanceof List) {
                                values = (List<Object>) value;
                            } else {
                                values = new ArrayList<>(Arrays.asList(value));
                            }
                            values.add(param.getValue());

                            fields.put(param.getName(), values);
                        } else {
                            fields.put(param.getName(), param.getValue());
                        }
                    }
                }

                // A body is attached only when m.permitsRequestBody() holds and a converter exists; otherwise the
                // method is set with no body.
                if (m.permitsRequestBody() && null != converter) {
                    // mContentType is assigned on several branches, so a final copy is needed for
                    // the anonymous body class to capture it.
                    final String finalMContentType = mContentType;
                    setMethod(m, new RequestBody2() {
                        // Stays null until prepare() runs; until then each method below falls back
                        // to the converter or the superclass.
                        public FormEncoder encoder = null;

                        @Override
                        public void prepare() {
                            if (null == encoder) {
                                // The converter is read from the builder at prepare time, not at
                                // bind time, so a converter replaced on this builder afterwards is
                                // the one used.
                                encoder = new FormEncoder(converterOf(Builder.this), fields, finalMContentType);
                            }
                        }

                        @Override
                        public InputStream getContent() throws IOException {
                            if (null != encoder) {
                                return encoder.content();
                            } else {
                                // Without prepare(), the content is the converter's direct
                                // serialization of the field map.
                                return converterOf(Builder.this).serialize(fields);
                            }
                        }

                        @Override
                        public long getContentLength() throws IOException {
                            if (null != encoder) {
                                return encoder.contentLength();
                            } else {
                                // Without an encoder, the length comes from the RequestBody2
                                // default.
                                return super.getContentLength();
                            }
                        }

                        @Override
                        public HttpConstants getContentType() {
                            if (null != encoder) {
                                return encoder.contentType();
                            }
                            // With no encoder and no declared content type, the body reports no
                            // content type.
                            if (TextUtils.isEmpty(finalMContentType)) {
                                return null;
                            }
                            // A multipart content type served by a MultipartBody2 converter gets
                            // that converter's boundary, as in "multipart/form-data; boundary="
                            // followed by the boundary.
                            if (finalMContentType.startsWith("multipart/") && (converterOf(Builder.this) instanceof MultipartBody2)) {
                                return HttpConstants.of(finalMContentType + "; boundary=" + ((MultipartBody2) converterOf(Builder.this)).getBoundary());
                            } else {
                                return HttpConstants.of(finalMContentType);
                            }
                        }

                        @Override
                        public void close() throws IOException {
                        }
                    });
                } else {
                    setMethod(m, null);
                }
            }

            // A null, void or Void result type forces RawResponse even when ResponseParser names
            // another class.
            if (null == mType || void.class.equals(mType) || Void.class.equals(mType)) {
                this.responseClass = RawResponse.class;
            } else if (null != mParserClass) {
                this.responseClass = mParserClass;
            }
            this.type = mType;
            // The URL is written back last, after base paths, query parameters and path
            // substitutions have all been applied.
            this.url = uriBuilder.build().toString();
            return this;
        }

        @Override
        public HttpRequest2 build() {
            // Copies the builder's fields into a new request; the builder can still be changed and
            // built again.
            return new HttpRequest2(this);
        }
    }

    public Converter<?> getConverter() {
        return converter;
    }

    public Class<? extends Parser2> getResponseClass() {
        return responseClass;
    }

    public Type getType() {
        return type;
    }

    public HttpMethod getMethod() {
        return method;
    }

    @Override
    public HttpClient getAdapter() {
        // The stored adapter is cast to HttpClient, so a non-null adapter of another CallAdapter
        // type throws ClassCastException here.
        return (HttpClient) adapter;
    }

    @Override
    public Object getTag() {
        return tag;
    }

    public /** read-only */ final Converter<?> converter;

    public /** read-only */ final Class<? extends Parser2> responseClass;

    public /** read-only */ final HttpMethod method;

    /**
     * Unlike the other fields, type is not final.
     */
    public /** read-only */ Type type;

    public /** read-only */ final CallAdapter<?, ?> adapter;

    public /** read-only */ final Object tag;

    public HttpRequest2(Builder builder) {
        super(builder);
        this.converter = Builder.converterOf(builder);
        this.responseClass = Builder.responseClassOf(builder);
        this.type = Builder.typeOf(builder);
        this.method = Builder.methodOf(builder);
        this.adapter = Builder.adapterOf(builder);
        // When no tag was set, the request itself serves as its tag.
        this.tag = null != Builder.tagOf(builder) ? Builder.tagOf(builder) : this;
    }

    public static Type typeOf(HttpRequest2 request) {
        return request.type;
    }

    public static Object tagOf(HttpRequest2 request) {
        return request.tag;
    }

    public static CallAdapter adapterOf(HttpRequest2 request) {
        return request.adapter;
    }

    public static HttpMethod methodOf(HttpRequest2 request) {
        return request.method;
    }

    public static Converter converterOf(HttpRequest2 request) {
        return request.converter;
    }

    public static Class responseClassOf(HttpRequest2 request) {
        return request.responseClass;
    }

    public boolean isHttps() {
        // The scheme is the text before the first colon and is compared case-insensitively, so
        // "HTTPS:" counts; a url with no colon is not https.
        int idx = url.indexOf(':');
        if (idx < 0) {
            return false;
        } else {
            String s = url.substring(0, idx);
            return "https".equalsIgnoreCase(s);
        }
    }

    @Override
    public Builder toBuilder() {
        // Same result as newBuilder: a builder seeded from this request's fields.
        return new Builder(this);
    }
}
