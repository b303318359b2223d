/*
 * Sends Weex HTTP requests through the client that HttpClientFactory returns for "http", and turns
 * each reply into a WXResponse for the Weex listener. sendRequest finds the request's Weex
 * instance, records a request start on it, maps paramMap entries to headers, and attaches a body
 * for POST, PUT and PATCH, typed by the request's Content-Type entry or form-urlencoded. The call
 * is enqueued; its callback fills status, data or error fields, with -1 codes for failures, calls
 * the listener, and then reports the outcome to the instance if it is still alive. download reuses
 * the same client synchronously to copy a URL's body into a file.
 */
package app.cydetro;

import android.text.TextUtils;

import com.didi.thanos.weex.extend.adapter.IThanosHttpAdapter;
import com.didi.thanos.weex.manager.ThanosManager;
import com.didi.thanos.weex.util.LogUtil;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.WXSDKManager;
import com.taobao.weex.adapter.IWXHttpAdapter;
import com.taobao.weex.common.WXRequest;
import com.taobao.weex.common.WXResponse;

import org.foundation.kit.net.http.RequestBody2;
import net.jalvovia.client.HttpCallback2;
import net.jalvovia.client.HttpRequest2;
import net.jalvovia.client.HttpResponse2;
import org.foundation.kit.rpc.CallAdapter;
import org.foundation.kit.rpc.HttpClientFactory;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ThanosHttpAdapter2 implements IThanosHttpAdapter {
    /**
     * One client per adapter, created from the Thanos context when the adapter is built; each send
     * and download takes a fresh builder from it.
     */
    public final CallAdapter<HttpRequest2, HttpResponse2> client =
            new HttpClientFactory(ThanosManager.getInstance().getContext()).getClient("http");

    /**
     * paramMap entries are copied one-for-one as headers; a null map sends none.
     */
    private void addParams(WXRequest req, HttpRequest2.Builder builder) {
        if (req.paramMap != null) {
            for (String key : req.paramMap.keySet()) {
                builder.addHeader(key, req.paramMap.get(key));
            }
        }
    }

    private void applyBody(WXRequest req, HttpRequest2.Builder builder) {
        // Matching is exact and case-sensitive, so a lower-case or null method is sent as a GET
        // without a body.
        if ("POST".equals(req.method)) {
            builder.post(req.url, buildRequestBody(req));
        } else if ("PUT".equals(req.method)) {
            builder.put(req.url, buildRequestBody(req));
        } else if ("PATCH".equals(req.method)) {
            builder.patch(req.url, buildRequestBody(req));
        } else {
            // GET and others
            builder.get(req.url);
        }
    }

    /**
     * build request body. method must be post, put or patch.
     */
    private RequestBody2 buildRequestBody(WXRequest wxRequest) {
        if (wxRequest.body == null) {
            // This writes the empty default back into the caller's request, so req.body is no
            // longer null afterwards.
            wxRequest.body = ""; // set empty string as default
        }
        String type = null;
        if (wxRequest.paramMap != null) {
            // The exact key is tried before the lower-case one; other capitalisations are not
            // found and get the form-urlencoded default.
            type = wxRequest.paramMap.get("Content-Type");
            if (TextUtils.isEmpty(type))
                type = wxRequest.paramMap.get("content-type");
        }
        if (TextUtils.isEmpty(type)) {
            type = "application/x-www-form-urlencoded";
        }

        return RequestBody2.create(type, wxRequest.body);
    }

    /**
     * Read all data of stream and return it
     */
    private byte[] readAll(InputStream ins, IWXHttpAdapter.OnHttpListener listener) throws IOException {
        // A null stream leaves originalData null instead of an empty array.
        if (ins == null) {
            return null;
        }
        ByteArrayOutputStream outputBuffer = new ByteArrayOutputStream();
        byte[] data = new byte[2048];
        int nRead;
        int progress = 0;
        while ((nRead = ins.read(data, 0, data.length)) != -1) {
            outputBuffer.write(data, 0, nRead);
            // progress accumulates across reads, so the listener gets the total bytes read so far,
            // for example 2048 and then 3000 for a 3000-byte body read in full chunks.
            progress += nRead;
            if (listener != null) {
                listener.onHttpResponseProgress(progress);
            }
        }
        outputBuffer.flush();
        return outputBuffer.toByteArray();
    }

    @Override
    public void sendRequest(final WXRequest req, final IWXHttpAdapter.OnHttpListener listener) {
        // The instance may be missing for an unknown instanceId; the request is still sent, only
        // the APM calls are skipped.
        final WXSDKInstance instance = WXSDKManager.getInstance().getAllInstanceMap().get(req.instanceId);
        if (instance != null && !instance.isDestroy()) {
            instance.getApmForInstance().actionNetRequest();
        }

        CallAdapter.Builder<HttpRequest2, HttpResponse2> builder = client.newBuilder();

        HttpRequest2.Builder requestBuilder = new HttpRequest2.Builder();
        addParams(req, requestBuilder);
        applyBody(req, requestBuilder);

        HttpRequest2 httpRequest = requestBuilder.build();

        // execute request
        builder.build().newCall(httpRequest).enqueue(new HttpCallback2.HttpCallbackAdapter() {
            @Override
            public void onFailure(HttpRequest2 httpRequest, IOException e) {
                WXResponse failedResponse = new WXResponse();
                // -1 status and error codes mark that no HTTP reply was received, separate from
                // any real status.
                failedResponse.statusCode = "-1";
                failedResponse.errorCode = "-1";
                if (e != null) {
                    failedResponse.errorMsg = e.getMessage();
                }
                if (listener != null) {
                    listener.onHttpFinish(failedResponse);
                }

                if (instance != null && !instance.isDestroy()) {
                    instance.getApmForInstance().actionNetResult(false, null);
                }
                LogUtil.log("request failed", e);
            }

            @Override
            public void onSuccess(HttpResponse2 httpResponse) {
                WXResponse response = new WXResponse();
                response.statusCode = String.valueOf(httpResponse.getStatus());
                if (httpResponse.isSuccessful()) {
                    InputStream is = null;
                    try {
                        is = httpResponse.getEntity().getContent();
                        response.originalData = readAll(is, listener);
                    } catch (IOException e) {
                        LogUtil.log("http parse data error", e);
                        // A read error turns a successful status into -1, while the instance is
                        // still told true below because onSuccess was reached.
                        response.statusCode = "-1";
                        response.errorCode = "-1";
                        response.errorMsg = e.getMessage();
                    } finally {
                        if (null != is) {
                            try {
                                is.close();
                            } catch (IOException ignored) {
                            }
                        }
                    }
                } else {
                    // For an unsuccessful status the body is left unread and errorMsg is set from
                    // getRawUrl().
                    response.errorMsg = httpResponse.getRawUrl();
                }
                if (listener != null) {
                    listener.onHttpFinish(response);
                }

                if (instance != null && !instance.isDestroy()) {
                    instance.getApmForInstance().actionNetResult(true, null);
                }
            }
        });
    }

    @Override
    public void download(String url, File file) throws Exception {
        CallAdapter.Builder<HttpRequest2, HttpResponse2> builder = client.newBuilder();

        HttpRequest2.Builder requestBuilder = new HttpRequest2.Builder();
        requestBuilder.get(url);

        HttpRequest2 httpRequest = requestBuilder.build();

        // execute blocks until the reply arrives; an unsuccessful status returns quietly without
        // opening the file.
        HttpResponse2 httpResponse = builder.build().newCall(httpRequest).execute();

        if (httpResponse.isSuccessful()) {

            InputStream is = null;
            FileOutputStream fos = null;
            try {
                is = httpResponse.getEntity().getContent();
                // The body is copied in 4 KB chunks straight to disk, so the whole download is
                // never held in memory.
                byte[] buff = new byte[1024 * 4];// 4k
                fos = new FileOutputStream(file);
                int len;
                while ((len = is.read(buff)) != -1) {
                    fos.write(buff, 0, len);
                }
                fos.flush();
            } finally {
                if (null != is) {
                    is.close();
                }
                if (null != fos) {
                    fos.close();
                }
            }
        }

    }

}
