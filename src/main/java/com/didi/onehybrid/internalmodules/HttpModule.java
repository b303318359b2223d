/*
 * Exposes a GET method to web pages through the bridge. The request runs on a new thread, and its
 * headers come from a JSON object. The callback receives the status code, the response headers and
 * the body parsed as JSON. Any failure along the way, including a body that is not a JSON object,
 * is reported as code -1 with two empty JSON objects. The callback is invoked on that worker
 * thread, not on the caller's.
 */
package com.didi.onehybrid.internalmodules;

import android.text.TextUtils;

import app.fusion.setting.ContainerBridge;
import app.web.api.client.WebViewWrapper;
import app.fusion.webclient.LegacyWebViewHost;
import e.g.j0.jsbridge.FusionCallback;
import e.g.j0.jsbridge.HybridMethod;
import hybrid.fusion.core.util.AlipayResult;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HttpModule extends ContainerBridge {

    public static final String TAG = "HttpModule";
    public HttpModule(WebViewWrapper webWrapperView) {
        super(webWrapperView);
    }

    public HttpModule(LegacyWebViewHost fusionDispatcher) {
        super(fusionDispatcher);
    }

    @HybridMethod("GET")
    public void getRequest(String url, String param, FusionCallback callback) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    URL requestUrl = new URL(url);
                    connection = (HttpURLConnection) requestUrl.openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    connection.setRequestMethod("GET");

                    // An empty param or the literal text "null" adds no headers. Otherwise each
                    // top-level key becomes a request header, with non-string values turned into
                    // text; for example {"x":1} adds the header x: 1.
                    if(!TextUtils.isEmpty(param) && !"null".equals(param)) {
                        JSONObject jsonObject = new JSONObject(param);
                        Iterator<String> it = jsonObject.keys();
                        String key = null;
                        String value = null;
                        while (it.hasNext()) {
                            key = it.next();
                            value = String.valueOf(jsonObject.get(key));
                            connection.addRequestProperty(key,  value);
                        }
                    }

                    // Reading the response code sends the request, so every header must be added
                    // before this line.
                    int code = connection.getResponseCode();
                    JSONObject headerJson = new JSONObject();
                    for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
                        // The status line sits under a null key in the header map and is skipped.
                        // For a header sent more than once, getHeaderField keeps only the last
                        // value.
                        if (entry.getKey() != null) {
                            headerJson.put(entry.getKey(), connection.getHeaderField(entry.getKey()));
                        }
                    }
                    // For status codes of 400 and above, getInputStream throws, so error responses
                    // also end in the -1 callback.
                    InputStream is = connection.getInputStream();
                    String response = AlipayResult.readStream(is);
                    JSONObject resultJson = new JSONObject(response);

                    is.close();

                    callback.onCallBack(code, headerJson, resultJson);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onCallBack(-1, new JSONObject(), new JSONObject());
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }

            }
        }).start();

    }

    @Override
    public void init(WebViewWrapper container) {

    }


}
