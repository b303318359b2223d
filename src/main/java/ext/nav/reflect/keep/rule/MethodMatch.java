package ext.nav.reflect.keep.rule;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Keeps the methods of a class whose modifiers and names match (for the shrinker and the method hooks). */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface MethodMatch {
    int methodModifiers();

    String methodReg();
}
