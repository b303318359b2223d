/*
 * Download request of type DOWNLOAD that saves to filePath and uses the url as its tag.
 */
package app.network.request;

import app.http.ApiRequest;
import app.common.http.response.ResponseHolder;

import com.core.network.api.ApiType;

public class DownloadRequest extends ApiRequest
{
    public <T> DownloadRequest(String filePath, String url, ResponseHolder<T> callback)
    {
        super(callback, ApiType.DOWNLOAD);
        this.filePath = filePath;
        setTag(url);
    }

    public String filePath;

    @Override
    public String getFilePath()
    {
        return filePath;
    }

    /**
     * Any arguments passed here are discarded.
     */
    @Override
    public void addParams(Object... args)
    {
    }
}
