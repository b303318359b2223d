/*
 * Encodes a map as one multipart body, held entirely in memory, in the map's iteration order. Each
 * entry opens with the boundary line, then its headers, a blank line and its value, and ends with
 * CRLF. The body closes with the boundary followed by "--". For example, {"a": 5} becomes
 * "--B\r\nContent-Disposition: form-data; name=\"a\"\r\n\r\n5\r\n--B--\r\n". An empty map yields
 * only the closing line.
 */
package sdk.base.kit.http;

import org.foundation.kit.codec.Converter;
import org.foundation.kit.net.HttpConstants;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The collect SDK's multipart form encoder (with the boundary its services declare): a Content
 * or byte[] value is a file part, anything else a text part.
 */
public class FilePart implements Converter<Map<String, Object>> {
    /**
     * serialize and getContentType both use this constant, so changing it keeps the body and its
     * header in step.
     */
    public static final String BOUNDARY = "a19Okqhm4oK6FWIfN10PH3X895WZYD-k_OK";

    /** A file's bytes and its name in the form. */
    public static class Content {
        public final byte[] data;
        public final String name;

        public Content(byte[] data, String name) {
            this.data = data;
            this.name = name;
        }
    }

    @Override
    public InputStream serialize(Map<String, Object> fields) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<String, Object> field : fields.entrySet()) {
            Object value = field.getValue();
            write(out, "--" + BOUNDARY + "\r\n");
            if (value instanceof Content || value instanceof byte[]) {
                byte[] data = value instanceof Content ? ((Content) value).data : (byte[]) value;
                // A bare byte[] has no name of its own, so the field key also serves as its
                // filename.
                String name = value instanceof Content ? ((Content) value).name : field.getKey();
                write(out, "Content-Disposition: form-data; name=\"" + field.getKey() + "\"; filename=\"" + name + "\"\r\n");
                write(out, "Content-Type: application/octet-stream\r\n\r\n");
                // A Content with null data still gets its headers, followed by an empty body.
                if (data != null) {
                    out.write(data, 0, data.length);
                }
            } else {
                write(out, "Content-Disposition: form-data; name=\"" + field.getKey() + "\"\r\n\r\n");
                // String.valueOf turns a null value into the text "null".
                write(out, String.valueOf(value));
            }
            write(out, "\r\n");
        }
        write(out, "--" + BOUNDARY + "--\r\n");
        return new ByteArrayInputStream(out.toByteArray());
    }

    @Override
    public HttpConstants getContentType() {
        return HttpConstants.of("multipart/form-data; boundary=" + BOUNDARY);
    }

    private static void write(ByteArrayOutputStream out, String text) {
        // Every header and text value is written as UTF-8.
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        out.write(bytes, 0, bytes.length);
    }
}
