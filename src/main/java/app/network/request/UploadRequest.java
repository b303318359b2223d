/*
 * Request base of type POST_UPLOAD that takes a ProgressCallback as its response holder.
 */
package app.network.request;

import com.core.network.api.ApiType;

public abstract class UploadRequest<T> extends BaseRequest<T> {

    public UploadRequest(ProgressCallback<T> callback) {
        super(callback, ApiType.POST_UPLOAD);
    }

}
