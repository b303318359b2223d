/*
 * Base for requests whose parameters go in the URL; it only fixes the ApiType to GET.
 */
package app.network.request2;

import app.common.http.response.ResponseHolder;

import com.core.network.api.ApiType;

/**
 * URL参数请求
 */
public abstract class GetRequest<T> extends BaseRequest<T> {
    public GetRequest(ResponseHolder<T> callback) {
        super(callback, ApiType.GET);
    }
}
