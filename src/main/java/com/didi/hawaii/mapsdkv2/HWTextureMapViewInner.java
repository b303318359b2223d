/*
 * A map view drawn on a texture that builds the map controller only after the engine reports its
 * base map was created, then hands that controller to every waiting ready callback. Each
 * constructor calls init(), which registers the creation callback; that callback posts work to the
 * handler, checks the parent, creates hwDidiMap and drains mapCallback. setOnMapReadyCallback
 * either answers at once or queues, depending on whether hwDidiMap exists yet. onDestroy drops
 * pending posts and queued callbacks, then marks the view destroyed. BaseMapFactory builds the
 * base map layer from the view options, server config and runtime switches.
 */
package com.didi.hawaii.mapsdkv2;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.annotation.CallSuper;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.mapsdkv2.core.TextureHostView;
import com.didi.hawaii.utils.OmegaUtils;
import com.didi.map.MapApolloHawaii;
import com.didi.map.outer.map.MapOpenGL;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.map.OnMapReadyCallback;
import com.didi.map.outer.model.CameraPosition;

import app.map.camera.MapOptions;
import app.map.core.sdk.HWDidiMap;
import app.map.core.sdk.MapFeatureFlags;
import app.map.core.sdk.OverlayLoader;
import app.map.core.sdk.projection.Parameter;
import app.map.core.sdk.projection.Projection;
import app.map.render.DynamicLayerCache;
import app.map.render.FrameState;
import app.map.core.sdk.render.MapFactory;
import app.map.render.OverlayManager;
import app.map.core.sdk.render.RouteSearchBase;
import app.map.core.util.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * TextureView 实现 MapView
 */
@Keep
public abstract class HWTextureMapViewInner extends TextureHostView implements MapOpenGL {
    /**
     * Holds callbacks registered before the map exists; notifyMapReady drains it once, and
     * onDestroy clears it.
     */
    public final MapReadyCallbackList mapCallback = new MapReadyCallbackList();
    /**
     * Stays null until the posted runnable in init runs on a view that is not destroyed;
     * setOnMapReadyCallback checks it to choose between calling back now or queuing.
     */
    public HWDidiMap hwDidiMap;
    /**
     * Set by onDestroy and read by the posted runnable, so a post that arrives after teardown
     * builds no map.
     */
    public boolean isDestroyed = false;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the view; map
     * creation runs on that thread, and onDestroy removes anything still pending here.
     */
    public final Handler handler = new Handler();


    public HWTextureMapViewInner(Context context) {
        super(context);
        init();
    }

    public HWTextureMapViewInner(final Context context,
                                        final MapOptions options) {
        super(context, options);
        init();
    }

