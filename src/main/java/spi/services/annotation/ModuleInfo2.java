package spi.services.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a provider class of a service: value is the service, alias the name that ServiceLoader2.loadNamed finds it
 * by, priority orders several providers of one service (higher first).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ModuleInfo2 {
    Class<?>[] value() default {};

    String alias() default "";

    int priority() default 0;
}
