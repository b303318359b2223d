package net.jalvovia.client;

import android.text.TextUtils;

import org.foundation.kit.codec.Converter;
import org.foundation.kit.net.HttpConstants;
import org.foundation.kit.net.http.MultipartBody2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * The body of an RPC call's form fields as its converter writes them, written once and then read as often as needed.
 * The content type is the one that the method's annotation names (a multipart one with the converter's boundary),
 * else the converter's own.
 */
public class FormEncoder {

    private final Converter converter;
    private final Map<String, Object> fields;
    private final String contentType;
    private byte[] bytes;

    public FormEncoder(Converter converter, Map<String, Object> fields, String contentType) {
        this.converter = converter;
        this.fields = fields;
        this.contentType = contentType;
    }

    @SuppressWarnings("unchecked")
    private byte[] bytes() throws IOException {
        if (bytes == null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = converter.serialize(fields)) {
                byte[] buf = new byte[8192];
                for (int n; in != null && (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            }
            bytes = out.toByteArray();
        }
        return bytes;
    }

    public InputStream content() throws IOException {
        return new ByteArrayInputStream(bytes());
    }

    public long contentLength() throws IOException {
        return bytes().length;
    }

    public HttpConstants contentType() {
        if (TextUtils.isEmpty(contentType)) {
            return converter.getContentType();
        }
        if (contentType.startsWith("multipart/") && converter instanceof MultipartBody2) {
            return HttpConstants.of(contentType + "; boundary=" + ((MultipartBody2) converter).getBoundary());
        }
        if (contentType.startsWith("application/x-www-form-urlencoded") && !(converter instanceof DefaultCallAdapter)) {
            // a JSON (or other) encoder on a method that keeps the default form type sends its own type
            return converter.getContentType();
        }
        return HttpConstants.of(contentType);
    }
}
