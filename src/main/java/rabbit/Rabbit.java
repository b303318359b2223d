/*
 * Shared entry point that turns OkHttp clients into instrumented clients driven by one
 * RabbitConfig. init stores the config once and builds the main client from baseClient. Later wrap
 * calls run other clients through the same buildClient. buildClient rebuilds the interceptor
 * chains around the config's providers, picks DNS, dispatcher, connection pool and timeouts, and
 * adds a timing event listener. init must run before any wrap or getClient call, since both check
 * the stored config.
 */
package rabbit;

import androidx.annotation.NonNull;

import com.didiglobal.rabbit.interceptor.DivideInterceptor;
import com.didiglobal.rabbit.interceptor.FirstInterceptor;
import com.didiglobal.rabbit.interceptor.HeaderInterceptor;
import com.didiglobal.rabbit.interceptor.HttpLoggingInterceptor;
import com.didiglobal.rabbit.interceptor.LastNetInterceptorShort;
import com.didiglobal.rabbit.interceptor.LastNormalInterceptorShort;
import com.didiglobal.rabbit.interceptor.WrapInterceptor;

import app.http.util.HttpLogger;
import app.http.util.NullCheck;
import app.http.util.ReflectUtils;

import net.telmelor.InterceptorProvider;
import net.telmelor.RabbitConfig;
import net.lanvotro.EventListeners;

