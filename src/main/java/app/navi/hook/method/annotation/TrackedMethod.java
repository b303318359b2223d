package app.navi.hook.method.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a method whose calls the navigation SDK's method hooks trace. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface TrackedMethod {
}
