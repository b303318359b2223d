/*
 * Marks a callback parameter with the thread its result is delivered on; HttpClientFactory reads
 * it from the method's last parameter.
 */
package org.foundation.kit.rpc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import com.didichuxing.foundation.rpc.annotation.ThreadType;

/** The thread an RPC callback runs on. */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER})
public @interface CallbackThread {
    ThreadType value() default ThreadType.MAIN;
}
