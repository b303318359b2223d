package org.foundation.kit.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

/** Turns a bean into a map of its fields. */
public final class MapUtils {

    private MapUtils() {
    }

    /**
     * The instance fields of the bean and its superclasses (not static or transient ones) by name; with skipNulls the
     * fields that are null are left out. A null bean gives an empty map.
     */
    public static Map<String, Object> toMap(Object bean, boolean skipNulls) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Class<?> c = bean == null ? null : bean.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic() || map.containsKey(field.getName())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(bean);
                    if (value != null || !skipNulls) {
                        map.put(field.getName(), value);
                    }
                } catch (IllegalAccessException | RuntimeException ignored) {
                    // a field that cannot be read is left out
                }
            }
        }
        return map;
    }
}
