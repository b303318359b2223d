/*
 * Mutable settings read by Rabbit when it builds clients: providers for interceptors, ids,
 * logging, extras, URL filtering and network policy, plus DNS, DNS strategy, transport sender,
 * stats reporter and two timeouts. Values are usually set through RabbitConfigBuilder, whose
 * constructor first fills each field it handles with a no-op or default object. The static setters
 * assign one field of a given config and return the new value. The channel is a static field
 * shared by every config, and DEFAULT is a fully defaulted instance that Rabbit returns before
 * init.
 */
package net.telmelor;

import androidx.annotation.NonNull;

import okhttp3.Dns;

public class RabbitConfig {
    public InterceptorProvider interceptorProvider;
    public Dns dns;
    public InterceptConfig dnsStrategy;
    /**
     * Call and connect timeouts are in milliseconds as Rabbit applies them; 0, the builder
     * default, means Rabbit keeps the client's own timeout.
     */
    public int callTimeout;
    public int connectTimeout;
    /**
     * Static, so every builder and config share one value; constructing any RabbitConfigBuilder,
     * including the one for DEFAULT, resets it to an empty string.
     */
    public static String channel = "";
    public TransportSender transportSender;
    public NetworkPolicy networkPolicy;
    public IdProvider idProvider;
    public UrlFilter urlFilter;
    public LogLevelProvider logLevelProvider;
    public ExtraProvider extraProvider;
    /**
     * Settable only through the builder, which assigns the field directly.
     */
    public TagProvider hostConfig;
    /**
     * The builder never sets this, so a config keeps StatReporter.DEFAULT unless the field is
     * assigned directly.
     */
    public StatReporter statReporter = StatReporter.DEFAULT;
    /**
     * Rabbit.getConfig returns this before init, so it must stay fully defaulted.
     */
    public static final RabbitConfig DEFAULT = new RabbitConfigBuilder().build();

    public RabbitConfig() {
    }

    /**
     * Each static setter assigns the field of the given config and returns the assigned value, so
     * callers can chain or reuse it.
     */
    public static int setCallTimeout(RabbitConfig config, int callTimeout) {
        return config.callTimeout = callTimeout;
    }

    public static int setConnectTimeout(RabbitConfig config, int connectTimeout) {
        return config.connectTimeout = connectTimeout;
    }

    public static InterceptorProvider setInterceptorProvider(RabbitConfig config, InterceptorProvider provider) {
        return config.interceptorProvider = provider;
    }

    public static Dns setDns(RabbitConfig config, Dns dns) {
        return config.dns = dns;
    }

    public static NetworkPolicy setNetworkPolicy(RabbitConfig config, NetworkPolicy networkPolicy) {
        return config.networkPolicy = networkPolicy;
    }

    public static IdProvider setIdProvider(RabbitConfig config, IdProvider idProvider) {
        return config.idProvider = idProvider;
    }

    public static LogLevelProvider setLogLevelProvider(RabbitConfig config, LogLevelProvider logLevelProvider) {
        return config.logLevelProvider = logLevelProvider;
    }

    public static InterceptConfig setDnsStrategy(RabbitConfig config, InterceptConfig interceptConfig) {
        return config.dnsStrategy = interceptConfig;
    }

    public static ExtraProvider setExtraProvider(RabbitConfig config, ExtraProvider provider) {
        return config.extraProvider = provider;
    }

    public static UrlFilter setUrlFilter(RabbitConfig config, UrlFilter filter) {
        return config.urlFilter = filter;
    }

    public static TransportSender setTransportSender(RabbitConfig config, TransportSender sender) {
        return config.transportSender = sender;
    }

    @NonNull
    public IdProvider getIdProvider() {
        return idProvider;
    }

