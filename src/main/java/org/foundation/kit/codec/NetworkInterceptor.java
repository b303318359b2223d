package org.foundation.kit.codec;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.foundation.kit.net.HttpConstants;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

/**
 * The JSON codec of the RPC services: as a parser it reads a body into the call's type with Gson (a String type gets
 * the text, a JSONObject or JSONArray type the org.json value); as an encoder it writes the fields as a JSON object.
 */
public class NetworkInterceptor implements Parser2<Object>, Converter<Object> {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Type type;

    public NetworkInterceptor() {
        this(Object.class);
    }

    public NetworkInterceptor(Type type) {
        this.type = type == null ? Object.class : type;
    }

    @Override
    public Object parse(InputStream in) throws IOException {
        String text = readText(in);
        try {
            if (type == String.class || type == CharSequence.class) {
                return text;
            }
            if (type == JSONObject.class) {
                return new JSONObject(text);
            }
            if (type == JSONArray.class) {
                return new JSONArray(text);
            }
            return GSON.fromJson(text, type);
        } catch (JSONException | RuntimeException e) {
            throw new IOException("cannot read the body as " + type + ": " + e.getMessage(), e);
        }
    }

    @Override
    public InputStream serialize(Object value) {
        return new ByteArrayInputStream(GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public HttpConstants getContentType() {
        return HttpConstants.JSON;
    }

    public static String readText(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        try {
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        } finally {
            in.close();
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
