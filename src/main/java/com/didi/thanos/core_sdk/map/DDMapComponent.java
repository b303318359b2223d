/*
 * Exposes a native map view to Weex pages as the DDMap component, turning JS props (markers,
 * circles, polygons, polylines, router, gesture flags) and JS methods (camera moves, zoom, route
 * search, navigation) into calls on the map and a navigation engine. The map object arrives
 * asynchronously in onMapReady, which stores mMap, builds the navigation wrapper and only then
 * fires onMapDidLoad, so most methods depend on that callback having run. Most prop setters do not
 * touch the map at once but post their work through runPropSetting with a 300 ms delay on the main
 * thread. Markers are rendered asynchronously from bean data into bitmaps, tracked in mMakerList
 * and linked back to their beans by marker id so a click can report its bean to JS. Route search
 * results come back through PlanListenerWrapper, which fires onSearchRouter.
 */
package com.didi.thanos.core_sdk.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.didi.hawiinav.outer.navigation.NaviWrapper;
import com.didi.map.core.point.GeoPoint;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.map.OnMapReadyCallback;
import com.didi.map.outer.model.CameraPosition;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LatLngBounds;
import com.didi.map.outer.model.PolylineOptions;
import com.didi.navi.outer.navigation.SearchRouteResultWrapper;
import com.didi.thanos.core_sdk.map.bean.BeanCenter;
import com.didi.thanos.core_sdk.map.bean.BeanCircle;
import com.didi.thanos.core_sdk.map.bean.BeanMarker;
import com.didi.thanos.core_sdk.map.bean.BeanNav;
import com.didi.thanos.core_sdk.map.bean.BeanPoint;
import com.didi.thanos.core_sdk.map.bean.BeanPolygon;
import com.didi.thanos.core_sdk.map.bean.BeanPolyline;
import com.didi.thanos.core_sdk.map.bean.BeanRouter;
import com.didi.thanos.core_sdk.map.location.LocationHelper;
import com.didi.thanos.weex.util.LogUtil;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;
import com.taobao.weex.utils.WXViewUtils;

