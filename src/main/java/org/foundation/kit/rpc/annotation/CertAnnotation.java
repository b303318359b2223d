package org.foundation.kit.rpc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The class that supplies the trusted certificates of an RPC service's TLS connections. */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface CertAnnotation {
    Class<?> value();
}
