/*
 * Base for ApiType.POST requests; it adds nothing beyond fixing that type.
 */
package app.network.request2;

import app.common.http.response.ResponseHolder;

import com.core.network.api.ApiType;

public abstract class PostRequest<T> extends BaseRequest<T> {
    public PostRequest(ResponseHolder<T> callback) {
        super(callback, ApiType.POST);
    }
}
