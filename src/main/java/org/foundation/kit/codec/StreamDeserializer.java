package org.foundation.kit.codec;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;

/** Base of a response parser that reads the body stream into the call's type (deserialize). */
public abstract class StreamDeserializer<T> implements Parser2<T> {

    public final Type type;

    public StreamDeserializer(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public abstract T deserialize(InputStream in) throws IOException;

    @Override
    public T parse(InputStream in) throws IOException {
        return deserialize(in);
    }
}
