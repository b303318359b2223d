package e.poi.api;

import android.content.Context;
import org.foundation.kit.rpc.HttpClientFactory;
import org.foundation.kit.rpc.RpcService;

/**
 * Base of the POI client: makes its RPC services.
 */
public abstract class BasePoiApi {

    private final HttpClientFactory factory;

    public BasePoiApi(Context context) {
        factory = new HttpClientFactory(context);
    }

    /** An RPC service of the POI client on the given base URL. */
    public <T extends RpcService> T createApi(Class<T> service, String baseUrl) {
        return factory.create(service, baseUrl);
    }
}
