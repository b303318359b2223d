/*
 * Adapts the facade map-controller interface onto an engine map view. The constructor builds a
 * MapView and asks it for its map asynchronously. Only when that map arrives are mMap, most
 * listener lists and the element registry set up. Most calls then forward to mMap after a null
 * check, with Converter translating model types in both directions. Overlay add methods wrap each
 * engine object in an adapter and record the facade element against it in mElementMap, so remove()
 * can later find and detach it. Event listeners fan out: the first registration of a kind installs
 * one engine callback that iterates a list, and removing the last one clears it again.
 */
package com.didi.common.map.adapter.didiadapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Keep;

import com.didi.common.map.Map;
import com.didi.common.map.constant.DiDiMapLanguage;
import com.didi.common.map.model.CameraUpdate;
import com.didi.common.map.model.throwable.MapNotExistApiException;
import com.didi.map.common.TrafficEventManager;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.map.OnMapReadyCallback;
import com.didi.map.outer.model.CameraPosition;
import com.didi.map.outer.model.CollisionGroup;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.PolylineOptions;

import ext.map.engine.core.RenderFrameCallback;
import ext.map.engine.core.event.ClickHandler;
import app.map.model.CameraAnimation;
import app.map.model.GestureListener;
import app.map.model.HeatOverlay;
import app.map.model.LineSegmentOptions;
import app.map.model.MapMarker;
import app.map.model.MapSettings;
import app.map.model.MarkerGroup;
import app.map.model.DurationLayer;
import app.map.model.OverlayHandle;
import app.map.model.PolygonOverlay;
import app.map.model.SecondaryGestureListener;
import app.map.model.GroundOverlay;
import app.map.model.TileOverlayOptions;
import app.map.adapter.CircleAdapter;
import app.map.adapter.GroundOverlayAdapter;
import app.map.adapter.HeatMapAdapter;
import app.map.adapter.InfoWindowDelegate;
import app.map.adapter.OverlayDelegate;
import app.map.adapter.OverlayAdapter;
import app.map.adapter.OverlayAdapter2;
import app.map.adapter.OverlayCollectionDelegate;
import app.map.adapter.MarkerAdapter;
import app.map.adapter.ProjectionAdapter;
import app.map.adapter.UiSettingsAdapter;
import map.collision.CollisionGroupAdapter;
import app.map.adapter.convert.Converter;
import map.element.DiDiMapController;
import map.element.MapElement;
import map.element.MapErrors;
import map.element.MarkerOverlay;
import map.element.ProjectionDelegate;
import map.element.Removable;
import map.element.UiSettingsDelegate;
import app.map.overlay.AnimationOptions;
import app.map.overlay.CircleWrapper;
import app.map.overlay.CircleOptions;
import app.map.overlay.CameraPosition2;
import app.map.overlay.CircleImpl;
import app.map.overlay.CircleOptions2;
import app.map.overlay.GroundOverlayHelper;
import app.map.overlay.HeatMapOptions;
import app.map.overlay.HeatMapWrapper;
import app.map.overlay.ImageSource;
import app.map.overlay.MapOverlay2;
import app.map.overlay.MapPolyline;
import app.map.overlay.MarkerOptions;
import app.map.overlay.MarkerWrapper;
import app.map.overlay.OverlayProxy;
import app.map.overlay.PolygonOptions;
import app.map.overlay.PolygonWrapper;
import app.map.overlay.PolylineOptions2;
import app.map.overlay.collision.CollisionMarkerWrapper;
import app.map.overlay.collision.CollisionWindowOptions;
import ext.map.common.base.util.MapUtils;
import navi.config.MapConfig;
import app.navi.engine.NavUtils;
import ext.map.log.callback.LogCallback;
import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The androidx Keep annotation keeps this class as it is through code shrinking. Each instance
 * owns one MapView, and mMap stays null until the view's map-ready callback fires. Until then most
 * setters silently drop their values. Getters such as getMapType, getMaxZoomLevel and
 * getMyLocation dereference mMap directly, so they require the map to be ready.
 */
@Keep
public class DDMap implements DiDiMapController {
    public static final String DRIVER_PACKAGE_NAME = "com.example.driver";
    public static final String PASSENGER_PACKAGE_NAME = "com.example.passenger";

    /**
     * This field is static, so every instance shares it, and setLineColorTexture records the last
     * requested type here. Its starting value 101 matches the dark texture that initDidiMap
     * installs, because any type other than 102 selects the dark one.
     */
    public static int CURRENT_COLOR_TEXTURE_TYPE = 101;

    /**
     * The camera, zoom, click, long-click, info-window-click and loaded lists are created only in
     * initListenerList, and their add methods return silently while they are null. The scroll,
     * double-click, fling and gesture lists are instead created lazily by their own add methods.
     */
    public List<Map.CameraChangeListener> mOnCameraChangeListenerList;
    public List<Map.ZoomChangeListener> mOnZoomChangeListenerList;
    public List<Map.ScrollListener> mOnScrollListeners;
    public List<Map.MapClickListener> mOnMapClickListenerList;
    public List<Map.DoubleClickListener> mOnMapDoubleClickListeners;
    public List<Map.FlingListener> mOnFlingListeners;
    public List<Map.GestureListener> mMapGestureListeners;
    public List<Map.LongClickListener> mOnMapLongClickListenerList;
    public List<Map.InfoWindowClickListener> mOnInfoWindowClickListenerList;
    public List<Map.MapLoadedCallback> mOnMapLoadedCallbackList;
    /**
     * Maps each facade listener to the engine adapter that wraps it. This lets
     * removeOnMapAllGestureListener hand the engine the very object it registered. The map is
     * created on the first registration.
     */
    public HashMap<Map.AllGestureListener, GestureListenerAdapter> mMapAllGestureListenerHashMaps;
    /**
     * key 地理元素接口，value:移除当前元素的入口
     */
    public ConcurrentHashMap<MapElement, Removable> mElementMap;

    /**
     * 地图元素点击事件监听
     */
    public HashMap<Map.MapElementClickListener, ClickHandler> mMapElementClickListenerHashMaps;

    /**
     * Engine map, null until an asynchronous map-ready callback assigns it. The constructor,
     * getMapAsync, addOnMapAllGestureListener and setPadding each assign it from the map their
     * callback receives.
     */
    public DidiMap mMap;
    public MapView mMapView;
    /**
     * Both delegates are built on first request and then reused. Each keeps whatever mMap held at
     * that first call, even if mMap is assigned again later.
     */
    public ProjectionDelegate mProjectionDelegate;
    public UiSettingsDelegate mUiSettingsDelegate;
    /**
     * These flags are cached because the is-getters return them without asking the engine. The
     * setters change them only when mMap is non-null, so a call before the map is ready leaves
     * both the flag and the engine untouched.
     */
    public boolean mIsBuildingEnabled = true;
    public boolean mIsTraficEnabled = false;

    /**
     * Internal camera listener that turns camera changes into zoom callbacks.
     * addOnZoomChangeListener creates and registers it when the zoom list goes from empty to
     * non-empty, and removeOnZoomChangeListener removes it when the zoom list empties again.
     */
    public Map.CameraChangeListener mCameraChangeListenerForZoom;
    public Map.CameraChangeListener getmCameraChangeListenerForTilt;

