package com.didichuxing.foundation.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Finds the type argument that a callback object gives its generic callback interface. */
public final class TypeResolver {

    private TypeResolver() {
    }

    /**
     * The first type argument of the first generic interface or superclass found on the callback's class or its
     * ancestors, e.g. String for a ResponseCallback&lt;String&gt;; Object when there is none.
     */
    public static Type q(Object callback) {
        for (Class<?> c = callback == null ? null : callback.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                Type found = firstArgument(t);
                if (found != null) {
                    return found;
                }
            }
            Type found = firstArgument(c.getGenericSuperclass());
            if (found != null) {
                return found;
            }
        }
        return Object.class;
    }

    private static Type firstArgument(Type t) {
        if (t instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) t).getActualTypeArguments();
            if (args.length > 0 && !(args[0] instanceof java.lang.reflect.TypeVariable)) {
                return args[0];
            }
        }
        return null;
    }
}
