package com.didi.drouter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the DRouter service annotation (its service table is made by a Gradle plugin that is not here; the
 * router stand-in's table lists the annotated services instead; those listed in META-INF/services are found by
 * this alias through ServiceLoader2).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Service {
    Class<?>[] function();

    String alias() default "";

    int cache() default 0;
}
