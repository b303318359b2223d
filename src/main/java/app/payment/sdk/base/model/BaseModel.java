/*
 * Holds the context its subclasses run in and makes their RPC services. createRpc builds a new
 * HttpClientFactory on that context for each call, and the other three creators all forward to it.
 */
package app.payment.sdk.base.model;

import android.content.Context;

import org.foundation.kit.rpc.HttpClientFactory;
import org.foundation.kit.rpc.RpcService;

/**
 * Base of the pay SDK's request classes: the context they run in and their RPC services.
 */
public abstract class BaseModel {

    private final Context context;

    public BaseModel(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Each call goes through its own factory, so two calls do not share a factory.
     */
    public <T extends RpcService> T createRpc(Class<T> service, String baseUrl) {
        return new HttpClientFactory(context).create(service, baseUrl);
    }

    public <T extends RpcService> T createService(Class<T> service, String baseUrl) {
        return createRpc(service, baseUrl);
    }

    public <T extends RpcService> T getService(Class<T> service, String baseUrl) {
        return createRpc(service, baseUrl);
    }

    public <T extends RpcService> T createRpcService(Class<T> service, String baseUrl) {
        return createRpc(service, baseUrl);
    }
}
