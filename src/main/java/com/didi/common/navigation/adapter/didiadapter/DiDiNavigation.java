/*
 * Adapts the navigation controller API onto a NavigationEngine obtained from NaviManagerFactory.
 * Most overrides convert arguments with ModelConverter or Converter and forward them to the
 * engine. Each listener setter wraps the caller's callback in an engine listener that translates
 * events and models. The constructors fetch the engine and install a RouteDownloader whose
 * requests are filled from the static mStatisticalInfo, which all instances share along with
 * mbInitedDownloader and driverPhoneNum. addRoute runs calculateRoute with a callback that draws
 * the first returned route as a polyline on mMap, keyed by a rising id, and removeRoute deletes
 * that line and records the id so a search that finishes later draws nothing.
 */
package com.didi.common.navigation.adapter.didiadapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.didi.common.map.Map;
import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.LatLng;
import com.didi.common.navigation.data.NaviDayNightTypeEnum;
import com.didi.common.navigation.data.NaviMapTypeEnum;
import com.didi.common.navigation.data.NaviTypeEnum;
import com.didi.map.common.TrafficEventManager;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.core.element.StreetViewOfDest;
import com.didi.map.outer.map.MapView;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.core.model.NavHighwayFacility;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.navi.core.model.ParallelRoadInfo;
import com.didi.navi.outer.navigation.DynamicRouteListener;
import com.didi.navi.outer.navigation.NavigationTrafficResult;

import app.map.adapter.convert.Converter;
import app.map.overlay.MapPolyline;
import app.map.overlay.PolylineOptions2;
import com.didi.hawaii.utils.DisplayUtils;
import app.navi.driver.route.RouteSession;
import app.sdk.common.navigation.route.convert.util.ModelConverter;
import navi.listener.NavLogger;
import navi.listener.callback.DayNightCallback;
import navi.listener.callback.DynamicRouteListener2;
import navi.listener.callback.LatestLocationListener;
import navi.listener.callback.NaviCallback;
import navi.listener.callback.NaviListener;
import navi.listener.callback.OverSpeedListener;
import navi.listener.callback.RouteCallback;
import navi.listener.callback.TrafficPushListener;
import navi.listener.callback.TtsListener;
import navi.model.DriverInfo2;
import navi.model.ExtraStatisticalInfo;
import navi.model.NavConfig;
import navi.model.NavLocation;
import navi.model.DidiOrder;
import navi.model.NaviRoute;
import navi.model.OverSpeedData;
import navi.model.SpeechInfo;
import navi.model.TravelerInfo;
import app.navi.driver.NavigationDelegate.RoutePlan;
import app.navi.driver.NavigationDelegate.RouteRequest;
import app.map.traffic.TrafficEventPoint;
import ext.nav.engine.core.NaviManagerFactory;
import app.navi.net.RequestListener2;
import app.navi.route.RouteDownloader;
import app.navi.route.model.RouteSummary;
import app.navi.engine.CameraDescriptor;
import app.navi.engine.CarLocation;
import app.navi.engine.GpsLocation;
import app.navi.engine.LanePictureInfo;
import app.navi.engine.LastLocationProvider;
import app.navi.engine.NavCrossInfo;
import app.navi.engine.NavSignInfo;
import app.navi.engine.NavUtils;
import app.navi.engine.NaviConfig;
import app.navi.engine.NavigationEngine;
import app.navi.engine.RouteInfo;
import app.navi.engine.TtsData;
import com.didi.navi.outer.navigation.SearchRouteResultWrapper;
import app.navi.engine.ByteDataCallback;

import java.util.ArrayList;
import java.util.List;

@Keep
public class DiDiNavigation extends navi.api.NaviController {
    /**
     * Engine every forwarder talks to, set by both constructors from NaviManagerFactory; some
     * methods null-check it and others dereference it directly.
     */
    public NavigationEngine manager;
    public boolean isNaviRunning = false;
    public Context mContext;
    /**
     * Stored by setNaviRouteType and holds 1 until then; nothing in this class reads it back.
     */
    public int naviRouteType = 1;
    /**
     * Map that addRoute draws on and removeRoute removes from; it stays null with the one-argument
     * constructor, so both of those methods then do nothing visible.
     */
    public Map mMap;

    public static final boolean tempFlag = true;
    /**
     * Static, so every instance and every request built by the downloader see the same statistics;
     * setExtraStatisticalInfo overwrites its fields in place instead of replacing the object.
     */
    public static ExtraStatisticalInfo mStatisticalInfo = new ExtraStatisticalInfo();
    public RouteDownloader innerRouteDownloader;
    /**
     * Static: true once some instance has made its downloader the engine's active one. It is
     * cleared by onDestroy and by a constructor that finds the engine without a downloader, which
     * lets the next setInnerRouteDownloader call install its own.
     */
    public static boolean mbInitedDownloader = false;
    /**
     * Polylines drawn by addRoute, keyed by the id addRoute returned; created on the first drawn
     * line.
     */
    public SparseArray<MapPolyline> mLines;
    /**
     * Route id counter, pre-incremented by addRoute, so the first id handed out is 1; it is never
     * reset for an instance.
     */
    public int mRouteId;
    /**
     * Every id passed to removeRoute while a map is set, kept for the life of the instance so late
     * search results for those ids are not drawn; removing an id twice stores it twice.
     */
    public ArrayList<Integer> mRemoveLineIds;
    public MapPolyline curLine;

    /**
     * context and naviMap must be non-null: context is dereferenced on the first line and naviMap
     * when its view is cast to MapView, so the null check further down never sees a null context.
     */
    public DiDiNavigation(Context context, Map naviMap) {
        manager = NaviManagerFactory.getInstance(context.getApplicationContext());
        // An engine with no route downloader means none is active, so the static flag is cleared
        // and setInnerRouteDownloader below installs this instance's downloader even if an earlier
        // instance had set the flag.
        if (manager.getRouteDownloader() == null) {
            mbInitedDownloader = false;
        }
        //初始化naviMapView
        manager.setMapView((MapView) naviMap.getMapView());
        if(context != null) {
            mContext = context.getApplicationContext();
        }
        mMap = naviMap;
        // Runs last because it needs manager, which the first line sets.
        setInnerRouteDownloader();
    }

    public static final String DIDI_FORMAL_URL = "https://api.map.example";
    public static final String DIDI_ROUTE_URL_PATH = "/navi/v1/driver/didiroute/";
    public static final String DIDI_DRAW_LINE_URL = "https://api.map.example";
    public static final String DIDI_DRAW_LINE_PATH = "/navi/drawline/";

    /**
     * The full route URL and draw-line URL are each a base joined to a path; both are static and
     * non-final.
     */
    public static String didiUrl = DIDI_FORMAL_URL+DIDI_ROUTE_URL_PATH;
    public static String didiDrawLineUrl = DIDI_DRAW_LINE_URL+DIDI_DRAW_LINE_PATH;
    /**
     * Static and written by setDidiDriverPhoneNumber before its manager check, so the number is
     * kept even when no engine exists.
     */
    public static String driverPhoneNum;

