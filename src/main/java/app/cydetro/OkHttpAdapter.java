/*
 * Adapts Weex HTTP requests to network clients and converts the replies into WXResponse objects
 * for the Weex listener. sendRequest finds the Weex instance for the request, records a request
 * start on it, and sends the request with OkHttp using the client from Rabbit.INSTANCE. Headers
 * come from the request's paramMap, and a POST, PUT or PATCH carries the body typed by its
 * Content-Type entry, which defaults to form-urlencoded. Each reply becomes a WXResponse, with -1
 * status and error codes when sending or reading fails, and goes to the listener before the
 * instance's APM is told the outcome. sendWithClient builds the same request on the
 * HttpClientFactory client, and download uses that client synchronously to stream a URL into a
 * file.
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

import common.http.HeaderUtils;
import org.foundation.kit.net.http.RequestBody2;
import net.jalvovia.client.HttpCallback2;
import net.jalvovia.client.HttpRequest2;
import net.jalvovia.client.HttpResponse2;
import org.foundation.kit.rpc.CallAdapter;
import org.foundation.kit.rpc.HttpClientFactory;
import rabbit.Rabbit;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OkHttpAdapter implements IThanosHttpAdapter {

    /**
     * Built once per adapter from the Thanos context; sendWithClient and download each take a
     * fresh builder from it.
     */
    public final CallAdapter<HttpRequest2, HttpResponse2> client =
            new HttpClientFactory(ThanosManager.getInstance().getContext()).getClient("http");

    /**
     * Every paramMap entry becomes one request header; a null map adds none.
     */
    private void addParams(WXRequest req, HttpRequest2.Builder builder) {
        if (req.paramMap != null) {
            for (String key : req.paramMap.keySet()) {
                builder.addHeader(key, req.paramMap.get(key));
            }
        }
    }

    /**
     * Same mapping as addParams, but written into the name-to-set shape HeaderUtils takes, with
     * each key given a one-element set holding its value.
     */
    private void collectParams(WXRequest req, Map<String, Set<String>> headers) {
        if (req.paramMap != null) {
            for (String key : req.paramMap.keySet()) {
                String value = req.paramMap.get(key);
                Set<String> set = new HashSet<>();
                set.add(value);
                headers.put(key, set);
            }
        }
    }

    /**
     * Only the exact upper-case strings POST, PUT and PATCH get a body; any other method,
     * including lower-case "post" or null, is sent as a GET.
     */
    private void applyBody(WXRequest req, HttpRequest2.Builder builder) {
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
     * send the request with the internal http client
     *
     * @param instance
     * @param req
     * @param listener
     */
    private void sendWithClient(final WXSDKInstance instance, WXRequest req, final IWXHttpAdapter.OnHttpListener listener) {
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
                // -1 in both fields marks a failure to get any HTTP reply, which callers can tell
                // apart from a real status string.
                failedResponse.statusCode = "-1";
                failedResponse.errorCode = "-1";
                if (e != null) {
                    failedResponse.errorMsg = e.getMessage();
                }
                if (listener != null) {
                    listener.onHttpFinish(failedResponse);
                }

                // The instance can be destroyed while the request is in flight, so it is checked
                // again before the result is reported.
                if (instance != null && !instance.isDestroy()) {
                    instance.getApmForInstance().actionNetResult(false, null);
                }
                LogUtil.log("request failed", e);
            }

            @Override
            public void onSuccess(HttpResponse2 httpResponse) {
                WXResponse response = new WXResponse();
                response.statusCode = String.valueOf(httpResponse.getStatus());
                // The body is read only for a successful status; otherwise originalData stays
                // unset and errorMsg is set from getRawUrl().
                if (httpResponse.isSuccessful()) {
                    try {
                        InputStream is = httpResponse.getEntity().getContent();
                        response.originalData = readAll(is, listener);
                    } catch (IOException e) {
                        LogUtil.log("http parse data error", e);
                        // A read error overwrites the HTTP status with -1, yet the instance below
                        // is still told true, because that report depends only on having reached
                        // onSuccess.
                        response.statusCode = "-1";
                        response.errorCode = "-1";
                        response.errorMsg = e.getMessage();
                    }
                } else {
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


    private void sendWithOkHttp(final WXSDKInstance instance, WXRequest req, final IWXHttpAdapter.OnHttpListener listener) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();

        // Headers are collected into a map first because HeaderUtils.addHeaders takes that form
        // rather than the raw paramMap.
        Map<String, Set<String>> headers = new HashMap<>();
        collectParams(req, headers);
        HeaderUtils.addHeaders(builder, headers);
        if ("POST".equals(req.method)
                || "PUT".equals(req.method)
                || "PATCH".equals(req.method)) {
            MediaType mediaType = getMediaType(req);
            // A null body is sent as an empty string here without changing req.body, unlike
            // buildRequestBody, which writes the default back into the request.
            RequestBody body = RequestBody.create(mediaType, req.body == null ? "" : req.body);
            builder.url(req.url).method(req.method, body);
        } else if ("GET".equals(req.method)) {
            // No method call leaves the OkHttp builder at its default GET, so this branch and the
            // one below produce the same request.
            builder.url(req.url);
        } else {
            // others
            builder.url(req.url);
        }

        okhttp3.Request request = builder.build();
        Call call = Rabbit.INSTANCE.getClient().newCall(request);

        // A null call means nothing is sent and the listener is never called for this request.
        if (call != null) {
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Everything in the callback is wrapped so that an exception from the listener
                    // or the APM code is printed instead of escaping onto OkHttp's callback
                    // thread.
                    try {
                        WXResponse failedResponse = new WXResponse();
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
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }

                @Override
                public void onResponse(Call call, okhttp3.Response response) {
                    try {
                        WXResponse wxResponse = new WXResponse();
                        wxResponse.statusCode = String.valueOf(response.code());
                        if (response.isSuccessful()) {
                            try {
                                // The body stream is read to its end here, on the OkHttp callback
                                // thread, with progress reported on every chunk.
                                InputStream is = response.body().byteStream();
                                wxResponse.originalData = readAll(is, listener);
                            } catch (IOException e) {
                                LogUtil.log("http parse data error", e);
                                wxResponse.statusCode = "-1";
                                wxResponse.errorCode = "-1";
                                wxResponse.errorMsg = e.getMessage();
                            }
                        } else {
                            // For a non-successful status, errorMsg carries the HTTP reason phrase
                            // and originalData stays unset.
                            wxResponse.errorMsg = response.message();
                        }
                        if (listener != null) {
                            listener.onHttpFinish(wxResponse);
                        }

                        if (instance != null && !instance.isDestroy()) {
                            instance.getApmForInstance().actionNetResult(true, null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Closing in finally releases the response body and its connection whether
                        // reading or the listener threw or not.
                        response.close();
                    }
                }
            });
        }
    }

    /**
     * build request body. method must be post, put or patch.
     */
    private RequestBody2 buildRequestBody(WXRequest wxRequest) {
        // The empty-string default is written back into the caller's WXRequest, so req.body is no
        // longer null after this call.
        if (wxRequest.body == null) {
            wxRequest.body = ""; // set empty string as default
        }
        String type = null;
        if (wxRequest.paramMap != null) {
            // Only the exact spellings "Content-Type" and then "content-type" are checked; any
            // other capitalisation falls through to the form-urlencoded default.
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
        // A null stream gives a null originalData rather than an empty array.
        if (ins == null) {
            return null;
        }
        ByteArrayOutputStream outputBuffer = new ByteArrayOutputStream();
        byte[] data = new byte[2048];
        int nRead;
        // progress is the running byte total, not the size of each chunk: for a 5000-byte body
        // read in full 2048-byte chunks the listener sees 2048, 4096, then 5000.
        int progress = 0;
        while ((nRead = ins.read(data, 0, data.length)) != -1) {
            outputBuffer.write(data, 0, nRead);
            progress += nRead;
            if (listener != null) {
                listener.onHttpResponseProgress(progress);
            }
        }
        outputBuffer.flush();
        return outputBuffer.toByteArray();
    }

    /**
     * Blocks the calling thread until the reply arrives; a non-successful status returns without
     * error and without creating or touching the file.
     */
    @Override
    public void download(String url, File file) throws Exception {
        CallAdapter.Builder<HttpRequest2, HttpResponse2> builder = client.newBuilder();

        HttpRequest2.Builder requestBuilder = new HttpRequest2.Builder();
        requestBuilder.get(url);

        HttpRequest2 httpRequest = requestBuilder.build();

        HttpResponse2 httpResponse = builder.build().newCall(httpRequest).execute();

        if (httpResponse.isSuccessful()) {

            InputStream is = null;
            FileOutputStream fos = null;
            try {
                is = httpResponse.getEntity().getContent();
                byte[] buff = new byte[1024 * 4];// 4k
                // The file is opened only after the body stream is obtained, and FileOutputStream
                // replaces any existing content.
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

    /**
     * Uses the same header lookup and default as buildRequestBody but returns an OkHttp MediaType;
     * MediaType.parse returns null for a malformed value, and the body is then created without a
     * content type.
     */
    public MediaType getMediaType(WXRequest wxRequest) {
        String type = null;
        if (wxRequest.paramMap != null) {
            type = wxRequest.paramMap.get("Content-Type");
            if (TextUtils.isEmpty(type))
                type = wxRequest.paramMap.get("content-type");
        }
        if (TextUtils.isEmpty(type)) {
            type = "application/x-www-form-urlencoded";
        }

        return MediaType.parse(type);
    }

    @Override
    public void sendRequest(final WXRequest req, final IWXHttpAdapter.OnHttpListener listener) {
        // An unknown instanceId gives a null instance: APM reporting is skipped, but the request
        // is still sent and the listener still called.
        final WXSDKInstance instance = WXSDKManager.getInstance().getAllInstanceMap().get(req.instanceId);
        if (instance != null && !instance.isDestroy()) {
            instance.getApmForInstance().actionNetRequest();
        }

        sendWithOkHttp(instance, req, listener);
    }

}
