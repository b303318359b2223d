package app.mfe.context.locator;

import e.h.i.services.ServiceLoader2;

/** Finds a service of the MFE layer: the instance the caller set, else the first one the service registry names. */
public final class ServiceLocator {
    private ServiceLocator() {
    }

    public static <T> T get(Class<T> service, T instance) {
        if (instance != null) {
            return instance;
        }
        return ServiceLoader2.load(service).get();
    }
}