    /**
     * Maps mStatisticalInfo.sourceType to the route source value sent with each request: 1 gives
     * 5, 2 gives 6, 8 gives 8, and any other value or a null info gives 7. For example, sourceType
     * 3 falls to the default and yields 7.
     */
    private int getDriverRouteSourceReq() {
        if(mStatisticalInfo == null) {
            return 7;
        }

        int routeSource = mStatisticalInfo.sourceType;
        int ret = 7;
        switch (routeSource) {
            case 1:
                ret = 5;
                break;
            case 2:
                ret = 6;
                break;
            case 8:
                ret = 8;
                break;
            default:
                break;
        }
        return ret;
    }

    /**
     * Builds this instance's downloader once, always registers it as the engine's default
     * downloader, and makes it the active downloader only while the static flag is still false; it
     * does nothing when manager is null.
     */
    private void setInnerRouteDownloader() {
        if(manager == null) {
            return;
        }

        if(innerRouteDownloader == null) {
            // 注意返回的request中参数在复用时，要每次更新即时参数
            innerRouteDownloader = new RouteDownloader() {
                @Override
                public RequestListener2 createRequest() {
                    RequestListener2.RouteDownloadRequestBuilder builder = new RequestListener2.RouteDownloadRequestBuilder();
                    builder.setVehicleType(mStatisticalInfo == null ? 0 : mStatisticalInfo.vehicleType)
                    .setOrderId(mStatisticalInfo == null ? "" : mStatisticalInfo.orderId)
                    .setSessionId(mStatisticalInfo == null ? "" : mStatisticalInfo.sessionId)
                    .setDriverPhone(mStatisticalInfo == null ? "" : mStatisticalInfo.driverPhone)
                    .setTraceId(mStatisticalInfo == null ? "" : mStatisticalInfo.traceId)
                    .setTraverId(mStatisticalInfo == null ? "" : mStatisticalInfo.traverId)
                    .setRouteSourceReq(getDriverRouteSourceReq());

                    return builder.build();
                }

                @Override
                public void onResponse(byte[] routeData) throws Exception {

                }
            };
        }

        // Runs on every call, so the default downloader follows the most recently built instance
        // even when another instance owns the active one.
        manager.setDefaultRouteDownloader(innerRouteDownloader);
        // Only the first instance after the flag is cleared becomes the active downloader; later
        // instances return here and keep only the default slot.
        if (mbInitedDownloader) {
            return;
        }

        mbInitedDownloader = true;
        manager.setRouteDownloader(innerRouteDownloader);
    }

    /**
     * calculateRoute passes a NavLocation with only latitude and longitude set, so the accuracy,
     * heading and speed copied here are whatever NavLocation holds by default; heading is narrowed
     * to float.
     */
    private void setStartPosition(NavLocation position){
        if(position == null){
            return;
        }

        // Copies accuracy, direction and speed as well, unlike setStartPosition(LatLng), which sets
        // only latitude and longitude (the engine's fix has no traffic mode).
        GpsLocation location = new GpsLocation();
        location.latitude = position.latitude;
        location.longitude = position.longitude;
        location.accuracy = position.accuracy;
        location.bearing = (float) position.heading;
        location.speed = position.speed;
        manager.setStartPosition(location);
    }

    @Override
    public void setCurrentPasspointIndex(int index){
    }

    /**
     * Returns -1 when the plan, its origin or its destination is null; otherwise it returns the
     * new id at once, before the search ends, and the line is drawn later from the search
     * callback.
     */
    @Override
    public int addRoute(RoutePlan routePlan) {
        if (null == routePlan || null == routePlan.origin || null == routePlan.destination) {
            return -1;
        }

        NavLocation startLocation = new NavLocation();
        LatLng startPos = routePlan.origin;
        startLocation.latitude = startPos.latitude;
        startLocation.longitude = startPos.longitude;
        startLocation.trafficMode = routePlan.trafficMode;
        // Taken before the search starts, so ids are unique per instance even if results arrive
        // out of order; the first call returns 1 and the second 2.
        final int routeId = ++mRouteId;
        final RoutePlan rp = routePlan;
        RouteCallback listener = new RouteCallback(){

            @Override
            public void onBeginToSearch() {
            }

            @Override
            public void onRouteSearchFinished(ArrayList<NaviRoute> routes, String errMesg)  {
                // Only the first route is drawn; a null or empty result, or a null first route or
                // point list, leaves the id without a line.
                if (null == routes || 0 == routes.size()) {
                    return;
                }

                NaviRoute route = routes.get(0);
                if (null == route) {
                    return;
                }

                List<LatLng> points = route.getRoutePoints();
                if (null == points) {
                    return;
                }

                // The width falls back to 30 pixels when no context is held; otherwise it is 10 dp
                // converted to pixels for the device density.
                float lineWidth = 30;
                if (null != mContext) {
                    lineWidth = DisplayUtils.dip2px(mContext, 10f);
                }

                PolylineOptions2 options = new PolylineOptions2();
                if (0 == rp.priority) {
                    options.width(lineWidth);
                } else {
                    options.width(rp.priority);
                }

                LatLng lastPoint = null;
                // Points that are null or have a latitude or longitude of exactly 0 are skipped.
                // lastPoint is set only when the final element itself is kept, so if that element
                // is skipped the destination is not appended below.
                for (int i = 0; i < points.size(); i++) {
                    LatLng point = points.get(i);
                    if (null == point) {
                        continue;
                    }
                    if (0 == point.latitude || 0 == point.longitude) {
                        continue;
                    }
                    if (i == points.size() - 1) {
                        lastPoint = point;
                    }
                    options.add(point);
                }

                // The destination is appended when the route's final point differs from it in
                // either coordinate, so the drawn line ends at the requested destination.
                if (null != lastPoint && (lastPoint.latitude != routePlan.destination.latitude || lastPoint.longitude != routePlan.destination.longitude)) {
                    options.add(routePlan.destination);
                }

                // A polyline needs two points; fewer after filtering means nothing is drawn.
                if (options.getPoints().size() < 2) {
                    return;
                }

                // With realtime traffic the route's per-segment colours are used, and with none
                // available the options keep their default colour; without realtime the fixed
                // colour index 6 is used.
                if (rp.useRealtime) {
                    PolylineOptions2.Segment[] segmentStyles = route.getColorInfos();
                    if (segmentStyles != null && segmentStyles.length > 0) {
                        options.colors(segmentStyles);//路况
                    }
                } else {
                    options.color(6);
                }

                // The map is checked only after the options are built, so a missing map simply
                // discards the finished route.
                if (null == mMap) {
                    return;
                }

                if (null == mLines) {
                    mLines = new SparseArray<MapPolyline>();
                }

                // removeRoute may have run while the search was still pending; the recorded id
                // stops the line from being drawn afterwards.
                if (null != mRemoveLineIds && mRemoveLineIds.contains(routeId)) {
                    //remove 不再绘图
                	return;
                }
                // Stored under the id returned by addRoute so removeRoute can find and delete it.
                MapPolyline line = mMap.addLine(options);
                mLines.put(routeId, line);
            }
        };

        // Auto choice is turned off and the engine's own navigation overlay hidden before the
        // search starts, so only the polyline drawn by the callback shows the result.
        setAutoChooseNaviRoute(false);
        setNavOverlayVisible(false);
        calculateRoute(routePlan, listener);
        return routeId;
    }

