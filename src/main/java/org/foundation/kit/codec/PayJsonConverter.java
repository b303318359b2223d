package org.foundation.kit.codec;

import java.lang.reflect.Type;

/** The JSON codec (NetworkInterceptor) under the name that some services give it. */
public class PayJsonConverter extends NetworkInterceptor {

    public PayJsonConverter() {
    }

    public PayJsonConverter(Type type) {
        super(type);
    }
}
