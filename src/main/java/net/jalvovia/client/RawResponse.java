package net.jalvovia.client;

import org.foundation.kit.codec.NetworkInterceptor;
import org.foundation.kit.codec.Parser2;

import java.io.IOException;
import java.io.InputStream;

/** The parser of calls that name none: the body as text. */
public class RawResponse implements Parser2<String> {

    @Override
    public String parse(InputStream in) throws IOException {
        return NetworkInterceptor.readText(in);
    }
}