    @Override
    public void animateToCarPosition() {
        manager.animateToCarPosition();
    }

    /**
     * routePlan and its origin must be non-null, as both are dereferenced without a check. Sets
     * the start (latitude and longitude only) and destination, hands the engine a wrapping search
     * callback, then picks the request from retryCount and returns the engine's answer.
     */
    @Override
    public boolean calculateRoute(RoutePlan routePlan, RouteCallback searchRouteListener) {
        NavLocation startLocation = new NavLocation();
        LatLng startPos = routePlan.origin;
        startLocation.latitude = startPos.latitude;
        startLocation.longitude = startPos.longitude;

        LatLng endLocation = routePlan.destination;
        //设置起终点
        setStartPosition(startLocation);
        setDestinationPosition(endLocation);

        // 设置路线搜索监听
        NavigationEngine.SearchRouteListener callback = null;
        if (null != searchRouteListener) {
            callback = new NavigationEngine.SearchRouteListener() {

                @Override
                public void onBeginToSearch() {
                    searchRouteListener.onBeginToSearch();
                }

                @Override
                public void onFinishToSearch(SearchRouteResultWrapper result) {
                    // A null result is reported as a null route list with an empty error message.
                    ArrayList<RouteInfo> routeInfos = result == null ? null : result.getRoutes();
                    String errMesg = result == null ? "" : result.getErrMessage();
                    if (null == routeInfos) {
                        searchRouteListener.onRouteSearchFinished(null, errMesg);
                        return;
                    }

                    // Routes that convert to null are dropped, so the list can be shorter than the
                    // engine's, or empty.
                    ArrayList<NaviRoute> routes = new ArrayList<NaviRoute>();
                    for (int i = 0; i < routeInfos.size(); i++) {
                        NaviRoute route = ModelConverter.toNaviRoute(routeInfos.get(i));
                        if (null != route) {
                            routes.add(route);
                        }
                    }

                    searchRouteListener.onRouteSearchFinished(routes, errMesg);
                }

                @Override
                public void onRetryFail() {

                }

            };
        }

        // Passed even when null, so a call without a listener gives the engine no search callback.
        manager.setSearchRouteCallbck(callback);

        // 路线请求
        int retryCount = routePlan.retryCount;
        boolean ret;
        // retryCount chooses the request: 1 calls calculateRoute(1), 2 sends a passenger route
        // request converted from the whole plan, and 0 or any other value calls calculateRoute(0);
        // a retryCount of 5, for example, ends in calculateRoute(0).
        switch (retryCount) {
            case 0: {
                ret = manager.calculateRoute(0);
                break;
            }
            case 1: {
                ret = manager.calculateRoute(1);
                break;
            }
            case 2: {
                ret = manager.calculatePassengerRoute(ModelConverter.toPassengerRouteParams(routePlan));
                break;
            }
            default: {
                ret = manager.calculateRoute(0);
                break;
            }

        }

        return ret;
    }

    @Override
    public void chooseNewRoute() {
        if (null != manager) {
            manager.chooseNewRoute();
        }
    }

    @Override
    public void chooseOldRoute() {
        if (null != manager) {
            manager.chooseOldRoute();
        }
    }

    @Override
    public void choseDaynamicRoute() {
        // 动态导览，使用新路
        if (null != manager) {
            manager.dynamicRouteChoose();
        }
    }

    @Override
    public void forcePassNext() {
        if (null != manager) {
            manager.forcePassNext();
        }
    }

    /**
     * The engine's position is converted to the common LatLng type; manager is not null-checked
     * here.
     */
    @Override
    public LatLng getCarPosition() {
        return Converter.toCommonLatLng(manager.getCarPosition());
    }

    @Override
    public NaviRoute getCurrentRoute() {
        RouteInfo route = manager.getCurrentRoute();
        return ModelConverter.toNaviRoute(route);
    }

    public NavigationEngine getManager() {
        return manager;
    }

    @Override
    public int getNaviBarHight() {
        return manager.getNaviBarHight();
    }

    @Override
    public long getNaviDestinationId() {
        return manager.getNaviDestinationId();
    }

    @Override
    public int getNaviTime() {
        // Asks for route id -1, the same as getRemainTime(); getRemainTime(int) lets the caller
        // pass the id.
        return manager.getRemainingTime(-1);
    }

    @Override
    public int getRemainDistance(int routeId) {
        // Stays 0 when no engine exists.
        int remainDistance = 0;

        if (null != manager) {
            remainDistance = manager.getRemainingDistance(routeId);
        }

        return remainDistance;
    }

    @Override
    public int getRemainTime() {
        return manager.getRemainingTime(-1);
    }

    @Override
    public LatLng getReportCarPosition() {
        // Comes from the static NavUtils, not from this instance's engine.
        return Converter.toCommonLatLng(NavUtils.getReportCarPosition());
    }

    @Override
    public void hideCarMarkerInfoWindow() {
        if (null == manager) {
            return;
        }

        manager.hideCarMarkerInfoWindow();
    }

    @Override
    public boolean isNowNightMode() {
        boolean ret = false;

        if (null != manager) {
            ret = manager.isNight();
        }

        return ret;
    }

    @Override
    public void onDestroy() {
        // The flag is cleared before the engine is destroyed, so the next instance built installs
        // its downloader as active; the flag is static, so other live instances are affected too.
        mbInitedDownloader = false;
        manager.onDestroy();
    }

