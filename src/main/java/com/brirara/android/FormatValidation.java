/*
 * Field annotation kept at runtime, so validators can read it by reflection. It holds a field's
 * type, inclusion rule, length limits in symbols or bytes, and a pattern; lengths default to -1
 * and Integer.MAX_VALUE.
 */
package com.brirara.android;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The format validation annotation.
 */
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface FormatValidation {
    ResponseFieldType type() default ResponseFieldType.STRING;

    InclusionType inclusionType() default InclusionType.OPTIONAL;

    int minLength() default -1;

    int maxLength() default Integer.MAX_VALUE;

    Units units() default Units.symbols;

    String regexp() default "";

    enum Units {
        symbols, bytes
    }

    enum InclusionType {
        REQUIRED, CONDITIONAL, OPTIONAL
    }
}
