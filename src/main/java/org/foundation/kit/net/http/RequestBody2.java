/*
 * Base for request bodies with no-op prepare and close and an unknown length of -1, plus factories
 * for bodies backed by a byte array, a string or a file. The string factories encode the text and
 * then hand the bytes to fromBytes.
 */
package org.foundation.kit.net.http;

import org.foundation.kit.net.HttpConstants;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** A body that the client prepares once before it reads the content; the length is unknown unless given. */
public abstract class RequestBody2 implements RequestBody3 {

    /** Called by the client once, before the content is read. */
    public void prepare() {
    }

    @Override
    public long getContentLength() throws IOException {
        // -1 tells the caller the length is unknown; the factory bodies override it with a real
        // length.
        return -1;
    }

    @Override
    public void close() throws IOException {
    }

    public static RequestBody2 fromBytes(final HttpConstants type, final byte[] bytes) {
        return new RequestBody2() {
            @Override
            public InputStream getContent() {
                // Each call returns a fresh stream over the same array, so the content can be read
                // more than once.
                return new ByteArrayInputStream(bytes);
            }

            @Override
            public long getContentLength() {
                return bytes.length;
            }

            @Override
            public HttpConstants getContentType() {
                return type;
            }
        };
    }

    public static RequestBody2 create(HttpConstants type, String text) {
        // A null type gives UTF-8; otherwise the charset comes from type.charset, with UTF-8
        // passed as its fallback.
        Charset charset = type == null ? StandardCharsets.UTF_8 : type.charset(StandardCharsets.UTF_8);
        return fromBytes(type, text.getBytes(charset));
    }

    public static RequestBody2 create(String type, String text) {
        return create(HttpConstants.of(type), text);
    }

    public static RequestBody2 fromFile(final HttpConstants type, final File file) {
        return new RequestBody2() {
            @Override
            public InputStream getContent() throws IOException {
                // A new stream is opened per call and the caller must close it, since this body's
                // close does nothing.
                return new FileInputStream(file);
            }

            @Override
            public long getContentLength() {
                // Read at each call, so it reflects the file as it is then; File.length gives 0
                // for a missing file.
                return file.length();
            }

            @Override
            public HttpConstants getContentType() {
                return type;
            }
        };
    }
}
