/*
 * A concrete map view whose render tasks share the ordinary event queue and whose engine HTTP
 * access goes through a MapSettings adapter over the app's blocking and async network helpers.
 * Successful calls report code 200 with the raw response bytes. Failed blocking calls return null,
 * and async failures pass their code and exception on to the engine's callback.
 */
package com.didi.hawaii.mapsdkv2;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.didi.hawaii.net.NetUtil;
import com.didi.hawaii.utils.AsyncNetUtils;

import app.map.camera.MapOptions;
import app.map.core.sdk.render.MapSettings;
import app.map.core.sdk.render.MapSettings.StoreCallback;
import app.map.core.sdk.render.MapSettings.StoreResult;
import app.map.core.sdk.task.Task;

import javax.net.ssl.HttpsURLConnection;

@Keep
public class VKMapView extends VKMapViewInner {
    /**
     * Task is passed as the Runnable that queueEvent takes, so render tasks and plain events run
     * through one queue in the order they are queued.
     */
    @Override public void queueRenderEvent(Task task) {
        queueEvent(task);
    }

    public VKMapView(Context context) {
        super(context);
    }

    public VKMapView(Context context, MapOptions options) {
        super(context, options);
    }

    public VKMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @NonNull
    @Override
    public MapSettings getHttpClient() {
        // Each call returns a new adapter. It holds no state of its own and only forwards to
        // NetUtil and AsyncNetUtils.
        return new MapSettings() {
            @Override
            public StoreResult read(String url) {
                try {
                    NetUtil.NetResponse response = NetUtil.doGet(url);

                    // The code is set to HTTP_OK rather than taken from the response. A null
                    // response or any caught exception makes the method return null.
                    if (response != null) {
                        StoreResult result = new StoreResult();
                        result.data = response.bytResponse;
                        result.code = HttpsURLConnection.HTTP_OK;
                        return result;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return null;
            }

            @Override
            public void readAsync(String url, final StoreCallback callback) {
                // Failure code and exception reach the callback unchanged; success always reports
                // 200 with the bytes received.
                AsyncNetUtils.doGet(url, new AsyncNetUtils.Callback() {
                    @Override
                    public void onFailed(int code, Exception ex) {
                        callback.onFailed(code, ex);
                    }

                    @Override
                    public void onSuccess(byte[] result) {
                        callback.onLoaded(HttpsURLConnection.HTTP_OK, result);
                    }
                });
            }

            @Override
            public void writeAsync(String url, byte[] body, final StoreCallback callback) {
                // Same mapping as readAsync, but sends body as a POST.
                AsyncNetUtils.doPost(url, body, new AsyncNetUtils.Callback() {
                    @Override
                    public void onFailed(int code, Exception ex) {
                        callback.onFailed(code, ex);
                    }

                    @Override
                    public void onSuccess(byte[] result) {
                        callback.onLoaded(HttpsURLConnection.HTTP_OK, result);
                    }
                });
            }

            @Override
            public StoreResult write(String url, byte[] body) {
                try {
                    NetUtil.NetResponse response = NetUtil.doPost(url, body);
                    if (response != null) {
                        StoreResult result = new StoreResult();
                        result.data = response.bytResponse;
                        result.code = HttpsURLConnection.HTTP_OK;
                        return result;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return null;
            }
        };
    }
}
