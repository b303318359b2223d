package com.didi.ph.serviceloader;

import java.util.Iterator;
import java.util.Map;
import java.util.ServiceConfigurationError;
import java.util.concurrent.ConcurrentHashMap;

import app.common.Priority;

/**
 * Stand-in for the platform foundation SDK's service loader (outside code): b(service) hands back the one provider of
 * a service listed in META-INF/services/<service name>, the one with the highest {@link Priority} (unmarked: 0; on a
 * tie the first listed), made once and shared; null when none is listed.
 */
public final class ServiceLoader {

    private static final Map<Class<?>, Object> INSTANCES = new ConcurrentHashMap<>();

    private ServiceLoader() {
    }

    /** The same as {@link #b}, under the name the media components call. */
    public static <S> S a(Class<S> service) {
        return b(service);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <S> S b(Class<S> service) {
        S cached = (S) INSTANCES.get(service);
        if (cached != null) {
            return cached;
        }
        S best = null;
        int bestPriority = Integer.MIN_VALUE;
        Iterator<S> it = java.util.ServiceLoader.load(service, ServiceLoader.class.getClassLoader()).iterator();
        while (it.hasNext()) {
            S provider;
            try {
                provider = it.next();
            } catch (ServiceConfigurationError e) {
                continue;
            }
            Priority p = provider.getClass().getAnnotation(Priority.class);
            int priority = p == null ? 0 : p.value();
            if (priority > bestPriority) {
                best = provider;
                bestPriority = priority;
            }
        }
        if (best != null) {
            INSTANCES.put(service, best);
        }
        return best;
    }
}
