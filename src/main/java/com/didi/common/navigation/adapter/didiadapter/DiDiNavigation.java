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

import sdk.map.common.base.convert.adapter.outer.Converter;
import app.map.overlay.MapPolyline;
import app.map.overlay.PolylineOptions2;
import sdk.map.common.base.util.ScreenUtils;
import sdk.map.common.navigation.api.base.NavigationAdapter;
import app.navi.driver.route.RouteSession;
import sdk.map.common.navigation.engine.adapter.convert.ModelConverter;
import sdk.map.common.navigation.listener.NavLogger;
import sdk.map.common.navigation.listener.callback.DayNightCallback;
import sdk.map.common.navigation.listener.callback.DynamicRouteListener2;
import sdk.map.common.navigation.listener.callback.LatestLocationListener;
import sdk.map.common.navigation.listener.callback.NaviCallback;
import sdk.map.common.navigation.listener.callback.NaviListener;
import sdk.map.common.navigation.listener.callback.OverSpeedListener;
import sdk.map.common.navigation.listener.callback.RouteCallback;
import sdk.map.common.navigation.listener.callback.TrafficPushListener;
import sdk.map.common.navigation.listener.callback.TtsListener;
import sdk.map.common.navigation.model.DriverInfo2;
import sdk.map.common.navigation.model.ExtraStatisticalInfo;
import sdk.map.common.navigation.model.NavConfig;
import sdk.map.common.navigation.model.NavLocation;
import sdk.map.common.navigation.model.NaviOrder;
import sdk.map.common.navigation.model.NaviRoute;
import sdk.map.common.navigation.model.OverSpeedData;
import sdk.map.common.navigation.model.SpeechInfo;
import sdk.map.common.navigation.model.TravelerInfo;
import app.navi.driver.RoutePlan;
import app.navi.driver.RouteRequest;
import sdk.map.core.guide.element.TrafficEventPoint;
import sdk.map.engine.navi.NaviManagerFactory;
import sdk.map.engine.navi.download.RouteDownloadRequest;
import sdk.map.engine.navi.download.RouteDownloader;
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
import sdk.map.engine.navi.model.NaviController;
import sdk.map.engine.navi.model.OverSpeedListener2;
import app.navi.engine.RouteInfo;
import app.navi.engine.TtsData;
import sdk.map.engine.navi.model.TtsListener2;

import java.util.ArrayList;
import java.util.List;

@Keep
public class DiDiNavigation extends NavigationAdapter {
    public NaviController manager;
    public boolean isNaviRunning = false;
    public Context mContext;
    /**
     * Only stored by setNaviRouteType.
     */
    public int naviRouteType = 1;
    public Map mMap;

    public static final boolean tempFlag = true;
    /**
     * Static and shared by every instance. setExtraStatisticalInfo copies fields into this one
     * object and never replaces it, so downloaders created earlier see the new values.
     */
    public static ExtraStatisticalInfo mStatisticalInfo = new ExtraStatisticalInfo();
    public RouteDownloader innerRouteDownloader;
    public static boolean mbInitedDownloader = false;
    /**
     * Lines drawn by addRoute, keyed by the id it returned. Created lazily the first time a line
     * is drawn.
     */
    public SparseArray<MapPolyline> mLines;
    public int mRouteId;
    public ArrayList<Integer> mRemoveLineIds;
    public MapPolyline curLine;

    public DiDiNavigation(Context context, Map naviMap) {
        manager = NaviManagerFactory.getNaviManager(context.getApplicationContext());
        // A manager that reports no route downloader clears the static flag, so
        // setInnerRouteDownloader installs innerRouteDownloader on it again instead of skipping
        // it.
        if (manager.getRouteDownloader() == null) {
            mbInitedDownloader = false;
        }
        //初始化naviMapView
        manager.setMapView((MapView) naviMap.getMapView());
        // Holds the application context so the instance does not keep an Activity.
        if(context != null) {
            mContext = context.getApplicationContext();
        }
        mMap = naviMap;
        setInnerRouteDownloader();
    }

    public static final String DIDI_FORMAL_URL = "https://api.map.example";
    public static final String DIDI_ROUTE_URL_PATH = "/navi/v1/driver/didiroute/";
    public static final String DIDI_DRAW_LINE_URL = "https://api.map.example";
    public static final String DIDI_DRAW_LINE_PATH = "/navi/drawline/";

    public static String didiUrl = DIDI_FORMAL_URL+DIDI_ROUTE_URL_PATH;
    public static String didiDrawLineUrl = DIDI_DRAW_LINE_URL+DIDI_DRAW_LINE_PATH;
    public static String driverPhoneNum;

