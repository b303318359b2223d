/*
 * Request base fixed to ApiType.POST; its headers and fluent setters come from BaseRequest.
 */
package app.network.request;

import com.core.network.api.ApiType;

import app.common.http.response.ResponseHolder;

public abstract class PostRequest<T> extends BaseRequest<T> {

    public PostRequest(ResponseHolder<T> holder)
    {
        super(holder, ApiType.POST);

    }
}
