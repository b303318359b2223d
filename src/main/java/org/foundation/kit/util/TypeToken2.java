/*
 * Captures a type argument at runtime through an anonymous subclass, whose generic superclass
 * keeps it despite erasure.
 */
package org.foundation.kit.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Captures a generic type: new TypeToken2&lt;Map&lt;String, Object&gt;&gt;() {}.getType(). */
public abstract class TypeToken2<T> {

    private final Type type;

    protected TypeToken2() {
        Type superclass = getClass().getGenericSuperclass();
        // A raw subclass has a plain Class as its superclass, so it throws here.
        if (!(superclass instanceof ParameterizedType)) {
            throw new IllegalStateException("TypeToken2 needs a type argument");
        }
        // new TypeToken2<List<String>>() {} gives List<String>.
        type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    public Type getType() {
        return type;
    }
}
