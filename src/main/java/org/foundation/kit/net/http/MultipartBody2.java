/*
 * Encodes a field map as a multipart/form-data body held fully in memory, with one random boundary
 * per instance. serialize writes each entry as a part in the map's iteration order and then the
 * closing delimiter. getContentType carries the same boundary, so a body and its header must come
 * from the same instance.
 */
package org.foundation.kit.net.http;

import org.foundation.kit.codec.Converter;
import org.foundation.kit.net.HttpConstants;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

/**
 * Writes fields as multipart/form-data: a FormFile as a file part of its name and type, a File or byte[] value as a
 * file part (application/octet-stream), anything else as a text part.
 */
public class MultipartBody2 implements Converter<Map<String, Object>> {

    /**
     * Drawn once per instance, so every body and content type of this instance share it.
     */
    private final String boundary = UUID.randomUUID().toString();

    public String getBoundary() {
        return boundary;
    }

    @Override
    public InputStream serialize(Map<String, Object> fields) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<String, Object> field : fields.entrySet()) {
            Object value = field.getValue();
            // Each part opens with the delimiter line; an empty map yields only the closing
            // "--boundary--" line.
            write(out, "--" + boundary + "\r\n");
            if (value instanceof FormFile) {
                FormFile file = (FormFile) value;
                write(out, "Content-Disposition: form-data; name=\"" + field.getKey() + "\"; filename=\"" + file.fileName + "\"\r\n");
                write(out, "Content-Type: " + file.contentType + "\r\n\r\n");
                out.write(file.bytes, 0, file.bytes.length);
            } else if (value instanceof File || value instanceof byte[]) {
                // A byte[] has no name of its own, so the field key is also used as the filename:
                // field "avatar" gives filename="avatar".
                String fileName = value instanceof File ? ((File) value).getName() : field.getKey();
                write(out, "Content-Disposition: form-data; name=\"" + field.getKey() + "\"; filename=\"" + fileName + "\"\r\n");
                write(out, "Content-Type: application/octet-stream\r\n\r\n");
                if (value instanceof File) {
                    try (InputStream in = new FileInputStream((File) value)) {
                        byte[] buf = new byte[8192];
                        // Copies the file in 8 KB chunks until read returns -1; try-with-resources
                        // closes the stream even if reading fails.
                        for (int n; (n = in.read(buf)) > 0; ) {
                            out.write(buf, 0, n);
                        }
                    }
                } else {
                    out.write((byte[]) value);
                }
            } else {
                write(out, "Content-Disposition: form-data; name=\"" + field.getKey() + "\"\r\n\r\n");
                // String.valueOf writes a null value as the text "null".
                write(out, String.valueOf(value));
            }
            // The CRLF after the content ends the part before the next delimiter line.
            write(out, "\r\n");
        }
        write(out, "--" + boundary + "--\r\n");
        return new ByteArrayInputStream(out.toByteArray());
    }

    @Override
    public HttpConstants getContentType() {
        return HttpConstants.of("multipart/form-data; boundary=" + boundary);
    }

    private static void write(ByteArrayOutputStream out, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        out.write(bytes, 0, bytes.length);
    }
}
