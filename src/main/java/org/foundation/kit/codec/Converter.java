package org.foundation.kit.codec;

import org.foundation.kit.net.HttpConstants;

import java.io.IOException;
import java.io.InputStream;

/** Writes a value (the form fields of an RPC call) as a request body of its media type. */
public interface Converter<T> {

    InputStream serialize(T value) throws IOException;

    HttpConstants getContentType();
}
