/*
 * Looks up service providers through ServiceLoader2, caching the first provider found for each
 * class in a shared ConcurrentHashMap.
 */
package app.push.control;

import e.h.i.services.ServiceLoader2;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ServiceLocator {

    public static ServiceLocator INSTANCE = new ServiceLocator();


    public Map<Class, Object> cache;

    public ServiceLocator() {
        this.cache = new ConcurrentHashMap<>();
    }


    public static ServiceLocator getInstance() {
        return INSTANCE;
    }


    public <S> S getService(Class<S> clazz) {
        S service = (S) cache.get(clazz);
        // With no provider the result is null and nothing is cached, so later calls search again.
        if (service == null) {
            for (S s : ServiceLoader2.load(clazz)) {
                service = s;
                cache.put(clazz, service);
                break;
            }
        }
        return service;
    }

    /**
     * Not cached: each call loads the providers anew.
     */
    public <S> Iterator<S> getServices(Class<S> clazz) {
        return ServiceLoader2.load(clazz).iterator();
    }



    /** The first provider of the service, or null; the form the push modules call. */
    public static <S> S get(Class<S> clazz) {
        return INSTANCE.getService(clazz);
    }

    /**
     * Same result as get.
     */
    public static <S> S locate(Class<S> clazz) {
        return INSTANCE.getService(clazz);
    }
}