import app.map.camera.CameraUpdateFactory;
import app.map.model.PolygonOptions;
import app.map.model.BitmapDescriptorFactory;
import app.map.model.VisibleRegion;
import app.map.model.BitmapDescriptor2;
import app.map.model.CircleOptions;
import app.map.model.SecondaryGestureListener;
import app.map.model.MarkerOptions;
import app.navi.engine.NavigationEngine;
import app.navi.engine.GpsLocation;
import app.navi.engine.RouteInfo;
import app.base.sdk.log.thread.MainThreadHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DDMapComponent extends WXComponent<MapView> {

    /**
     * JS must listen for this exact event name; it carries the clicked marker's bean converted to
     * a map.
     */
    public static final String EVENT_ON_MARKER_CLICK = "oneMarkerClick";
    public static final String EVENT_ON_DID_LOAD = "onMapDidLoad";
    public static final String EVENT_ON_SEARCH_ROUTER = "onSearchRouter";
    /**
     * Anchor fractions passed to every MarkerOptions built in addMarker: 0.5 horizontally, 1
     * vertically.
     */
    public static final float U = 0.5f;
    public static final float V = 1f;

    /**
     * Divisor for the E6 coordinates read in getCenterCoordinate, e.g. a latitude E6 of 30500000
     * divided by 1000000 gives 30.5 degrees.
     */
    public static final Double D = 1000000d;
    /**
     * Delay in milliseconds that runPropSetting waits before applying a prop change.
     */
    public static final long DELAYMILLIS = 300;
    public static final String NAME = "DDMap";
    public CircleOptions mCircleOptions;
    /**
     * Set only in onMapReady and null until then, which is why prop runnables check it and JS
     * methods wrap their map calls in try blocks.
     */
    public DidiMap mMap;
    //marker集合
    public List<app.map.model.MapMarker> mMakerList;
    /**
     * Marker for the last known user location, created lazily by addMyMarker and removed and
     * nulled when showUserLocation is false.
     */
    public app.map.model.MapMarker mMyMarker;
    /**
     * Beans from the latest markers prop; generateMarker writes each created marker's id into its
     * bean's localId so getBeanMarker can resolve clicks.
     */
    public List<BeanMarker> mBeanMarkers;
    /**
     * Created in initNavigation once the map is ready; null before that, which is why setRouter
     * and showRouter check it.
     */
    public NavigationEngine mDidiNav;
    /**
     * Shared start position for setRouter, showRouter and startNav; each overwrites its latitude
     * and longitude right before a route search.
     */
    public GpsLocation mStartPoint = new GpsLocation();
    public GpsLocation mEndPoint = new GpsLocation();
    /**
     * Set both by the onMarkerClick prop and by setMarkerClickListener; whichever runs last
     * receives the clicks.
     */
    public JSCallback mMarkerClickListener;
    public JSCallback mInfoAdapterClickListener;
    /**
     * Counter handed out to each bean in setMarkers; it is never reset, so ids stay unique across
     * successive markers updates.
     */
    public int mIncrementId = 0;
    public static final String EVENT_ON_UP = "onMapGestureUp";
    /**
     * Route margin in Weex width units, converted to pixels once in initNavigation.
     */
    public int mRouterPadding = 20;


    /**
     * The four constructors only forward to WXComponent; the map view itself is created later in
     * initComponentHostView.
     */
    public DDMapComponent(WXSDKInstance instance, WXVContainer parent, String type, boolean lazy, BasicComponentData basicComponentData) {
        super(instance, parent, type, lazy, basicComponentData);
    }


    public DDMapComponent(WXSDKInstance instance, WXVContainer parent, boolean lazy, BasicComponentData basicComponentData) {
        super(instance, parent, lazy, basicComponentData);
    }

    public DDMapComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    public DDMapComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
    }


    /**
     * @param position 经纬度信息
     * @param icon     maker点的资源图片--
     */
    private app.map.model.MapMarker addMarker(MapView mapView, LatLng position, BitmapDescriptor2 icon, final BeanMarker beanMarker) {
        DidiMap didiMap = mapView.getMap();
        // A latitude or longitude of exactly 0 counts as missing, so a point on the equator or
        // prime meridian is not added; null is returned in every one of these cases.
        if (didiMap == null || position == null || position.latitude == 0 || position.longitude == 0) {
            return null;
        }
        app.map.model.MapMarker item = null;
        try {
            // Anchor comes from U and V; the icon is set only when one was given.
            MarkerOptions markerOptions = new MarkerOptions(position).anchor(U, V);
            if (icon != null) {
                markerOptions.icon(icon);
            }
            if (beanMarker != null) {
                // An alpha of 0 is treated as unset rather than fully transparent, so the options
                // keep their own default; zIndex is always copied, 0 included.
                if (beanMarker.alpha != 0) {
                    markerOptions.alpha(beanMarker.alpha);
                }
                markerOptions.zIndex(beanMarker.zIndex);
            }
            // The object returned for these options is the marker that every following step
            // configures and that this method returns.
            item = mapView.getMap().m(markerOptions);
            // Only beans with a callout get an info window, built by CustomInfoWindowAdapter from
            // that callout; all others have it disabled.
            if (beanMarker != null && beanMarker.callout != null) {
                item.setInfoWindowEnable(true);
                item.setInfoWindowAdapter(new CustomInfoWindowAdapter(getContext(), 0, beanMarker.callout));
                item.setOnInfoWindowClickListener(new DidiMap.OnInfoWindowClickListener() {
                    @Override
                    public void onInfoWindowClick(app.map.model.MapMarker marker) {
                        if (mInfoAdapterClickListener != null) {
                            // JS receives only the marker id, which matches the localId that
                            // generateMarker stores on the bean.
                            mInfoAdapterClickListener.invokeAndKeepAlive(marker.getId());
                        }
                    }

                    @Override
                    public void onInfoWindowClickLocation(int i, int i1, int i2, int i3) {

                    }
                });
            } else {
                item.setInfoWindowEnable(false);
            }
            // Every marker gets this click handler, including the location marker, which has no
            // bean.
            item.setOnClickListener(new DidiMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(app.map.model.MapMarker marker) {
                    // Any failure during click handling is printed and the handler still returns
                    // true.
                    try {
                        if (beanMarker != null && beanMarker.callout != null) {
                            // For callout markers each click toggles the info window: shown
                            // becomes hidden and hidden becomes shown.
                            if (marker.isInfoWindowShown()) {
                                marker.hideInfoWindow();
                            } else {
                                marker.showInfoWindow();
                            }
                        }
                        // The bean is re-read from mBeanMarkers by marker id; this local shadows
                        // the captured beanMarker parameter.
                        BeanMarker beanMarker = getBeanMarker(marker.getId());
                        // Round-tripping through a JSON string turns the bean into a plain Map
                        // that the Weex bridge can pass to JS.
                        String json = JSON.toJSONString(beanMarker);
                        Map map = JSON.parseObject(json, Map.class);

                        if (mMarkerClickListener != null) {
                            mMarkerClickListener.invokeAndKeepAlive(map);
                        }
                        // The same map goes both to the registered callback, kept alive for later
                        // clicks, and to the oneMarkerClick event.
                        fireEvent(EVENT_ON_MARKER_CLICK, map);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            });

        } catch (Exception e) {
            // On failure the returned marker may be null or only partly configured; callers check
            // only for null.
            LogUtil.log("map component error: ", e);
        }
        return item;
    }


    //添加定位图标
    private app.map.model.MapMarker addMyMarker(MapView mapView) {
        // The first call creates the marker at the last known location and later calls only move
        // it; with no known location nothing changes and the current mMyMarker, possibly null, is
        // returned.
        if (mMyMarker == null) {
            BitmapDescriptor2 icon = BitmapDescriptorFactory.fromResource(R.drawable.map_my_location);
            DIDILocation lastKnownLocation = LocationHelper.getLastKnownLocation(getContext());
            if (lastKnownLocation != null) {
                // A null bean gives this marker no info window and no alpha or zIndex settings.
                mMyMarker = addMarker(mapView, new LatLng(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude()), icon, null);
            }
        } else {
            DIDILocation lastKnownLocation = LocationHelper.getLastKnownLocation(getContext());
            if (lastKnownLocation != null) {
                mMyMarker.setPosition(new LatLng(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude()));
            }
        }
        return mMyMarker;
    }


    /**
     * Renders a view off-screen into an ARGB_8888 bitmap: positive layout-param sizes are measured
     * EXACTLY, while wrap_content, match_parent (both negative) or missing params are measured
     * UNSPECIFIED so the view takes its natural size. Bitmap.createBitmap rejects a width or
     * height of 0, so the view must measure to a non-empty size.
     */
    public static Bitmap convertViewToBitmap2(View view) {
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null) {
            if (layoutParams.width > 0) {
                widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(layoutParams.width, View.MeasureSpec.EXACTLY);
            }
            if (layoutParams.height > 0) {
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(layoutParams.height, View.MeasureSpec.EXACTLY);
            }
        }
        view.measure(widthMeasureSpec, heightMeasureSpec);
        // Laying out at the origin makes getWidth and getHeight equal the measured size, which the
        // bitmap dimensions depend on.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Clearing to transparent keeps any area the view does not paint see-through over the map.
        canvas.drawColor(Color.TRANSPARENT);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Renders one marker bean into a map marker; beans without a center or with an empty title are
     * skipped and get no marker.
     */
    private void generateMarker(final int position, final BeanMarker beanMarker, final MapMarker mapMarker) {
        if (beanMarker.center == null || TextUtils.isEmpty(beanMarker.title)) {
            return;
        }
        // Rendering completes asynchronously in onRendered, possibly after another markers update
        // has replaced mBeanMarkers.
        mapMarker.update(beanMarker, new MapMarker.OnImageRenderedListener() {
            @Override
            public void onRendered() {
                // Stale renders are dropped: if one update gave ids 0 to 2 and a second gave 3 and
                // 4, a late callback for id 1 finds no match and adds nothing.
                final boolean inCurrentList = isInCurrentList(beanMarker.localIncrementId);
                if (inCurrentList) {
                    // The rendered content view becomes the icon bitmap, placed at the bean's
                    // center.
                    BitmapDescriptor2 icon = BitmapDescriptorFactory.fromBitmap(convertViewToBitmap2(mapMarker.getContentView()));
                    LatLng latLng = new LatLng(beanMarker.center.latitude, beanMarker.center.longitude);
                    app.map.model.MapMarker marker = addMarker(getHostView(), latLng, icon, beanMarker);
                    if (marker != null) {
                        mMakerList.add(marker);
                        // Since the id check passed, mBeanMarkers is still the list this bean came
                        // from, so position indexes the same bean.
                        if (mBeanMarkers != null && mBeanMarkers.get(position) != null) {
                            // Storing the map's marker id here is what lets getBeanMarker resolve
                            // clicks back to this bean.
                            mBeanMarkers.get(position).localId = marker.getId();
                        }
                    }
                }
            }
        });
    }

    /**
     * Linear scan returning the first bean whose localId equals the id; null for no list, an empty
     * id or no match, and beans whose markers were never created keep a null localId.
     */
    private BeanMarker getBeanMarker(String localId) {
        if (mBeanMarkers == null) {
            return null;
        }
        if (TextUtils.isEmpty(localId)) {
            return null;
        }
        int size = mBeanMarkers.size();
        for (int i = 0; i < size; i++) {
            if (localId.equals(mBeanMarkers.get(i).localId)) {
                return mBeanMarkers.get(i);
            }
        }
        return null;
    }

    private void initNavigation() {
        // Runs from onMapReady, so mMap is already set when the wrapper is built.
        mDidiNav = new NaviWrapper(getContext(), mMap);
        mDidiNav.setDidiMap(mMap);
        // The padding, e.g. 20 Weex units, is converted to real pixels for the screen width and
        // used on all four sides of the route line.
        int padding = (int) WXViewUtils.getRealPxByWidth(mRouterPadding);
        mDidiNav.setNavigationLineMargin(padding, padding, padding, padding);
    }

    /**
     * True when some non-null bean in the current list carries this id; a null or empty list gives
     * false.
     */
    private boolean isInCurrentList(int localIncrementId) {
        boolean result = false;
        if (mBeanMarkers != null) {
            int size = mBeanMarkers.size();
            for (int i = 0; i < size; i++) {
                if (mBeanMarkers.get(i) != null) {
                    if (localIncrementId == mBeanMarkers.get(i).localIncrementId) {
                        result = true;
                        break;
                    }
                }
            }
        }
        return result;
    }

    @JSMethod
    @Override
    public void destroy() {
        // The base destroy runs first; navigation failures are caught so the map view's onDestroy
        // still runs.
        super.destroy();
        if (mDidiNav != null) {
            try {
                mDidiNav.stopNavi();
                mDidiNav.onDestroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        getHostView().onDestroy();
    }


    @JSMethod
    public void getCenterCoordinate(JSCallback callback) {
        try {
            // Before onMapReady mMap is null and the call fails into the catch block, so the
            // callback is not invoked.
            GeoPoint geoPoint = mMap.h0();
            if (callback != null) {
                BeanCenter center = new BeanCenter();
                // E6 integers divided by D give degrees, e.g. 120250000 becomes 120.25.
                double latitude = geoPoint.getLatitudeE6() / D;
                double longitude = geoPoint.getLongitudeE6() / D;
                center.latitude = latitude;
                center.longitude = longitude;
                // invokeAndKeepAlive keeps the JS callback usable for later calls.
                callback.invokeAndKeepAlive(JSON.toJSON(center));
            }
        } catch (Exception e) {
            LogUtil.log("map component error: ", e);
        }
    }

    @JSMethod
    public void getVisibleRegion(JSCallback callback) {
        try {
            // The region is serialized with fastjson's JSON.toJSON, so JS receives its bean
            // properties as a JSON object.
            VisibleRegion visibleRegion = mMap.W0().getVisibleRegion();

            if (visibleRegion != null && callback != null) {
                callback.invokeAndKeepAlive(JSON.toJSON(visibleRegion));
            }
        } catch (Exception e) {
            LogUtil.log("map component error: ", e);
        }
    }

    @JSMethod
    public void isNavigation() {
    }

    @JSMethod
    public void isWalkNavigation() {
    }

    @Override
    public void onActivityCreate() {
        super.onActivityCreate();
    }

    @Override
    public void onActivityDestroy() {
        // Teardown order: navigation stops first, then the map is cleared and destroyed, then the
        // view; marker handles are dropped last, and none of it is inside a try block.
        super.onActivityDestroy();
        if (mDidiNav != null) {
            mDidiNav.stopNavi();
            mDidiNav.onDestroy();
        }
        if (mMap != null) {
            mMap.clear();
            mMap.onDestroy();
        }
        getHostView().onDestroy();
        if (mMakerList != null) {
            mMakerList.clear();
        }
    }

    @Override
    public void onActivityPause() {
        super.onActivityPause();
        // The Activity lifecycle is forwarded one to one to the host MapView here and in the
        // resume, start and stop handlers.
        getHostView().onPause();
    }

    @Override
    public void onActivityResume() {
        super.onActivityResume();
        getHostView().onResume();
    }

    @Override
    public void onActivityStart() {
        super.onActivityStart();
        getHostView().onStart();
    }

    @Override
    public void onActivityStop() {
        super.onActivityStop();
        getHostView().onStop();
    }

    @WXComponentProp(name = "center")
    public void setCenter(final JSONObject center) {
        String msg = "setCenter: " + center;
        // Deferred through runPropSetting; a null center is ignored, and a missing latitude or
        // longitude fails unboxing and is swallowed without logging.
        runPropSetting(new Runnable() {
            @Override
            public void run() {
                if (center == null) {
                    return;
                }
                try {
                    mMap.a1(CameraUpdateFactory.newLatLng(new LatLng(center.getDouble("latitude"), center.getDouble("longitude"))));
                } catch (Exception e) {
                }
            }
        });
    }

    @JSMethod
    public void setCenterCoordinate(double latitude, double longitude) {
        try {
            // Failures, such as a call before the map is ready, are logged and the camera does not
            // move.
            mMap.a1(CameraUpdateFactory.newLatLng(new LatLng(latitude, longitude)));
        } catch (Exception e) {
            LogUtil.log("map component error: ", e);
        }
    }

    @JSMethod ()
    public void setCenterOffsetY() {
    }

    @WXComponentProp(name = "circles")
    public void setCircles(final JSONArray circles) {
        String msg = "setCircle: " + circles;
        runPropSetting(new Runnable() {
            @Override
            public void run() {
                // A null or unparsable array leaves beanCircles null and the update stops; after
                // that each circle succeeds or fails on its own.
                List<BeanCircle> beanCircles = null;
                try {
                    beanCircles = JSON.parseArray(circles.toJSONString(), BeanCircle.class);
                } catch (Exception e) {
                    LogUtil.log("map component error: ", e);
                }
                if (beanCircles == null) {
                    return;
                }
                for (int i = 0; i < beanCircles.size(); i++) {
                    BeanCircle beanCircle = beanCircles.get(i);

                    // One CircleOptions object is created once and reused, each circle overwriting
                    // its center, radius, stroke and fill before it is handed to the map.
                    if (mCircleOptions == null) {
                        mCircleOptions = new CircleOptions();
                    }
                    LatLng latLng = null;
                    // A nested center wins; otherwise the flat latitude and longitude fields are
                    // used.
                    if (beanCircle.center != null) {
                        latLng = new LatLng(beanCircle.center.latitude, beanCircle.center.longitude);
                    } else {
                        latLng = new LatLng(beanCircle.latitude, beanCircle.longitude);
                    }
                    try {
                    // Color.parseColor throws on a null or malformed string, which skips only this
                    // circle; strokeWidth is converted from Weex width units to pixels.
                    mCircleOptions.center(latLng).radius(beanCircle.radius).strokeWidth(WXViewUtils.getRealPxByWidth(beanCircle.strokeWidth)).strokeColor(Color.parseColor(beanCircle.strokeColor)).fillColor(Color.parseColor(beanCircle.fillColor));
                    mMap.r1(mCircleOptions);
                    } catch (Exception e) {
                        LogUtil.log("map component error: ", e);
                    }
                }
            }
        });
    }

    @JSMethod
    public void setCoordinateRegion(double latStart, double lonStart, double latEnd, double lonEnd) {
        try {
            LatLng latLng0 = new LatLng(latStart, lonStart);
            LatLng latLng1 = new LatLng(latEnd, lonEnd);
            // The two corners are used as given, and 10 is passed as the bounds padding.
            LatLngBounds bounds = new LatLngBounds(latLng0, latLng1);
            mMap.a1(CameraUpdateFactory.newLatLngBounds(bounds, 10));
        } catch (Exception e) {
            LogUtil.log("map component error: ", e);
        }
    }


    @JSMethod
    public void setInfoAdapterClickListener(JSCallback callback) {
        // Kept alive and invoked with the marker id whenever an info window is clicked.
        mInfoAdapterClickListener = callback;
    }

    @WXComponentProp(name = "mapKey")
    public void setMapKey(String mapKey) {
        String msg = "setMapKey: " + mapKey;
    }

    @JSMethod
    public void setMarkerClickListener(JSCallback callback) {
        mMarkerClickListener = callback;
    }

    @WXComponentProp(name = "markers")
    public void setMarkers(final JSONArray markers) {
        String msg = "setMarker: " + markers.toJSONString();
        runPropSetting(new Runnable() {
            @Override
            public void run() {
                // Replaces the whole marker set: markers from the previous update are removed from
                // the map before the new array is parsed.
                try {
                    if (mMakerList != null) {
                        for (app.map.model.MapMarker marker : mMakerList) {
                            marker.remove();
                        }
                        mMakerList.clear();
                    } else {
                        mMakerList = new ArrayList<>();
                    }

                    // The new list is stored before any marker exists; markers appear later as
                    // each render completes, in whatever order the renders finish.
                    mBeanMarkers = JSON.parseArray(markers.toJSONString(), BeanMarker.class);
                    if (mBeanMarkers != null) {
                        int size = mBeanMarkers.size();
                        for (int i = 0; i < size; i++) {
                            // Each bean takes the next counter value, e.g. with mIncrementId at 5
                            // and three beans they get 5, 6 and 7 and the counter ends at 8.
                            mBeanMarkers.get(i).localIncrementId = mIncrementId;
                            mIncrementId++;
                            BeanMarker beanMarker = mBeanMarkers.get(i);
                            // A fresh MapMarker per bean renders that bean's content, and the
                            // index lets generateMarker write the created marker id back into
                            // mBeanMarkers.
                            MapMarker mapMarker = new MapMarker(getContext());
                            generateMarker(i, beanMarker, mapMarker);
                        }
                    }
                } catch (Exception e) {
                    LogUtil.log("map component error: ", e);
                }
            }
        });
    }

    @WXComponentProp(name = "onMarkerClick")
    public void setOnMarkerClick(JSCallback callback) {
        // Same field as setMarkerClickListener, so whichever is set last receives clicks.
        this.mMarkerClickListener = callback;
    }

    @WXComponentProp(name = "polygons")
    public void setPolygons(final JSONArray polygons) {
        String msg = "setPolygon: " + polygons;
        runPropSetting(new Runnable() {
            @Override
            public void run() {
                List<BeanPolygon> beanPolygons = null;
                try {
                    beanPolygons = JSON.parseArray(polygons.toJSONString(), BeanPolygon.class);
                } catch (Exception e) {
                    LogUtil.log("map component error: ", e);
                }
                if (beanPolygons == null) {
                    return;
                }
                for (int i = 0; i < beanPolygons.size(); i++) {
                    BeanPolygon beanPolygon = beanPolygons.get(i);
                    // Each polygon is built in its own try block, so a missing points list or a
                    // bad colour skips only that polygon.
                    try {
                    int size = beanPolygon.points.size();
                    PolygonOptions polygonOptions = new PolygonOptions();
                    // Stroke width is converted from Weex width units to pixels; zIndex passes
                    // through unchanged.
                    polygonOptions.setFillColor(Color.parseColor(beanPolygon.fillColor)).setStrokeColor(Color.parseColor(beanPolygon.strokeColor)).setStrokeWidth(WXViewUtils.getRealPxByWidth(beanPolygon.strokeWidth)).setZIndex(beanPolygon.zIndex);

                    // Points are added in array order, which defines the outline.
                    for (int j = 0; j < size; j++) {
                        BeanPoint temp = beanPolygon.points.get(j);
                        LatLng latLng = new LatLng(temp.latitude, temp.longitude);
                        polygonOptions.addPoint(latLng);
                    }
                    mMap.P1(polygonOptions);
                    } catch (Exception e) {
                        LogUtil.log("map component error: ", e);
                    }
                }
            }
        });
    }

    @WXComponentProp(name = "polylines")
    public void setPolylines(final JSONArray polylines) {
        String msg = "setPolylines: " + polylines;
        runPropSetting(new Runnable() {
            @Override
            public void run() {
                List<BeanPolyline> beanPolylines = null;
                try {
                    beanPolylines = JSON.parseArray(polylines.toJSONString(), BeanPolyline.class);
                } catch (Exception e) {
                    LogUtil.log("map component error: ", e);
                }
                if (beanPolylines == null) {
                    return;
                }
                for (int i = 0; i < beanPolylines.size(); i++) {
                    BeanPolyline beanPolyline = beanPolylines.get(i);
                    // As with polygons, a missing points list or bad colour skips only the current
                    // line.
                    try {
                    int size = beanPolyline.points.size();
                    PolylineOptions mPolylineOptions = new PolylineOptions();
                    mPolylineOptions.setWidth(WXViewUtils.getRealPxByWidth(beanPolyline.lineWidth));
                    mPolylineOptions.setColor(Color.parseColor(beanPolyline.color));
                    if (beanPolyline.dottedLine) {
                        mPolylineOptions.setColorType(2);
                    } else {
                        mPolylineOptions.setColorType(0);
                    }
                    for (int j = 0; j < size; j++) {
                        BeanPoint temp = beanPolyline.points.get(j);
                        LatLng latLng = new LatLng(temp.latitude, temp.longitude);
                        mPolylineOptions.addPoints(latLng);
                    }
                    mMap.i2(mPolylineOptions);
                    } catch (Exception e) {
                        LogUtil.log("map component error: ", e);
                    }
                }
            }
        });
    }

    @WXComponentProp(name = "rotateEnabled")
    public void setRotateEnabled(final boolean rotateEnabled) {
        String msg = "setRotateEnabled: " + rotateEnabled;
        runPropSetting(new Runnable() {
            @Override
            public void run() {
                // If the map is still not ready when the delayed runnable runs, the flag is
                // dropped and not retried; the other gesture and UI props behave the same way.
                if (mMap != null) {
                    mMap.f2().setRotateGesturesEnabled(rotateEnabled);
                }
            }
        });
    }

    @WXComponentProp(name = "router")
    public void setRouter(final JSONObject router) {
        String msg = "setRouter: " + router;
        runPropSetting(new Runnable() {
            @Override
            public void run() {
                BeanRouter beanRouter = null;
                try {
                    // A null or unparsable router leaves beanRouter null and nothing happens.
                    beanRouter = JSON.parseObject(router.toJSONString(), BeanRouter.class);
                } catch (Exception e) {
                    LogUtil.log("map component error: ", e);
                }
                if (beanRouter == null) {
                    return;
                }

                LatLng start = null;
                if (beanRouter.startPoint != null) {
                    start = new LatLng(beanRouter.startPoint.latitude, beanRouter.startPoint.longitude);
                } else {
                    //未指定起点时使用上次定位信息
                    DIDILocation lastKnownLocation = LocationHelper.getLastKnownLocation(getContext());
                    // With no known location either, start stays null and the search below is
                    // skipped.
                    if (lastKnownLocation != null) {
                        start = new LatLng(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude());
                    }
                }
                // A search needs a start, an end point and the navigation wrapper, which exists
                // only after onMapReady.
                if (start != null && beanRouter.endPoint != null && mDidiNav != null) {
                    LatLng end = new LatLng(beanRouter.endPoint.latitude, beanRouter.endPoint.longitude);
                    mStartPoint.latitude = start.latitude;
                    mStartPoint.longitude = start.longitude;

                    mDidiNav.setStartPosition(mStartPoint);
                    mDidiNav.setDestinationPosition(end);
                    mDidiNav.setWayPoints(null);
                    // The result listener is registered after calculateRoute; this
                    // PlanListenerWrapper fires onSearchRouter when the search finishes.
                    mDidiNav.calculateRoute(0);
                    mDidiNav.setSearchRouteCallbck(new PlanListenerWrapper());
                }
            }
        });
    }

    @JSMethod
    public void showRouter(double fromLat, double fromLng, double toLat, double toLng, final JSCallback callback) {
        // Before the map is ready this returns silently and the callback is never called.
        if (mDidiNav == null) {
            return;
        }
        LatLng from = new LatLng(fromLat, fromLng);
        LatLng to = new LatLng(toLat, toLng);

        // Only the from coordinates are copied into mStartPoint; the destination goes in as a
        // LatLng.
        mStartPoint.latitude = fromLat;
        mStartPoint.longitude = fromLng;
        mDidiNav.setStartPosition(mStartPoint);
        mDidiNav.setDestinationPosition(to);
        mDidiNav.setWayPoints(null);
        mDidiNav.calculateRoute(0);
        // The override first fires onSearchRouter through the base class, then calls JS once with
        // null; invoke, unlike invokeAndKeepAlive, is a single-use call.
        mDidiNav.setSearchRouteCallbck(new PlanListenerWrapper() {
            @Override
            public void onFinishToSearch(SearchRouteResultWrapper wrapper) {
                super.onFinishToSearch(wrapper);
                if (callback != null) {
                    callback.invoke(null);
                }
            }
        });
    }

    @WXComponentProp(name = "routerPadding")
    public void setRouterPadding(int padding) {
        // Only stored; it takes effect when initNavigation runs in onMapReady, so it must be set
        // before the map finishes loading.
        mRouterPadding = padding;
    }

    @WXComponentProp(name = "scrollEnabled")
    public void setScrollEnabled(final boolean scrollEnabled) {
        String msg = "setScrollEnabled: " + scrollEnabled;
        runPropSetting(new Runnable() {
            @Override
            public void run() {
                if (mMap != null) {
                    mMap.f2().setScrollGesturesEnabled(scrollEnabled);
                }
            }
        });
    }

    @WXComponentProp(name = "show3D")
    public void setShow3D(final boolean show3D) {
        String msg = "setShow3D: " + show3D;
        runPropSetting(new Runnable() {
            @Override
            public void run() {
                if (mMap != null) {

                }
            }
        });
    }

    @WXComponentProp(name = "showCompass")
    public void setShowCompass(final boolean showCompass) {
        String msg = "setShowCompass: " + showCompass;
        runPropSetting(new Runnable() {
            @Override
            public void run() {
                if (mMap != null) {
                    mMap.f2().setCompassEnabled(showCompass);
                }
            }
        });
    }

    @WXComponentProp(name = "showScale")
    public void setShowScale(final boolean mShowScale) {
        String msg = "setShowScale: " + mShowScale;
        runPropSetting(new Runnable() {
            @Override
            public void run() {
                if (mMap != null) {
                    mMap.f2().setLegacyScaleVisible(mShowScale);
                }
            }
        });
    }

    @WXComponentProp(name = "showUserLocation")
    public void setShowUserLocation(final boolean showUserLocation) {
        String msg = "setShowUserLocation: " + showUserLocation;
        runPropSetting(new Runnable() {
            @Override
            public void run() {
                // true creates or moves the location marker; false removes it, and with no marker
                // present the resulting exception is swallowed.
                if (showUserLocation) {
                    addMyMarker(getHostView());
                }else{
                    try{
                    mMyMarker.remove();
                    mMyMarker = null;
                    }catch (Exception e){

                    }
                }
            }
        });
    }

    @JSMethod
    public void setUserLocationToCenter() {
        try {
            // Does nothing when no location is known; a call before onMapReady fails into the
            // logged catch.
            DIDILocation lastKnownLocation = LocationHelper.getLastKnownLocation(getContext());
            if (lastKnownLocation != null) {
                LatLng latLng = new LatLng(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude());
                mMap.a1(CameraUpdateFactory.newLatLng(latLng));
            }
        } catch (Exception e) {
            LogUtil.log("map component error: ", e);
        }
    }

    @WXComponentProp(name = "zoom")
    public void setZoom(final int zoom) {
        String msg = "setZoom: " + zoom;
        runPropSetting(new Runnable() {
            @Override
            public void run() {
                if (mMap != null) {
                    // The integer zoom from the prop goes to newCameraZoomTo.
                    mMap.a1(CameraUpdateFactory.newCameraZoomTo(zoom));
                }
            }
        });
    }

    @JSMethod
    public void setZoomChangeListener(final JSCallback callback) {
        // Called before onMapReady it returns without registering anything.
        if (mMap == null) {
            return;
        }
        // This replaces any camera change listener set earlier and passes cameraPosition.b to JS,
        // kept alive, on every camera change.
        mMap.setOnCameraChangeListener(new DidiMap.CameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                callback.invokeAndKeepAlive(cameraPosition.b);
            }
        });
    }

    @WXComponentProp(name = "zoomEnabled")
    public void setZoomEnabled(final boolean zoomEnabled) {
        String msg = "setZoomEnabled: " + zoomEnabled;
        runPropSetting(new Runnable() {
            @Override
            public void run() {
                if (mMap != null) {
                    mMap.f2().setZoomGesturesEnabled(zoomEnabled);
                }
            }
        });
    }


    @JSMethod
    public void startNav(JSONObject object) {
        try {
            // Reads from and to coordinates from the object; any failure, including mDidiNav being
            // null before the map is ready, is logged.
            BeanNav beanRouter = JSON.parseObject(object.toJSONString(), BeanNav.class);
            LatLng from = new LatLng(beanRouter.fromLat, beanRouter.fromLng);
            LatLng to = new LatLng(beanRouter.toLat, beanRouter.toLng);

            mStartPoint.latitude = beanRouter.fromLat;
            mStartPoint.longitude = beanRouter.fromLng;
            mDidiNav.setStartPosition(mStartPoint);
            mDidiNav.setDestinationPosition(to);
            mDidiNav.setWayPoints(null);
            mDidiNav.calculateRoute(0);
            mDidiNav.setSearchRouteCallbck(new PlanListenerWrapper() {
                @Override
                public void onFinishToSearch(SearchRouteResultWrapper wrapper) {
                    // Routes are read before the base class fires onSearchRouter; the first route,
                    // if any, is then started, so an empty result fires the event but starts
                    // nothing.
                    ArrayList<RouteInfo> routeInfos = null;
                    if (wrapper != null) {
                        routeInfos = wrapper.getRoutes();
                        wrapper.getErrMessage();
                    }
                    super.onFinishToSearch(wrapper);
                    if (routeInfos != null && routeInfos.size() > 0) {
                        RouteInfo routeInfo = routeInfos.get(0);
                        mDidiNav.startNavi(routeInfo);
                    }
                }
            });

        } catch (Exception e) {
            LogUtil.log("map component error: ", e);
        }

    }

    @JSMethod
    public void startNavigate(RouteInfo routeInfo) {
        // Needs mDidiNav, which exists only after onMapReady; the same holds for stopNavigate.
        mDidiNav.startNavi(routeInfo);
    }

    @JSMethod
    public void stopNavigate() {
        mDidiNav.stopNavi();
    }

    @JSMethod
    public void zoomIn() {
        try {
            // Failures, such as a call before the map is ready, are logged; zoomOut handles them
            // the same way.
            mMap.a1(CameraUpdateFactory.newCameraZoomIn());
        } catch (Exception e) {
            LogUtil.log("map component error: ", e);
        }
    }

    @JSMethod
    public void zoomOut() {
        try {
            mMap.a1(CameraUpdateFactory.newCameraZoomOut());
        } catch (Exception e) {
            LogUtil.log("map component error: ", e);
        }
    }


    @Override
    public MapView initComponentHostView(@NonNull Context context) {
        // The map object comes asynchronously; until onMapReady runs, mMap and mDidiNav stay null.
        final MapView mapView = new MapView(context);
        final long start = System.currentTimeMillis();
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(DidiMap didiMap) {
                String msg = "onMapReady interval: " + (System.currentTimeMillis() - start);
                mMap = didiMap;
                // Navigation is built before onMapDidLoad fires, so JS reacting to that event can
                // already request routes.
                initNavigation();
                fireEvent(EVENT_ON_DID_LOAD);
                setMapGestureListener();
            }
        });
        // The view is started and resumed right away rather than waiting for the Activity's
        // onStart and onResume.
        mapView.onStart();
        mapView.onResume();
        return mapView;
    }

    private void runPropSetting(Runnable runnable) {
        try {
            // Each deferred prop change waits DELAYMILLIS (300 ms) on the main thread, which gives
            // the asynchronous map time to arrive; the delay is fixed and not tied to onMapReady.
            MainThreadHandler.postDelayed(runnable, DELAYMILLIS);
        } catch (Exception e) {
            LogUtil.log("map component error: ", e);
        }
    }

    private void setMapGestureListener() {
        // Only the end of a touch is reported: onUp fires onMapGestureUp and returns true, while
        // every other gesture callback returns false.
        mMap.addMapGestureListener(new SecondaryGestureListener() {
            @Override
            public boolean onSingleTap(float x, float y) {
                return false;
            }

            @Override
            public boolean onDown(float x, float y) {
                return false;
            }

            @Override
            public boolean onUp(float x, float y) {
                fireEvent(EVENT_ON_UP);
                return true;
            }

            @Override
            public boolean onScroll(float x, float y) {
                return false;
            }

            @Override
            public boolean onDoubleTap(float x, float y) {
                return false;
            }

            @Override
            public boolean onFling(float x, float y) {
                return false;
            }

            @Override
            public boolean onLongPress(float x, float y) {
                return false;
            }

            @Override
            public void onMapStable() {

            }
        });
    }

    /**
     * Inner class, so fireEvent targets this component; the private constructor limits creation to
     * this class, where setRouter uses it directly and showRouter and startNav subclass it.
     */
    public class PlanListenerWrapper implements NavigationEngine.SearchRouteListener {
        private PlanListenerWrapper() {
        }

        @Override
        public void onBeginToSearch() {
        }

        @Override
        public void onFinishToSearch(SearchRouteResultWrapper searchRouteResultWrapper) {
            // Fires onSearchRouter with no data; subclasses call super to keep this event.
            fireEvent(EVENT_ON_SEARCH_ROUTER);
        }

        @Override
        public void onRetryFail() {

        }

    }
}
