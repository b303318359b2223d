package com.didiglobal.carrot;

import java.util.ArrayList;
import java.util.List;

import app.carrot.CarrotConfigBase;
import e.h.i.services.ServiceLoader2;
import net.telmelor.InterceptorProvider;
import net.telmelor.RabbitConfig;
import okhttp3.Interceptor;
import rabbit.Rabbit;

/**
 * Starts the app's network stack from its Carrot config: builds Rabbit's config (connect timeout, transport URL
 * filter, id provider, network policy, log level provider, DNS strategy) and initialises Rabbit once. The OkHttp
 * interceptors registered in the service registry (okhttp3.Interceptor providers) become Rabbit's application
 * interceptors, so every wrapped client runs them. Name resolution is the system resolver (Rabbit's default DNS).
 */
public final class Carrot {

    private static volatile CarrotConfigBase config;

    private Carrot() {
    }

    /** Initialises once; a later call leaves the running stack as it is. */
    public static synchronized void b(CarrotConfigBase carrotConfig) {
        if (Rabbit.INSTANCE.isInitialized()) {
            return;
        }
        config = carrotConfig;
        RabbitConfig rabbitConfig = new RabbitConfig.RabbitConfigBuilder()
                .setConnectTimeout(carrotConfig.getConnectTimeout())
                .setUrlFilter(carrotConfig.getTransportConfig())
                .setIdProvider(carrotConfig.getNetworkPolicy())
                .setNetworkPolicy(carrotConfig.getDnsConfig())
                .setLogLevelProvider(carrotConfig.getThreadConfig())
                .setDnsStrategy(carrotConfig.getDebugConfig())
                .setInterceptorProvider(new RegisteredInterceptors())
                .build();
        Rabbit.INSTANCE.init(rabbitConfig);
    }

    public static CarrotConfigBase getConfig() {
        return config;
    }

    /** The application interceptors are the registered okhttp3.Interceptor providers; the other slots are empty. */
    static final class RegisteredInterceptors implements InterceptorProvider {
        @Override
        public List<Interceptor> getProxyInterceptors() {
            return new ArrayList<>();
        }

        @Override
        public List<Interceptor> getDivideInterceptors() {
            return new ArrayList<>();
        }

        @Override
        public List<Interceptor> getAppInterceptors() {
            return new ArrayList<>(ServiceLoader2.load(Interceptor.class));
        }

        @Override
        public Interceptor getLastInterceptor() {
            return null;
        }

        @Override
        public List<Interceptor> getNetworkInterceptors() {
            return new ArrayList<>();
        }
    }
}
