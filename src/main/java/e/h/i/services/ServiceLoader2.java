package e.h.i.services;

import java.lang.reflect.Method;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import spi.services.annotation.ModuleInfo2;

/**
 * Finds the providers of a service in the ServiceRegistry table (e.h.i.services.ServiceRegistry, looked up by name
 * as the generated index it stands for), and those listed in META-INF/services, and hands them to the caller, one
 * shared instance per provider class (a registered one made by its registry factory), ordered by their ModuleInfo2
 * priority (higher first), then by registration.
 */
public final class ServiceLoader2<S> extends AbstractList<S> {

    static final String REGISTRY = "e.h.i.services.ServiceRegistry";
    private static final Map<Class<?>, Object> INSTANCES = new ConcurrentHashMap<>();

    private final List<S> services;

    private ServiceLoader2(List<S> services) {
        this.services = services;
    }

    public static <S> ServiceLoader2<S> load(Class<S> service) {
        return new ServiceLoader2<>(create(service, null));
    }

    /** Only the providers whose ModuleInfo2 alias is the given name. */
    public static <S> ServiceLoader2<S> loadNamed(Class<S> service, String alias) {
        return new ServiceLoader2<>(create(service, alias));
    }

    public static <S> ServiceLoader2<S> loadAll(Class<S> service) {
        return load(service);
    }

    /** The first provider, or null when the service has none. */
    public S get() {
        return services.isEmpty() ? null : services.get(0);
    }

    @Override
    public S get(int index) {
        return services.get(index);
    }

    @Override
    public int size() {
        return services.size();
    }

    private static <S> List<S> create(Class<S> service, String alias) {
        List<Class<? extends S>> providers = new ArrayList<>(providers(service));
        Collections.sort(providers, (a, b) -> Integer.compare(priority(b), priority(a)));
        List<S> result = new ArrayList<>();
        for (Class<? extends S> provider : providers) {
            if (alias != null && !alias.equals(alias(provider))) {
                continue;
            }
            S instance = instance(service, provider);
            if (instance != null) {
                result.add(instance);
            }
        }
        return result;
    }

    /** Whether the registry holds a factory for the provider. */
    private static boolean registered(Class<?> provider) {
        try {
            return ((Map<?, ?>) Class.forName(REGISTRY).getField("factoriesByProvider").get(null)).containsKey(provider);
        } catch (ClassNotFoundException e) {
            return false;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The provider's alias: its ModuleInfo2 alias, else the router's (DRouter {@code @Service}) alias. */
    private static String alias(Class<?> provider) {
        ModuleInfo2 info = provider.getAnnotation(ModuleInfo2.class);
        if (info != null) {
            return info.alias();
        }
        com.didi.drouter.annotation.Service service = provider.getAnnotation(com.didi.drouter.annotation.Service.class);
        return service == null ? null : service.alias();
    }

    private static int priority(Class<?> provider) {
        ModuleInfo2 info = provider.getAnnotation(ModuleInfo2.class);
        return info == null ? 0 : info.priority();
    }

    /** The registry's providers of the service, then those listed for it in META-INF/services (see listed). */
    @SuppressWarnings("unchecked")
    private static <S> Set<Class<? extends S>> providers(Class<S> service) {
        Set<Class<? extends S>> result = new java.util.LinkedHashSet<>();
        try {
            Method m = Class.forName(REGISTRY).getMethod("getProviders", Class.class);
            result.addAll((Set<Class<? extends S>>) m.invoke(null, service));
        } catch (ClassNotFoundException absent) {
            // no registry in the build: only the listed providers
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        result.addAll(listed(service));
        return result;
    }

    /**
     * The providers listed for the service in META-INF/services/<service name> (one class name a line, as
     * java.util.ServiceLoader reads them): those registered through the router's service table, which the registry
     * does not name.
     */
    @SuppressWarnings("unchecked")
    private static <S> Set<Class<? extends S>> listed(Class<S> service) {
        Set<Class<? extends S>> result = new java.util.LinkedHashSet<>();
        try {
            ClassLoader loader = ServiceLoader2.class.getClassLoader();
            java.util.Enumeration<java.net.URL> files = loader.getResources("META-INF/services/" + service.getName());
            while (files.hasMoreElements()) {
                try (java.io.BufferedReader in = new java.io.BufferedReader(new java.io.InputStreamReader(
                        files.nextElement().openStream(), java.nio.charset.StandardCharsets.UTF_8))) {
                    for (String line; (line = in.readLine()) != null; ) {
                        line = line.trim();
                        if (!line.isEmpty() && !line.startsWith("#")) {
                            result.add((Class<? extends S>) Class.forName(line, false, loader).asSubclass(service));
                        }
                    }
                }
            }
        } catch (java.io.IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }

    private static <S> S instance(Class<S> service, Class<? extends S> provider) {
        Object instance = INSTANCES.get(provider);
        if (instance == null) {
            synchronized (INSTANCES) {
                instance = INSTANCES.get(provider);
                if (instance == null) {
                    try {
                        instance = registered(provider)
                                ? Class.forName(REGISTRY).getMethod("createProvider", Class.class).invoke(null, provider)
                                : provider.getDeclaredConstructor().newInstance();
                    } catch (java.lang.reflect.InvocationTargetException e) {
                        android.util.Log.e("ServiceLoader2", "provider " + provider.getName() + " failed", e.getCause());
                        return null;
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                    INSTANCES.put(provider, instance);
                }
            }
        }
        return service.cast(instance);
    }
}
