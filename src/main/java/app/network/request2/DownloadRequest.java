/*
 * Download request whose target file path is returned by getFilePath and whose group name becomes
 * the request tag.
 */
package app.network.request2;

import app.http.ApiRequest;
import app.common.http.response.ResponseHolder;

import com.core.network.api.ApiType;

public class DownloadRequest extends ApiRequest {
    public String filePath;

    public <T> DownloadRequest(String filePath, String group, ResponseHolder<T> callback) {
        super(callback, ApiType.DOWNLOAD);
        this.filePath = filePath;
        setTag(group);
    }


    /**
     * Left empty, so a download does no preparation with the given arguments.
     */
    @Override
    public void prepare(Object... args) {

    }

    @Override
    public String getFilePath() {
        return filePath;
    }
}