    public HWTextureMapViewInner(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Every constructor calls this, so an override that skips super never registers the creation
     * callback, and hwDidiMap then stays null.
     */
    @CallSuper
    public void init() {
        OmegaUtils.reportTextureView();
        setOnBaseMapCreatedCallback(new RouteSearchBase() {
            @Override
            public void onCreate() {
                HWLog.info("hawaii-map", "MapView init callback");
                // Posting moves the parent check and map creation onto the handler's thread, after
                // the engine callback has returned.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The direct parent is cast and passed to HWDidiMap, so any other parent
                        // fails here, on the handler thread.
                        if (!(getParent() instanceof MapView)) {
                            throw new IllegalArgumentException("HWMapView must be in MapView!");
                        }
                        // onDestroy removes posts that are still queued, but a post made after
                        // onDestroy still runs; this flag stops it.
                        if (!isDestroyed) {
                            hwDidiMap =
                                    new HWDidiMap(HWTextureMapViewInner.this,
                                            (MapView)HWTextureMapViewInner.this.getParent());
                            // Called only after hwDidiMap is assigned, so each queued callback
                            // gets the new map.
                            mapCallback.notifyMapReady();
                        }
                    }
                });
            }
        });
    }

    // 生成 MapFactory
    @NonNull @Override public MapFactory generateBaseMapFactory(MapOptions mapOptions) {
        // Each call returns a new factory that holds the given options.
        return new BaseMapFactory(mapOptions);
    }

    // 一些默认的参数配置
    public static class BaseMapFactory implements MapFactory {
        /**
         * Read by createBaseMap for the camera position, tilt, the indoor, satellite and rotate
         * switches, and the map type.
         */
        @NonNull public final MapOptions options;

        public BaseMapFactory(@NonNull MapOptions options) {
            this.options = options;
        }
        // 创建地图
        @NonNull @Override public DynamicLayerCache createBaseMap(@NonNull OverlayManager overlayManager) {
            // Two map servers (the default one and the one for Projection.DEFAULT) and a primary
            // and backup tile server come from the overlay manager's server config.
            String mapServerA = overlayManager.getMapContext().getConfig().getServerConfig().getMapServer();
            String mapServerB = overlayManager.getMapContext().getConfig().getServerConfig().getMapServerFor(Projection.DEFAULT);
            String tileMapA = overlayManager.getMapContext().getConfig().getServerConfig().getTileServer();
            String tileMapB = overlayManager.getMapContext().getConfig().getServerConfig().getTileServerBackup();

            // The three flag-gated values are added only when their switch is on, and the three
            // string configs only when they are non-null and non-empty. The list can therefore be
            // empty, and its order is fixed: log, nav, WMS, overpass, fishbone, curvy name.
            ArrayList<String> actions = new ArrayList<>();
            if(MapApolloHawaii.isMapLogOpen()) {
                actions.add(MapApolloHawaii.getMapLogState());
            }
            if(MapApolloHawaii.isNavFeatureOpen()) {
                actions.add(MapApolloHawaii.getNavFeature());
            }
            if(MapApolloHawaii.isMapWmsConfig()) {
                actions.add(MapApolloHawaii.getMapWmsConfig());
            }
            String andriodMapOverpass3dConfig = MapApolloHawaii.getAndriodMapOverpass3dConfig();
            if (andriodMapOverpass3dConfig != null && andriodMapOverpass3dConfig.length() > 0) {
                actions.add(andriodMapOverpass3dConfig);
            }

            String fishboneBubbleOnlyConfig = MapApolloHawaii.getFishboneBubbleOnlyConfig();
            if (fishboneBubbleOnlyConfig != null && fishboneBubbleOnlyConfig.length() > 0) {
                actions.add(fishboneBubbleOnlyConfig);
            }

            String curvyRouteNameConfig = MapApolloHawaii.getShowCurvyRouteName();
            if (curvyRouteNameConfig != null && curvyRouteNameConfig.length() > 0) {
                actions.add(curvyRouteNameConfig);
            }


            // 地图相机参数
            CameraPosition cameraPosition = options.getCameraPosition();
            // Target, bearing and tilt come straight from the camera position, which must be
            // non-null; zoom goes through Parameter.toScaleLevel and is narrowed to float. The
            // other literal arguments are the same on every call.
            DynamicLayerCache.LayerParams layerParams =
                    new DynamicLayerCache.LayerParams(mapServerA, mapServerB,
                            tileMapA, tileMapB,
                            actions, 20, 4, options.getTiltAngle(),
                            cameraPosition.target.longitude,
                            cameraPosition.target.latitude,
                            (float)Parameter.toScaleLevel(cameraPosition.zoom),
                            cameraPosition.bearing,
                            cameraPosition.tilt,
                            false,
                            Projection.DEFAULT,
                            4,
                            FrameState.DEFAULT,
                            new MapFeatureFlags(),
                            options.isIndoorEnabled(),
                            options.isSatelliteEnabled(),
                            options.isRotateEnabled(),
                            false,
                            options.getMapType());
            // Each call makes a new cache with its own OverlayLoader on the same overlay manager.
            return new DynamicLayerCache(overlayManager, layerParams, new OverlayLoader(overlayManager), false);
        }
    }

    /**
     * Posts and queued callbacks are dropped before the flag is set, so no ready callback fires
     * during teardown. If the view is destroyed before the map was built, the null map is reported
     * instead of destroyed.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        HWLog.info("hawaii-map", "MapViewInner onDestroy:"+hwDidiMap);
        mapCallback.clearCallbacks();
        isDestroyed = true;
        if (hwDidiMap != null) {
            hwDidiMap.onDestroy();
        } else {
            OmegaUtils.trackMapException("HWDidiMap is null in HWViewInner");
        }
    }

    /**
     * When the map already exists, the callback runs immediately on the caller's thread; otherwise
     * it waits for notifyMapReady.
     */
    @Override
    public void setOnMapReadyCallback(@NonNull OnMapReadyCallback callback) {
        if (hwDidiMap != null) {
            callback.onMapReady(hwDidiMap);
        } else {
            mapCallback.addCallback(callback);
        }
    }

    /**
     * An inner class, so notifyMapReady can pass the enclosing view's hwDidiMap.
     */
    public class MapReadyCallbackList {
        public final ArrayList<OnMapReadyCallback> callbacks = new ArrayList<>();

        public void addCallback(OnMapReadyCallback callback) {
            callbacks.add(callback);
        }

        public void clearCallbacks() {
            callbacks.clear();
        }

        /**
         * Each entry is removed as it is visited, so a callback fires at most once and the list
         * ends empty. Null entries are removed without being called.
         */
        public void notifyMapReady() {
            if (callbacks.size() > 0) {
                Iterator<OnMapReadyCallback> it = callbacks.iterator();
                while (it.hasNext()) {
                    OnMapReadyCallback next = it.next();
                    if (next != null) {
                        next.onMapReady(hwDidiMap);
                    }
                    it.remove();
                }
            }
        }
    }

    /**
     * Hawaii 内置引擎 dump 调试接口
     */
    @Override
    public void dumpInspectInfo() {
        // The path is the storage base directory plus a trailing "/.mapdump/" folder, handed to
        // the GL view manager's dumpTo.
        String dumpDir = StorageUtils.getBaseDir() + "/.mapdump/";
        getGLViewManage().dumpTo(new File(dumpDir));
    }
}
