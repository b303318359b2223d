package app.http.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

/**
 * Finds the type argument that a class gives a generic supertype, such as ResourceBean for an anonymous
 * FullListenerAdapter&lt;ResourceBean&gt; seen as a ResponseHolder, following type variables through the hierarchy.
 */
public final class TypeUtils {

    private TypeUtils() {
    }

    /** The first type argument of target as cls implements it, or null when it is not fixed there. */
    public static Type resolveTypeArgument(Class<?> cls, Class<?> target) {
        if (cls == null || target == null) {
            return null;
        }
        Type t = resolve(cls, target, new HashMap<TypeVariable<?>, Type>());
        return t instanceof TypeVariable ? null : t;
    }

    private static Type resolve(Class<?> cls, Class<?> target, Map<TypeVariable<?>, Type> bindings) {
        Type[] supers = concat(cls.getGenericSuperclass(), cls.getGenericInterfaces());
        for (Type s : supers) {
            if (s == null) {
                continue;
            }
            Class<?> raw = s instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) s).getRawType()
                    : s instanceof Class ? (Class<?>) s : null;
            if (raw == null || !target.isAssignableFrom(raw)) {
                continue;
            }
            Map<TypeVariable<?>, Type> next = new HashMap<>();
            if (s instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) s).getActualTypeArguments();
                TypeVariable<?>[] vars = raw.getTypeParameters();
                for (int i = 0; i < vars.length && i < args.length; i++) {
                    Type a = args[i];
                    next.put(vars[i], a instanceof TypeVariable && bindings.containsKey(a) ? bindings.get(a) : a);
                }
            }
            if (raw == target) {
                TypeVariable<?>[] vars = raw.getTypeParameters();
                return vars.length == 0 ? null : next.get(vars[0]);
            }
            Type found = resolve(raw, target, next);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static Type[] concat(Type first, Type[] rest) {
        Type[] all = new Type[rest.length + 1];
        all[0] = first;
        System.arraycopy(rest, 0, all, 1, rest.length);
        return all;
    }
}
