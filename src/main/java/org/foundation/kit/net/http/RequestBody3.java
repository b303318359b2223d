package org.foundation.kit.net.http;

import org.foundation.kit.net.HttpConstants;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/** The body (entity) of a request or a response: its content, length (-1 when unknown) and media type. */
public interface RequestBody3 extends Closeable {

    InputStream getContent() throws IOException;

    long getContentLength() throws IOException;

    HttpConstants getContentType();
}
