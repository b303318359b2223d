/*
 * Implements the request service as one shared instance over an asynchronous call client. init
 * builds that client from an HttpConfig and must run before any request, because every request
 * reads config and client. Each request merges the configured common headers with per-call headers
 * and enqueues the call. Results come back through the parse helpers and notifyError, which turn
 * transport failures, non-200 statuses and unreadable bodies into HttpError codes from
 * HttpConstants. post and getWithErrorHandling deliver a JSONObject to onSuccess, while get
 * delivers the raw body string. download streams the body into a file under the external cache
 * directory and reports progress.
 */
package pay.http.impl;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.payment.base.R;
import com.didi.payment.base.net.HttpError;
import com.didi.payment.base.net.HttpLogInterceptor;

import org.foundation.kit.codec.JsonResponseParser;
import org.foundation.kit.rpc.CallAdapter;
import org.foundation.kit.rpc.RpcCall;
import org.foundation.kit.rpc.HttpClientFactory;
import net.jalvovia.client.HttpRequest2;
import net.jalvovia.client.HttpResponse2;

import pay.http.callback.DownloadListener2;
import pay.http.callback.HttpCallback2;
import pay.http.callback.HttpConfig;
import pay.http.callback.HttpConstants;
import pay.http.callback.HttpService;
import base.common.track.ErrorTracker;
import com.app.pay.base.util.ConfigStore;
import base.common.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HttpServiceImpl implements HttpService {

    /**
     * The static field is created when this class is first initialized, which happens on its first
     * use, so the shared instance is built lazily and once.
     */
    public static class InstanceHolder{
        public static final HttpServiceImpl INSTANCE = new HttpServiceImpl();

        public static HttpServiceImpl getInstance() {
            return INSTANCE;
        }
    }

    public static HttpServiceImpl getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Set only by init and null before it, so a request made before init fails as soon as it reads
     * commonHeaders.
     */
    public HttpConfig config;
    /**
     * Holds the application context rather than the caller's, and is used to load the network
     * error string and the external cache directory.
     */
    public Context context;

    /**
     * Built in init; every request method creates and enqueues its call on this client.
     */
    public CallAdapter<HttpRequest2, HttpResponse2> client;//请求客户端

    @Override
    public void init(Context context, @NonNull HttpConfig httpConfig) {
        this.config = httpConfig;
        this.context = context.getApplicationContext();
        // The timeouts are passed through unchanged, so their unit is whatever the client builder
        // expects.
        client = new HttpClientFactory(context)
                .createClient("https")
                .newBuilder()
                //设置具体的配置
                .sslSocketFactory(RequestParams.sslSocketFactory())
                .hostnameVerifier(httpConfig.hostnameVerifier)
                .addInterceptor(new HttpLogInterceptor())
                .connectTimeout(httpConfig.connectTimeout)
                .readTimeout(httpConfig.readTimeout)
                .writeTimeout(httpConfig.writeTimeout)
                .build();
    }

    /**
     * queryParams go into the URL and bodyParams into the body, and the URL also serves as the
     * request tag.
     */
    @Override
    public void postWithParams(String url, Map<String, String> headers, Map<String, Object> queryParams, Map<String, Object> bodyParams, final HttpCallback2 callback) {
        //设置header参数
        Map<String, String> header = new HashMap<>();
        // Common headers go in first and per-call headers second, so a per-call value replaces a
        // common one with the same key. For example, common {A=1} with call {A=2} sends A=2.
        if (config.commonHeaders != null && !config.commonHeaders.isEmpty()) {
            header.putAll(config.commonHeaders);
        }
        if (headers != null && !headers.isEmpty()) {
            header.putAll(headers);
        }

        HttpRequest2 request = new HttpRequest2.Builder().addHeaders(RequestParams.headers(header))
                .post(RequestParams.url(url, queryParams), RequestParams.body(bodyParams))
                .setTag(url).build();
        // The callbacks run on whatever thread the client delivers them on, since nothing here
        // switches threads.
        client.newCall(request).enqueue(new RpcCall.Callback<HttpRequest2, HttpResponse2>() {
            @Override
            public void onFailure(HttpRequest2 request, IOException e) {
                // Any transport IOException becomes code 6 with the localized network-error text;
                // the exception itself is not passed on to the caller.
                notifyError(new HttpError(HttpConstants.ErrorCodes.networkError, context.getResources().getString(R.string.pay_base_network_error)), callback);
            }

            @Override
            public void onSuccess(HttpResponse2 response) {
                // A response that reaches here still has to pass the status and JSON checks before
                // onSuccess is called.
                parseJsonResponse(response, callback);
            }
        });
    }

    /**
     * Only status 200 counts as success; any other status, including other 2xx codes, becomes code
     * -2. With a null callback or response, nothing is parsed, tracked or reported.
     */
    private void parseJsonResponse(HttpResponse2 response, HttpCallback2 callback) {
        if (callback != null && response != null) {
            if (response.getStatus() == 200) {
                JSONObject data = null;
                // callback.onSuccess runs after this try/catch, so an exception it throws is not
                // reported as onFailure("-3").
                try {
                    JsonResponseParser parser = new JsonResponseParser();
                    InputStream inputStream = response.getBody().getContent();
                    // The whole body is read as text and must form a JSON object; malformed text
                    // or a JSON array throws and lands in the catch.
                    data = new JSONObject(parser.parse(inputStream));
                } catch (Exception e) {
                    Logger.error("PayBase", "HttpManager", "parse response failed", e);
                    // The tracked event carries the request URL, or an empty string when the
                    // response has no request attached.
                    ErrorTracker.getInstance().event("RESPONSE_DATA_ERROR", "parse response failed", null)
                            .param("url", response.getRequest() == null ? "" : response.getRequest().getUrl())
                            .level(0)
                            .throwable(e).send();
                    // This parse error carries no message, unlike the network and server errors.
                    notifyError(new HttpError(HttpConstants.ErrorCodes.parseError, null), callback);
                }
                if (data != null) {
                    callback.onSuccess(data);
                }
            } else {
                notifyError(new HttpError(HttpConstants.ErrorCodes.serverError, context.getResources().getString(R.string.pay_base_network_error)), callback);
            }
        }
    }

    /**
     * Uses the same status and error handling as parseJsonResponse, but hands the body text to
     * onSuccess as a String instead of building a JSONObject. get relies on this helper, so its
     * callers receive a String.
     */
    private void parseStringResponse(HttpResponse2 response, HttpCallback2 callback) {
        if (callback != null && response != null) {
            if (response.getStatus() == 200) {
                String data = null;
                try {
                    InputStream inputStream = response.getBody().getContent();
                    JsonResponseParser parser = new JsonResponseParser();
                    data = parser.parse(inputStream);
                } catch (Exception e) {
                    Logger.error("PayBase", "HttpManager", "parse response failed", e);
                    ErrorTracker.getInstance().event("RESPONSE_DATA_ERROR", "parse response failed", null)
                            .param("url", response.getRequest() == null ? "" : response.getRequest().getUrl())
                            .level(0)
                            .throwable(e).send();
                    notifyError(new HttpError(HttpConstants.ErrorCodes.parseError, null), callback);
                }
                // A parse failure leaves data null, so onSuccess is skipped after the -3 error has
                // been sent.
                if (data != null) {
                    callback.onSuccess(data);
                }
            } else {
                notifyError(new HttpError(HttpConstants.ErrorCodes.serverError, context.getResources().getString(R.string.pay_base_network_error)), callback);
            }
        }
    }

    /**
     * Drops the error when either argument is null, which lets every failure path call it without
     * its own null check.
     */
    private void notifyError(HttpError error, HttpCallback2 callback) {
        if (callback != null && error != null) {
            callback.onFailure(error);
        }
    }

    /**
     * post请求
     */
    @Override
    public void post(String url, Map<String, String> headers, Map<String, Object> params, final HttpCallback2 callback) {
        // Delegates with no query parameters, so the response is parsed as JSON exactly as in
        // postWithParams.
        postWithParams(url, headers, null, params, callback);
    }

    /**
     * Get请求
     *
     * @param url
     * @param headers
     * @param queryParams
     * @param callback
     */
    @Override
    public void get(String url, Map<String, String> headers, Map<String, Object> queryParams, final HttpCallback2 callback) {
        //设置header参数
        Map<String, String> header = new HashMap<>();
        // Same merge order as postWithParams: per-call headers override common ones.
        if (config.commonHeaders != null && !config.commonHeaders.isEmpty()) {
            header.putAll(config.commonHeaders);
        }
        if (headers != null && !headers.isEmpty()) {
            header.putAll(headers);
        }

        HttpRequest2 request = new HttpRequest2.Builder()
                .addHeaders(RequestParams.headers(header))
                .get(RequestParams.url(url, queryParams))
                .setTag(url)
                .build();
        client.newCall(request).enqueue(new RpcCall.Callback<HttpRequest2, HttpResponse2>() {
            @Override
            public void onFailure(HttpRequest2 request, IOException e) {
                notifyError(new HttpError(HttpConstants.ErrorCodes.networkError, context.getResources().getString(R.string.pay_base_network_error)), callback);
            }

            @Override
            public void onSuccess(HttpResponse2 response) {
                // Unlike post and getWithErrorHandling, this path delivers the body to onSuccess
                // as a String.
                parseStringResponse(response, callback);
            }
        });
    }

    /**
     * 下载文件
     *
     * @param fileUrl
     * @param filename
     */
    @Override
    public void download(String fileUrl, final String filename, final DownloadListener2 listener) {
        // Only the common headers are sent here, because download takes no per-call header map.
        HttpRequest2 request = new HttpRequest2.Builder()
                .addHeaders(RequestParams.headers(config.commonHeaders))
                .setUrl(fileUrl)
                .setTag(fileUrl)
                .build();

        client.newCall(request).enqueue(new RpcCall.Callback<HttpRequest2, HttpResponse2>() {
            @Override
            public void onFailure(HttpRequest2 request, IOException e) {
                if (listener != null) {
                    listener.onFailure();
                }
            }

            @Override
            public void onSuccess(HttpResponse2 response) {
                // With a null listener the response body is never read and no file is written.
                if (listener != null) {
                    // Any 2xx status is accepted here, a wider range than the exact 200 that the
                    // parse helpers require.
                    if (response == null || response.getStatus() < 200 || response.getStatus() >= 300) {
                        listener.onFailure();
                        return;
                    }
                    InputStream is = null;
                    // The body is copied 1024 bytes at a time, and progress is recomputed after
                    // each chunk.
                    byte[] buf = new byte[1024];
                    int len = 0;
                    long sum = 0;
                    FileOutputStream fos = null;
                    try {
                        is = response.getBody().getContent();
                        long total = response.getBody().getContentLength();
                        // The file is placed in the external cache directory under the caller's
                        // filename. FileOutputStream truncates an existing file, so an earlier
                        // download with the same name is overwritten.
                        File file = new File(context.getExternalCacheDir(), filename);
                        if (!file.exists()) {
                            file.createNewFile();
                        }

                        fos = new FileOutputStream(file);
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            sum += len;
                            // For example, 512 of 2048 bytes gives 25. Progress is reported only
                            // when the total length is known.
                            if (total > 0) {
                                // sum is converted to float before the division so that the ratio
                                // is not cut to zero by integer division.
                                int progress = (int) (sum * 1.0f / total * 100);
                                // 下载中更新进度
                                listener.onProgress(progress);
                            }
                        }
                        // onSuccess fires only after every chunk has been written and flushed, and
                        // before the streams are closed in finally.
                        fos.flush();
                        // 下载完成
                        listener.onSuccess();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any failure while opening, reading or writing, including a missing body,
                        // ends in onFailure, and a partly written file is left where it is.
                        listener.onFailure();
                    } finally {
                        // Both streams are closed whether the copy succeeded or not, and a failure
                        // while closing is also reported through onFailure.
                        try {
                            if (is != null)
                                is.close();
                            if (fos != null)
                                fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                            listener.onFailure();
                        }
                    }
                }
            }
        });
    }

    /**
     * Get请求，失败信息与配置的back_req_msg一致时回调-10错误
     *
     * @param url
     * @param headers
     * @param queryParams
     * @param callback
     */
    @Override
    public void getWithErrorHandling(String url, Map<String, String> headers, Map<String, Object> queryParams, final HttpCallback2 callback) {
        //设置header参数
        Map<String, String> header = new HashMap<>();
        if (config.commonHeaders != null && !config.commonHeaders.isEmpty()) {
            header.putAll(config.commonHeaders);
        }
        if (headers != null && !headers.isEmpty()) {
            header.putAll(headers);
        }

        HttpRequest2 request = new HttpRequest2.Builder()
                .addHeaders(RequestParams.headers(header))
                .get(RequestParams.url(url, queryParams))
                .setTag(url)
                .build();
        client.newCall(request).enqueue(new RpcCall.Callback<HttpRequest2, HttpResponse2>() {
            @Override
            public void onFailure(HttpRequest2 request, IOException e) {
                // Code -10 applies only when the exception message is non-empty and equals the
                // back_req_msg entry of cashier_common_config. In that case the message itself
                // becomes the error text.
                if (e != null && !TextUtils.isEmpty(e.getMessage()) && ConfigStore.getString("cashier_common_config",
                        "back_req_msg", "").equals(e.getMessage())) {
                    notifyError(new HttpError(HttpConstants.ErrorCodes.backRequestError, e.getMessage()), callback);
                } else {
                    // Every other transport failure gets code 6, the same as in get and post.
                    notifyError(new HttpError(HttpConstants.ErrorCodes.networkError, context.getResources().getString(R.string.pay_base_network_error)), callback);
                }
            }

            @Override
            public void onSuccess(HttpResponse2 response) {
                // Successful responses are parsed exactly as in postWithParams, so the callback
                // receives a JSONObject.
                parseJsonResponse(response, callback);
            }
        });
    }
}
