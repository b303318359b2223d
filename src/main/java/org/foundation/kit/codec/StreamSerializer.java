package org.foundation.kit.codec;

import org.foundation.kit.net.HttpConstants;

/** Base of a body encoder that writes its value as a stream; the body is a form unless getContentType says else. */
public abstract class StreamSerializer<T> implements Converter<T> {

    @Override
    public HttpConstants getContentType() {
        return HttpConstants.FORM;
    }
}