    /**
     * Single engine-side gesture listener, registered in initListenerList, that relays each raw
     * gesture to the facade lists and returns false on every event. Lists that are still null are
     * skipped, so gestures arriving before any registration reach no one.
     */
    public SecondaryGestureListener mTencentListener = new SecondaryGestureListener() {

        @Override
        public boolean onDown(float x, float y) {
            // Down, up, single-tap, long-press and map-stable events have no dedicated lists, so
            // they go only to the generic gesture listeners.
            if (mMapGestureListeners != null) {
                for (Map.GestureListener listener : mMapGestureListeners) {
                    listener.onDown(x, y);
                }
            }
            return false;
        }

        @Override
        public boolean onUp(float x, float y) {
            if (mMapGestureListeners != null) {
                for (Map.GestureListener listener : mMapGestureListeners) {
                    listener.onUp(x, y);
                }
            }
            return false;
        }

        @Override
        public boolean onSingleTap(float x, float y) {
            if (mMapGestureListeners != null) {
                for (Map.GestureListener listener : mMapGestureListeners) {
                    listener.onSingleTap(x, y);
                }
            }
            return false;
        }

        @Override
       public boolean onDoubleTap(float x, float y) {
            if (mOnMapDoubleClickListeners != null) {
                for (Map.DoubleClickListener listener : mOnMapDoubleClickListeners) {
                    // The float screen point is truncated to whole pixels before projection, so
                    // (120.7, 340.2) becomes Point(120, 340). The projected position is converted
                    // to a facade LatLng once for each double-click listener. These listeners run
                    // before the generic gesture listeners get the raw coordinates.
                    listener.onDoubleClick(Converter.toCommonLatLng(mMap.getProjection().fromScreenLocation(new Point((int)x, (int)y))));
                }
            }
            if (mMapGestureListeners != null) {
                for (Map.GestureListener listener : mMapGestureListeners) {
                    listener.onDoubleTap(x, y);
                }
            }
            return false;
        }

        @Override
        public boolean onFling(float x, float y) {
            if (mOnFlingListeners != null) {
                // Fling listeners are told only that a fling happened; just the generic gesture
                // listeners receive the two values afterwards.
                for (Map.FlingListener listener : mOnFlingListeners) {
                    listener.onFling();
                }
            }
            if (mMapGestureListeners != null) {
                for (Map.GestureListener listener : mMapGestureListeners) {
                    listener.onFling(x, y);
                }
            }
            return false;
        }

        @Override
        public boolean onScroll(float x, float y) {
            if (mOnScrollListeners != null) {
                // Scroll listeners are notified without distances, before the generic gesture
                // listeners receive x and y.
                for (Map.ScrollListener listener : mOnScrollListeners) {
                    listener.onScroll();
                }
            }
            if (mMapGestureListeners != null) {
                for (Map.GestureListener listener : mMapGestureListeners) {
                    listener.onScroll(x, y);
                }
            }
            return false;
        }

        @Override
        public boolean onLongPress(float x, float y) {
            if (mMapGestureListeners != null) {
                for (Map.GestureListener listener : mMapGestureListeners) {
                    listener.onLongPress(x, y);
                }
            }
            return false;
        }

        @Override
        public void onMapStable() {
            if (mMapGestureListeners != null) {
                for (Map.GestureListener listener : mMapGestureListeners) {
                    listener.onMapStable();
                }
            }
        }
    };

    /**
     * Routes navigation log messages to a named logger under a fixed tag. The constructor installs
     * it through NavUtils.setLogCallback.
     */
    public static class DefaultLogger implements LogCallback {

        public Logger logger;

        public DefaultLogger() {
            logger = LoggerFactory.getLogger("Hawaii");
        }

        @Override
        public void onLog(String msg) {
            // TextUtils.isEmpty is true for both null and zero-length text, so neither reaches the
            // logger.
            if (TextUtils.isEmpty(msg)) {
                return;
            } else {
                // The format puts the tag in brackets, then a colon and the message.
                logger.log("[%s]: %s", "HWI_P", msg);
            }
        }
    }

    /**
     * Delegates to the two-argument constructor with internationalWms false.
     */
    public DDMap(Context context) {
        this(context, false);
    }

