/*
 * Request base fixed to ApiType.GET that inherits the common headers and setters of BaseRequest.
 */
package app.network.request;

import com.core.network.api.ApiType;

import app.common.http.response.ResponseHolder;

public abstract class GetRequest<T> extends BaseRequest<T>
{

    public GetRequest(ResponseHolder<T> holder)
    {
        super(holder, ApiType.GET);
    }
}
