package net.jalvovia.client;

import org.foundation.kit.codec.Converter;
import org.foundation.kit.codec.NetworkInterceptor;
import org.foundation.kit.codec.Parser2;
import org.foundation.kit.net.HttpConstants;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * The default codec of RPC calls: encodes parameters as name=value pairs joined with '&amp;', URL-encoded (a List value
 * gives one pair per element); as a parser it hands back the body as text, or read into the call's type as JSON
 * where the call names a type other than text.
 */
public class DefaultCallAdapter implements Converter<Map<String, ?>>, Parser2<Object> {

    private final Type type;

    public DefaultCallAdapter() {
        this(String.class);
    }

    public DefaultCallAdapter(Type type) {
        this.type = type == null ? String.class : type;
    }

    public String encode(Map<String, ?> params) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                Iterable<?> values = e.getValue() instanceof Iterable ? (Iterable<?>) e.getValue()
                        : java.util.Collections.singletonList(e.getValue());
                for (Object value : values) {
                    if (sb.length() > 0) {
                        sb.append('&');
                    }
                    sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
                }
            }
        } catch (java.io.UnsupportedEncodingException impossible) {
            throw new IllegalStateException(impossible);
        }
        return sb.toString();
    }

    @Override
    public InputStream serialize(Map<String, ?> value) {
        return new ByteArrayInputStream(encode(value).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public HttpConstants getContentType() {
        return HttpConstants.FORM;
    }

    @Override
    public Object parse(InputStream in) throws IOException {
        if (type == String.class || type == Object.class || type == CharSequence.class) {
            return NetworkInterceptor.readText(in);
        }
        return new NetworkInterceptor(type).parse(in);
    }
}
