/*
 * Request base fixed to ApiType.POST_FORM; otherwise it behaves like BaseRequest, with the same
 * common headers.
 */
package app.network.request;

import com.core.network.api.ApiType;

import app.common.http.response.ResponseHolder;

public abstract class PostFormRequest<T> extends BaseRequest<T>
{
    public PostFormRequest(ResponseHolder<T> holder)
    {
        super(holder, ApiType.POST_FORM);
    }
}
