package org.foundation.kit.rpc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.foundation.kit.rpc.RpcInterceptor;

/** RpcInterceptors that every call of an RPC service (or method) passes through, in order, before the client's own. */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface InterceptedBy {
    Class<? extends RpcInterceptor>[] value();
}
