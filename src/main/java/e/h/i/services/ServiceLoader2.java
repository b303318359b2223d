package e.h.i.services;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Loads the providers of a service from the registry table ServiceRegistry, in the order the
 * table lists them, one new instance each. The table is reached by name, so that this loader
 * builds apart from the many providers the table names; without the table there are no
 * providers.
 */
public final class ServiceLoader2<S> implements Iterable<S> {
    public static final String REGISTRY = "e.h.i.services.ServiceRegistry";

    public final Class<S> service;
    public final List<S> providers = new ArrayList<>();

    private ServiceLoader2(Class<S> service) {
        this.service = service;
        try {
            Class<?> registry = Class.forName(REGISTRY);
            Method getProviders = registry.getMethod("getProviders", Class.class);
            Method createProvider = registry.getMethod("createProvider", Class.class);
            Collection<?> classes = (Collection<?>) getProviders.invoke(null, service);
            if (classes != null) {
                for (Object cls : classes) {
                    try {
                        providers.add(service.cast(createProvider.invoke(null, cls)));
                    } catch (Exception e) {
                        // a provider that cannot be built is left out
                    }
                }
            }
        } catch (ReflectiveOperationException | LinkageError e) {
            // no registry table in this build
        }
    }

    public static <S> ServiceLoader2<S> load(Class<S> service) {
        return new ServiceLoader2<>(service);
    }

    /**
     * The first provider, or null when there is none.
     */
    public S get() {
        return providers.isEmpty() ? null : providers.get(0);
    }

    @Override
    public Iterator<S> iterator() {
        return providers.iterator();
    }
}
