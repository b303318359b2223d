package app.http2;

import org.foundation.kit.rpc.HttpClientFactory;
import org.foundation.kit.rpc.RpcService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.core2.AppContextHolder;
import app.ui.util.EnvManager;

/**
 * The app's RPC services, each made once on the gateway of the current environment (EnvManager's base URL, or the
 * back-end on this machine when one is set).
 */
public class ServiceLocator {

    private static final Map<String, RpcService> services = new ConcurrentHashMap<>();
    private static HttpClientFactory factory;

    @SuppressWarnings("unchecked")
    public static synchronized <T extends RpcService> T getService(Class<T> service) {
        String baseUrl = EnvManager.getInstance().getBaseUrl();
        String key = service.getName() + "@" + baseUrl;
        RpcService found = services.get(key);
        if (found == null) {
            if (factory == null) {
                factory = new HttpClientFactory(AppContextHolder.getContext());
            }
            found = factory.createService(service, baseUrl);
            services.put(key, found);
        }
        return (T) found;
    }
}
