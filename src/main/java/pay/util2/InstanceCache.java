/*
 * Keeps at most one instance per class in a shared concurrent map, built lazily through the
 * no-argument constructor. getInstance first reads the map without locking, then locks on the
 * class object and reads again, so concurrent first calls create just one instance. clearAll and
 * removeInstance drop entries, so the next lookup builds a fresh instance.
 */
package pay.util2;

import java.lang.reflect.Constructor;
import java.util.concurrent.ConcurrentHashMap;

public class InstanceCache {
    public static final ConcurrentHashMap<Class<?>, Object> instances = new ConcurrentHashMap<>();

    public static void clearAll() {
        instances.clear();
    }

    public static <T> T getInstance(Class<T> delegateClazz) {
        // 第一次检查
        T instance = (T) instances.get(delegateClazz);
        if (instance != null) {
            return instance;
        }
        synchronized (delegateClazz) {
            // 第二次检查
            instance = (T) instances.get(delegateClazz);
            if (instance != null) {
                return instance;
            }
            // If there is no no-argument constructor or it throws, the exception is swallowed,
            // nothing is cached and null is returned.
            try {
                Constructor<T> constructor = delegateClazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                instance = constructor.newInstance();
                instances.put(delegateClazz, instance);
            } catch (Exception e) {
                // ignore
            }
            return instance;
        }
    }

    public static void removeInstance(Class<?> delegateClazz) {
        instances.remove(delegateClazz);
    }
}
