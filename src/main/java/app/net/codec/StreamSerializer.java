package app.net.codec;

import org.foundation.kit.codec.Converter;
import org.foundation.kit.net.HttpConstants;

/**
 * A request-body encoder that writes its value as a stream; the body is form-encoded unless a subclass says otherwise.
 */
public abstract class StreamSerializer<T> implements Converter<T> {

    @Override
    public HttpConstants getContentType() {
        return HttpConstants.FORM;
    }
}
