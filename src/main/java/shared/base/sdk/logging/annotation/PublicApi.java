package shared.base.sdk.logging.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a type of the logging SDK that callers outside it may use. */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface PublicApi {
}
