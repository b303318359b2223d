/*
 * Base for ApiType.POST_UPLOAD requests; its constructor requires a ProgressCallback.
 */
package app.network.request2;

import com.core.network.api.ApiType;

public abstract class UploadRequest<T> extends BaseRequest<T> {
    public UploadRequest(ProgressCallback<T> callback) {
        super(callback, ApiType.POST_UPLOAD);
    }
}
