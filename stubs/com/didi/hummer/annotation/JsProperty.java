package com.didi.hummer.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the Hummer engine's export annotation (an engine, not in this app): marks a field of an exported class that page scripts set under this name. The engine's
 * annotation processor turns the marks into the bridge classes; here the bridges are written out in app/bridge.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface JsProperty {
    String value() default "";
}