    public int getCallTimeout() {
        return callTimeout;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    @NonNull
    public Dns getDns() {
        return dns;
    }

    @NonNull
    public NetworkPolicy getNetworkPolicy() {
        return networkPolicy;
    }

    @NonNull
    public LogLevelProvider getLogLevelProvider() {
        return logLevelProvider;
    }

    public InterceptConfig getDnsStrategy() {
        return dnsStrategy;
    }

    @NonNull
    public InterceptorProvider getInterceptorProvider() {
        return interceptorProvider;
    }

    @NonNull
    public ExtraProvider getExtraProvider() {
        return extraProvider;
    }

    @NonNull
    public UrlFilter getUrlFilter() {
        return urlFilter;
    }

    @NonNull
    public StatReporter getStatReporter() {
        return statReporter;
    }

    @NonNull
    public TransportSender getTransportSender() {
        return transportSender;
    }

    /**
     * The builder owns one config instance from the start, and build hands out that same instance,
     * so setter calls made after build still change the returned config.
     */
    public static class RabbitConfigBuilder {
        public RabbitConfig config = new RabbitConfig();

        /**
         * Defaults: no URL matches, the transport sends nothing, no extra interceptors, system
         * DNS, the DEFAULT network policy, no extras, id -1, an empty channel and host config,
         * BODY logging, the default DNS strategy and both timeouts 0.
         */
        public RabbitConfigBuilder() {
            RabbitConfig.setUrlFilter(config,  UrlFilter.NONE);
            RabbitConfig.setTransportSender(config,  TransportSender.NO_OP);
            RabbitConfig.setInterceptorProvider(config, InterceptorProvider.EMPTY);
            RabbitConfig.setDns(config, Dns.SYSTEM);
            RabbitConfig.setNetworkPolicy(config, NetworkPolicy.DEFAULT);
            RabbitConfig.setExtraProvider(config, ExtraProvider.EMPTY);
            RabbitConfig.setIdProvider(config, IdProvider.INVALID);
            setChannel("");
            setHostConfig(TagProvider.ProviderHolder.getEmpty());
            RabbitConfig.setLogLevelProvider(config, LogLevelProvider.DEFAULT);
            RabbitConfig.setDnsStrategy(config, InterceptConfig.Defaults.getDefault());
            RabbitConfig.setCallTimeout(config, 0);
            RabbitConfig.setConnectTimeout(config, 0);
        }

        public RabbitConfigBuilder setInterceptorProvider(@NonNull InterceptorProvider interceptorProvider) {
            RabbitConfig.setInterceptorProvider(config, interceptorProvider);
            return this;
        }

        /**
         * Writes the static channel rather than a field of this builder's config, so the change
         * reaches every config.
         */
        public RabbitConfigBuilder setChannel(@NonNull String channel) {
            RabbitConfig.channel = channel;
            return this;
        }

        public RabbitConfigBuilder setTransportSender(@NonNull TransportSender sender){
            RabbitConfig.setTransportSender(config, sender);
            return this;
        }

        public RabbitConfigBuilder setDns(@NonNull Dns dns) {
            RabbitConfig.setDns(config, dns);
            return this;
        }

        public RabbitConfigBuilder setCallTimeout(int callTimeout) {
            RabbitConfig.setCallTimeout(config, callTimeout);
            return this;
        }

        public RabbitConfigBuilder setConnectTimeout(int connectTimeout) {
            RabbitConfig.setConnectTimeout(config, connectTimeout);
            return this;
        }

        public RabbitConfigBuilder setHostConfig(@NonNull TagProvider hostConfig){
            config.hostConfig = hostConfig;
            return this;
        }

        public RabbitConfigBuilder setNetworkPolicy(@NonNull NetworkPolicy networkPolicy) {
            RabbitConfig.setNetworkPolicy(config, networkPolicy);
            return this;
        }

        public RabbitConfigBuilder setIdProvider(@NonNull IdProvider idProvider) {
            RabbitConfig.setIdProvider(config, idProvider);
            return this;
        }

        public RabbitConfigBuilder setUrlFilter(@NonNull UrlFilter urlFilter) {
            RabbitConfig.setUrlFilter(config, urlFilter);
            return this;
        }

        public RabbitConfigBuilder setLogLevelProvider(@NonNull LogLevelProvider logLevelProvider) {
            RabbitConfig.setLogLevelProvider(config, logLevelProvider);
            return this;
        }

        /**
         * The parameter shadows the builder's config field, hence this.config as the target.
         */
        public RabbitConfigBuilder setDnsStrategy(@NonNull InterceptConfig config) {
            RabbitConfig.setDnsStrategy(this.config, config);
            return this;
        }

        public RabbitConfigBuilder setExtraProvider(@NonNull ExtraProvider extraProvider) {
            RabbitConfig.setExtraProvider(config, extraProvider);
            return this;
        }

        public RabbitConfig build() {
            return config;
        }
    }
}
