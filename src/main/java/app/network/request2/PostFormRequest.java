/*
 * Base for ApiType.POST_FORM requests; it adds nothing beyond fixing that type.
 */
package app.network.request2;

import app.common.http.response.ResponseHolder;

import com.core.network.api.ApiType;

public abstract class PostFormRequest<T> extends BaseRequest<T> {
    public PostFormRequest(ResponseHolder<T> callback) {
        super(callback, ApiType.POST_FORM);
    }
}
