package core.router;

import android.app.Application;

import com.app.router.core.RouterInitializer;

import e.h.i.services.ServiceLoader2;

/**
 * Finds services by their interface (the service registry) and opens pages by their router URL.
 */
public final class ServiceRouter {

    private ServiceRouter() {
    }

    /** Nothing to set up: services come from the registry table and pages from the manifest's intent filters. */
    public static void init(Application app) {
    }

    public static <S> ServiceRequest<S> buildService(Class<S> service) {
        return new ServiceRequest<>(service);
    }

    public static RouterInitializer.Request buildRequest(String url) {
        return RouterInitializer.build(url);
    }

    /** A lookup of one service. */
    public static final class ServiceRequest<S> {
        private final Class<S> service;

        ServiceRequest(Class<S> service) {
            this.service = service;
        }

        /** The highest-priority provider, or null when none is registered. */
        public S getService() {
            return ServiceLoader2.load(service).get();
        }
    }
}
