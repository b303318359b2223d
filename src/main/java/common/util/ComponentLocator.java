/*
 * Caches one instance per class, keyed by its Class object, and creates it by reflection on first
 * request. get, getInstance and getComponent all use the same cache, so they return the same
 * object for a class.
 */
package common.util;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.core2.AppContextHolder;

/**
 * Hands out the one instance of each manager class (EnvManager, LoginManager, PrivacyManager, ...), created on first
 * request through its no-argument constructor, or its (Context) one with the application context.
 */
public final class ComponentLocator {

    private static final Map<Class<?>, Object> INSTANCES = new ConcurrentHashMap<>();

    private ComponentLocator() {
    }

    public static <T> T get(Class<T> type) {
        Object instance = INSTANCES.get(type);
        if (instance == null) {
            // Double-checked lookup: the second read under the lock stops two threads that both
            // missed from each creating and storing an instance.
            synchronized (INSTANCES) {
                instance = INSTANCES.get(type);
                if (instance == null) {
                    instance = create(type);
                    INSTANCES.put(type, instance);
                }
            }
        }
        return type.cast(instance);
    }

    public static <T> T getInstance(Class<T> type) {
        return get(type);
    }

    public static <T> T getComponent(Class<T> type) {
        return get(type);
    }

    private static Object create(Class<?> type) {
        try {
            try {
                Constructor<?> c = type.getDeclaredConstructor();
                c.setAccessible(true);
                return c.newInstance();
            } catch (NoSuchMethodException e) {
                Constructor<?> c = type.getDeclaredConstructor(Context.class);
                c.setAccessible(true);
                return c.newInstance(AppContextHolder.getContext());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + type.getName(), e);
        }
    }
}