    public DDMap(Context context, final boolean internationalWms) {
        // Global setup runs before the view exists. It sets the navigation config flag and the
        // default polyline textures, which are static and therefore apply across instances.
        initDidiMap(context.getApplicationContext());
        mMapView = new MapView(context);
        // The map arrives later. Only then is mMap stored, the international flag applied, and the
        // listener lists and element registry created. Until this callback runs, add methods
        // guarded by mElementMap or a listener list return null or do nothing.
        mMapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(DidiMap map) {
                mMap = map;
                if (mMap != null) {
                    mMap.setIsInternationalWMS(internationalWms);
                }
                initListenerList();
            }
        });
        // Installed right away rather than in the map-ready callback, so log messages are routed
        // even before the map exists.
        NavUtils.setLogCallback(new DefaultLogger());
    }

    private void initDidiMap(Context context) {
        boolean isActive = MapConfig.isEnabled();
        // The enabled state is passed on as 1 when enabled and 0 otherwise.
        NavUtils.setConfigFlag(isActive ? 1 : 0);
        // These are the default texture names; setLineColorTexture later replaces the color
        // texture name.
        PolylineOptions.setColorTexture("color_texture_driver_dark_didi.png");
        PolylineOptions.setArrowTexture("color_arrow_texture_didi.png");
    }

    /**
     * Creates the lists whose add methods refuse to work while null, then registers the single
     * gesture forwarder if a map was delivered. Among the shown calls, only the constructor's
     * map-ready callback runs this method.
     */
    private void initListenerList() {
        /**
         * init arrayList
         */
        mOnMapLoadedCallbackList = new ArrayList<>();
        mOnCameraChangeListenerList = new ArrayList<>();
        mOnZoomChangeListenerList = new ArrayList<>();
        mOnMapClickListenerList = new ArrayList<>();
        mOnMapLongClickListenerList = new ArrayList<>();
        mOnInfoWindowClickListenerList = new ArrayList<>();
        // Creating the registry here is what lets the overlay add methods go ahead; before this,
        // they return null.
        mElementMap = new ConcurrentHashMap<>();
        if (null != mMap) {
            mMap.addMapGestureListener(mTencentListener);
        }
    }

    /**
     * Dereferences mMap without a check, so it must only be called once the map is ready.
     */
    @Override
    public int getMapType() throws MapNotExistApiException {
        return mMap.getMapType();
    }

    /**
     * Accepts the type and ignores it; nothing is forwarded to the engine.
     */
    @Override
    public void setMapType(int mapType) throws MapNotExistApiException {
    }

    @Override
    public UiSettingsDelegate getUiSettingsDelegate() throws MapNotExistApiException {
        if (mUiSettingsDelegate == null) {
            mUiSettingsDelegate = new UiSettingsAdapter(mMap);
        }
        return mUiSettingsDelegate;
    }

    @Override
    public ProjectionDelegate getProjectionDelegate() throws MapNotExistApiException {
        if (mProjectionDelegate == null) {
            mProjectionDelegate = new ProjectionAdapter(mMap);
        }
        return mProjectionDelegate;
    }

    /**
     * Returns the same MapView object that getView returns.
     */
    @Override
    public Object getRealMapView() {
        return mMapView;
    }

    /**
     * Lifecycle calls with no engine counterpart here (create, save state, low memory) are
     * accepted and do nothing. The others forward directly to the MapView.
     */
    @Override
    public void onCreate(Bundle bundle) throws MapNotExistApiException {
    }

    @Override
    public void onDestroy() throws MapNotExistApiException {
        mMapView.onDestroy();
    }

    @Override
    public void onPause() throws MapNotExistApiException {
        mMapView.onPause();
    }

    @Override
    public void onResume() throws MapNotExistApiException {
        mMapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) throws MapNotExistApiException {
    }

    @Override
    public void onStart() throws MapNotExistApiException {
        mMapView.onStart();
    }

    @Override
    public void onStop() throws MapNotExistApiException {
        mMapView.onStop();
    }

    @Override
    public void onLowMemory() throws MapNotExistApiException {
    }

    /**
     * Tears down in order. Each engine callback is detached before its list is cleared and nulled,
     * and then the view is paused, stopped and destroyed. Nulling the lists makes later add calls
     * of those kinds return early. mMap is dereferenced whenever the click, loaded or long-click
     * list exists.
     */
    @Override
    public void destroy() {
        if (mOnMapClickListenerList != null) {
            mMap.setOnMapClickListener(null);
            mOnMapClickListenerList.clear();
            mOnMapClickListenerList = null;
        }
        // No engine callback is installed for this list in this class, so only the list itself is
        // dropped.
        if (mOnInfoWindowClickListenerList != null) {
            mOnInfoWindowClickListenerList.clear();
            mOnInfoWindowClickListenerList = null;
        }
        if (mOnMapLoadedCallbackList != null) {
            mMap.setOnMapLoadedCallback(null);
            mOnMapLoadedCallbackList.clear();
            mOnMapLoadedCallbackList = null;
        }
        if (mOnMapLongClickListenerList != null) {
            mMap.setOnMapLongClickListener(null);
            mOnMapLongClickListenerList.clear();
            mOnMapLongClickListenerList = null;
        }
        mMapView.onPause();
        mMapView.onStop();
        mMapView.onDestroy();
    }

    /**
     * Always returns null; setLanguage does not store the language.
     */
    @Override
    public DiDiMapLanguage getLanguage() throws MapNotExistApiException {
        return null;
    }

    /**
     * Maps LAN_ENGLISH to 1, LAN_CHINESE_FON to 2 and every other value to 0 before forwarding, so
     * LAN_ENGLISH sends setLanguage(1). A null argument throws NullPointerException at the switch,
     * before the mMap check is reached.
     */
    @Override
    public void setLanguage(DiDiMapLanguage mapLanguage) throws MapNotExistApiException {
        int language = 0;
        switch (mapLanguage) {
            case LAN_ENGLISH:
                language = 1;
                break;
            case LAN_CHINESE_FON:
                language = 2;
                break;
            default:
                break;
        }
        if (mMap != null) {
            mMap.setLanguage(language);
        }
    }

    /**
     * Calls back at once when a map is already stored. Otherwise it waits for the view, stores the
     * delivered map, and then calls back if a callback was given.
     */
    @Override
    public void getMapAsync(final com.didi.common.map.MapView.MapReadyCallback mapAsyncCallback) {
        if (null != mMap) {
            mapAsyncCallback.onMapReady();
        } else {
            mMapView.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(DidiMap map) {
                    mMap = map;
                    if (mapAsyncCallback != null) {
                        mapAsyncCallback.onMapReady();
                    }
                }
            });
        }
    }

    /**
     * A null update is ignored. An update issued before the map is ready is dropped, not queued.
     */
    @Override
    public void moveCamera(CameraUpdate cameraUpdate) throws MapNotExistApiException {
        if (cameraUpdate == null) {
            return;
        }
        if (null != mMap) {
            mMap.moveCamera(Converter.toCameraUpdate(cameraUpdate));
        }
    }

    @Override
    public void animateCamera(CameraUpdate cameraUpdate) throws MapNotExistApiException {
        if (cameraUpdate == null) {
            return;
        }
        if (null != mMap) {
            mMap.animateCamera(Converter.toCameraUpdate(cameraUpdate));
        }
    }

    /**
     * Converts both the update and the facade cancelable callback before forwarding.
     */
    @Override
    public void animateCameraWithCallback(CameraUpdate cameraUpdate, Map.CancelableCallback callback) throws MapNotExistApiException {
        if (cameraUpdate == null) {
            return;
        }
        if (null != mMap) {
            mMap.animateCameraWithCallback(Converter.toCameraUpdate(cameraUpdate), Converter.toCancelableCallback(callback));
        }
    }

    /**
     * The duration is passed unchanged to the engine's three-argument animateCamera, together with
     * the converted update and callback.
     */
    @Override
    public void animateCameraWithDurationAndCallback(CameraUpdate cameraUpdate, int duration, Map.CancelableCallback callback) throws MapNotExistApiException {
        if (cameraUpdate == null) {
            return;
        }
        if (null != mMap) {
            mMap.animateCamera(Converter.toCameraUpdate(cameraUpdate), duration, Converter.toCancelableCallback(callback));
        }
    }

    /**
     * 添加marker
     */
    @Override
    public MapOverlay2 addMarker(MarkerOptions options) throws MapNotExistApiException {
        // Returns null for null options and while mElementMap is still null, which is before the
        // map is ready. Otherwise it converts the options, creates the engine marker, and builds
        // an InfoWindowDelegate from marker, converted options and map. That delegate becomes the
        // Removable for the returned element.
        if (options == null) {
            return null;
        }
        if (null == mElementMap) {
            return null;
        }
        app.map.model.MarkerOptions engineOptions = Converter.toMarkerOptions(options);
        MapMarker overLay = mMap.addMarker(engineOptions);
        InfoWindowDelegate delegate = new InfoWindowDelegate(overLay, engineOptions, mMap);

        //添加元素
        MapOverlay2 mapOverlay = new MapOverlay2(delegate, options);
        // This entry is what lets remove(element) reach the engine marker later.
        mElementMap.put(mapOverlay, delegate);
        return mapOverlay;
    }

    /**
     * Registers a caller-supplied delegate without creating anything on the engine.
     * ConcurrentHashMap rejects null values, so a null markerDelegate makes put throw
     * NullPointerException.
     */
    @Override
    public MapOverlay2 addMarker(MarkerOverlay markerDelegate, MarkerOptions options) throws MapNotExistApiException {
        if (null == mElementMap) {
            return null;
        }
        MapOverlay2 mapOverlay = new MapOverlay2(markerDelegate, options);
        mElementMap.put(mapOverlay, markerDelegate);
        return mapOverlay;
    }

    @Override
    public MapPolyline addLine(PolylineOptions2 polylineOptions) throws MapNotExistApiException {
        if (polylineOptions == null) {
            return null;
        }
        if (null == mElementMap) {
            return null;
        }
        // The map view's context feeds both the option conversion and the adapter. mMap is
        // dereferenced here with no check of its own; the mElementMap test is the only readiness
        // guard.
        PolylineOptions options = Converter.toPolylineOptions(polylineOptions, mMap.getMapView().getContext());
        app.map.model.MapPolyline polylineOverlay = mMap.addPolyline(options);
        MarkerAdapter delegate = new MarkerAdapter(polylineOverlay, mMap.getMapView().getContext());
        MapPolyline toRemoveLine = new MapPolyline(delegate, polylineOptions);
        mElementMap.put(toRemoveLine, delegate);
        return toRemoveLine;
    }

    @Override
    public PolygonWrapper addPolygon(PolygonOptions polygonOptions) throws MapNotExistApiException {
        if (polygonOptions == null) {
            return null;
        }
        if (null == mElementMap) {
            return null;
        }
        // Follows the same convert, create, adapt and register sequence as addLine, but the
        // wrapper is built from the adapter alone, without the facade options.
        app.map.model.PolygonOptions overlayOptions = Converter.toPolygonOptions(polygonOptions);
        PolygonOverlay polygonOverlay = mMap.addPolygon(overlayOptions);
        OverlayAdapter2 adapter = new OverlayAdapter2(polygonOverlay);
        PolygonWrapper toRemoveLine = new PolygonWrapper(adapter);
        mElementMap.put(toRemoveLine, adapter);
        return toRemoveLine;
    }

    /**
     * Has no null or readiness checks, and the group is not recorded in mElementMap, so remove()
     * finds no Removable for it.
     */
    @Override
    public OverlayProxy addMarkerGroup() throws MapNotExistApiException {
        MarkerGroup markerGroup = mMap.addMarkerGroup();
        OverlayCollectionDelegate delegate = new OverlayCollectionDelegate(markerGroup);
        return new OverlayProxy(delegate);
    }

    /**
     * Always returns null; no location circle is created.
     */
    @Override
    public CircleImpl addLocationCircle(CircleOptions2 options) throws MapNotExistApiException {
        return null;
    }

    @Override
    public CircleImpl addCircle(CircleOptions2 options) throws MapNotExistApiException {
        if (null == options) {
            return null;
        }
        if (mElementMap == null) {
            return null;
        }
        // The converted options produce the engine object. Its CircleAdapter backs the facade
        // circle and also serves as that circle's Removable in mElementMap.
        app.map.model.CircleOptions circleOptions = Converter.toCircleOptions(options);
        CameraAnimation circle = mMap.addCircle(circleOptions);
        CircleAdapter adapter = new CircleAdapter(circle);
        CircleImpl realCircle = new CircleImpl(adapter);
        mElementMap.put(realCircle, adapter);
        return realCircle;
    }

    @Override
    public MarkerWrapper addMaskLayer(AnimationOptions options) throws MapNotExistApiException {
        if (null == options) {
            return null;
        }
        if (null == mElementMap) {
            return null;
        }
        // The OverlayDelegate around the engine layer is registered so remove() can take the layer
        // down.
        DurationLayer  maskLayer = mMap.addMaskLayer(Converter.toMaskLayerOptions(options));
        OverlayDelegate maskLayerDelegate = new OverlayDelegate(maskLayer);
        MarkerWrapper wrap = new MarkerWrapper(maskLayerDelegate);
        mElementMap.put(wrap, maskLayerDelegate);
        return wrap;
    }

    /**
     * Checks only mMap, not options or mElementMap, and does not record the group in mElementMap.
     * Returns null before the map is ready.
     */
    @Override
    public CollisionMarkerWrapper addCollisionGroup(CollisionWindowOptions options) {
        if (null != mMap) {
            CollisionGroup collisionGroup = mMap.addCollisionGroup(Converter.toCollisionGroupOptions(options));
            CollisionGroupAdapter collisionGroupAdapter = new CollisionGroupAdapter(collisionGroup);
            return new CollisionMarkerWrapper(collisionGroupAdapter);
        }
        return null;
    }

    @Override
    public HeatMapWrapper addHeatOverlay(HeatMapOptions heatMapOptions) throws MapNotExistApiException {
        if (heatMapOptions == null) {
            return null;
        }
        if (null == mElementMap) {
            return null;
        }
        // Guarded like the registering methods, but the wrapper is returned without an mElementMap
        // entry.
        MapSettings settings = Converter.toHeatOverlayOptions(heatMapOptions);
        HeatOverlay heatOverlay = mMap.addHeatOverlay(settings);

        HeatMapAdapter delegate = new HeatMapAdapter(heatOverlay);
        return new HeatMapWrapper(delegate);
    }

    @Override
    public CircleWrapper addBezierCurve(CircleOptions options) {
        if (null == options) {
            return null;
        }
        if (mElementMap == null) {
            return null;
        }
        // The facade options are kept on the returned wrapper and are also converted for the
        // engine.
        LineSegmentOptions segmentOptions = Converter.toLineSegmentOptions(options);
        OverlayHandle overlay = mMap.addBezierCurve(segmentOptions);
        OverlayAdapter adapter = new OverlayAdapter(overlay);
        CircleWrapper realMarker = new CircleWrapper(adapter, options);
        mElementMap.put(realMarker, adapter);
        return realMarker;
    }

    @Override
    public GroundOverlayHelper addBitmapTileOverlay(ImageSource options) throws MapNotExistApiException {
        if (null == options) {
            return null;
        }
        if (mElementMap == null) {
            return null;
        }
        // Like the heat overlay, the result is returned without an mElementMap entry.
        TileOverlayOptions tileOptions = Converter.toTileOverlayOptions(options);
        GroundOverlay tileOverlay =  mMap.addTileOverlay(tileOptions);
        GroundOverlayAdapter mapOverlay = new GroundOverlayAdapter(tileOverlay);
        return new GroundOverlayHelper(mapOverlay);
    }

    /**
     * Before the map is ready, registration is deferred. The callback stores the map and re-enters
     * this method, which then takes the direct branch because mMap is set. Each deferred call
     * queues its own callback.
     */
    @Override
    public void addOnMapAllGestureListener(final Map.AllGestureListener listener) throws MapNotExistApiException {
        if (null == listener) {
            return;
        }
        if (null != mMap) {
            addMapAllGestureListener(listener);
        } else {
            mMapView.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(DidiMap map) {
                    mMap = map;
                    addOnMapAllGestureListener(listener);
                }
            });
        }
    }

    /**
     * Wraps the facade listener in a fresh adapter, registers it with the engine, and remembers it
     * by listener. Adding the same listener twice registers two adapters while the map keeps only
     * the second, so a later removal detaches only that one.
     */
    private void addMapAllGestureListener(final Map.AllGestureListener listener) {
        if (null != mMap && null != listener) {
            if (null == mMapAllGestureListenerHashMaps) {
                mMapAllGestureListenerHashMaps = new HashMap<>();
            }
            GestureListenerAdapter adapter = new GestureListenerAdapter(listener);
            mMap.addMapAllGestureListener(adapter);
            mMapAllGestureListenerHashMaps.put(listener, adapter);
        }
    }

    /**
     * Does nothing for a null listener, before the map is ready, or when no listener was ever
     * added. The adapter found by lookup is the exact object given to the engine, which is what
     * removal needs.
     */
    @Override
    public void removeOnMapAllGestureListener(final Map.AllGestureListener listener) throws MapNotExistApiException {
        if (null != listener && null != mMap && !MapUtils.isEmpty(mMapAllGestureListenerHashMaps)) {
            GestureListenerAdapter adapter = mMapAllGestureListenerHashMaps.get(listener);
            if (null != adapter) {
                mMap.removeMapAllGestureListener(adapter);
                mMapAllGestureListenerHashMaps.remove(listener);
            }
        }
    }

    /**
     * Returns null before the map is ready; otherwise converts the engine camera position to the
     * facade type.
     */
    @Override
    public CameraPosition2 getCameraPosition() throws MapNotExistApiException {
        if (null == mMap) {
            return null;
        }
        CameraPosition position = mMap.getCameraPosition();
        return Converter.toCameraPosition(position);
    }

    /**
     * Converts the elements to an engine marker list, the points to engine LatLngs, and the center
     * to an engine LatLng. It then converts the computed camera back to the facade type. Returns
     * null before the map is ready.
     */
    @Override
    public CameraPosition2 calculateZoomToSpanLevel(List<MapElement> elements, List<com.didi.common.map.model.LatLng> latLngList, int topPadding, int leftPadding, int rightPadding, int bottomPadding, com.didi.common.map.model.LatLng centerPoint) {
        if (null != mMap) {
            com.didi.map.outer.model.LatLng centerPoint2 = Converter.toOuterLatLng(centerPoint);
            CameraPosition position = mMap.calculateZoomToSpanLevel(Converter.toMarkerList(elements), Converter.toLatLngList(latLngList), topPadding, leftPadding, rightPadding, bottomPadding,
                    centerPoint2);
            return Converter.toCameraPosition(position);
        }
        return null;
    }

    @Override
    public CameraPosition2 calculateZoomToSpanLevel(List<MapElement> elements, List<com.didi.common.map.model.LatLng> latLngList, int topPadding, int leftPadding, int rightPadding, int bottomPadding) {
        if (null != mMap) {
            CameraPosition position = mMap.calculateZoomToSpanLevel(Converter.toMarkerList(elements), Converter.toLatLngList(latLngList), topPadding, leftPadding, rightPadding, bottomPadding);
            return Converter.toCameraPosition(position);
        }
        return null;
    }

    /**
     * The padding order here is left, right, top, bottom, unlike the list-based overloads, which
     * take top, left, right, bottom. The engine receives centerPoint2, created at (0, 0), and its
     * coordinates after the call are copied into centerCopy when one is given. Before the map is
     * ready this returns 0 and leaves centerCopy unchanged.
     */
    @Override
    public float calculateZoomToSpanLevel(int leftPadding, int rightPadding, int topPadding, int bottomPadding, com.didi.common.map.model.LatLng northeast, com.didi.common.map.model.LatLng southwest, com.didi.common.map.model.LatLng centerCopy) throws MapNotExistApiException {
        com.didi.map.outer.model.LatLng centerPoint2 = new LatLng(0, 0);
        if (null != mMap) {
            com.didi.map.outer.model.LatLng northeast2 = Converter.toOuterLatLng(northeast);
            com.didi.map.outer.model.LatLng southwest2 = Converter.toOuterLatLng(southwest);
            float zoom = mMap.calcuteZoomToSpanLevel(leftPadding, rightPadding, topPadding, bottomPadding, northeast2, southwest2, centerPoint2);
            if (centerCopy != null) {
                centerCopy.latitude = centerPoint2.latitude;
                centerCopy.longitude = centerPoint2.longitude;
            }
            return zoom;
        }
        return 0;
    }

    /**
     * Uses zero padding on all sides and a null center, and dereferences mMap without a check.
     */
    @Override
    public float calculateZoomToSpanLevel(com.didi.common.map.model.LatLng northeast, com.didi.common.map.model.LatLng southwest) throws MapNotExistApiException {
        return mMap.calcuteZoomToSpanLevel(0, 0, 0, 0, Converter.toOuterLatLng(northeast), Converter.toOuterLatLng(southwest), null);
    }

    @Override
    public String getRouterEventId() {
        return NavUtils.getRouterEventId();
    }

    /**
     * The simple setters from here on forward to mMap only when it is non-null and silently drop
     * their values otherwise. The float getters return 0f in that case.
     */
    @Override
    public void setGreyRender(boolean isEnable) {
        if (null != mMap) {
            mMap.setGreyRender(isEnable);
        }
    }

    @Override
    public void setRotateAngle(float rotate) {
        if (null != mMap) {
            mMap.setRotateAngle(rotate);
        }
    }

    @Override
    public void setSkewAngle(float angle) {
        if (null != mMap) {
            mMap.setSkewAngle(angle);
        }
    }

    @Override
    public float getSkewAngle() {
        if (null != mMap) {
            return mMap.getSkewAngle();
        }
        return 0f;
    }

    @Override
    public float getMaxSkew() {
        if (null != mMap) {
            return mMap.getMaxSkew();
        }
        return 0f;
    }

    @Override
    public void setMaxSkew(float maxSkew) {
        if (null != mMap) {
            mMap.setMaxSkew(maxSkew);
        }
    }

    @Override
    public void setScaleCenter(float scaleX, float scaleY) {
        if (null != mMap) {
            mMap.setScaleCenter(scaleX, scaleY);
        }
    }

    /**
     * The two-argument form always animates by passing true as the animation flag.
     */
    @Override
    public void setCameraCenter(float cameraX, float cameraY) {
        if (null != mMap) {
            mMap.setMapScreenCenterProportion(cameraX, cameraY, true);
        }
    }

    @Override
    public void setCameraCenter(float cameraX, float cameraY, boolean animation) {
        if (null != mMap) {
            mMap.setMapScreenCenterProportion(cameraX, cameraY, animation);
        }
    }

    /**
     * The cached flag changes only together with the engine call, so isTrafficEnabled reports
     * false until traffic has been enabled on a ready map.
     */
    @Override
    public void setTrafficEnabled(boolean isEnable) throws MapNotExistApiException {
        if (null != mMap) {
            mIsTraficEnabled = isEnable;
            mMap.setTrafficEnabled(isEnable);
        }
    }

    @Override
    public boolean isTrafficEnabled() throws MapNotExistApiException {
        return mIsTraficEnabled;
    }

    @Override
    public void setShowTrafficEvent(boolean isEnable) {
        if (null != mMap) {
            mMap.setShowTrafficEvent(isEnable);
        }
    }

    @Override
    public void setShowFakeTrafficEvent(boolean isEnable) {
        if (null != mMap) {
            mMap.setShowFakeTrafficEvent(isEnable);
        }
    }

    /**
     * eventID is parsed with Long.valueOf, so it must be a decimal long; null or any other text
     * throws NumberFormatException. The report goes to the shared TrafficEventManager instance
     * whether or not mMap is ready.
     */
    @Override
    public void setTrafficIconPosition(int eventType, String eventID, com.didi.common.map.model.LatLng latLng) {
        TrafficEventManager.getInstance().reportTrafficEvent(eventType, Long.valueOf(eventID), Converter.toOuterLatLng(latLng));
    }

    @Override
    public void clearRealTrafficIcon() {
        if (null != mMap) {
            mMap.clearRealTrafficIcon();
        }
    }

    @Override
    public void setVioParkingRegionData(byte[] bytes, int length) {
        if (null != mMap) {
            mMap.setVioParkingRegionData(bytes, length);
        }
    }

    /**
     * Zoom, tilt and rotation are forwarded together in one engine call.
     */
    @Override
    public void setMapCenterAndScale(float zoom, float tilt, float rotation) {
        if (null != mMap) {
            mMap.setMapCenterAndScale(zoom, tilt, rotation);
        }
    }

    @Override
    public void setMapTheme(int theme) {
        if (null != mMap) {
            mMap.setMapTheme(theme);
        }
    }

    /**
     * Zooming in and zooming out have separate tap-center switches on the engine, and each is
     * dropped before the map is ready.
     */
    @Override
    public void setZoomInTapCenterSwitch(boolean isEnable) {
        if (null != mMap) {
            mMap.setZoomInTapCenterSwitch(isEnable);
        }
    }

    @Override
    public void setZoomOutTapCenterSwitch(boolean isEnable) {
        if (null != mMap) {
            mMap.setZoomOutTapCenterSwitch(isEnable);
        }
    }

    /**
     * Records the type in the static field and swaps the global polyline color texture. For
     * example, type 101 keeps the dark texture and type 102 switches to the light one.
     */
    @Override
    public void setLineColorTexture(int type) throws MapNotExistApiException {
        CURRENT_COLOR_TEXTURE_TYPE = type;
        // 102 selects the light texture, any other type the dark one
        PolylineOptions.setColorTexture(type == 102 ? "color_texture_driver_light_didi.png"
                : "color_texture_driver_dark_didi.png");
    }

    @Override
    public void stopAnimation() throws MapNotExistApiException {
        if (mMap != null) {
            mMap.stopAnimation();
        }
    }

    /**
     * Both Z-order calls always throw MapNotExistApiException, so callers have to handle that
     * exception.
     */
    @Override
    public void setZOrderOnTop(boolean z) throws MapNotExistApiException {
        throw new MapNotExistApiException("No such api");
    }

    @Override
    public void setZOrderMediaOverlay(boolean z) throws MapNotExistApiException {
        throw new MapNotExistApiException("No such api");
    }

    @Override
    public boolean isBuildingsEnabled() throws MapNotExistApiException {
        return mIsBuildingEnabled;
    }

    /**
     * The engine takes a hidden flag, so the value is negated: setBuildingsEnabled(false) sends
     * setBuildingsHidden(true).
     */
    @Override
    public void setBuildingsEnabled(boolean enabled) throws MapNotExistApiException {
        if (null != mMap) {
            mIsBuildingEnabled = enabled;
            mMap.setBuildingsHidden(!enabled);
        }
    }

    /**
     * Unlike most setters, padding set before the map is ready is not dropped. It is applied in a
     * map-ready callback, which also stores the map.
     */
    @Override
    public void setPadding(final int left, final int top, final int right, final int bottom) throws MapNotExistApiException {
        if (null != mMap) {
            mMap.setPadding(left, top, right, bottom);
        } else {
            mMapView.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(DidiMap map) {
                    mMap = map;
                    map.setPadding(left, top, right, bottom);
                }
            });
        }
    }

    /**
     * Indoor maps are not supported: the getter reports false, and the setter returns false
     * without doing anything.
     */
    @Override
    public boolean isIndoorEnabled() throws MapNotExistApiException {
        return false;
    }

    @Override
    public boolean setIndoorEnabled(boolean enabled) throws MapNotExistApiException {
        return false;
    }

    /**
     * Replaces the engine's single element-click handler with a fresh conversion of the listener.
     * Handlers added through addMapElementClickListener are tracked separately from this one.
     */
    @Override
    public void setMapElementClickListener(Map.MapElementClickListener listener) {
        if (mMap != null) {
            mMap.setMapElementClickListener(Converter.toClickHandler(listener));
        }
    }

    /**
     * Keeps the converted handler by listener because removal needs that exact object. A listener
     * added before the map is ready is dropped. Adding the same listener again overwrites its
     * entry with the newer handler.
     */
    @Override
    public void addMapElementClickListener(Map.MapElementClickListener listener) {
        if (null != mMap) {
            if (null == mMapElementClickListenerHashMaps) {
                mMapElementClickListenerHashMaps = new HashMap<>();
            }
            ClickHandler clickHandler = Converter.toClickHandler(listener);
            mMap.addMapElementClickListener(clickHandler);
            mMapElementClickListenerHashMaps.put(listener, clickHandler);
        }
    }

    @Override
    public void removeMapElementClickListener(Map.MapElementClickListener listener) {
        if (null != mMap && null != listener && !MapUtils.isEmpty(mMapElementClickListenerHashMaps)) {
            ClickHandler clickHandler = mMapElementClickListenerHashMaps.get(listener);
            if (null != clickHandler) {
                mMap.removeMapElementClickListener(clickHandler);
                mMapElementClickListenerHashMaps.remove(listener);
            }
        }
    }

    /**
     * Looks up the Removable recorded by an add method, asks it to remove the engine object, and
     * drops the entry. The null check is needed because ConcurrentHashMap.get throws on a null
     * key. A MapNotExistApiException from remove is passed to MapErrors.assertSupported and does
     * not stop the entry from being dropped.
     */
    @Override
    public void remove(MapElement mapElement) {
        if (null == mapElement) {
            return;
        }
        if (null == mElementMap) {
            return;
        }
        Removable removable = mElementMap.get(mapElement);
        if (removable != null) {
            try {
                removable.remove();
            } catch (MapNotExistApiException e) {
                MapErrors.assertSupported(e);
            }
        }
        // Runs even when no Removable was found, in which case it changes nothing.
        mElementMap.remove(mapElement);
    }

    /**
     * Installs one engine camera listener when the first facade listener arrives. On every change
     * it iterates the list and converts the position afresh for each listener. Duplicates are
     * ignored, and nothing happens before the map is ready because the list is still null.
     */
    @Override
    public void addOnCameraChangeListener(final Map.CameraChangeListener listener) throws MapNotExistApiException {
        if (listener == null) {
            return;
        }
        if (null == mOnCameraChangeListenerList) {
            return;
        }
        synchronized (mOnCameraChangeListenerList) {
            // The engine listener is installed before the duplicate check, so it is always in
            // place after the first add.
            if (mOnCameraChangeListenerList.isEmpty()) {
                mMap.setOnCameraChangeListener(new DidiMap.CameraChangeListener() {
                    @Override
                    public void onCameraChange(CameraPosition position) {
                        //回调
                        for (Map.CameraChangeListener callback : mOnCameraChangeListenerList) {
                            callback.onCameraChange(Converter.toCameraPosition(position));
                        }
                    }
                });
            }
            if (mOnCameraChangeListenerList.contains(listener)) {
                return;
            }
            // 放入成员对象
            mOnCameraChangeListenerList.add(listener);
        }
    }

    /**
     * Clears the engine listener once the last facade listener is gone. A null listener leaves the
     * list unchanged.
     */
    @Override
    public void removeOnCameraChangeListener(Map.CameraChangeListener listener) throws MapNotExistApiException {
        // 回调列表
        if (null == mOnCameraChangeListenerList) {
            return;
        }
        synchronized (mOnCameraChangeListenerList) {
            mOnCameraChangeListenerList.remove(listener);
            //地图回调为空，则取消监听
            if (mOnCameraChangeListenerList.isEmpty()) {
                mMap.setOnCameraChangeListener(null);
            }
        }
    }

    /**
     * Zoom changes ride on the camera list. The first zoom listener registers
     * mCameraChangeListenerForZoom there, and each camera change then passes its zoom to every
     * zoom listener. Because the camera list must already exist, this also needs the map to be
     * ready.
     */
    @Override
    public void addOnZoomChangeListener(final Map.ZoomChangeListener listener) throws MapNotExistApiException {
        if (listener == null) {
            return;
        }
        if (null == mOnZoomChangeListenerList) {
            return;
        }
        synchronized (mOnZoomChangeListenerList) {
            if (mOnZoomChangeListenerList.isEmpty()) {
                // 缩放变化由相机变化监听派发
                mCameraChangeListenerForZoom = new Map.CameraChangeListener() {
                    @Override
                    public void onCameraChange(CameraPosition2 cameraPosition) {
                        //回调
                        for (Map.ZoomChangeListener callback : mOnZoomChangeListenerList) {
                            callback.onZoomChange(cameraPosition.zoom);
                        }
                    }
                };
                // Takes the camera list's lock while holding the zoom list's lock;
                // removeOnZoomChangeListener takes the two locks in the same order.
                addOnCameraChangeListener(mCameraChangeListenerForZoom);
            }
            if (mOnZoomChangeListenerList.contains(listener)) {
                return;
            }
            // 放入成员对象
            mOnZoomChangeListenerList.add(listener);
        }
    }

    @Override
    public void removeOnZoomChangeListener(Map.ZoomChangeListener listener) throws MapNotExistApiException {
        if (listener == null) {
            return;
        }
        // 回调列表
        if (null == mOnZoomChangeListenerList) {
            return;
        }
        synchronized (mOnZoomChangeListenerList) {
            // Returning on an empty list skips the removal below, which would otherwise call
            // removeOnCameraChangeListener again for a listener no longer registered.
            if (mOnZoomChangeListenerList.isEmpty()) {
                return;
            }
            mOnZoomChangeListenerList.remove(listener);
            //地图回调为空，则取消监听
            if (mOnZoomChangeListenerList.isEmpty()) {
                // Once the last zoom listener leaves, the internal camera listener is removed. If
                // it was the only camera listener, the engine camera callback is cleared as well.
                removeOnCameraChangeListener(mCameraChangeListenerForZoom);
            }
        }
    }

    /**
     * Uses the same fan-out as the camera listener: the first callback installs one engine
     * loaded-callback that calls every registered callback in order.
     */
    @Override
    public void addOnMapLoadedCallback(final Map.MapLoadedCallback onMapLoadedCallback) throws MapNotExistApiException {
        if (onMapLoadedCallback == null) {
            return;
        }
        if (null == mOnMapLoadedCallbackList) {
            return;
        }
        synchronized (mOnMapLoadedCallbackList) {
            if (mOnMapLoadedCallbackList.isEmpty()) {
                mMap.setOnMapLoadedCallback(new DidiMap.MapLoadedCallback() {
                    @Override
                    public void onMapLoaded() {
                        //回调
                        for (Map.MapLoadedCallback callback : mOnMapLoadedCallbackList) {
                            callback.onMapLoaded();
                        }
                    }
                });
            }
            if (mOnMapLoadedCallbackList.contains(onMapLoadedCallback)) {
                return;
            }
            // 放入成员对象
            mOnMapLoadedCallbackList.add(onMapLoadedCallback);
        }

    }

    /**
     * Clears the engine callback after the last registered callback is removed.
     */
    @Override
    public void removeOnMapLoadedCallback(Map.MapLoadedCallback onMapLoadedCallback) throws MapNotExistApiException {
        if (onMapLoadedCallback == null) {
            return;
        }
        if (null == mOnMapLoadedCallbackList) {
            return;
        }
        synchronized (mOnMapLoadedCallbackList) {
            mOnMapLoadedCallbackList.remove(onMapLoadedCallback);
            if (mOnMapLoadedCallbackList.isEmpty()) {
                mMap.setOnMapLoadedCallback(null);
            }
        }

    }

    /**
     * Reads the reported car position from NavUtils, independently of mMap, and converts it to a
     * facade LatLng.
     */
    @Override
    public com.didi.common.map.model.LatLng getReportCarPosition() {
        return Converter.toCommonLatLng(NavUtils.getReportCarPosition());
    }

    @Override
    public void setUserPhoneNum(String userPhoneNum) {
        NavUtils.setUserPhoneNum(userPhoneNum);
    }

    /**
     * Both zoom-limit getters dereference mMap without a check.
     */
    @Override
    public double getMaxZoomLevel() throws MapNotExistApiException {
        return mMap.getMaxZoomLevel();
    }

    @Override
    public double getMinZoomLevel() throws MapNotExistApiException {
        return mMap.getMinZoomLevel();
    }

    /**
     * The first click listener installs one engine click listener, which converts the clicked
     * position once for each facade listener. Duplicates are ignored, and destroy() later detaches
     * the engine listener.
     */
    @Override
    public void addOnMapClickListener(final Map.MapClickListener onMapClickListener) throws MapNotExistApiException {
        if (onMapClickListener == null) {
            return;
        }
        if (null == mOnMapClickListenerList) {
            return;
        }
        synchronized (mOnMapClickListenerList) {
            if (mOnMapClickListenerList.isEmpty()) {
                mMap.setOnMapClickListener(new DidiMap.MapClickListener() {
                    @Override
                    public void onMapClick(LatLng latLng) {
                        //回调
                        for (Map.MapClickListener listener : mOnMapClickListenerList) {
                            listener.onMapClick(Converter.toCommonLatLng(latLng));
                        }
                    }
                });
            }
            if (mOnMapClickListenerList.contains(onMapClickListener)) {
                return;
            }
            // 放入成员对象
            mOnMapClickListenerList.add(onMapClickListener);
        }

    }

    /**
     * Removing from an empty list returns at once. Removing the last listener clears the engine
     * callback.
     */
    @Override
    public void removeOnMapClickListener(Map.MapClickListener onMapClickListener) throws MapNotExistApiException {
        if (onMapClickListener == null) {
            return;
        }
        // 回调列表
        if (null == mOnMapClickListenerList) {
            return;
        }
        synchronized (mOnMapClickListenerList) {
            if (mOnMapClickListenerList.isEmpty()) {
                return;
            }
            mOnMapClickListenerList.remove(onMapClickListener);
            //地图回调为空，则取消监听
            if (mOnMapClickListenerList.isEmpty()) {
                mMap.setOnMapClickListener(null);
            }
        }

    }

    /**
     * Same pattern for long clicks: the engine's position reaches each facade listener's
     * onLongClick.
     */
    @Override
    public void addOnMapLongClickListener(final Map.LongClickListener listener) throws MapNotExistApiException {
        if (listener == null) {
            return;
        }
        if (null == mOnMapLongClickListenerList) {
            return;
        }
        synchronized (mOnMapLongClickListenerList) {
            if (mOnMapLongClickListenerList.isEmpty()) {
                mMap.setOnMapLongClickListener(new DidiMap.LongClickListener() {
                    @Override
                    public void onMapLongClick(LatLng latLng) {
                        //回调
                        for (Map.LongClickListener listener : mOnMapLongClickListenerList) {
                            listener.onLongClick(Converter.toCommonLatLng(latLng));
                        }
                    }
                });
            }
            if (mOnMapLongClickListenerList.contains(listener)) {
                return;
            }
            // 放入成员对象
            mOnMapLongClickListenerList.add(listener);
        }
    }

    @Override
    public void removeOnMapLongClickListener(Map.LongClickListener listener) throws MapNotExistApiException {
        if (listener == null) {
            return;
        }
        // 回调列表
        if (null == mOnMapLongClickListenerList) {
            return;
        }
        synchronized (mOnMapLongClickListenerList) {
            mOnMapLongClickListenerList.remove(listener);
            //地图回调为空，则取消监听
            if (mOnMapLongClickListenerList.isEmpty()) {
                mMap.setOnMapLongClickListener(null);
            }
        }

    }

    /**
     * Unlike the other add methods, this one has no duplicate check, so a listener added twice
     * receives each gesture twice from the forwarder. The list is created on first use and does
     * not need the map.
     */
    @Override
    public void addOnMapGestureListener(final Map.GestureListener listener) throws MapNotExistApiException {
        if (listener == null) {
            return;
        }
        if (null == mMapGestureListeners) {
            mMapGestureListeners = new ArrayList<>();
        }
        mMapGestureListeners.add(listener);
    }

    @Override
    public void removeOnMapGestureListener(Map.GestureListener listener) throws MapNotExistApiException {
        if (listener == null) {
            return;
        }
        // 回调列表
        if (null == mMapGestureListeners) {
            return;
        }
        mMapGestureListeners.remove(listener);
    }

    /**
     * The fling, scroll and double-click lists are created on first use and skip duplicates. Their
     * listeners are fed only by the gesture forwarder, which initListenerList registers only when
     * a map is present.
     */
    @Override
    public void addOnFlingListener(Map.FlingListener listener) throws MapNotExistApiException {
        if (listener == null) {
            return;
        }
        if (null == mOnFlingListeners) {
            mOnFlingListeners = new ArrayList<>();
        }
        if (mOnFlingListeners.contains(listener)) {
            return;
        }
        // 放入成员对象
        mOnFlingListeners.add(listener);
    }

    @Override
    public void removeOnFlingListener(Map.FlingListener listener) throws MapNotExistApiException {
        if (listener == null) {
            return;
        }
        // 回调列表
        if (null == mOnFlingListeners) {
            return;
        }
        mOnFlingListeners.remove(listener);
    }

    @Override
    public void addOnScrollListener(Map.ScrollListener listener) throws MapNotExistApiException {
        if (listener == null) {
            return;
        }
        if (null == mOnScrollListeners) {
            mOnScrollListeners = new ArrayList<>();
        }
        if (mOnScrollListeners.contains(listener)) {
            return;
        }
        // 放入成员对象
        mOnScrollListeners.add(listener);
    }

    @Override
    public void removeOnScrollListener(Map.ScrollListener listener) throws MapNotExistApiException {
        if (listener == null) {
            return;
        }
        // 回调列表
        if (null == mOnScrollListeners) {
            return;
        }
        mOnScrollListeners.remove(listener);
    }

    @Override
    public void addOnMapDoubleClickListener(Map.DoubleClickListener listener) throws MapNotExistApiException {
        if (listener == null) {
            return;
        }
        if (null == mOnMapDoubleClickListeners) {
            mOnMapDoubleClickListeners = new ArrayList<>();
        }
        if (mOnMapDoubleClickListeners.contains(listener)) {
            return;
        }
        // 放入成员对象
        mOnMapDoubleClickListeners.add(listener);
    }

    @Override
    public void removeOnMapDoubleClickListener(Map.DoubleClickListener listener) throws MapNotExistApiException {
        if (listener == null) {
            return;
        }
        // 回调列表
        if (null == mOnMapDoubleClickListeners) {
            return;
        }
        mOnMapDoubleClickListeners.remove(listener);
    }

    /**
     * Polygon click registration and removal are accepted and ignored.
     */
    @Override
    public void addOnPolygonClickListener(Map.PolygonClickListener listener) {
    }

    @Override
    public void removeOnPolygonClickListener(Map.PolygonClickListener listener) {
    }

    @Override
    public void clear() throws MapNotExistApiException {
        if (null != mMap) {
            mMap.clear();
        }
    }

    @Override
    public void setMyLocationEnabled(boolean enabled) throws MapNotExistApiException {
        if (null != mMap) {
            mMap.setMyLocationEnabled(enabled);
        }
    }

    /**
     * Both location getters dereference mMap without a check, while the setter is dropped before
     * the map is ready.
     */
    @Override
    public Location getMyLocation() throws MapNotExistApiException {
        return mMap.getMyLocation();
    }

    @Override
    public boolean isMyLocationEnabled() throws MapNotExistApiException {
        return mMap.isMyLocationEnabled();
    }

    /**
     * The engine render callback is wrapped so that each rendered frame calls onFrame. A null
     * callback still installs a wrapper, which then does nothing per frame.
     */
    @Override
    public void setFrameCallback(final Map.FrameCallback callback) {
        if (null != mMap) {
            mMap.setFrameCallback(new RenderFrameCallback() {
                @Override
                public void onFrameRendered() {
                    if (null != callback) {
                        callback.onFrame();
                    }
                }
            });
        }
    }

    @Override
    public void setMapElementsRect(Rect[] rect) {
        if (null != mMap) {
            mMap.setMapElementsRect(rect);
        }
    }

    @Override
    public void setAboardPointJson(String json) {
        if (null != mMap) {
            mMap.setAboardPointJson(json);
        }
    }

    @Override
    public void setPoiHidden(int groupIndex, com.didi.common.map.model.LatLng latLng, boolean visible) {
        if (null != mMap) {
            mMap.setPoiHidden(groupIndex, Converter.toOuterLatLng(latLng), visible);
        }
    }

    @Override
    public View getView() throws MapNotExistApiException {
        return mMapView;
    }

    /**
     * The screenshot arrives as a Message whose obj is cast to Bitmap. The no-argument Handler
     * binds to the calling thread's Looper, so the call must come from a thread with a Looper, and
     * the callback runs on that thread.
     */
    @Override
    public void captureMapView(final Map.BitmapCaptureCallback callback, Bitmap.Config bitmapConfig) throws MapNotExistApiException {
        mMap.getScreenShot(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (callback != null) {
                    Bitmap bitmap = (Bitmap) msg.obj;
                    callback.onCapture(bitmap);
                }
            }
        }, bitmapConfig);
    }

    @Override
    public void setContentDescription(String description) throws MapNotExistApiException {

    }

    /**
     * Returns true in every case, including when no map is ready and nothing is applied.
     */
    @Override
    public boolean setIsInternationalWMS(boolean isTrue) {
        if(null != mMap) {
            mMap.setIsInternationalWMS(isTrue);
        }
        return true;
    }

    @Override
    public void setInfoWindowUnique(boolean isUnique) {
        if (null != mMap) {
            mMap.setInfoWindowUnique(isUnique);
        }
    }

    @Override
    public void setInfoWindowStillVisible(boolean isStillVisiable) {
        if(null != mMap) {
            mMap.setInfoWindowStillVisible(isStillVisiable);
        }
    }

    @Override
    public void setSurfaceChangeListener(Map.SurfaceChangeListener listener) {
        if (null != mMap) {
            mMap.setSurfaceChangeListener(Converter.toSurfaceChangeListener(listener));
        }
    }

    @Override
    public void clearRouteNameSegments() {
        if (null != mMap) {
            mMap.clearRouteNameSegments();
        }
    }

    /**
     * Translates the engine's detailed gesture callbacks into the facade's all-gesture interface,
     * renaming several events and dropping arguments the facade does not take. Every handler
     * returns false and does nothing when listener is null.
     */
    public static class GestureListenerAdapter implements GestureListener {

        public Map.AllGestureListener listener;

        public GestureListenerAdapter(Map.AllGestureListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean onSkew(float value) {
            if (null != listener) {
                listener.onSkew(0f, value);
            }
            return false;
        }

        /**
         * The touch coordinates are dropped; the facade only learns that a two-finger touch
         * started.
         */
        @Override
        public boolean onTwoFingerDown(float x, float y) {
            if (null != listener) {
                listener.onTouchStart();
            }
            return false;
        }

        /**
         * Only the angle is forwarded; the two finger points are dropped.
         */
        @Override
        public boolean onRotate(PointF p0, PointF p1, float angle) {
            if (null != listener) {
                listener.onRotate(angle);
            }
            return false;
        }

        /**
         * The scale factor is passed through unchanged as the facade's zoom-scale value.
         */
        @Override
        public boolean onScale(float scaleFactor) {
            if (null != listener) {
                listener.onZoomScale(scaleFactor);
            }
            return false;
        }

        @Override
        public boolean onTwoFingerUp() {
            if (null != listener) {
                listener.onTouchEnd();
            }
            return false;
        }

        /**
         * A two-finger scroll reaches the listener as a pan by the scroll distances.
         */
        @Override
        public boolean onTwoFingerScroll(float distanceX, float distanceY) {
            if (null != listener) {
                listener.onPan(distanceX, distanceY);
            }
            return false;
        }

        @Override
        public boolean onFling(float velocityX, float velocityY) {
            if (null != listener) {
                listener.onFling(velocityX, velocityY);
            }
            return false;
        }

        /**
         * Move and one-finger scroll are forwarded as separate facade events, each with its
         * distances unchanged.
         */
        @Override
        public boolean onMove(float distanceX, float distanceY) {
            if (null != listener) {
                listener.onMove(distanceX, distanceY);
            }
            return false;
        }

        @Override
        public boolean onDoubleTapMove(float slope, float r) {
            // AllGestureListener has no double-tap-move callback: slope and radius are no tap point
            return false;
        }

        @Override
        public boolean onDoubleTap(float screenX, float screenY) {
            if (null != listener) {
                listener.onDoubleTap(screenX, screenY);
            }
            return false;
        }

        @Override
        public boolean onTwoFingerSingleTap(float x, float y) {
            // The facade's gesture listener has no two-finger tap.
            return false;
        }

        /**
         * Both points and both values are passed through unchanged to the combined
         * rotate-and-scale callback.
         */
        @Override
        public boolean onPinch(PointF pointF, PointF pointF1, double v, double v1) {
            if (null != listener) {
                listener.onRotateAndScale(pointF, pointF1, v, v1);
            }
            return false;
        }

        @Override
        public boolean onGestureEnd() {
            if (null != listener) {
                listener.onGestureEnd();
            }
            return false;
        }

        @Override
        public boolean onDown(float screenX, float screenY) {
            if (null != listener) {
                listener.onDown(screenX, screenY);
            }
            return false;
        }

        @Override
        public boolean onUp(float screenX, float screenY) {
            if (null != listener) {
                listener.onUp(screenX, screenY);
            }
            return false;
        }

        @Override
        public void onMapStable() {
            if (null != listener) {
                listener.onMapStable();
            }
        }

        @Override
        public boolean onSingleTap(float screenX, float screenY) {
            if (null != listener) {
                listener.onSingleTap(screenX, screenY);
            }
            return false;
        }

        @Override
        public boolean onLongPress(float screenX, float screenY) {
            if (null != listener) {
                listener.onLongPress(screenX, screenY);
            }
            return false;
        }

        /**
         * One-finger scroll distances reach onScroll here, while two-finger scrolls go to onPan
         * instead.
         */
        @Override
        public boolean onScroll(float distanceX, float distanceY) {
            if (null != listener) {
                listener.onScroll(distanceX, distanceY);
            }
            return false;
        }
    }
}