    @Override
    public void onLocationChanged(NavLocation location, int i, String s) {
        // The location is converted to the engine's GPS type, and the int and string go through
        // unchanged.
        manager.onLocationChanged(ModelConverter.toGpsLocation(location), i, s);
    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {
        manager.onStatusUpdate(s, i, s1);
    }

    @Override
    public void setDayNightModeChangeCallback(DayNightCallback callback){
    }

    @Override
    public boolean playMannalVoice() {
        boolean ret = false;

        if (null != manager) {
            ret = manager.playMannalVoice();
        }

        return ret;
    }

    @Override
    public void removeNavigationOverlay() {
        if (null == manager) {
            return;
        }

        manager.removeFromMap();
    }

    @Override
    public void setUserAttachPoints(List<NavLocation> userPoints){
    }

    /**
     * Without a map the call returns before recording the id, so a pending search for that id can
     * still draw later if a map is set. With a map the id is recorded first, and an existing line
     * is then removed from both the map and mLines.
     */
    @Override
    public void removeRoute(int routeId) {
        if (null == mMap) {
            return;
        }

        // The id is recorded even when its line is not drawn yet, so a search that finishes
        // after removal draws nothing.
        if (null == mRemoveLineIds) {
            mRemoveLineIds = new ArrayList<Integer>();
        }
        mRemoveLineIds.add(routeId);

        if (null == mLines) {
            return;
        }

        MapPolyline line = mLines.get(routeId);
        if (null == line) {
            return;
        }
        line = mLines.get(routeId);
        mMap.removeElement(line);
        // Dropped from mLines, so a second removeRoute for the same id finds no line and only
        // records the id again.
        mLines.remove(routeId);
    }

    @Override
    public void set3D(boolean is3D) {
        manager.set3D(is3D);
    }

    @Override
    public void setAutoChooseNaviRoute(boolean isAutoChoose) {
        manager.setAutoChooseNaviRoute(isAutoChoose);
    }

    /**
     * A null list is passed on as null; otherwise each point is converted and any that convert to
     * null are left out.
     */
    @Override
    public void setBusUserPoints(List<LatLng> busPoints) {
        if(busPoints == null){
            manager.setBusUserPoints(null);
            return;
        }

        List<com.didi.map.outer.model.LatLng> varPoints = new ArrayList<>();
        for (int i = 0; i<busPoints.size(); i++) {
            com.didi.map.outer.model.LatLng varPoint = Converter.toMapLatLng(busPoints.get(i));
            if (null != varPoint) {
                varPoints.add(varPoint);
            }
        }

        manager.setBusUserPoints(varPoints);
    }

    @Override
    public void setCarMarkerBitmap(BitmapDescriptor carBitmapDescriptor) {
        if (null == manager) {
            return;
        }

        manager.setCarMarkerBitmap(Converter.toBitmapDescriptor(carBitmapDescriptor));
    }

    @Override
    public void setConfig(NavConfig navConfig) {
        manager.setConfig(ModelConverter.toEngineConfig(navConfig));
    }

    @Override
    public void setCrossingEnlargePictureEnable(boolean isEnable) {
        manager.setCrossingEnlargePictureEnable(isEnable);
    }

    /**
     * Only NAV_NIGHT_MODE turns night on; day, auto and any other value all set day, so AUTO ends
     * in setDayNight(false). A null enum throws NullPointerException at the switch.
     */
    @Override
    public void setDayNightMode(NaviDayNightTypeEnum naviDayNightTypeEnum) {
        if(manager == null){
            return;
        }

        switch (naviDayNightTypeEnum){
            case NAV_DAY_MODE:
                manager.setDayNight(false);
                break;
            case NAV_NIGHT_MODE:
                manager.setDayNight(true);
                break;
            case NAV_AUTO_MODE:
                manager.setDayNight(false);
                break;
            default:
                manager.setDayNight(false);
                break;
        }
    }

    @Override
    public void setDestinationPosition(LatLng destination) {
        if (null == destination) {
            return;
        }

        // Built by copying latitude and longitude into the map package's LatLng.
        com.didi.map.outer.model.LatLng varDestination = new com.didi.map.outer.model.LatLng(destination.latitude, destination.longitude);
        manager.setDestinationPosition(varDestination);
    }

    @Override
    public void setDidiDriverPhoneNumber(String phone) {
        // Stored statically before the manager check, so the number survives even when the engine
        // is missing.
        driverPhoneNum = phone;

        if(null == manager) {
            return;
        }

        manager.setDidiDriverPhoneNumber(phone);
    }

    /**
     * 设置订单信息。
     */
    @Override
    public void setDidiOrder(DidiOrder order){
        if(null == manager) {
            return;
        }

        manager.setDidiOrder(ModelConverter.toEngineOrder(order));
    }

    /**
     * With no engine nothing is installed. A null listener still installs the wrapper, which then
     * drops every event; only the status, mode and text-window events are forwarded.
     */
    @Override
    public void setDynamicRouteListener(final DynamicRouteListener2 dynamicRouteListener) {
        if(manager != null){
            manager.setDynamicRouteListener(new DynamicRouteListener() {
                @Override
                public void onRoutesUpdated(long routeId, List<RouteInfo> routes) {
                }

                @Override
                public void onStatusChanged(int status, int etaDiffs) {
                    if (null != dynamicRouteListener) {
                    	dynamicRouteListener.onDynamicRouteStatus(status, etaDiffs);
                    }
                }

                @Override
                public void onModeChanged(int mode) {
                	if (null != dynamicRouteListener) {
                    	// The engine's mode value is delivered to the caller as the remaining-time
                    	// difference.
                    	dynamicRouteListener.onRemainingTimeDiff(mode);
                    }
                }

                @Override
                public void onTextWindowShown(TextParam param, int direct, int hide) {
                	if (null != dynamicRouteListener) {
                    	// Only the eta of the text parameter is passed on; param must be non-null,
                    	// as it is dereferenced without a check.
                    	dynamicRouteListener.onShowDynamicRoute(param.eta, direct, hide);
                    }
                }

                @Override
                public void onEtaUpdated(long routeId, int eta) {

                }

                @Override
                public void onDiffEdaUpdated(long routeId, String text, String toast, int type, int level) {

                }

                @Override
                public void onAvoidEventChanged(long routeId, String text, int type) {

                }
            });
        }
    }

    @Override
    public void setDynamicRouteState(boolean isOnOrOff) {
        if(manager != null){
            manager.setDynamicRouteState(isOnOrOff);
        }
    }

    /**
     * 设置电子眼图片显示开关。
     */
    @Override
    public void setElectriEyesPictureEnable(boolean isEnable) {
        manager.setElectriEyesPictureEnable(isEnable);
    }

    @Override
    public void setExtraStatisticalInfo(ExtraStatisticalInfo statisticalInfo) {
        // A null argument is ignored; otherwise seven fields are copied into the shared static
        // object, so the downloader's next request and every instance see them.
        if(mStatisticalInfo != null && statisticalInfo != null) {
            mStatisticalInfo.sourceType = statisticalInfo.sourceType;
            mStatisticalInfo.sessionId = statisticalInfo.sessionId;
            mStatisticalInfo.driverPhone = statisticalInfo.driverPhone;
            mStatisticalInfo.orderId = statisticalInfo.orderId;
            mStatisticalInfo.traverId = statisticalInfo.traverId;
            mStatisticalInfo.traceId = statisticalInfo.traceId;
            mStatisticalInfo.vehicleType = statisticalInfo.vehicleType;

            // 更新至 request
            NavUtils.setUserPhoneNum(mStatisticalInfo.driverPhone);
            // The phone number and session id are also pushed to NavUtils so requests built
            // outside the downloader carry them.
            NavUtils.setSessionId(mStatisticalInfo.sessionId);
        }
    }

    @Override
    public void setGetLatestLocationListener(final LatestLocationListener latestLocationListener) {
        if(null == latestLocationListener){
            // A null listener clears the engine's provider.
            manager.setGetLatestLocationListener(null);
            return;
        }

        LastLocationProvider lastLocationProvider = new LastLocationProvider() {
            @Override
            public GpsLocation getLastKnownLocation() {
                // Called by the engine each time it needs a fix; the caller's location is
                // converted on every call, not cached.
                return ModelConverter.toGpsLocation(latestLocationListener.getLastKnownLocation());
            }
        };
        manager.setGetLatestLocationListener(lastLocationProvider);
    }

    @Override
    public void setGuideLineOpen(boolean isGuideLineOpen){
        NavUtils.setGuideLineOpen(isGuideLineOpen);
    }

    @Override
    public void setGuidelineDest(LatLng position) {
        if (null == manager) {
            return;
        }

        manager.setGuidelineDest(Converter.toMapLatLng(position));
    }

    @Override
    public void setIsShowCamera(boolean isShowCamera) {
        // NaviConfig is static, so this flag and the lane flag below apply to every engine, not
        // just this instance's.
        NaviConfig.isShowCamera = isShowCamera;
    }

    @Override
    public void setIsShowNaviLane(boolean isShowNaviLane) {
        NaviConfig.isShowNaviLane = isShowNaviLane;
    }

    @Override
    public void setIsPassNavi(boolean isPassNavi){
    }

    @Override
    public void setKeDaXunFei(boolean isEnable) {
        manager.setKeDaXunFei(isEnable);
    }

    @Override
    public void setMarkerOvelayVisible(boolean isVisible) {
        manager.setMarkerOvelayVisible(isVisible);
    }

    @Override
    public void setNavOverlayVisible(boolean isVisible) {
        manager.setNavOverlayVisible(isVisible);
    }

    @Override
    public void setNaviBarHighAndBom(int width, int height) {
        manager.setNaviBarHighAndBom(width, height);
    }

    /**
     * A null callback clears the engine's listener. Otherwise the wrapper pairs engine events with
     * NaviCallback methods whose names often differ (onCameraModeChanged goes to onRecalcState,
     * onRecalcDone to onDayMode), so follow the pairs here when changing either side. Events with
     * empty bodies are dropped.
     */
    @Override
    public void setNaviCallback(final NaviCallback naviCallback) {
        if(naviCallback == null){
            manager.setNaviCallback(null);
            return;
        }

        NavigationEngine.SimpleNaviEventListener excuteNaviCallback = new NavigationEngine.SimpleNaviEventListener() {

            @Override
            public void onArrivedNearby() {
                naviCallback.onCloseToDestination();
            }

            @Override
            public void onCameraModeChanged(boolean start) {
                naviCallback.onRecalcState(start);
            }

            @Override
            public void onMissionEnd() {
                naviCallback.onResetState();
            }

            @Override
            public void onRemainDistanceUpdate(int speed) {
                naviCallback.onSpeedChanged(speed);
            }

            // not an event of the engine
            public void onTrafficEvent(RouteSummary routeSummary) {
                naviCallback.onTrafficEvent(ModelConverter.toRouteSummary(routeSummary));
            }

            @Override
            public void onSignBoardShown(String banner, Drawable icon) {
                naviCallback.onShowCrossingEnlargement(banner, icon);
            }

            @Override
            public void onNightModeChanged(boolean mute) {
                naviCallback.onMuteChanged(mute);
            }

            @Override
            public void onPassedLinkIds(List<Long> segIds) {
                naviCallback.onRoadIdsChanged(segIds);
            }

            @Override
            public void onSpeedInfoUpdate(NavSpeedInfo navSpeedInfo) {
                if(null == navSpeedInfo) {
                    return;
                }
                naviCallback.onSpeedInfoUpdate(ModelConverter.toSpeedInfo(navSpeedInfo));
            }

            @Override
            public void onTipText(String tip) {
                naviCallback.onNoticeShow(tip);
            }

            // not an event of the engine
            public void onHighwayStateChanged(boolean  highway) {
                naviCallback.onHighwayStateChanged(highway);
            }

            @Override
            public void onGpsSignalChanged(boolean fullscreen) {
                naviCallback.onFullBrowserChanged(fullscreen);
            }

            @Override
            public void onLanePictureUpdate(String tip, LanePictureInfo lanePictureInfo) {
                naviCallback.onShowLanePicture(tip, lanePictureInfo);
            }

            // Example: type 92 with ids {90, 5} is reported as 66 with {65, 5}; a type other than
            // 90 or 92 passes through unchanged.
            @Override
            public void onTrafficLightIds(int type, long[] ids) {
                // 将 90/92 映射为 65/66
                int laneType = type;
                if (type == 90) {
                    laneType = 65;
                } else if (type == 92) {
                    laneType = 66;
                }

                // Only the first element is remapped, and it is written back into the array the
                // engine passed, so the engine's array changes too.
                if (null != ids && ids.length > 0) {
                    if (ids[0] == 90) {
                        ids[0] = 65;
                    } else if (ids[0] == 92) {
                        ids[0] = 66;
                    }
                }

                naviCallback.onTrafficJamEvent(laneType, ids);
            }

            @Override
            public void onRoutePointsUpdate(String tip, List<com.didi.map.outer.model.LatLng> points) {
                // points must be non-null; each point is converted into a list sized to match.
                List<LatLng> varLatLngs = new ArrayList<>(points.size());
                for (com.didi.map.outer.model.LatLng latLng: points) {
                    varLatLngs.add(Converter.toCommonLatLng(latLng));
                }
                naviCallback.onShowPoints(tip, varLatLngs);
            }

            @Override
            public void onStatusMessage(int code, String message) {
                naviCallback.onNaviEvent(code, message);
            }

            // Both onNaviEnd and onStop are reported to the caller as onStop.
            // not an event of the engine
            public void onNaviEnd() {
                naviCallback.onStopNavi();
            }

            @Override
            public void onRouteProgress(int first, int second, long time) {
                naviCallback.onRouteInfoUpdate(first, second, time);
            }

            // not an event of the engine
            public void onTrafficCheck(boolean hasTraffic) {
                naviCallback.onTrafficCheck(hasTraffic);
            }

            @Override
            public void onArrived(NavArrivedEventBackInfo info) {
                naviCallback.onArrivedEvent(ModelConverter.toArrivedInfo(info));
            }

            @Override
            public void onNaviNotice(String alert) {
                naviCallback.onNaviError(alert);
            }

            @Override
            public void onIconShown(String tip, Drawable icon, int type) {
                naviCallback.onShowImage(tip, icon, type);
            }

            @Override
            public void onTrafficResult(NavigationTrafficResult result) {
                naviCallback.onTrafficResult(result);
            }

            @Override
            public void onRouteStart() {
                naviCallback.onRetry();
            }

            @Override
			public void onProgressChanged(int count) {
                naviCallback.onCountdown(count);
            }

            @Override
            public void onDayNightSwitch() {
                naviCallback.onStopNavi();
            }

            // not an event of the engine
            public void onTrafficToggle(boolean show) {
                naviCallback.onTrafficToggle(show);
            }

            // not an event of the engine
            public void onLaneChanged(boolean recalc) {
                naviCallback.onLaneChanged(recalc);
            }

            @Override
            public void onRemainingStageChanged(int state) {
                naviCallback.onNaviStateChanged(state);
            }

            @Override
            public void onArrivedEvent(String tip, NavArrivedEventBackInfo info) {
                naviCallback.onArrivedEventWithJson(tip, ModelConverter.toArrivedInfo(info));
            }

            @Override
            public void onRoadNameChanged(String voice) {
                naviCallback.onVoiceText(voice);
            }

            @Override
            public void onNaviTip(String message) {
                naviCallback.onMessage(message);
            }

            // not an event of the engine
            public void onRouteLost() {
                naviCallback.onRouteLost();
            }

            @Override
            public void onForeground() {
                naviCallback.onTrackStop();
            }

            @Override
            public void onGpsStatus(boolean weak) {
                naviCallback.onGpsWeakChanged(weak);
            }

            // not an event of the engine
            public void onDialogShow() {
                naviCallback.onDialogShow();
            }

            @Override
            public void onHideVecEnlargeMap() {
                naviCallback.onDialogDismiss();
            }

            // not an event of the engine
            public void onCalcStart() {
                naviCallback.onRecomputeRouteStarted();
            }

            // not an event of the engine
            public void onNightMode() {
                naviCallback.onNightMode();
            }

            @Override
            public void onNaviFinished() {
                naviCallback.onPause();
            }

            @Override
            public void onParallelRoadChanged(ParallelRoadInfo paralleInfo) {
                if (null != paralleInfo) {
                    // Road type 3 is reported as true in the second argument; any other type is
                    // false, and a null info sends nothing.
                    naviCallback.onShowParallelRoadSwitch(paralleInfo.isShow(), paralleInfo.getRoadType() == 3);
                }
            }

            @Override
            public void onNaviPaused() {
                naviCallback.onResume();
            }

            @Override
            public void onRouteReady() {
                naviCallback.onRouteRefresh();
            }

            // not an event of the engine
            public void onTipShow(String tip) {
                naviCallback.onTipShow(tip);
            }

            @Override
            public void onArrived() {
                naviCallback.onRouteFinished();
            }

            @Override
            public boolean isSilentMode() {
                // The engine's silent-mode query is answered with whether the navigation page is
                // showing.
                return naviCallback.isNaviPageShowing();
            }

            @Override
            public void onCameraCountChanged(int level) {
                naviCallback.onLevelChanged(level);
            }

            @Override
            public void onPlayFinished(String text) {
                // Built from the text alone: type 0, a null source, and priority left at its
                // default.
                SpeechInfo speechInfo = new SpeechInfo();
                speechInfo.source = null;
                speechInfo.type = 0;
                speechInfo.text = text;
                naviCallback.onSpeech(speechInfo);
            }

            // not an event of the engine
            public void onVoiceStateChanged(boolean enabled) {
                naviCallback.onVoiceStateChanged(enabled);
            }

            @Override
            public void onAngleUpdate(int count, double distance, float speed) {
                // The distance is truncated to int, so 123.9 is reported as 123.
                naviCallback.onSpeedLimit(count, (int) distance, speed);
            }

            @Override
            public void onRecalcDone() {
                naviCallback.onDayMode();
            }

            @Override
            public void onRouteInfoList(String prompt, ArrayList<CameraDescriptor> list) {
            }

            @Override
            public void onMarkerClicked(TrafficEventPoint trafficEventPoint) {
            }

            @Override
            public void onTrafficInfoUpdate(RouteInfo routeInfo) {
            }

            // not an event of the engine
            public void onCancelNavi() {
            }

            @Override
            public void onVoiceTextUpdate(String text, String extra) {
            }

            // not an event of the engine
            public void onGpsSignalLevelChanged(int level) {
            }

            // not an event of the engine
            public void onRoadLevelChanged(int level) {
            }

            @Override
            public void onCarMarkersChanged(List<TrafficEventPoint> lanes) {
            }

            // not an event of the engine
            public void onFacilityChanged(String name, boolean arrived) {

            }

            @Override
            public void onGuideInfoUpdate(String tip, CarLocation carLocation, NavSignInfo signInfo) {
            }

            @Override
            public void onHighwayFacilities(ArrayList<NavHighwayFacility> list) {

            }

            @Override
            public void onRerouteStart() {
            }

            @Override
            public void onServiceAreaList(ArrayList<NavHighwayFacility> list) {

            }

            @Override
            public void onBackground() {
            }

            // not an event of the engine
            public void onHighWaySignHide() {
            }

            // not an event of the engine
            public void onArrivalCleared() {
            }

            @Override
            public void onBubbleClicked(@NonNull ClickBlockBubbleParam clickBlockBubbleParam) {

            }

            // not an event of the engine
            public void onPositionChanged(com.didi.map.outer.model.LatLng position) {
            }

            // not an event of the engine
            public void onHighWaySignUpdate(NavCrossInfo crossInfo) {
            }

            // not an event of the engine
            public void onTip(String tip) {
            }

            @Override
            public void onMarkersUpdate(ArrayList<Integer> indexes, ArrayList<com.didi.map.outer.model.LatLng> points) {
            }

            // not an event of the engine
            public void onArrivalShow() {
            }

            // not an event of the engine
            public void onNavInfoHide() {
            }

            @Override
            public void onTrafficEventsUpdate(List<TrafficEventPoint> events) {
            }

            @Override
            public void onTrackStart() {

            }

            @Override
            public void onEventShown(long pointId, String name) {
            }

            @Override
            public void onMarkerVisibilityChanged(TrafficEventPoint trafficEventPoint, boolean show) {
            }

            // not an event of the engine
            public void onOverlayHide() {

            }

            @Override
            public void onOffRoute() {

            }

            @Override
            public void onDestinationViewReady(StreetViewOfDest streetViewOfDest) {

            }

            @Override
            public void onLaneGuide(int type, LanePictureInfo lanePictureInfo) {
            }

            @Override
            public void onRouteListUpdateAll(ArrayList<CameraDescriptor> list) {
            }

            @Override
            public void onTimeProgress(long routeId, int distance, int time) {

			}

            @Override
            public int getEventCode() {
                // Always reports event code 0 to the engine.
                return 0;
            }
        };

        // Replaces whatever navigation listener the engine had before.
        manager.setNaviCallback(excuteNaviCallback);
    }


    @Override
    public void setNaviFixingProportion(float naviFixingProportionX, float naviFixingProportionY) {
        manager.setNaviFixingProportion(naviFixingProportionX, naviFixingProportionY);
    }

    @Override
    public void setNaviFixingProportion2D(float naviFixingProportionX2D, float naviFixingProportionY2D) {
        manager.setNaviFixingProportion2D(naviFixingProportionX2D, naviFixingProportionY2D);
    }

    @Override
    public void setNaviMapType(NaviMapTypeEnum mapType) {
        // Writes the static NaviConfig.mapType: 3D gives 1, 2D gives 3, full browse gives 2 and
        // full browse with pass points gives 4; any other value keeps the previous type. A null
        // enum throws NullPointerException.
        switch (mapType) {
            case NAVIGATION_3D:
                NaviConfig.mapType = 1;
                break;
            case NAVIGATION_2D:
                NaviConfig.mapType = 3;
                break;
            case FULLBROWSER_2D:
                NaviConfig.mapType = 2;
                break;
            case FULLBROWSER_PASSPOINT_2D:
                NaviConfig.mapType = 4;
                break;
            default:
                break;
        }

        if (null != manager) {
            // The static type is passed even for the 3D case, so the engine receives whatever the
            // switch left in NaviConfig.
            manager.fullScreen2D(NaviConfig.mapType);
        }
    }

    @Override
    public void setNaviRoute(NaviRoute route) {
        manager.setNaviRoute(ModelConverter.toRouteInfo(route));
    }

    @Override
    public void setNaviRouteType(int naviRouteType) {
        this.naviRouteType = naviRouteType;
    }

    @Override
    public void setNavigationLineMargin(int left, int top, int right, int bottom) {
        manager.setNavigationLineMargin(left, top, right, bottom);
    }

    @Override
    public void setNavigationLineMargin3DOffset(int i, int i1, int i2, int i3) {
        if (null != manager) {
            manager.setNavigationLineMargin3DOffset(i, i1, i2, i3);
        }
    }

    @Override
    public void setNavigationLineWidth(int width) {
        manager.setNavigationLineWidth(width);
    }

    @Override
    public void setNavigationOverlayEnable(boolean isEnable) {
        manager.setNavigationOverlayEnable(isEnable);
    }

    @Override
    public void setNavLogger(NavLogger navLogger){
    }

    @Override
    public void setOffRouteEnable(boolean isEnable) {
        manager.setOffRouteEnable(isEnable);
    }

    /**
     * A null listener clears the engine's listener; otherwise each non-null engine alert is copied
     * into an OverSpeedData for the caller.
     */
    @Override
    public void setOverSpeedListener(final OverSpeedListener overSpeedListener) {
        if(overSpeedListener == null){
            manager.setOverSpeedListener(null);
            return;
        }

        app.navi.engine.OverSpeedListener overSpeedListener2 = new app.navi.engine.OverSpeedListener() {
            @Override
            public void onOverSpeed(app.navi.engine.OverSpeedListener.OverSpeedInfo overSpeedInfo) {
                if(overSpeedInfo == null){
                    return;
                }

                final OverSpeedData overSpeedData = new OverSpeedData();
                overSpeedData.speedLimitKmh = overSpeedInfo.speedLimitKmh;
                overSpeedData.alertLevel = overSpeedInfo.alertLevel;
                // The cast to int drops any fractional part of the ratio.
                overSpeedData.overRatio = (int)overSpeedInfo.overRatio;
                overSpeedListener.onOverSpeed(overSpeedData);
            }
        };
        manager.setOverSpeedListener(overSpeedListener2);
    }
    @Override
    public boolean setPassPointNavMode(int mode){
        if (null != manager) {
            return manager.setPassPointNavMode(mode);
        }
        return false;
    }

    @Override
    public void setSearchOffRouteCallback(final NaviListener naviListener) {
        // A null listener clears the engine's callback.
        if(naviListener == null){
            manager.setSearchOffRouteCallback(null);
            return;
        }

        // Off-route events map onto differently named caller methods: success goes to onStop,
        // failure to onSearchCanceled, an empty list to onRetryFailed, and an error to
        // onBeginSearch with failType discarded; the start event is dropped.
        NavigationEngine.SimpleOffRouteSearchListener excuteRouteEventListener = new NavigationEngine.SimpleOffRouteSearchListener() {
            @Override
            public void onOffRouteStart() {

            }

            @Override
            public void onOffRouteSuccess() {
                naviListener.onStop();
            }

            @Override
            public void onOffRouteFail() {
                naviListener.onSearchCanceled();
            }

            @Override
            public void onRouteListEmpty() {
                naviListener.onRetryFailed();
            }

            @Override
            public void onOffRouteError(int failType) {
                naviListener.onBeginSearch();
            }

            @Override
            public void onRouteListRefresh(ArrayList<RouteInfo> routeInfos, String errMesg) {
                // A null list is reported as a null route list with the engine's message.
                if (null == routeInfos) {
                    naviListener.onSearchFinished(null, errMesg);
                    return;
                }

                // Routes that convert to null are dropped, so the caller may get an empty list.
                ArrayList<NaviRoute> routes = new ArrayList<NaviRoute>();
                for (int i = 0; i < routeInfos.size(); i++) {
                    NaviRoute route = ModelConverter.toNaviRoute(routeInfos.get(i));
                    if (null != route) {
                        routes.add(route);
                    }
                }

                naviListener.onSearchFinished(routes, errMesg);
            }

            @Override
            public void onRouteListUpdate(ArrayList<RouteInfo> list, String errMesg) {

            }

            @Override
            public void onRouteListUpdateFlagged(ArrayList<RouteInfo> routeInfos, String errMesg, boolean isRepeatNavi) {
                // Handled the same as onRouteListRefresh; the isRepeatNavi flag is not passed on.
                if (null == routeInfos) {
                    naviListener.onSearchFinished(null, errMesg);
                    return;
                }

                ArrayList<NaviRoute> routes = new ArrayList<NaviRoute>();
                for (int i = 0; i < routeInfos.size(); i++) {
                    NaviRoute route = ModelConverter.toNaviRoute(routeInfos.get(i));
                    if (null != route) {
                        routes.add(route);
                    }
                }

                naviListener.onSearchFinished(routes, errMesg);
            }
        };
        manager.setSearchOffRouteCallback(excuteRouteEventListener);
    }

    @Override
    public void setTrafficDataForPush(byte[] data) {
        if (null != manager) {
            manager.setTrafficDataForPush(data);
        }
    }
    @Override
    public void setTrafficForPushListener(final TrafficPushListener trafficPushListener) {
       // With a null listener or engine nothing is installed and any earlier push listener stays;
       // the engine gets the caller's boolean back unchanged.
       if (null != trafficPushListener && null != manager) {
          manager.setTrafficForPushListener(new ByteDataCallback() {
            @Override
            public boolean onTrafficData(long taskId, byte[] data) {
                return trafficPushListener.onTrafficData(taskId, data);
            }
          });
       }
    }
    @Override
    public void setTrafficIconPosition(int type, String id, LatLng latLng) {
        // The id is parsed with Long.valueOf, so a null or non-numeric id throws
        // NumberFormatException; the event goes to the static TrafficEventManager instance, not to
        // this engine.
        TrafficEventManager.getInstance().reportTrafficEvent(type, Long.valueOf(id), Converter.toMapLatLng(latLng));
    }

    @Override
    public void setTraverId(boolean enabled, DriverInfo2 driverInfo, TravelerInfo travelerInfo) {
        if(null == manager){
            return;
        }
        // A new RouteSession is made on every call from the held application context.
        RouteSession session= new RouteSession(mContext);
        manager.setTraverId(enabled, ModelConverter.toDriverInfo(driverInfo), session);
        // Turning the feature off makes this instance's downloader active again, whatever the
        // static flag says.
        if(!enabled){
            manager.setRouteDownloader(innerRouteDownloader);
        }
    }

    @Override
    public void setTtsListener(final TtsListener ttsListener){
        // A null listener clears the engine's listener.
        if(ttsListener == null){
            manager.setTtsListener(null);
            return;
        }

        app.navi.engine.TtsListener ttsListener2 = new app.navi.engine.TtsListener() {
            @Override
            public void onReady() {
                // The engine's ready event is delivered to the caller as play-finished.
                ttsListener.onPlayFinished();
            }

            @Override
            public void onSpeak(TtsData ttsData) {
                if(ttsData == null){
                    return;
                }

                // Source, priority and text are copied with type 0; a null TtsData is ignored, and
                // the onPlayText event below is dropped.
                SpeechInfo speechInfo = new SpeechInfo();
                speechInfo.type = 0;
                speechInfo.source = ttsData.source;
                speechInfo.priority = ttsData.priority;
                speechInfo.text = ttsData.text;
                ttsListener.onSpeak(speechInfo);
            }

            @Override
            public void onPlayText(String text) {

            }
        };
        manager.setTtsListener(ttsListener2);
    }

    @Override
    public void setUseDefaultRes(boolean isUseDefaultRes) {
        manager.setUseDefaultRes(isUseDefaultRes);
    }

    @Override
    public void setVehicle(String vehicleType){
        manager.setVehicle(vehicleType);
    }

    @Override
    public void setWayPoints(List<LatLng> wayPoints) {
        // A null list is passed on as null; otherwise each point is converted and any that convert
        // to null are left out.
        if(wayPoints == null){
            manager.setWayPoints(null);
            return;
        }

        List<com.didi.map.outer.model.LatLng> varPoints = new ArrayList<>();
        for (int i = 0; i<wayPoints.size(); i++) {
            com.didi.map.outer.model.LatLng varPoint = Converter.toMapLatLng(wayPoints.get(i));
            if (null != varPoint) {
                varPoints.add(varPoint);
            }
        }

        manager.setWayPoints(varPoints);
    }

    @Override
    public void setZoomToRouteAnimEnable(boolean isEnable) {
        manager.setZoomToRouteAnimEnable(isEnable);
    }


    @Override
    public void showCarMarkerInfoWindow(Map.ViewProvider infoWindowViewProvider) {
        if (null == manager) {
            return;
        }

        manager.showCarMarkerInfoWindow(ModelConverter.toInfoWindowProvider(infoWindowViewProvider));
    }

    @Override
    public void showNaviOverlay(boolean isShow) {
        if (null == manager) {
            return;
        }

        manager.showNaviOverlay(isShow);
    }

    @Override
    public boolean simulateNavi() {
        // Returns the engine's own result.
        return manager.simulateNavi();
    }

    @Override
    public boolean startExtraRouteSearch(RouteRequest routeRequest, RouteCallback searchOffRouteListener) {
        // Returns false only when there is no engine; routeRequest must be non-null, and the
        // listener is called inside the callback without a null check.
        if (null == manager) {
            return false;
        }

        NavigationEngine.SearchRouteListener callback = new NavigationEngine.SearchRouteListener() {

            @Override
            public void onBeginToSearch() {
                searchOffRouteListener.onBeginToSearch();
            }

            @Override
            public void onFinishToSearch(SearchRouteResultWrapper result) {
                    // A null result is reported as a null route list with an empty error message;
                    // routes that convert to null are dropped.
                    ArrayList<RouteInfo> routeInfos = result == null ? null : result.getRoutes();
                    String errMesg = result == null ? "" : result.getErrMessage();
                if (null == routeInfos) {
                    searchOffRouteListener.onRouteSearchFinished(null, errMesg);
                    return;
                }

                ArrayList<NaviRoute> routes = new ArrayList<NaviRoute>();
                for (int i = 0; i < routeInfos.size(); i++) {
                    NaviRoute route = ModelConverter.toNaviRoute(routeInfos.get(i));
                    if (null != route) {
                        routes.add(route);
                    }
                }

                searchOffRouteListener.onRouteSearchFinished(routes, errMesg);
            }

            @Override
            public void onRetryFail() {

            }

        };

        // The in-app engine's search takes the adapter's downloader and the trailing values the DiDi map's
        // adapter sends; it reports through the callback, so a started search answers true.
        manager.startExtraRouteSearch("", callback, innerRouteDownloader, Converter.toMapLatLng(routeRequest.origin), Converter.toMapLatLng(routeRequest.destination),
                routeRequest.weight,
                routeRequest.avoidTolls, routeRequest.avoidHighway, routeRequest.avoidCongestion, routeRequest.checkRoad, Converter.toOuterLatLngList(routeRequest.passPoints),
                1, 0, 0.0F, "car", 0, 0);
        return true;
    }

    @Override
    public boolean startNavi(NaviRoute naviRoute) {
        // The in-app engine guides the route it is handed (the engine's own, which the search gave).
        manager.startNavi(ModelConverter.toRouteInfo(naviRoute));
        // Returns true whatever the engine does with the route.
        return true;
    }

    @Override
    public void stopCalcuteRouteTask() {
        if(null == manager){
            return;
        }

        manager.stopCalcuteRouteTask();
    }

    @Override
    public void stopNavi() {
        // Stops navigation first, then removes the engine's overlays from the map;
        // stopSimulateNavi below uses the same order.
        manager.stopNavi();
        manager.removeFromMap();
    }

    @Override
    public void stopSimulateNavi() {
        manager.stopSimulateNavi();
        manager.removeFromMap();
    }

    @Override
    public void switchToRoadType(boolean isHighWay) {
        if (null == manager) {
            return;
        }

        // A highway maps to road type 3 and anything else to 4.
        manager.switchToRoadType(isHighWay ? 3 : 4);
    }

	@Override
	public int getRemainTime(int routeId) {
		// Stays 0 when no engine exists; any route id the caller passes is forwarded, unlike
		// getRemainTime(), which sends -1.
		int remainTime = 0;

        if (null != manager) {
            remainTime = manager.getRemainingTime(routeId);
        }

        return remainTime;
	}

    /**
     * Sets only latitude and longitude; accuracy, bearing and speed keep the GpsLocation defaults,
     * unlike the private NavLocation overload.
     */
    @Override
    public void setStartPosition(LatLng latLng) {
        if (null == latLng) {
            return;
        }

        GpsLocation startLocation = new GpsLocation();
        startLocation.latitude = latLng.latitude;
        startLocation.longitude = latLng.longitude;
        manager.setStartPosition(startLocation);
    }

    /**
     * Passes the context itself to the factory, not its application context, and sets no map view,
     * so mMap stays null and addRoute and removeRoute draw or remove nothing. context must be
     * non-null, as getInstance receives it before the null check.
     */
    public DiDiNavigation(Context context) {
        manager = NaviManagerFactory.getInstance(context);
        if (manager.getRouteDownloader() == null) {
            mbInitedDownloader = false;
        }
        if(context != null) {
            mContext = context.getApplicationContext();
        }
        setInnerRouteDownloader();
    }

    @Override
    public void setNaviType(NaviTypeEnum naviType){
    }

}