    /**
     * Maps the stored route source to the request value: 1 gives 5, 2 gives 6, 8 stays 8, and
     * anything else gives 7. A null mStatisticalInfo also gives 7.
     */
    private int getDriverRouteSourceReq() {
        if(mStatisticalInfo == null) {
            return 7;
        }

        int routeSource = mStatisticalInfo.routeSource;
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

    private void setInnerRouteDownloader() {
        if(manager == null) {
            return;
        }

        if(innerRouteDownloader == null) {
            // 注意返回的request中参数在复用时，要每次更新即时参数
            innerRouteDownloader = new RouteDownloader() {
                @Override
                public RouteDownloadRequest createRequest() {
                    RouteDownloadRequest.Builder builder = new RouteDownloadRequest.Builder();
                    builder.setVehicleType(mStatisticalInfo == null ? 0 : mStatisticalInfo.vehicleType)
                    .setOrderId(mStatisticalInfo == null ? "" : mStatisticalInfo.orderId)
                    .setSessionId(mStatisticalInfo == null ? "" : mStatisticalInfo.sessionId)
                    .setDriverPhone(mStatisticalInfo == null ? "" : mStatisticalInfo.driverPhone)
                    .setTraceId(mStatisticalInfo == null ? "" : mStatisticalInfo.traceId)
                    .setPassengerId(mStatisticalInfo == null ? "" : mStatisticalInfo.passengerId)
                    .setRouteSource(getDriverRouteSourceReq());

                    return builder.build();
                }

                @Override
                public void onDownloaded(byte[] routeData) throws Exception {

                }
            };
        }

        manager.setDefaultRouteDownloader(innerRouteDownloader);
        // mbInitedDownloader is static, so across every instance setRouteDownloader runs only once
        // until onDestroy or a constructor clears the flag. setDefaultRouteDownloader above runs
        // on every call.
        if (mbInitedDownloader) {
            return;
        }

        mbInitedDownloader = true;
        manager.setRouteDownloader(innerRouteDownloader);
    }

    private void setStartPosition(NavLocation position){
        if(position == null){
            return;
        }

        // Copies accuracy, traffic mode, direction and speed as well, unlike
        // setStartPosition(LatLng), which sets only latitude and longitude.
        GpsLocation location = new GpsLocation();
        location.latitude = position.latitude;
        location.longitude = position.longitude;
        location.accuracy = position.accuracy;
        location.trafficMode = position.trafficMode;
        location.direction = position.direction;
        location.speed = position.speed;
        manager.setStartPosition(location);
    }

    @Override
    public void setCurrentPasspointIndex(int index){
    }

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
        // Pre-increment, so the first id is 1. The id is returned at once, while the line for it
        // is drawn later in onRoutesFound. An invalid plan returns -1 and uses up no id.
        final int routeId = ++mRouteId;
        final RoutePlan rp = routePlan;
        RouteCallback listener = new RouteCallback(){

            @Override
            public void onBeginToSearch() {
            }

            @Override
            public void onRoutesFound(ArrayList<NaviRoute> routes, String errMesg)  {
                if (null == routes || 0 == routes.size()) {
                    return;
                }

                NaviRoute route = routes.get(0);
                if (null == route) {
                    return;
                }

                List<LatLng> points = route.getPoints();
                if (null == points) {
                    return;
                }

                // 30 px applies only when no context is held. Otherwise the width is 10 dp
                // converted by ScreenUtils.
                float lineWidth = 30;
                if (null != mContext) {
                    lineWidth = ScreenUtils.dpToPx(mContext, 10f);
                }

                PolylineOptions2 options = new PolylineOptions2();
                // A priority of 0 uses the default width. Any other priority value is used as the
                // width itself.
                if (0 == rp.priority) {
                    options.setWidth(lineWidth);
                } else {
                    options.setWidth(rp.priority);
                }

                LatLng lastPoint = null;
                for (int i = 0; i < points.size(); i++) {
                    LatLng point = points.get(i);
                    if (null == point) {
                        continue;
                    }
                    // Points with a zero latitude or a zero longitude are dropped. If the final
                    // point is dropped, lastPoint stays null and the destination is not appended
                    // below.
                    if (0 == point.latitude || 0 == point.longitude) {
                        continue;
                    }
                    // lastPoint is set only when the final index survives the filters. With five
                    // points where the last is (0, 0), lastPoint stays null.
                    if (i == points.size() - 1) {
                        lastPoint = point;
                    }
                    options.add(point);
                }

                // Compares the coordinates exactly as doubles. The destination is appended only
                // when the last kept point differs from it, so the line ends at the destination
                // without a duplicate point.
                if (null != lastPoint && (lastPoint.latitude != routePlan.destination.latitude || lastPoint.longitude != routePlan.destination.longitude)) {
                    options.add(routePlan.destination);
                }

                // Fewer than two points cannot form a line. The callback then returns without
                // drawing anything and without telling the caller.
                if (options.getPoints().size() < 2) {
                    return;
                }

                if (rp.useRealtime) {
                    PolylineOptions2.SegmentStyle[] segmentStyles = route.getSegmentStyles();
                    if (segmentStyles != null && segmentStyles.length > 0) {
                        options.setStyles(segmentStyles);//路况
                    }
                } else {
                    options.setLineType(6);
                }

                // Instances built by the single-argument constructor have no mMap, so addRoute on
                // them searches but never draws.
                if (null == mMap) {
                    return;
                }

                if (null == mLines) {
                    mLines = new SparseArray<MapPolyline>();
                }

                // Ids passed to removeRoute are skipped here, so a search that finishes after
                // removal does not draw its line again.
                if (null != mRemoveLineIds && mRemoveLineIds.contains(routeId)) {
                    //remove 不再绘图
                	return;
                }
                MapPolyline line = mMap.addLine(options);
                mLines.put(routeId, line);
            }
        };

        // Auto choice is turned off and the navigation overlay hidden before the search starts, so
        // the result is shown only as the polyline drawn in onRoutesFound.
        setAutoChooseNaviRoute(false);
        setNavOverlayVisible(false);
        calculateRoute(routePlan, listener);
        return routeId;
    }

