/*
 * Defines the network operations the payment code calls: init configures the service, then post,
 * get and download send requests and report results through HttpCallback2 or DownloadListener2.
 */
package pay.http.callback;

import android.content.Context;

import java.util.Map;

public interface HttpService {

    void init(Context context, HttpConfig config);

    /**
     * queryParams are placed in the URL and params in the request body.
     */
    void postWithParams(String url, Map<String, String> headers, Map<String, Object> queryParams, final Map<String, Object> params, final HttpCallback2 callback);

    void get(String url, Map<String, String> headers, Map<String, Object> queryParams, HttpCallback2 callback);

    void download(String fileUrl, String filename, DownloadListener2 downloadListener);


    void post(String url, Map<String, String> headers, final Map<String, Object> params, final HttpCallback2 callback);

    void getWithErrorHandling(String url, Map<String, String> headers, Map<String, Object> queryParams, final HttpCallback2 callback);
}
