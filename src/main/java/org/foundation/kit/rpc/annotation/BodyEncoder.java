package org.foundation.kit.rpc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The Converter that writes an RPC method's form fields into the request body. */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface BodyEncoder {
    Class<?> value();
}
