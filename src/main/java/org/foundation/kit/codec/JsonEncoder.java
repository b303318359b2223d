package org.foundation.kit.codec;

import java.lang.reflect.Type;

/** The JSON codec (NetworkInterceptor) under the name that some services give it. */
public class JsonEncoder extends NetworkInterceptor {

    public JsonEncoder() {
    }

    public JsonEncoder(Type type) {
        super(type);
    }
}
