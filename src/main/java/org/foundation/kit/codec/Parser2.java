package org.foundation.kit.codec;

import java.io.IOException;
import java.io.InputStream;

/** Reads a response body into a value. */
public interface Parser2<T> {

    T parse(InputStream in) throws IOException;
}
