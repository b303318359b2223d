package com.didiglobal.carrot;

import app.carrot.CarrotConfigBase;
import app.carrot.config.ClientInfo;
import app.net.dns.HttpDns;
import app.net.dns.HttpDnsConfig;
import app.safeguard.InterceptorRegistry;
import app.ui.util.EnvManager;
import app.ui.util.LocalBackendInterceptor;
import net.telmelor.RabbitConfig;
import okhttp3.OkHttpClient;
import rabbit.Rabbit;

/**
 * Starts the app's network stack from its Carrot config: builds Rabbit's config (connect timeout, transport URL
 * filter, id provider, network policy, log level provider, DNS strategy) and initialises Rabbit once. Rabbit's
 * interceptors come from the interceptor registry (the okhttp3.Interceptor providers of the service registry and the
 * HTTP/HTTPS switch interceptors), so every wrapped client runs them. When the config's client info is enabled, names resolve through
 * the HTTP DNS SDK (HttpDns: the client info's server URL, on the back-end the environment setting names, user and
 * hosts to load first), which falls back to the system resolver for a host it has no answer for.
 */
public final class Carrot {

    private static volatile CarrotConfigBase config;

    private Carrot() {
    }

    /** Initialises once; a later call leaves the running stack as it is. */
    public static synchronized void init(CarrotConfigBase carrotConfig) {
        if (Rabbit.INSTANCE.isInitialized()) {
            return;
        }
        config = carrotConfig;
        RabbitConfig.RabbitConfigBuilder builder = new RabbitConfig.RabbitConfigBuilder()
                .setConnectTimeout(carrotConfig.getConnectTimeout())
                .setUrlFilter(carrotConfig.getTransportConfig())
                .setIdProvider(carrotConfig.getNetworkPolicy())
                .setNetworkPolicy(carrotConfig.getDnsConfig())
                .setLogLevelProvider(carrotConfig.getThreadConfig())
                .setDnsStrategy(carrotConfig.getDebugConfig())
                .setInterceptorProvider(InterceptorRegistry.INSTANCE);
        ClientInfo info = carrotConfig.getClientInfo();
        if (info != null && info.isEnabled()) {
            OkHttpClient dnsClient = new OkHttpClient.Builder().addInterceptor(new LocalBackendInterceptor()).build();
            HttpDns.init(carrotConfig.getContext(), new HttpDnsConfig("", info.getUid() == null ? "" : info.getUid(), EnvManager.resolveUrl(info.getUrl()),
                    info.getWhitelist(), dnsClient));
            builder.setDns(HttpDns.INSTANCE);
        }
        Rabbit.INSTANCE.init(builder.build());
    }

    public static CarrotConfigBase getConfig() {
        return config;
    }
}