import app.net.rabbit.url.RabbitUrlHandlerFactory;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Dns;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class Rabbit {

    public static final Rabbit INSTANCE = new Rabbit();
    public final OkHttpClient baseClient = new OkHttpClient();
    public OkHttpClient client;
    public RabbitConfig config;
    public final AtomicBoolean initialized = new AtomicBoolean(false);

    public synchronized Rabbit init(RabbitConfig config) {
        Objects.requireNonNull(config);
        // A second init is refused with a RuntimeException, which also keeps the URL handler
        // factory from being set twice; the JVM allows that only once.
        if (this.config != null) {
            throw new RuntimeException("Rabbit 不能重复初始化！");
        } else {
            // Stored before buildClient, which rejects calls while this.config is null.
            this.config = config;
            // Built from baseClient with shareBasePool true, so the main client keeps baseClient's
            // own dispatcher and pool.
            this.client = buildClient(baseClient, config, true, false);
            if (!config.getNetworkPolicy().isFallbackAllowed()) {
                URL.setURLStreamHandlerFactory(new RabbitUrlHandlerFactory());
            }

            initialized.set(true);
            return this;
        }
    }

    public boolean isInitialized() {
        return initialized.get();
    }

    public OkHttpClient.Builder newClientBuilder() {
        return baseClient.newBuilder();
    }

    public OkHttpClient wrapClient(OkHttpClient client) {
        return wrapClientSharingPool(client, false);
    }

    /**
     * shareBasePool true keeps the passed client's dispatcher and pool; false swaps in those of
     * baseClient.
     */
    public OkHttpClient wrapClientSharingPool(OkHttpClient client, boolean shareBasePool) {
        return buildClient(client, this.config, shareBasePool, false);
    }

    /**
     * skipNet leaves out the provider's network and proxy interceptors while keeping its app and
     * divide interceptors.
     */
    public OkHttpClient wrapClientWithoutNetworkInterceptors(OkHttpClient client) {
        return buildClient(client, this.config, false, true);
    }

    private synchronized OkHttpClient buildClient(
            OkHttpClient client, @NonNull RabbitConfig config, boolean shareBasePool, boolean skipNet) {
        Objects.requireNonNull(client);
        NullCheck.requireNonNull(this.config, "Rabbit还未初始化！");

        // Refuses a client whose app interceptors already hold a FirstInterceptor or
        // WrapInterceptor, so the same chain is not stacked twice.
        for (Interceptor interceptor: client.interceptors()) {
            if (interceptor instanceof FirstInterceptor || interceptor instanceof WrapInterceptor) {
                throw new IllegalArgumentException("不能二次转换client！");
            }
        }

        InterceptorProvider provider = config.getInterceptorProvider();
        List<Interceptor> appInterceptors = new ArrayList<>(provider.getAppInterceptors());
        if (!skipNet) {
            appInterceptors.addAll(provider.getNetworkInterceptors());
        }

        List<Interceptor> forNetInterceptors = new ArrayList<>();
        if (!skipNet) {
            forNetInterceptors.addAll(provider.getProxyInterceptors());
        }
        forNetInterceptors.addAll(provider.getDivideInterceptors());

        // App chain order: FirstInterceptor, the provider's app interceptors and, unless skipNet,
        // its network ones, then the client's own interceptors. A DivideInterceptor carrying the
        // network-side list follows, then the optional last interceptor, then
        // LastNormalInterceptorShort.
        List<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(new FirstInterceptor());
        interceptors.addAll(appInterceptors);
        interceptors.addAll(client.interceptors());
        interceptors.add(new DivideInterceptor(client, forNetInterceptors));
        Interceptor lastInterceptor = config.getInterceptorProvider().getLastInterceptor();
        if (lastInterceptor != null) {
            interceptors.add(lastInterceptor);
        }
        interceptors.add(new LastNormalInterceptorShort());

        // Network chain order: the client's own network interceptors, then the proxy interceptors
        // unless skipNet, then the divide interceptors, then the header, logging and
        // LastNetInterceptorShort interceptors.
        List<Interceptor> netInterceptors = new ArrayList<>(client.networkInterceptors());
        netInterceptors.addAll(forNetInterceptors);
        netInterceptors.add(new HeaderInterceptor());
        netInterceptors.add(new HttpLoggingInterceptor());
        netInterceptors.add(new LastNetInterceptorShort());

        EventListeners.TimingEventListenerFactory listenerFactory = new EventListeners.TimingEventListenerFactory(client.eventListenerFactory());
        // A client still on Dns.SYSTEM, OkHttp's default, gets the config's DNS; a client with its
        // own resolver keeps it.
        OkHttpClient.Builder builder = client.newBuilder()
                .dns(client.dns() == Dns.SYSTEM ? config.getDns() : client.dns())
                .dispatcher(shareBasePool ? client.dispatcher() : this.baseClient.dispatcher())
                .connectionPool(shareBasePool ? client.connectionPool() : this.baseClient.connectionPool())
                .eventListenerFactory(listenerFactory);

        int configCallTimeout = config.getCallTimeout();
        int configConnectTimeout = config.getConnectTimeout();

        // Config timeouts replace only OkHttp's defaults, 0 for call and 10000 ms for connect. For
        // example, a connect timeout of 10000 with a config value of 5000 becomes 5000, one of
        // 15000 stays 15000, and a config value of 0 changes nothing.
        if (client.callTimeoutMillis() == 0 && configCallTimeout > 0) {
            builder = builder.callTimeout(configCallTimeout, TimeUnit.MILLISECONDS);

            HttpLogger.log("adjustClient", "set configCallTimeout=" + configCallTimeout);
        }

        if (client.connectTimeoutMillis() == 10 * 1000 && configConnectTimeout > 0) {
            builder = builder.connectTimeout(configConnectTimeout, TimeUnit.MILLISECONDS);

            HttpLogger.log("adjustClient", "set configConnectTimeout=" + configConnectTimeout);
        }

        OkHttpClient client2 = builder.build();
        // Swap in the wrapped interceptor chains on the built client.
        ReflectUtils.setFieldValue("interceptors", client2, Collections.unmodifiableList(WrapInterceptor.wrapAll(interceptors)));
        ReflectUtils.setFieldValue("networkInterceptors", client2, Collections.unmodifiableList(WrapInterceptor.wrapAll(netInterceptors)));
        // this.client is null only during init's build. These limits therefore land on the main
        // client's dispatcher, which is baseClient's and is shared by clients wrapped with
        // shareBasePool false.
        if (this.client == null) {
            client2.dispatcher().setMaxRequests(256);
            client2.dispatcher().setMaxRequestsPerHost(32);
        }
        return client2;
    }

    public synchronized OkHttpClient getClient() {
        NullCheck.requireNonNull(this.config, "Rabbit还未初始化！");
        return client;
    }

    @NonNull
    public synchronized RabbitConfig getConfig() {
        // Before init this returns DEFAULT instead of null.
        return config == null ? RabbitConfig.DEFAULT : config;
    }
}
