package lib.core.foundation.spi;

import java.util.List;

import e.h.i.services.ServiceLoader2;

/**
 * Finds the registered providers of a service (through the service registry's loader).
 */
public final class RouterInitializer {

    private RouterInitializer() {
    }

    public static <S> Loader<S> load(Class<S> service) {
        return new Loader<>(service);
    }

    /** The providers of one service. */
    public static final class Loader<S> {
        private final Class<S> service;

        Loader(Class<S> service) {
            this.service = service;
        }

        public List<S> getAll() {
            return ServiceLoader2.load(service);
        }

        /** Only the providers registered under the given alias. */
        public ServiceLoader2<S> filter(String alias) {
            return ServiceLoader2.loadNamed(service, alias);
        }
    }
}
