/*
 * Texture-backed variant of the map view that gives its renderer the same HTTP bridge. A nested,
 * stateless MapSettings client makes blocking requests through NetUtil and callback requests
 * through AsyncNetUtils, labelling each success with code 200. The view also exposes the inherited
 * surfaceChangeListeners collection through add and remove methods. Requests to change
 * media-overlay Z ordering are ignored.
 */
package com.didi.hawaii.mapsdkv2;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.didi.hawaii.net.NetUtil;
import com.didi.hawaii.utils.AsyncNetUtils;
import com.didi.map.core.SurfaceChangeListener;

import app.map.camera.MapOptions;
import app.map.render.net.client.MapSettings;

@Keep
public class HWTextureMapView extends HWTextureMapViewInner {

    /**
     * Maps a response to a StoreResult holding the raw body bytes and code 200; no status from the
     * response is consulted.
     */
    public static class HWTextureMapViewNetClient implements MapSettings {

        /**
         * Constructs a new instance.
         */
        public HWTextureMapViewNetClient() {
        }

        @Override
        public StoreResult read(String url) {
            // Any exception is printed and swallowed, and a null response falls through as well,
            // so null is the only failure signal.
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
            // Mirrors read with a POST whose body is content.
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
            // The adapter adds no threading of its own; it forwards requestKey and the exception
            // on failure, and 200 with the bytes on success.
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
            // Same forwarding as readAsync, with content sent as the POST body.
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
    public HWTextureMapView(Context context) {
        super(context);
    }

    /**
     * Constructs a new instance.
     *
     * @param context      The context
     * @param defStyleAttr The attribute set
     */
    public HWTextureMapView(Context context, AttributeSet defStyleAttr) {
        super(context, defStyleAttr);
    }

    /**
     * Constructs a new instance.
     *
     * @param context    The context
     * @param mapOptions The mapOptions
     */
    public HWTextureMapView(Context context, MapOptions mapOptions) {
        super(context, mapOptions);
    }

    @NonNull
    @Override
    public MapSettings getHttpClient() {
        // Each call builds a new client; it carries no fields, so separate instances behave the
        // same.
        return new HWTextureMapViewNetClient();
    }

    /**
     * add SurfaceChangeListener
     * @param listener the listener to add
     */
    @Override
    public void addSurfaceChangeListener(SurfaceChangeListener listener) {
        // Registration appends to the inherited surfaceChangeListeners collection; whether a
        // repeated listener is stored twice depends on that collection's type.
        surfaceChangeListeners.add(listener);
    }

    /**
     * remove SurfaceChangeListener
     * @param listener the listener to remove
     */
    @Override
    public void removeSurfaceChangeListener(SurfaceChangeListener listener) {
        // Removal is skipped when the collection is null; removing an unregistered listener falls
        // to the collection's own remove behaviour.
        if (surfaceChangeListeners != null) {
            surfaceChangeListeners.remove(listener);
        }
    }

    /**
     * Empty override: the request is dropped and the base implementation is never reached.
     */
    @Override
    public void setZOrderMediaOverlay(boolean media) {
    }
}
