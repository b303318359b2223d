/*
 * Map view whose renderer fetches and uploads data over HTTP through a nested MapSettings client.
 * The client uses the project's blocking NetUtil and its callback-based AsyncNetUtils.
 * getHttpClient hands out a fresh client on each call, and the client keeps no state, so its
 * blocking and async methods can be called in any order. Every successful response is reported
 * with code 200 and its raw bytes, without consulting any status from the response. Failures come
 * back as null or through onFailed.
 */
package com.didi.hawaii.mapsdkv2;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.didi.hawaii.net.NetUtil;
import com.didi.hawaii.utils.AsyncNetUtils;

import app.map.camera.MapOptions;
import app.map.render.net.client.MapSettings;

@Keep
public class HWMapView extends HWMapViewInner {

    /**
     * Stateless adapter from the MapSettings interface to the project's HTTP helpers.
     */
    public static class HWMapViewNetClient implements MapSettings {

        /**
         * Constructs a new instance.
         */
        public HWMapViewNetClient() {
        }

        @Override
        public StoreResult read(String url) {
            // Blocking GET: a null response or any exception (printed, not rethrown) yields null,
            // so callers must treat null as failure.
            try {
                NetUtil.NetResponse netResponse = NetUtil.doGet(url);
                if (netResponse != null) {
                    StoreResult result = new StoreResult();
                    result.data = netResponse.bytResponse;
                    result.code = 200;
                    return result;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public StoreResult write(String url, byte[] content) {
            // Same contract as read, but POSTs content as the request body.
            try {
                NetUtil.NetResponse netResponse = NetUtil.doPost(url, content);
                if (netResponse != null) {
                    StoreResult result = new StoreResult();
                    result.data = netResponse.bytResponse;
                    result.code = 200;
                    return result;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void readAsync(String url, StoreCallback callback) {
            // On failure the helper's requestKey and exception pass through unchanged; on success
            // the body bytes are reported with 200.
            AsyncNetUtils.doGet(url, new AsyncNetUtils.Callback() {
                @Override
                public void onFailed(int requestKey, Exception e) {
                    callback.onFailed(requestKey, e);
                }

                @Override
                public void onSuccess(byte[] data) {
                    callback.onLoaded(200, data);
                }
            });
        }

        @Override
        public void writeAsync(String url, byte[] content, StoreCallback callback) {
            AsyncNetUtils.doPost(url, content, new AsyncNetUtils.Callback() {
                @Override
                public void onFailed(int requestKey, Exception e) {
                    callback.onFailed(requestKey, e);
                }

                @Override
                public void onSuccess(byte[] data) {
                    callback.onLoaded(200, data);
                }
            });
        }
    }

    /**
     * Constructs a new instance.
     *
     * @param context The context
     */
    public HWMapView(Context context) {
        super(context);
    }

    /**
     * Constructs a new instance.
     *
     * @param context      The context
     * @param defStyleAttr The attribute set
     */
    public HWMapView(Context context, AttributeSet defStyleAttr) {
        super(context, defStyleAttr);
    }

    /**
     * Constructs a new instance.
     *
     * @param context    The context
     * @param mapOptions The mapOptions
     */
    public HWMapView(Context context, MapOptions mapOptions) {
        super(context, mapOptions);
    }

    /**
     * The method for create a new MapSettings instance.
     *
     * @return a new HWMapViewNetClient
     */
    @NonNull
    @Override
    public MapSettings getHttpClient() {
        // A new client per call; since it holds no fields, instances are interchangeable.
        return new HWMapViewNetClient();
    }
}
