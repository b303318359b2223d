package sdk.core.common.annotation.keep;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Leaves a method out of its class's {@code MethodMatch} rule. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface MethodIgnore {
}