    @Override
    public void animateToCarPosition() {
        manager.animateToCarPosition();
    }

    @Override
    public boolean calculateRoute(RoutePlan routePlan, RouteCallback searchRouteListener) {
        NavLocation startLocation = new NavLocation();
        // routePlan and its origin must be non-null here, since startPos is dereferenced without a
        // check. Only latitude and longitude are copied to the start position.
        LatLng startPos = routePlan.origin;
        startLocation.latitude = startPos.latitude;
        startLocation.longitude = startPos.longitude;

        LatLng endLocation = routePlan.destination;
        //设置起终点
        setStartPosition(startLocation);
        setDestinationPosition(endLocation);

        // 设置路线搜索监听
        NaviController.SearchRouteCallback callback = null;
        // With no listener, null is handed to setSearchRouteCallbck, and results of this search
        // are not forwarded.
        if (null != searchRouteListener) {
            callback = new NaviController.SearchRouteCallback() {

                @Override
                public void onBeginToSearch() {
                    searchRouteListener.onBeginToSearch();
                }

                @Override
                public void onRoutesFound(ArrayList<RouteInfo> routeInfos, String errMesg) {
                    // A null list is forwarded as null. Routes that convert to null are dropped,
                    // so the forwarded list can be shorter than routeInfos, or empty.
                    if (null == routeInfos) {
                        searchRouteListener.onRoutesFound(null, errMesg);
                        return;
                    }

                    ArrayList<NaviRoute> routes = new ArrayList<NaviRoute>();
                    for (int i = 0; i < routeInfos.size(); i++) {
                        NaviRoute route = ModelConverter.toNaviRoute(routeInfos.get(i));
                        if (null != route) {
                            routes.add(route);
                        }
                    }

                    searchRouteListener.onRoutesFound(routes, errMesg);
                }

                @Override
                public void onRetryFail() {

                }

            };
        }

        manager.setSearchRouteCallbck(callback);

        // 路线请求
        int retryCount = routePlan.retryCount;
        boolean ret;
        // retryCount picks the request: 1 calls calculateRoute(1), 2 sends a passenger request
        // built from routePlan, and 0 or any other value calls calculateRoute(0).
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
                ret = manager.calculatePassengerRoute(ModelConverter.toPassengerRequest(routePlan));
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

    @Override
    public LatLng getCarPosition() {
        return Converter.toLatLng(manager.getCarPosition());
    }

    @Override
    public NaviRoute getCurrentRoute() {
        RouteInfo route = manager.getCurrentRoute();
        return ModelConverter.toNaviRoute(route);
    }

    public NaviController getManager() {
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
        return manager.getNaviTime();
    }

    @Override
    public int getRemainDistance(int routeId) {
        int remainDistance = 0;

        if (null != manager) {
            // Returns 0 when there is no manager.
            remainDistance = manager.getRemainingDistance(routeId);
        }

        return remainDistance;
    }

    @Override
    public int getRemainTime() {
        return manager.getRemainTime();
    }

    @Override
    public LatLng getReportCarPosition() {
        return Converter.toLatLng(NavUtils.getCarLocation());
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
        // Resets the static flag so that the next instance installs innerRouteDownloader on its
        // manager again.
        mbInitedDownloader = false;
        manager.onDestroy();
    }

    @Override
    public void onLocationChanged(NavLocation location, int i, String s) {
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

        manager.removeNavigationOverlay();
    }

    @Override
    public void setUserAttachPoints(List<NavLocation> userPoints){
    }

    @Override
    public void removeRoute(int routeId) {
        if (null == mMap) {
            return;
        }

        if (null == mLines) {
            return;
        }

        // Only an id that already has a drawn line is recorded and removed. An unknown id is
        // ignored.
        MapPolyline line = mLines.get(routeId);
        if (null == line) {
            return;
        }
        if (null == mRemoveLineIds) {
            mRemoveLineIds = new ArrayList<Integer>();
        }
        // mRemoveLineIds is only ever appended to. An id stays in it for the life of this
        // instance, and onRoutesFound checks it before drawing.
        mRemoveLineIds.add(routeId);
        line = mLines.get(routeId);
        mMap.removeElement2(line);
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

    @Override
    public void setBusUserPoints(List<LatLng> busPoints) {
        // A null list is passed through as null. Points that convert to null are dropped, so the
        // list sent can be shorter.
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

        manager.setCarMarkerBitmap(Converter.toMapBitmap(carBitmapDescriptor));
    }

    @Override
    public void setConfig(NavConfig navConfig) {
        manager.setConfig(ModelConverter.toNaviConfig(navConfig));
    }

    @Override
    public void setCrossingEnlargePictureEnable(boolean isEnable) {
        manager.setCrossingEnlargePictureEnable(isEnable);
    }

    @Override
    public void setDayNightMode(NaviDayNightTypeEnum naviDayNightTypeEnum) {
        if(manager == null){
            return;
        }

        // Only NAV_NIGHT_MODE turns night on. Auto and every other value set day. A null enum
        // throws NullPointerException at the switch.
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

        com.didi.map.outer.model.LatLng varDestination = new com.didi.map.outer.model.LatLng(destination.latitude, destination.longitude);
        manager.setDestinationPosition(varDestination);
    }

    @Override
    public void setDidiDriverPhoneNumber(String phone) {
        // Stored in the static field even when there is no manager to pass it to.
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
    public void setDidiOrder(NaviOrder order){
        if(null == manager) {
            return;
        }

        manager.setDidiOrder(ModelConverter.toEngineOrder(order));
    }

    @Override
    public void setDynamicRouteListener(final DynamicRouteListener2 dynamicRouteListener) {
        // With no manager the listener is not registered at all.
        if(manager != null){
            manager.setDynamicRouteListener(new DynamicRouteListener() {
                @Override
                public void onRoutesUpdated(long routeId, List<RouteInfo> routes) {
                }

                @Override
                public void onStatusChanged(int status, int etaDiffs) {
                    if (null != dynamicRouteListener) {
                    	dynamicRouteListener.onStatusChanged(status, etaDiffs);
                    }
                }

                @Override
                public void onModeChanged(int mode) {
                	if (null != dynamicRouteListener) {
                    	dynamicRouteListener.onModeChanged(mode);
                    }
                }

                @Override
                public void onTextWindowShown(TextParam param, int direct, int hide) {
                	if (null != dynamicRouteListener) {
                    	// Only param.eta is forwarded; param must be non-null. Route, ETA, EDA and
                    	// avoid-event updates are not passed on.
                    	dynamicRouteListener.onTextWindowShown(param.eta, direct, hide);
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
        // A null argument is ignored. Fields are copied one by one into the shared static object,
        // so the reference that createRequest reads never changes.
        if(mStatisticalInfo != null && statisticalInfo != null) {
            mStatisticalInfo.routeSource = statisticalInfo.routeSource;
            mStatisticalInfo.sessionId = statisticalInfo.sessionId;
            mStatisticalInfo.driverPhone = statisticalInfo.driverPhone;
            mStatisticalInfo.orderId = statisticalInfo.orderId;
            mStatisticalInfo.passengerId = statisticalInfo.passengerId;
            mStatisticalInfo.traceId = statisticalInfo.traceId;
            mStatisticalInfo.vehicleType = statisticalInfo.vehicleType;

            // 更新至 request
            NavUtils.setDriverPhone(mStatisticalInfo.driverPhone);
            NavUtils.setSessionId(mStatisticalInfo.sessionId);
        }
    }

    @Override
    public void setGetLatestLocationListener(final LatestLocationListener latestLocationListener) {
        if(null == latestLocationListener){
            manager.setGetLatestLocationListener(null);
            return;
        }

        LastLocationProvider lastLocationProvider = new LastLocationProvider() {
            @Override
            public GpsLocation getLastKnownLocation() {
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

    @Override
    public void setNaviCallback(final NaviCallback naviCallback) {
        // A null callback clears the engine callback rather than wrapping null. Engine events with
        // empty bodies below are not forwarded.
        if(naviCallback == null){
            manager.setNaviCallback(null);
            return;
        }

        NaviController.NaviEventCallback excuteNaviCallback = new NaviController.NaviEventCallback() {

            @Override
            public void onNaviStart() {
                naviCallback.onNaviStart();
            }

            @Override
            public void onRecalcState(boolean start) {
                naviCallback.onRecalcState(start);
            }

            @Override
            public void onResetState() {
                naviCallback.onResetState();
            }

            @Override
            public void onSpeedChanged(int speed) {
                naviCallback.onSpeedChanged(speed);
            }

            @Override
            public void onTrafficEvent(RouteSummary routeSummary) {
                naviCallback.onTrafficEvent(ModelConverter.toRouteSummary(routeSummary));
            }

            @Override
            public void onBannerShow(String banner, Drawable icon) {
                naviCallback.onBannerShow(banner, icon);
            }

            @Override
            public void onMuteChanged(boolean mute) {
                naviCallback.onMuteChanged(mute);
            }

            @Override
            public void onSegmentIdsUpdate(List<Long> segIds) {
                naviCallback.onSegmentIdsUpdate(segIds);
            }

            @Override
            public void onSpeedInfoUpdate(NavSpeedInfo navSpeedInfo) {
                if(null == navSpeedInfo) {
                    return;
                }
                naviCallback.onSpeedInfoUpdate(Converter.toSpeedInfo(navSpeedInfo));
            }

            @Override
            public void onNoticeShow(String tip) {
                naviCallback.onNoticeShow(tip);
            }

            @Override
            public void onHighwayStateChanged(boolean  highway) {
                naviCallback.onHighwayStateChanged(highway);
            }

            @Override
            public void onFullScreenChanged(boolean fullscreen) {
                naviCallback.onFullScreenChanged(fullscreen);
            }

            @Override
            public void onLanePictureShow(String tip, LanePictureInfo lanePictureInfo) {
                naviCallback.onLanePictureShow(tip, ModelConverter.toLanePicture(lanePictureInfo));
            }

            @Override
            public void onLaneUpdate(int type, long[] ids) {
                // 将 90/92 映射为 65/66
                int laneType = type;
                if (type == 90) {
                    laneType = 65;
                } else if (type == 92) {
                    laneType = 66;
                }

                // Only the first id is rewritten. Other entries pass through unchanged, and a null
                // or empty array is forwarded as is.
                if (null != ids && ids.length > 0) {
                    if (ids[0] == 90) {
                        ids[0] = 65;
                    } else if (ids[0] == 92) {
                        ids[0] = 66;
                    }
                }

                naviCallback.onLaneUpdate(laneType, ids);
            }

            @Override
            public void onRouteOverview(String tip, List<com.didi.map.outer.model.LatLng> points) {
                // points must be non-null; its size is read before the loop.
                List<LatLng> varLatLngs = new ArrayList<>(points.size());
                for (com.didi.map.outer.model.LatLng latLng: points) {
                    varLatLngs.add(Converter.toLatLng(latLng));
                }
                naviCallback.onRouteOverview(tip, varLatLngs);
            }

            @Override
            public void onNaviMessage(int code, String message) {
                naviCallback.onNaviMessage(code, message);
            }

            // Both onNaviEnd and onStop are reported to the caller as onStop.
            @Override
            public void onNaviEnd() {
                naviCallback.onStop();
            }

            @Override
            public void onTimeUpdate(int first, int second, long time) {
                naviCallback.onTimeUpdate(first, second, time);
            }

            @Override
            public void onTrafficCheck(boolean hasTraffic) {
                naviCallback.onTrafficCheck(hasTraffic);
            }

            @Override
            public void onArrivedNaviPoint(NavArrivedEventBackInfo info) {
                naviCallback.onArrivedInfo(Converter.toArrivedInfo(info));
            }

            @Override
            public void onAlert(String alert) {
                naviCallback.onAlert(alert);
            }

            @Override
            public void onIconShow(String tip, Drawable icon, int type) {
                naviCallback.onIconShow(tip, icon, type);
            }

            @Override
            public void onTrafficResult(NavigationTrafficResult result) {
                naviCallback.onTrafficResult(Converter.toTrafficResult(result));
            }

            @Override
            public void onRetry() {
                naviCallback.onRetry();
            }

            @Override
			public void onCountdown(int count) {
                naviCallback.onCountdown(count);
            }

            @Override
            public void onStop() {
                naviCallback.onStop();
            }

            @Override
            public void onTrafficToggle(boolean show) {
                naviCallback.onTrafficToggle(show);
            }

            @Override
            public void onLaneChanged(boolean recalc) {
                naviCallback.onLaneChanged(recalc);
            }

            @Override
            public void onStateChanged(int state) {
                naviCallback.onStateChanged(state);
            }

            @Override
            public void onArrivedInfoShow(String tip, NavArrivedEventBackInfo info) {
                naviCallback.onArrivedWithInfo(tip, Converter.toArrivedInfo(info));
            }

            @Override
            public void onVoicePlay(String voice) {
                naviCallback.onVoicePlay(voice);
            }

            @Override
            public void onMessage(String message) {
                naviCallback.onMessage(message);
            }

            @Override
            public void onRouteLost() {
                naviCallback.onRouteLost();
            }

            @Override
            public void onTrackStop() {
                naviCallback.onTrackStop();
            }

            @Override
            public void onGpsWeakChanged(boolean weak) {
                naviCallback.onGpsWeakChanged(weak);
            }

            @Override
            public void onDialogShow() {
                naviCallback.onDialogShow();
            }

            @Override
            public void onDialogDismiss() {
                naviCallback.onDialogDismiss();
            }

            @Override
            public void onCalcStart() {
                naviCallback.onCalcStart();
            }

            @Override
            public void onNightMode() {
                naviCallback.onNightMode();
            }

            @Override
            public void onPause() {
                naviCallback.onPause();
            }

            @Override
            public void onParallelRoad(ParallelRoadInfo paralleInfo) {
                if (null != paralleInfo) {
                    // The second flag is true only when the road type is 3.
                    naviCallback.onParallelRoad(paralleInfo.isShow(), paralleInfo.getRoadType() == 3);
                }
            }

            @Override
            public void onResume() {
                naviCallback.onResume();
            }

            @Override
            public void onRouteRefresh() {
                naviCallback.onRouteRefresh();
            }

            @Override
            public void onTipShow(String tip) {
                naviCallback.onTipShow(tip);
            }

            @Override
            public void onRouteFinished() {
                naviCallback.onRouteFinished();
            }

            @Override
            public boolean isNaviPageShowing() {
                return naviCallback.isNaviPageShowing();
            }

            @Override
            public void onLevelChanged(int level) {
                naviCallback.onLevelChanged(level);
            }

            @Override
            public void onSpeakText(String text) {
                // Spoken text is reported as a SpeechInfo with type 0 and no source, unlike
                // onSpeak in setTtsListener, which copies source and priority.
                SpeechInfo speechInfo = new SpeechInfo();
                speechInfo.source = null;
                speechInfo.type = 0;
                speechInfo.text = text;
                naviCallback.onTextShow(speechInfo);
            }

            @Override
            public void onVoiceStateChanged(boolean enabled) {
                naviCallback.onVoiceStateChanged(enabled);
            }

            @Override
            public void onVehicleUpdate(int count, double distance, float speed) {
                // The cast truncates the distance toward zero, so 12.9 becomes 12.
                naviCallback.onVehicleUpdate(count, (int) distance, speed);
            }

            @Override
            public void onDayMode() {
                naviCallback.onDayMode();
            }

            @Override
            public void onRoutesUpdated(String prompt, ArrayList<CameraDescriptor> list) {
            }

            @Override
            public void onLaneInfo(TrafficEventPoint trafficEventPoint) {
            }

            @Override
            public void onRouteChanged(RouteInfo routeInfo) {
            }

            @Override
            public void onCancelNavi() {
            }

            @Override
            public void onVoiceBroadcast(String text, String extra) {
            }

            @Override
            public void onGpsSignalLevelChanged(int level) {
            }

            @Override
            public void onRoadLevelChanged(int level) {
            }

            @Override
            public void onCarLaneUpdate(List<TrafficEventPoint> lanes) {
            }

            @Override
            public void onFacilityChanged(String name, boolean arrived) {

            }

            @Override
            public void onPathPrompt(String tip, CarLocation carLocation, NavSignInfo signInfo) {
            }

            @Override
            public void onHighwayFacilities(ArrayList<NavHighwayFacility> list) {

            }

            @Override
            public void onCameraMove() {
            }

            @Override
            public void onServiceAreas(ArrayList<NavHighwayFacility> list) {

            }

            @Override
            public void onTrackStart() {
            }

            @Override
            public void onHighWaySignHide() {
            }

            @Override
            public void onArrivalCleared() {
            }

            @Override
            public void onBubbleClick(@NonNull ClickBlockBubbleParam clickBlockBubbleParam) {

            }

            @Override
            public void onPositionChanged(com.didi.map.outer.model.LatLng position) {
            }

            @Override
            public void onHighWaySignUpdate(NavCrossInfo crossInfo) {
            }

            @Override
            public void onTip(String tip) {
            }

            @Override
            public void onNaviPointsUpdate(ArrayList<Integer> indexes, ArrayList<com.didi.map.outer.model.LatLng> points) {
            }

            @Override
            public void onArrivalShow() {
            }

            @Override
            public void onNavInfoHide() {
            }

            @Override
            public void onTrafficEventsUpdate(List<TrafficEventPoint> events) {
            }

            @Override
            public void onOverlayShow() {

            }

            @Override
            public void onPassPoint(long pointId, String name) {
            }

            @Override
            public void onTrafficEventShow(TrafficEventPoint trafficEventPoint, boolean show) {
            }

            @Override
            public void onOverlayHide() {

            }

            @Override
            public void onArrival() {

            }

            @Override
            public void onStreetView(StreetViewOfDest streetViewOfDest) {

            }

            @Override
            public void onGuideIconShow(int type, LanePictureInfo lanePictureInfo) {
            }

            @Override
            public void onCandidateRoutes(ArrayList<CameraDescriptor> list) {
            }

            @Override
            public void onDistanceUpdate(long routeId, int distance, int time) {

			}

            // Always reports 0 routes to the manager.
            @Override
            public int onRouteCount() {
                return 0;
            }
        };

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
        // 3D gives 1, 2D gives 3, full-browse 2D gives 2, and full-browse with pass points gives
        // 4. An unlisted value keeps the previous static mapType, which is still applied below. A
        // null enum throws NullPointerException.
        switch (mapType) {
            case NAVIGATION_3D:
                // NaviConfig.mapType is static, so the value is shared with every other user of
                // NaviConfig.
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
            manager.FullScreen2D(NaviConfig.mapType);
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

    @Override
    public void setOverSpeedListener(final OverSpeedListener overSpeedListener) {
        // A null listener clears the overspeed listener on the manager.
        if(overSpeedListener == null){
            manager.setOverSpeedListener(null);
            return;
        }

        OverSpeedListener2 overSpeedListener2 = new OverSpeedListener2() {
            @Override
            public void onOverSpeed(OverSpeedListener2.OverSpeedInfo overSpeedInfo) {
                // A null overspeed event is dropped, and the listener is not called.
                if(overSpeedInfo == null){
                    return;
                }

                final OverSpeedData overSpeedData = new OverSpeedData();
                overSpeedData.speedLimitKmh = overSpeedInfo.speedLimitKmh;
                overSpeedData.alertLevel = overSpeedInfo.alertLevel;
                // The cast truncates toward zero, so an overRatio of 12.7 becomes 12.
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
        // A null listener clears the lost-route listener on the manager.
        if(naviListener == null){
            manager.setLostListener(null);
            return;
        }

        NaviController.RouteEventListener excuteRouteEventListener = new NaviController.RouteEventListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {
                naviListener.onStop();
            }

            @Override
            public void onPause() {
                naviListener.onPause();
            }

            @Override
            public void onFinish() {
                naviListener.onFinish();
            }

            @Override
            public void onError(int failType) {
                naviListener.onBeginToSearch();
            }

            @Override
            public void onRoutesReceived(ArrayList<RouteInfo> routeInfos, String errMesg) {
                if (null == routeInfos) {
                    naviListener.onRoutesFound(null, errMesg);
                    return;
                }

                ArrayList<NaviRoute> routes = new ArrayList<NaviRoute>();
                for (int i = 0; i < routeInfos.size(); i++) {
                    NaviRoute route = ModelConverter.toNaviRoute(routeInfos.get(i));
                    if (null != route) {
                        routes.add(route);
                    }
                }

                naviListener.onRoutesReceived(routes, errMesg);
            }

            @Override
            public void onRoutesUpdated(ArrayList<RouteInfo> list, String errMesg) {

            }

            @Override
            public void onRoutesChecked(ArrayList<RouteInfo> routeInfos, String errMesg, boolean isRepeatNavi) {
                if (null == routeInfos) {
                    naviListener.onRoutesFound(null, errMesg);
                    return;
                }

                ArrayList<NaviRoute> routes = new ArrayList<NaviRoute>();
                for (int i = 0; i < routeInfos.size(); i++) {
                    NaviRoute route = ModelConverter.toNaviRoute(routeInfos.get(i));
                    if (null != route) {
                        routes.add(route);
                    }
                }

                naviListener.onRoutesFound(routes, errMesg);
            }
        };
        manager.setLostListener(excuteRouteEventListener);
    }

    @Override
    public void setTrafficDataForPush(byte[] data) {
        if (null != manager) {
            manager.setTrafficDataForPush(data);
        }
    }
    @Override
    public void setTrafficForPushListener(final TrafficPushListener trafficPushListener) {
       // With a null listener or no manager nothing is called, so the manager keeps any listener
       // it already had.
       if (null != trafficPushListener && null != manager) {
          manager.setTrafficForPushListener(new NaviController.TrafficDataListener() {
            @Override
            public boolean onTrafficData(long taskId, byte[] data) {
                return trafficPushListener.onTrafficData(taskId, data);
            }
          });
       }
    }
    @Override
    public void setTrafficIconPosition(int type, String id, LatLng latLng) {
        // id must be a decimal number string. Long.valueOf throws NumberFormatException for null
        // or non-numeric text.
        TrafficEventManager.getInstance().reportTrafficEvent(type, Long.valueOf(id), Converter.toMapLatLng(latLng));
    }

    @Override
    public void setTraverId(boolean enabled, DriverInfo2 driverInfo, TravelerInfo travelerInfo) {
        if(null == manager){
            return;
        }
        // A new RouteSession is built on every call, using the application context held here.
        RouteSession session= new RouteSession(mContext);
        manager.setTraverId(enabled, ModelConverter.toDriverInfo(driverInfo), session);
        // Turning the feature off puts innerRouteDownloader back on the manager.
        if(!enabled){
            manager.setRouteDownloader(innerRouteDownloader);
        }
    }

    @Override
    public void setTtsListener(final TtsListener ttsListener){
        // A null listener clears the TTS listener. Null speech data is dropped in onSpeak.
        if(ttsListener == null){
            manager.setTtsListener(null);
            return;
        }

        TtsListener2 ttsListener2 = new TtsListener2() {
            @Override
            public void onReady() {
                ttsListener.onReady();
            }

            @Override
            public void onSpeak(TtsData ttsData) {
                if(ttsData == null){
                    return;
                }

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
        // A null list is passed through as null. Points that convert to null are dropped.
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
    public void showCarMarkerInfoWindow(Map.InfoWindowViewProvider infoWindowViewProvider) {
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
        return manager.simulateNavi();
    }

    @Override
    public boolean startExtraRouteSearch(RouteRequest routeRequest, RouteCallback searchOffRouteListener) {
        if (null == manager) {
            return false;
        }

        // searchOffRouteListener must be non-null; every callback calls it without a check.
        NaviController.SearchRouteCallback callback = new NaviController.SearchRouteCallback() {

            @Override
            public void onBeginToSearch() {
                searchOffRouteListener.onBeginToSearch();
            }

            @Override
            public void onRoutesFound(ArrayList<RouteInfo> routeInfos, String errMesg) {
                if (null == routeInfos) {
                    searchOffRouteListener.onRoutesFound(null, errMesg);
                    return;
                }

                ArrayList<NaviRoute> routes = new ArrayList<NaviRoute>();
                for (int i = 0; i < routeInfos.size(); i++) {
                    NaviRoute route = ModelConverter.toNaviRoute(routeInfos.get(i));
                    if (null != route) {
                        routes.add(route);
                    }
                }

                searchOffRouteListener.onRoutesFound(routes, errMesg);
            }

            @Override
            public void onRetryFail() {

            }

        };

        return manager.startExtraRoutesearch(callback, Converter.toMapLatLng(routeRequest.origin), Converter.toMapLatLng(routeRequest.destination),
                routeRequest.weight,
                routeRequest.avoidTolls, routeRequest.avoidHighway, routeRequest.avoidCongestion, routeRequest.checkRoad, Converter.toMapLatLngList(routeRequest.passPoints));
    }

    @Override
    public boolean startNavi(NaviRoute naviRoute) {
        return manager.startNavi();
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
        // The overlay is removed after navigation stops.
        manager.stopNavi();
        manager.removeNavigationOverlay();
    }

    @Override
    public void stopSimulateNavi() {
        // The overlay is removed after simulation stops.
        manager.stopSimulateNavi();
        manager.removeNavigationOverlay();
    }

    @Override
    public void switchToRoadType(boolean isHighWay) {
        if (null == manager) {
            return;
        }

        // Highway passes 3 and any other road passes 4, with the same value for both arguments.
        manager.SwitchToRoadType(isHighWay ? 3 : 4,
                isHighWay ? 3 : 4);
    }

	@Override
	public int getRemainTime(int routeId) {
		int remainTime = 0;

        if (null != manager) {
            // Returns 0 when there is no manager.
            remainTime = manager.getRemainingTime(routeId);
        }

        return remainTime;
	}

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
     * Unlike the two-argument constructor, this one passes the context itself to the factory and
     * sets neither the map view nor mMap, so routes from addRoute are never drawn.
     */
    public DiDiNavigation(Context context) {
        manager = NaviManagerFactory.getNaviManager(context);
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
