/*
 * Adapts a navigation engine, obtained from a factory, to the NaviController interface. Each call
 * does one of four things: forwards to the engine, changes one field of the engine's option object
 * and writes it back, sets a static config field, or does nothing. addRoute runs a route search
 * and draws the first result as a polyline on the common Map, keyed by route id in mLines.
 * removeRoute records ids in mRemoveLineIds so that a search finishing later draws nothing for
 * them. Engine listeners are wrapped in anonymous classes that convert engine models with
 * ModelConverter and Converter and relay them under the client's callback names. A static
 * statistics object and a static flag are shared by all instances: the statistics feed every
 * download request, and the flag keeps the downloader from being registered twice until onDestroy
 * clears it.
 */
package com.didi.common.navigation.adapter.didiadapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import androidx.annotation.Keep;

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
import com.didi.navi.outer.navigation.SearchRouteResultWrapper;

import app.map.adapter.convert.Converter;
import app.map.overlay.MapPolyline;
import app.map.overlay.PolylineOptions2;
import com.didi.hawaii.utils.DisplayUtils;
import ext.nav.engine.core.NaviManagerFactory;
import app.navi.net.RequestListener2;
import app.navi.route.RouteDownloader;
import app.navi.driver.NavigationDelegate.RoutePlan;
import app.navi.driver.NavigationDelegate.RouteRequest;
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
import navi.model.DidiOrder;
import navi.model.DriverInfo2;
import navi.model.ExtraStatisticalInfo;
import navi.model.NavConfig;
import navi.model.NavLocation;
import navi.model.NaviRoute;
import navi.model.SpeechInfo;
import navi.model.TravelerInfo;
import app.sdk.common.navigation.route.convert.util.ModelConverter;
import app.map.traffic.TrafficEventPoint;
import app.navi.engine.CameraDescriptor;
import app.navi.engine.CarLocation;
import app.navi.engine.GpsLocation;
import app.navi.engine.LanePictureInfo;
import app.navi.engine.NavCrossInfo;
import app.navi.engine.NavSignInfo;
import app.navi.engine.NavUtils;
import app.navi.engine.NaviConfig;
import app.navi.engine.NavigationEngine;
import app.navi.engine.NavigationEngine.NaviEventListener;
import app.navi.engine.NavigationEngine.NaviOption;
import app.navi.engine.NavigationEngine.SearchRouteListener;
import app.navi.engine.RouteInfo;
import app.navi.engine.TtsData;
import app.navi.engine.ByteDataCallback;
import navi.api.NaviController;

import java.util.ArrayList;
import java.util.List;

/**
 * 基于 NavigationEngine 的导航接口实现
 */
@Keep
public class DiDiNavigationNewApi extends NaviController {
    /**
     * Engine instance from NaviManagerFactory, set by both constructors before anything else runs;
     * many methods dereference it without a null check, so a constructor must have completed
     * first.
     */
    public NavigationEngine manager;
    /**
     * Built once per instance by setInnerRouteDownloader and also handed directly to
     * startExtraRouteSearch, whether or not it was the one registered with the engine.
     */
    public RouteDownloader innerRouteDownloader;
    /**
     * Shared by all instances: true once some instance has registered its downloader with the
     * engine. It is reset to false by a constructor that finds the engine has no downloader, and
     * by onDestroy.
     */
    public static boolean mbInitedDownloader = false;
    /**
     * Single statistics object shared by all instances. setExtraStatisticalInfo copies fields into
     * it rather than replacing it, so the downloader's createRequest always reads the latest
     * values at the moment a request is built.
     */
    public static ExtraStatisticalInfo mStatisticalInfo = new ExtraStatisticalInfo();
    /**
     * Read by the navi callback's onSwitchNightMode each time the event fires, so setting it
     * before or after setNaviCallback both take effect; onDestroy sets it back to null.
     */
    public DayNightCallback changeCallback;

    public Context mContext;
    public Map mMap;
    /**
     * Last id handed out by addRoute; it starts at 0, so the first id returned is 1.
     */
    public int mRouteId;
    /**
     * Polylines drawn by addRoute, keyed by route id; created on the first drawn line, and entries
     * are removed by removeRoute.
     */
    public SparseArray<MapPolyline> mLines;
    /**
     * Every id passed to removeRoute is appended here; addRoute's search callback checks it before
     * drawing so a late result for a removed id is discarded.
     */
    public ArrayList<Integer> mRemoveLineIds;
    public MapPolyline curLine;

    /**
     * Passes the application context to the factory and hands the map's inner MapView to the
     * engine, then sets up the route downloader. mMap is kept so addRoute and removeRoute can draw
     * and remove lines.
     */
    @Keep
    public DiDiNavigationNewApi(Context context, Map mapView) {
        this.manager = NaviManagerFactory.getInstance(context.getApplicationContext());
        // If the engine currently has no downloader, the shared flag is cleared so that
        // setInnerRouteDownloader below registers this instance's downloader instead of skipping
        // it.
        if (manager.getRouteDownloader() == null) {
            mbInitedDownloader = false;
        }

        manager.setMapView((MapView) mapView.getMapView());
        if (context != null) {
            mContext = context.getApplicationContext();
        }
        mMap = mapView;
        setInnerRouteDownloader();
    }

    /**
     * Variant without a map: the engine gets no MapView and mMap stays null. addRoute still
     * searches and returns ids but draws nothing, and removeRoute only records ids. Unlike the
     * other constructor, the factory receives the given context itself.
     */
    @Keep
    public DiDiNavigationNewApi(Context context) {
        this.manager = NaviManagerFactory.getInstance(context);
        if (manager.getRouteDownloader() == null) {
            mbInitedDownloader = false;
        }

        if (context != null) {
            mContext = context.getApplicationContext();
        }
        setInnerRouteDownloader();
    }

    /**
     * Maps the shared sourceType to the request source code: 1 gives 5, 2 gives 6, 8 gives 8, and
     * any other value gives 7. For example sourceType 2 yields 6, and sourceType 3 yields 7. If
     * the statistics object were null, the initial 7 is returned.
     */
    private int getDriverRouteSourceReq() {
        int req = 7;
        if (mStatisticalInfo != null) {
            int source = mStatisticalInfo.sourceType;
            if (source == 1) {
                req = 5;
            } else if (source == 2) {
                req = 6;
            } else if (source == 8) {
                req = 8;
            } else {
                req = 7;
            }
        }
        return req;
    }

    /**
     * Creates this instance's downloader only once, then registers it with the engine only when
     * the shared flag is false. For example, if a second instance is built while the engine still
     * holds the first one's downloader, the second instance creates its own downloader but does
     * not register it. startExtraRouteSearch still passes that unregistered downloader explicitly.
     */
    private void setInnerRouteDownloader() {
        if (manager == null) {
            return;
        }
        if (innerRouteDownloader == null) {
            innerRouteDownloader = new RouteDownloader() {
                @Override
                public RequestListener2 createRequest() {
                    // Called per download, so every request reflects the statistics as they are at
                    // that time. A null statistics object falls back to stage 0 and empty strings.
                    return new RequestListener2.RouteDownloadRequestBuilder()
                            .setOrderStage(mStatisticalInfo == null? 0 : mStatisticalInfo.orderStage)
                            .setOrderId(mStatisticalInfo == null? "" : mStatisticalInfo.orderId)
                            .setDriverPhone(mStatisticalInfo == null? "" : mStatisticalInfo.driverPhone)
                            .setDriverId(mStatisticalInfo == null? "" : mStatisticalInfo.driverId)
                            .setBizType(mStatisticalInfo == null? "" : mStatisticalInfo.bizType)
                            .setTraverId(mStatisticalInfo == null? "" : mStatisticalInfo.traverId)
                            .setRouteSourceReq(getDriverRouteSourceReq())
                            .build();
                }

                @Override
                public void onResponse(byte[] datas) throws Exception {
                }
            };
        }
        // The flag is checked after creation, so innerRouteDownloader is non-null even when
        // registration is skipped, which startExtraRouteSearch relies on.
        if (mbInitedDownloader) {
            return;
        }
        mbInitedDownloader = true;
        manager.setRouteDownloader(innerRouteDownloader);
    }

    /**
     * Copies latitude, longitude, accuracy, speed and timestamp into an engine GpsLocation. A null
     * point returns before the engine is called. calculateRoute fills only latitude and longitude,
     * so the other three carry NavLocation's defaults.
     */
    private void setStartPosition(NavLocation startPoint) {
        if (startPoint == null) {
            return;
        }
        GpsLocation start = new GpsLocation();
        start.latitude = startPoint.latitude;
        start.longitude = startPoint.longitude;
        start.accuracy = startPoint.accuracy;
        start.speed = startPoint.speed;
        start.time = startPoint.timestamp;
        manager.setStartPosition(start);
    }

    /**
     * Returns -1 when the plan, its origin or its destination is missing. Otherwise it allocates a
     * new id, starts an asynchronous search and returns the id at once. The line appears later,
     * inside the callback, and only if the search yields at least two usable points and the id was
     * not removed meanwhile.
     */
    @Override
    public int addRoute(final RoutePlan plan) {
        if (plan == null || plan.origin == null || plan.destination == null) {
            return -1;
        }
        final NavLocation from = new NavLocation();
        from.latitude = plan.origin.latitude;
        from.longitude = plan.origin.longitude;
        from.trafficMode = plan.trafficMode;
        // Ids grow by one per accepted call (1, 2, 3...); rejected plans return -1 before this
        // point and do not consume an id.
        final int routeId = mRouteId + 1;
        mRouteId = routeId;
        RouteCallback callback = new RouteCallback() {

            @Override
            public void onBeginToSearch() {
            }

            // Only the first route of the result is drawn and errMsg is ignored. An empty, null or
            // null-first result leaves the id without a line in mLines.
            @Override
            public void onRouteSearchFinished(ArrayList<NaviRoute> routes, String errMsg) {
                if (routes == null || routes.size() == 0 || routes.get(0) == null) {
                    return;
                }

                List<LatLng> routeList = routes.get(0).getRoutePoints();
                if (routeList == null) {
                    return;
                }

                // The width is 30 px when there is no context, otherwise 10 dp converted to
                // pixels. A plan.lineWidth of 0 selects this default, and any other value is used
                // as given.
                float defaultWidth = 30;
                if (mContext != null) {
                    defaultWidth = DisplayUtils.dip2px(mContext, 10);
                }
                PolylineOptions2 options = new PolylineOptions2();
                if (plan.lineWidth == 0) {
                    options.width(defaultWidth);
                } else {
                    options.width(plan.lineWidth);
                }
                LatLng last = null;

                // Skips null points and points whose latitude or longitude is exactly zero. last
                // is set only when the final list element itself is kept; for example, in three
                // points where the third has longitude 0, two points are added, last stays null
                // and the destination is not appended.
                for (int i = 0; i < routeList.size(); i++) {
                    LatLng latLng = routeList.get(i);
                    if (latLng == null || latLng.latitude == 0 || latLng.longitude == 0) {
                        continue;
                    }
                    if (i == routeList.size() - 1) {
                        last = latLng;
                    }
                    options.add(latLng);
                }

                //补一个实际终点
                if (last != null && (last.latitude != plan.destination.latitude || last.longitude != plan.destination.longitude)) {
                    // The exact-equality comparison means the destination is appended whenever
                    // either coordinate differs at all from the last kept point, giving one extra
                    // vertex.
                    options.add(plan.destination);
                }


                // A polyline needs two points; e.g. a route with a single valid point and a
                // matching destination draws nothing.
                if (options.getPoints().size() < 2) {
                    return;
                }

                // With traffic shown, the route's per-segment colors are applied only if there are
                // any; with an empty or null array no color is set at all. Without traffic a fixed
                // color value 6 is used.
                if (plan.showTraffic) {
                    PolylineOptions2.Segment[] colors = routes.get(0).getColorInfos();
                    if (colors != null && colors.length > 0) {
                        options.colors(colors);
                    }
                } else {
                    options.color(6);
                }

                // Without a map (second constructor) the result is discarded after all the work
                // above.
                if (mMap != null) {
                    if (mLines == null) {
                        mLines = new SparseArray<>();
                    }
                    //添加之前判断是否被移除
                    if (mRemoveLineIds == null || !mRemoveLineIds.contains(routeId)) {
                        MapPolyline line = mMap.addLine(options);
                        mLines.put(routeId, line);
                    }
                }
            }
        };
        // Auto choice is switched off in the engine option before the search and stays off until
        // setAutoChooseNaviRoute is called again.
        setAutoChooseNaviRoute(false);
        setNavOverlayVisible(false);
        calculateRoute(plan, callback);
        return routeId;
    }

    @Override
    public void animateToCarPosition() {
    }

    @Override
    public void choseDaynamicRoute() {
    }

    @Override
    public void chooseNewRoute() {
        if (manager != null) {
            manager.chooseNewRoute();
        }
    }

    @Override
    public void chooseOldRoute() {
        if (manager != null) {
            manager.chooseOldRoute();
        }
    }

    /**
     * plan and plan.origin must be non-null because they are read without checks. Start and
     * destination are pushed to the engine before the search starts, because the search reads them
     * from the engine.
     */
    @Override
    public boolean calculateRoute(RoutePlan plan, final RouteCallback callback) {
        NavLocation from = new NavLocation();
        from.latitude = plan.origin.latitude;
        from.longitude = plan.origin.longitude;
        com.didi.common.map.model.LatLng to = plan.destination;
        setStartPosition(from);
        setDestinationPosition(to);

        // A null callback passes null to the engine rather than leaving a previously set search
        // listener in place.
        if (callback == null) {
            manager.setSearchRouteCallbck(null);
        } else {
            // Relays search start and results; onRetryFail is dropped. A null wrapper is treated
            // as no routes with an empty message. Routes that ModelConverter turns into null are
            // skipped, so for example three engine routes with one failed conversion reach the
            // client as a list of two.
            manager.setSearchRouteCallbck(new NavigationEngine.SearchRouteListener() {

                @Override
                public void onBeginToSearch() {
                    callback.onBeginToSearch();
                }

                @Override
                public void onRetryFail() {
                }

                @Override
                public void onFinishToSearch(SearchRouteResultWrapper wrapper) {
                    ArrayList<RouteInfo> routes = null;
                    String errMsg = "";
                    if (wrapper != null) {
                        routes = wrapper.getRoutes();
                        errMsg = wrapper.getErrMessage();
                    }
                    if (routes == null) {
                        callback.onRouteSearchFinished(null, errMsg);
                    } else {
                        ArrayList<NaviRoute> naviRoutes = new ArrayList<>();
                        for (int i = 0; i < routes.size(); i++) {
                            NaviRoute naviRoute = ModelConverter.toNaviRoute(routes.get(i));
                            if (naviRoute != null) {
                                naviRoutes.add(naviRoute);
                            }
                        }
                        callback.onRouteSearchFinished(naviRoutes, errMsg);
                    }
                }
            });
        }
        // routeType 0 and any value not listed go to calculateRoute(0), 1 goes to
        // calculateRoute(1), and 2 builds passenger route parameters from the whole plan. The
        // boolean returned comes from the engine call that starts the search, not from its result.
        switch (plan.routeType) {
            case 0:
            default:
                return manager.calculateRoute(0);
            case 1:
                return manager.calculateRoute(1);
            case 2:
                return manager.calculatePassengerRoute(ModelConverter.toPassengerRouteParams(plan));
        }

    }

    @Override
    public void forcePassNext() {
        if (manager != null) {
            manager.forcePassNext();
        }
    }

    /**
     * Converts the engine's car position to the common LatLng type; manager is used without a null
     * check.
     */
    @Override
    public LatLng getCarPosition() {
        return Converter.toCommonLatLng(manager.getCarPosition());
    }

    @Override
    public NaviRoute getCurrentRoute() {
        return ModelConverter.toNaviRoute(manager.getCurrentRoute());
    }

    public NavigationEngine getManager() {
        return manager;
    }

    @Override
    public long getNaviDestinationId() {
        return manager.getNaviDestinationId();
    }

    /**
     * Same as getRemainTime(): asks the engine for remaining time with -1.
     */
    @Override
    public int getNaviTime() {
        return getRemainTime(-1);
    }

    @Override
    public void hideCarMarkerInfoWindow() {
    }

    @Override
    public boolean isNowNightMode() {
        if (manager != null) {
            return manager.isNight();
        }
        return false;
    }

    /**
     * Clearing the shared flag lets the next constructed instance register its downloader again.
     * The day/night callback is dropped before the engine is destroyed. Drawn lines in mLines are
     * not removed here.
     */
    @Override
    public void onDestroy() {
        mbInitedDownloader = false;
        changeCallback = null;
        manager.onDestroy();
    }

    @Override
    public boolean playMannalVoice() {
        if (manager != null) {
            return manager.playMannalVoice();
        }
        return false;
    }

    @Override
    public void removeNavigationOverlay() {
        if (manager == null) {
            return;
        }
        manager.removeFromMap();
    }

    @Override
    public void removeRoute(int routeId) {
        // The id is recorded even when its line is not drawn yet, so a search that finishes
        // after removal draws nothing.
        if (mRemoveLineIds == null) {
            mRemoveLineIds = new ArrayList<>();
        }
        mRemoveLineIds.add(routeId);
        // Only a line that was actually drawn is removed from the map and from mLines. Removing
        // the same id twice appends it again to mRemoveLineIds, which does not change the contains
        // check in addRoute.
        if (mMap != null && mLines != null && mLines.get(routeId) != null) {
            MapPolyline line = mLines.get(routeId);
            mMap.removeElement(line);
            mLines.remove(routeId);
        }
    }

    @Override
    public void set3D(boolean use3D) {
        manager.set3D(use3D);
    }

    /**
     * Read-modify-write of the engine option: fetch it, change one field and hand it back with
     * setOption. The other option setters below follow the same pattern, each changing only its
     * own field.
     */
    @Override
    public void setAutoChooseNaviRoute(boolean isAutoChoose) {
        NaviOption option = manager.getOption();
        option.autoChooseNaviRoute = isAutoChoose;
        manager.setOption(option);
    }

    @Override
    public void setBusUserPoints(List<com.didi.common.map.model.LatLng> busPoints) {
    }

    @Override
    public void setCarMarkerBitmap(BitmapDescriptor icon) {
    }

    /**
     * Overload not declared by the interface: converts both descriptors to the engine type and
     * does nothing when there is no engine; the single-icon override above has an empty body.
     */
    public void setCarMarkerBitmap(BitmapDescriptor arrow, BitmapDescriptor mainBit) {
        if (manager != null) {
            manager.setCarMarkerBitmap(Converter.toBitmapDescriptor(arrow), Converter.toBitmapDescriptor(mainBit));
        }
    }

    /**
     * Converts the client NavConfig to the engine's config and stores it on the option through
     * setRouteCallback before writing the option back.
     */
    @Override
    public void setConfig(NavConfig config) {
        NaviOption option = manager.getOption();
        option.setRouteCallback(ModelConverter.toEngineConfig(config));
        manager.setOption(option);
    }

    @Override
    public void setCrossingEnlargePictureEnable(boolean enable) {
        NaviOption option = manager.getOption();
        option.crossingEnlargePictureEnable = enable;
        manager.setOption(option);
    }

    @Override
    public void setCurrentPasspointIndex(int index) {
    }

    /**
     * Only NAV_NIGHT_MODE turns night on; day, auto and any other value all call
     * setDayNight(false), so auto behaves like day here.
     */
    @Override
    public void setDayNightMode(NaviDayNightTypeEnum type) {
        if (manager == null) {
            return;
        }
        switch (type) {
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
        }
    }

    @Override
    public void setDayNightModeChangeCallback(DayNightCallback callback) {
        changeCallback = callback;
    }

    /**
     * Converts the common LatLng to the engine's outer LatLng; a null destination returns without
     * touching the engine.
     */
    @Override
    public void setDestinationPosition(com.didi.common.map.model.LatLng to) {
        if (to == null) {
            return;
        }
        com.didi.map.outer.model.LatLng to2 = new com.didi.map.outer.model.LatLng(to.latitude, to.longitude);
        manager.setDestinationPosition(to2);
    }

    @Override
    public void setDidiDriverPhoneNumber(String phoneNumber) {
    }

    @Override
    public void setDidiOrder(DidiOrder didiOrder) {
    }

    /**
     * Only three engine events reach listener2: text window shown becomes onShowDynamicRoute with
     * param.eta, status change becomes onDynamicRouteStatus, and mode change becomes
     * onRemainingTimeDiff. The other four events have empty bodies. A null listener2 still
     * registers a wrapper that ignores every event.
     */
    @Override
    public void setDynamicRouteListener(final DynamicRouteListener2 listener2) {
        if (manager != null) {
            manager.setDynamicRouteListener(new DynamicRouteListener() {
                @Override
                public void onTextWindowShown(TextParam param, int dynamicRouteState, int condition) {
                    if (listener2 != null) {
                        listener2.onShowDynamicRoute(param.eta, dynamicRouteState, condition);
                    }
                }

                @Override
                public void onDiffEdaUpdated(long timeOut, String defaultRouteReason, String curRouteReason, int lineColor, int reserve) {

                }

                @Override
                public void onStatusChanged(int status, int errorType) {
                    if (listener2 != null) {
                        listener2.onDynamicRouteStatus(status, errorType);
                    }
                }

                @Override
                public void onRoutesUpdated(long destId, List<RouteInfo> list) {

                }

                @Override
                public void onModeChanged(int remainingTimeDiff) {
                    if (listener2 != null) {
                        listener2.onRemainingTimeDiff(remainingTimeDiff);
                    }
                }

                @Override
                public void onEtaUpdated(long eventTime, int errorCode) {

                }

                @Override
                public void onAvoidEventChanged(long destId, String msgJson, int msgType) {

                }
            });
        }
    }

    @Override
    public void setDynamicRouteState(boolean enable) {
        if (manager != null) {
            NaviOption option = manager.getOption();
            option.dynamicRouteEnable = enable;
            manager.setOption(option);
        }
    }

    @Override
    public void setElectriEyesPictureEnable(boolean enable) {
        NaviOption option = manager.getOption();
        option.electriEyesPictureEnable = enable;
        manager.setOption(option);
    }

    /**
     * Copies seven fields into the shared static object one by one, so the downloader's next
     * request and every instance see the new values. A null argument changes nothing. Driver id
     * and phone are also pushed to NavUtils.
     */
    @Override
    public void setExtraStatisticalInfo(ExtraStatisticalInfo extraStatisticalInfo) {
        if (mStatisticalInfo != null && extraStatisticalInfo != null) {
            mStatisticalInfo.sourceType = extraStatisticalInfo.sourceType;
            mStatisticalInfo.driverPhone = extraStatisticalInfo.driverPhone;
            mStatisticalInfo.driverId = extraStatisticalInfo.driverId;
            mStatisticalInfo.orderId = extraStatisticalInfo.orderId;
            mStatisticalInfo.traverId = extraStatisticalInfo.traverId;
            mStatisticalInfo.bizType = extraStatisticalInfo.bizType;
            mStatisticalInfo.orderStage = extraStatisticalInfo.orderStage;
            NavUtils.setDriverId(mStatisticalInfo.driverId);
            NavUtils.setUserPhoneNum(mStatisticalInfo.driverPhone);
        }
    }

    @Override
    public void setGetLatestLocationListener(LatestLocationListener listener) {
    }

    /**
     * Goes through the static NavUtils method rather than this instance's engine.
     */
    @Override
    public void setGuideLineOpen(boolean isOpen) {
        NavUtils.setGuideLineOpen(isOpen);
    }

    /**
     * Converts the point to the engine's LatLng type before forwarding; skipped when there is no
     * engine.
     */
    @Override
    public void setGuidelineDest(LatLng point) {
        if (manager != null) {
            manager.setGuidelineDest(Converter.toOuterLatLng(point));
        }
    }

    @Override
    public void setIsPassNavi(boolean isPassNavi) {

    }

    /**
     * Writes a static NaviConfig field, so the setting is not tied to this instance.
     */
    @Override
    public void setIsShowCamera(boolean isShow) {
        NaviConfig.showCamera = isShow;
    }

    /**
     * Also a static NaviConfig field, shared in the same way as showCamera.
     */
    @Override
    public void setIsShowNaviLane(boolean isShow) {
        NaviConfig.showNaviLane = isShow;
    }

    @Override
    public void setKeDaXunFei(boolean t) {
    }

    @Override
    public void setMarkerOvelayVisible(boolean isVisible) {
    }

    @Override
    public void setNavLogger(NavLogger logger) {
    }

    @Override
    public void setNavOverlayVisible(boolean isVisible) {
    }


    @Override
    public void setNaviBarHighAndBom(int naviBarHeight, int naviBarBottomY) {
    }

    /**
     * A null callback clears the engine's callback. Otherwise engine events are renamed to client
     * callbacks, for example onDestinationReached to onArriveDestination, onArrivedNearby to
     * onCloseToDestination, onGpsLost to onGpsWeak, onRerouteStart to onRecomputeRouteStarted and
     * onRecalcDone to onRecomputeRouteFinished. Events whose bodies are empty never reach the
     * client.
     */
    @Override
    public void setNaviCallback(final NaviCallback callback) {
        if (callback == null) {
            manager.setNaviCallback(null);
        } else {
            manager.setNaviCallback(new NavigationEngine.SimpleNaviEventListener() {
                // not an event of the engine
                public void onArriveStateChanged(boolean isArrived) {
                    callback.onArriveStateChanged(isArrived);
                }

                // not an event of the engine
                public void onNaviEnd(boolean isEnd) {
                    callback.onNaviEnd(isEnd);
                }

                @Override
                public void onPassedLinkIds(List<Long> roadidList) {
                    callback.onRoadIdsChanged(roadidList);
                }

                @Override
                public void onNaviNotice(String errorMessage) {
                    callback.onNaviError(errorMessage);
                }

                // Road type 1 shows the parallel-road switch with true and 2 with false. Type 3
                // shows the elevated-road switch with true and 4 with false, both passing the
                // confidence. A null info or any other type is ignored.
                @Override
                public void onParallelRoadChanged(ParallelRoadInfo roadInfo) {
                    if (roadInfo == null) {
                        return;
                    }

                    switch (roadInfo.getRoadType()) {
                        case 1:
                            callback.onShowParallelRoadSwitch(roadInfo.isShow(), true);
                            break;
                        case 2:
                            callback.onShowParallelRoadSwitch(roadInfo.isShow(), false);
                            break;
                        case 3:
                            callback.onShowElevatedRoadSwitch(roadInfo.isShow(), true, roadInfo.getConfidence());
                            break;
                        case 4:
                            callback.onShowElevatedRoadSwitch(roadInfo.isShow(), false, roadInfo.getConfidence());
                            break;
                        default:
                            break;
                    }
                }

                // not an event of the engine
                public void onShowGuideLine(boolean isShow) {
                    callback.onShowGuideLine(isShow);
                }

                @Override
                public void onRemainingStageChanged(int state) {
                    callback.onNaviStateChanged(state);
                }

                @Override
                public void onDestinationReached() {
                    callback.onArriveDestination();
                }

                @Override
                public void onArrivedEvent(String jsonData, NavArrivedEventBackInfo arrivedInfo) {
                    // The JSON is forwarded as is, while the engine's arrived info is converted
                    // with ModelConverter.
                    callback.onArrivedEventWithJson(jsonData, ModelConverter.toArrivedInfo(arrivedInfo));
                }

                @Override
                public void onCameraListUpdate(String jsonData, ArrayList<CameraDescriptor> cameras) {

                }

                @Override
                public void onParallelRoadUpdate(ParallelRoadInfo parallelRoadInfo) {

                }

                @Override
                public void onGuideInfoUpdate(String jsonData, CarLocation location, NavSignInfo naviInfo) {

                }

                @Override
                public void onHighwayFacilities(ArrayList<NavHighwayFacility> listHighwayFacility) {

                }

                // not an event of the engine
                public void onHideTrafficLight() {

                }

                // not an event of the engine
                public void onHideParallelRoad() {

                }

                // not an event of the engine
                public void onHideLane() {
                    callback.onHideLane();
                }

                @Override
                public void onTrafficLightIds(int type, long[] arrJamId) {
                    // Remaps type 92 to 66 and 90 to 65; other types pass unchanged.
                    if (type == 92) {
                        type = 66;
                    } else if (type == 90) {
                        type = 65;
                    }
                    // Only the first id is remapped, with the same two values, and it is written
                    // into the engine's own array before forwarding. For example, type 90 with ids
                    // [92, 90] reaches the client as 65 with [66, 90].
                    if (arrJamId != null && arrJamId.length > 0) {
                        if (arrJamId[0] == 90) {
                            arrJamId[0] = 65;
                        } else if (arrJamId[0] == 92) {
                            arrJamId[0] = 66;
                        }
                    }
                    callback.onTrafficJamEvent(type, arrJamId);
                }

                // not an event of the engine
                public void onHideHighwayFacilities() {

                }

                // not an event of the engine
                public void onOffRouteChanged(boolean isOff) {
                    callback.onOffRouteChanged(isOff);
                }

                @Override
                public void onGpsSignalChanged(boolean isFullBrowser) {
                    callback.onFullBrowserChanged(isFullBrowser);
                }

                // not an event of the engine
                public void onShowLane() {
                    callback.onShowLane();
                }

                @Override
                public void onRerouteStart() {
                    callback.onRecomputeRouteStarted();
                }

                @Override
                public void onElementsChanged(List<TrafficEventPoint> trafficEvents) {

                }

                // not an event of the engine
                public void onHideTrafficEvents() {

                }

                @Override
                public void onCarMarkersChanged(List<TrafficEventPoint> trafficEvents) {

                }

                @Override
                public void onCameraInfoUpdated(ArrayList<CameraDescriptor> cameras) {

                }

                @Override
                public void onRoutePointsUpdate(String type, List<com.didi.map.outer.model.LatLng> list1) {
                    // Converts each engine LatLng to the common type in order; the new list is
                    // presized to the source size, so the client gets as many points as the engine
                    // sent.
                    List<LatLng> list2 = new ArrayList<>(list1.size());
                    for (com.didi.map.outer.model.LatLng o : list1) {
                        list2.add(Converter.toCommonLatLng(o));
                    }
                    callback.onShowPoints(type, list2);
                }

                @Override
                public void onServiceAreaList(ArrayList<NavHighwayFacility> listHighwayFacility) {

                }

                // not an event of the engine
                public void onHideDestStreetView() {

                }

                // not an event of the engine
                public void onServiceEvent(int type, int serviceReason) {

                }

                // not an event of the engine
                public void onUserInfo(long userId, String appId) {

                }

                // not an event of the engine
                public void onMatchedPosition(com.didi.map.outer.model.LatLng latLng) {

                }

                // not an event of the engine
                public void onWayPointCountChanged(int totalNum) {
                    callback.onWayPointCountChanged(totalNum);
                }

                // Exit and stop both reach the client as onStopNavi, so it cannot tell them apart.
                // not an event of the engine
                public void onExitNavi() {
                    callback.onStopNavi();
                }

                // not an event of the engine
                public void onGpsRecover() {
                    callback.onGpsRecover();
                }

                @Override
                public void onBubbleClicked(ClickBlockBubbleParam param) {

                }

                // not an event of the engine
                public void onNaviFailed(String reason) {
                    callback.onNaviFailed(reason);
                }

                // not an event of the engine
                public void onRouteSwitchResult(boolean isSuccess) {
                    callback.onRouteSwitchResult(isSuccess);
                }

                @Override
                public void onArrivedNearby() {
                    callback.onCloseToDestination();
                }

                @Override
                public void onSignBoardShown(String backPic, Drawable drawable) {
                    callback.onShowCrossingEnlargement(backPic, drawable);
                }

                @Override
                public void onSwitchNightMode(boolean isEnter) {
                    // Routes night-mode changes to the separately set day/night callback instead
                    // of the navi callback, and does nothing while none is set.
                    if (changeCallback != null) {
                        changeCallback.onDayNightChanged(isEnter);
                    }
                }

                // The engine's voice message is wrapped with type 0 and no extra data.
                // not an event of the engine
                public void onVoiceMessage(String msg) {
                    SpeechInfo speechInfo = new SpeechInfo();
                    speechInfo.extra = null;
                    speechInfo.type = 0;
                    speechInfo.text = msg;
                    callback.onSpeech(speechInfo);
                }

                // not an event of the engine
                public void onVoiceStateChanged(boolean isOpenAudio) {
                    callback.onVoiceStateChanged(isOpenAudio);
                }

                @Override
                public void onTrafficInfoUpdate(RouteInfo routeInfo) {

                }

                @Override
                public void onLanePictureUpdate(String jsonData, LanePictureInfo laneInfo) {
                    callback.onShowLanePicture(jsonData, laneInfo);
                }

                @Override
                public void onLaneGuide(int type, LanePictureInfo laneInfo) {

                }

                @Override
                public void onTrafficResult(NavigationTrafficResult trafficResult) {

                    callback.onTrafficResult(trafficResult);
                }

                // not an event of the engine
                public void onCrossInfo(NavCrossInfo crossInfo) {

                }

                @Override
                public void onMarkersUpdate(ArrayList<Integer> arrayLightStatus, ArrayList<com.didi.map.outer.model.LatLng> laneLine) {

                }

                // not an event of the engine
                public void onTrafficEventAdded(TrafficEventPoint trafficEvent) {

                }

                @Override
                public void onSpeedInfoUpdate(NavSpeedInfo speedInfo) {
                    if (speedInfo != null) {
                        callback.onSpeedInfoUpdate(ModelConverter.toSpeedInfo(speedInfo));
                    }
                }

                @Override
                public void onMarkerVisibilityChanged(TrafficEventPoint trafficEvent, boolean isOpen) {

                }

                @Override
                public void onAngleUpdate(int limitSpeed, double currentSpeed, float speedFactor) {
                    //double 转 int 会丢失精度
                    callback.onSpeedLimit(limitSpeed, (int) currentSpeed, speedFactor);
                }

                @Override
                public void onRouteProgress(int allRouteTime, int allRouteDistance, long timeScramble) {
                    // Argument order is kept as the engine gives it: total time, total distance,
                    // then the time value.
                    callback.onRouteInfoUpdate(allRouteTime, allRouteDistance, timeScramble);
                }

                @Override
                public void onArrived(NavArrivedEventBackInfo arrivedInfo) {
                    callback.onArrivedEvent(ModelConverter.toArrivedInfo(arrivedInfo));
                }

                // not an event of the engine
                public void onTrafficLightCountChanged(int count) {
                    callback.onTrafficLightCountChanged(count);
                }

                @Override
                public void onPlayFinished(String text) {
                    // A finished voice play is reported to the client as text to show.
                    callback.onShowNaviText(text);
                }

                @Override
                public void onRoadNameChanged(String text) {
                    // A road name change is delivered through the client's voice-text callback.
                    callback.onVoiceText(text);
                }

                // not an event of the engine
                public void onHideCamera() {
                    callback.onHideCamera();
                }

                // not an event of the engine
                public void onHideSpeedInfo() {
                }

                @Override
                public void onTimeProgress(long timeScramble, int allRouteTime, int allRouteDistance) {

                }

                @Override
                public void onVoiceTextUpdate(String jsonData1, String jsonData2) {
                }

                // not an event of the engine
                public void onHideTrafficBubble() {

                }

                // not an event of the engine
                public void onShowStreetView(int streetViewPoiType) {
                }

                // not an event of the engine
                public void onHideStreetView(int streetViewPoiType) {
                }

                // not an event of the engine
                public void onShowPicture(String picUrl) {
                    callback.onShowPicture(picUrl);
                }

                // not an event of the engine
                public void onHideImage() {
                    callback.onHideImage();
                }

                @Override
                public void onIconShown(String imgPath, Drawable drawable, int viewHeight) {
                    // Icon path, drawable and view height are forwarded unchanged as an image to
                    // show.
                    callback.onShowImage(imgPath, drawable, viewHeight);
                }

                // not an event of the engine
                public void onMapTouched() {
                }

                // not an event of the engine
                public void onLockScreenChanged(boolean isLockScreen) {
                    callback.onLockScreenChanged(isLockScreen);
                }

                // not an event of the engine
                public void onAudioStateChanged(boolean isOpenAudio) {
                    callback.onAudioStateChanged(isOpenAudio);
                }

                @Override
                public int getEventCode() {
                    return 0;
                }

                @Override
                public void onDestinationViewReady(StreetViewOfDest streetViewOfDest) {

                }

                @Override
                public void onReachedWaypoint() {
                    // Reaching a waypoint is reported as onPassPoint.
                    callback.onPassPoint();
                }

                // not an event of the engine
                public boolean isVoiceEnabled() {
                    return callback.isVoiceEnabled();
                }

                // not an event of the engine
                public void onHideGuideLine() {
                }

                // not an event of the engine
                public void onHideSignBoard() {
                    callback.onHideSignBoard();
                }

                @Override
                public void onGpsLost() {
                    callback.onGpsWeak();
                }

                // not an event of the engine
                public void onSearchRouteError(int errorType) {
                    callback.onSearchRouteError(errorType);
                }

                // not an event of the engine
                public void onNaviResumed() {
                }

                @Override
                public void onNaviPaused() {
                }

                @Override
                public void onRecalcDone() {
                    callback.onRecomputeRouteFinished();
                }

                @Override
                public void onHideVecEnlargeMap() {
                    // Hiding the vector enlarged map is reported as hiding the crossing
                    // enlargement, the counterpart of onSignBoardShown above.
                    callback.onHideCrossingEnlargement();
                }

                @Override
                public void onStatusMessage(int typeCode, String typeDes) {
                    // Engine status messages pass through as navi events with the same code and
                    // description.
                    callback.onNaviEvent(typeCode, typeDes);
                }

                // not an event of the engine
                public void onStopNavi() {
                    callback.onStopNavi();
                }

            });

        }
    }

    @Override
    public void setNaviFixingProportion(float x, float y) {
    }

    @Override
    public void setNaviFixingProportion2D(float x, float y) {

    }

    @Override
    public void setNaviMapType(NaviMapTypeEnum mapTypeEnum) {
        // NAVIGATION_2D stores 3, NAVIGATION_3D 1, FULLBROWSER_2D 2 and FULLBROWSER_PASSPOINT_2D 4
        // in the static NaviConfig field. Any other value leaves the field unchanged, and that
        // previous value is still passed to the engine: after NAVIGATION_3D, an unmatched value
        // sends 1 again.
        switch (mapTypeEnum) {
            case NAVIGATION_2D:
                NaviConfig.naviMapType = 3;
                break;
            case NAVIGATION_3D:
                NaviConfig.naviMapType = 1;
                break;
            case FULLBROWSER_2D:
                NaviConfig.naviMapType = 2;
                break;
            case FULLBROWSER_PASSPOINT_2D:
                NaviConfig.naviMapType = 4;
                break;
            default:
                break;
        }
        if (manager != null) {
            manager.fullScreen2D(NaviConfig.naviMapType);
        }

    }

    @Override
    public void setNaviRoute(NaviRoute route) {
    }

    @Override
    public void setNaviRouteType(int routeType) {
    }

    @Override
    public void setNaviType(NaviTypeEnum naviType) {
    }

    /**
     * manager is used without a null check, unlike the 3D offset setter below.
     */
    @Override
    public void setNavigationLineMargin(int left, int right, int top, int bottom) {
        manager.setNavigationLineMargin(left, right, top, bottom);
    }

    @Override
    public void setNavigationLineMargin3DOffset(int lineOffsetTop, int lineOffsetRight, int lineOffsetLeft, int lineOffsetBottom) {
        if (manager != null) {
            manager.setNavigationLineMargin3DOffset(lineOffsetTop, lineOffsetRight, lineOffsetLeft, lineOffsetBottom);
        }
    }

    @Override
    public void setNavigationLineWidth(int level) {
        NaviOption option = manager.getOption();
        option.navigationLineWidth = level;
        manager.setOption(option);
    }

    @Override
    public void setNavigationOverlayEnable(boolean isEnable) {
    }

    @Override
    public void setOffRouteEnable(boolean enable) {
    }

    @Override
    public void setOverSpeedListener(OverSpeedListener listener) {
    }

    @Override
    public boolean setPassPointNavMode(int type) {
        if (manager != null) {
            return manager.setPassPointNavMode(type);
        }
        return false;
    }

    /**
     * A null listener clears the engine's off-route callback. Otherwise search start maps to
     * onBeginSearch, failure to onSearchCanceled, an empty list to onRetryFailed, and a list
     * refresh to onSearchFinished. A null route list is passed on as null with the fail reason.
     */
    @Override
    public void setSearchOffRouteCallback(final NaviListener listener) {
        if (listener == null) {
            manager.setSearchOffRouteCallback(null);
        } else {
            manager.setSearchOffRouteCallback(new NavigationEngine.SimpleOffRouteSearchListener() {
                // the engine reports the way out through the search's start
                public void onOffRouteDetected() {
                }

                @Override
                public void onOffRouteStart() {
                    listener.onBeginSearch();
                }

                @Override
                public void onOffRouteFail() {
                    listener.onSearchCanceled();
                }

                @Override
                public void onRouteListRefresh(ArrayList<RouteInfo> routes, String failReason) {
                    if (routes == null) {
                        listener.onSearchFinished(null, failReason);
                    } else {
                        ArrayList<NaviRoute> naviRoutes = new ArrayList<>();
                        for (int i = 0; i < routes.size(); i++) {
                            NaviRoute naviRoute = ModelConverter.toNaviRoute(routes.get(i));
                            if (naviRoute != null) {
                                naviRoutes.add(naviRoute);
                            }
                        }
                        listener.onSearchFinished(naviRoutes, failReason);
                    }
                }

                @Override
                public void onRouteListEmpty() {
                    listener.onRetryFailed();
                }

                @Override
                public void onRouteListUpdate(ArrayList<RouteInfo> routes, String routeId) {
                    if (routes == null) {
                        return;
                    }
                    ArrayList<NaviRoute> naviRoutes = new ArrayList<>();
                    for (int i = 0; i < routes.size(); i++) {
                        NaviRoute naviRoute = ModelConverter.toNaviRoute(routes.get(i));
                        if (naviRoute != null) {
                            naviRoutes.add(naviRoute);
                        }
                    }

                }

                @Override
                public void onRouteListUpdateFlagged(ArrayList<RouteInfo> routes, String routeId, boolean isArrived) {
                    if (routes == null) {
                        return;
                    }
                    ArrayList<NaviRoute> naviRoutes = new ArrayList<>();
                    for (int i = 0; i < routes.size(); i++) {
                        NaviRoute naviRoute = ModelConverter.toNaviRoute(routes.get(i));
                        if (naviRoute != null) {
                            naviRoutes.add(naviRoute);
                        }
                    }

                }

                @Override
                public void onOffRouteError(int reason) {

                }
            });
        }
    }

    @Override
    public void setTraverId(boolean reportToServer, DriverInfo2 driver, TravelerInfo traveler) {
    }

    @Override
    public void setTrafficDataForPush(byte[] data) {
        if (manager != null) {
            manager.setTrafficDataForPush(data);
        }
    }

    @Override
    public void setTrafficForPushListener(final TrafficPushListener listener) {
        // Unlike the other listener setters, a null listener returns without passing null to the
        // engine, so any earlier traffic listener stays registered.
        if (listener != null && manager != null) {
            manager.setTrafficForPushListener(new ByteDataCallback() {
                @Override
                public boolean onTrafficData(long type, byte[] data) {
                    // The client's boolean answer is handed back to the engine as the result of
                    // the callback.
                    return listener.onTrafficData(type, data);
                }
            });
        }

    }

    @Override
    public void setTrafficIconPosition(int type, String trafficId, LatLng latLng) {
        // Reported through the TrafficEventManager singleton rather than this instance's engine.
        // The id string is parsed with Long.valueOf, so a null or non-numeric id throws
        // NumberFormatException before anything is reported.
        TrafficEventManager.getInstance().reportTrafficEvent(type, Long.valueOf(trafficId), Converter.toOuterLatLng(latLng));
    }

    @Override
    public void setTtsListener(final TtsListener listener) {
        // A null listener clears the engine's TTS listener. Otherwise onReady is relayed as
        // onPlayFinished and onPlayText is dropped.
        if (listener == null) {
            manager.setTtsListener(null);
        } else {
            manager.setTtsListener(new app.navi.engine.TtsListener() {
                @Override
                public void onPlayText(String player) {
                }

                @Override
                public void onReady() {
                    listener.onPlayFinished();
                }

                @Override
                public void onSpeak(TtsData data) {
                    // Null TTS data is ignored. Otherwise the text, the extra text and the id (as
                    // sequence) are copied into a SpeechInfo whose type is always 0.
                    if (data == null) {
                        return;
                    }
                    SpeechInfo info = new SpeechInfo();
                    info.type = 0;
                    info.extra = data.extraText;
                    info.text = data.text;
                    info.sequence = data.id;
                    listener.onSpeak(info);
                }
            });
        }
    }

    @Override
    public void setUseDefaultRes(boolean useDefaultRes) {
        NaviOption option = manager.getOption();
        // The flag is stored on the engine option through setLegacyFlag and written back with
        // setOption.
        option.setLegacyFlag(useDefaultRes);
        manager.setOption(option);
    }

    @Override
    public void setUserAttachPoints(List<NavLocation> trail) {
    }

    @Override
    public void setVehicle(String moudleName) {
        NaviOption option = manager.getOption();
        // The given name is stored as the package directory name on the option.
        option.setPackageDirName(moudleName);
        manager.setOption(option);
    }

    @Override
    public void setWayPoints(List<LatLng> wayPoints) {
        // A null list clears the engine's waypoints. Otherwise each point is converted in order
        // and any that convert to null are dropped, so the engine may get fewer points. An empty
        // list is passed on as an empty list.
        if (wayPoints == null) {
            manager.setWayPoints(null);
        } else {
            List<com.didi.map.outer.model.LatLng> points = new ArrayList<>();
            for (int i = 0; i < wayPoints.size(); i++) {
                com.didi.map.outer.model.LatLng cur = Converter.toOuterLatLng(wayPoints.get(i));
                if (cur != null) {
                    points.add(cur);
                }
            }
            manager.setWayPoints(points);
        }
    }

    @Override
    public void setZoomToRouteAnimEnable(boolean enable) {
    }

    @Override
    public void showCarMarkerInfoWindow(Map.ViewProvider provider) {
    }

    @Override
    public void showNaviOverlay(boolean isShowNavigationRouteInfo) {
    }

    @Override
    public void switchToRoadType(boolean isSwitchToHighway) {
        if (manager != null) {
            // Highway maps to 3, any other road to 4.
            manager.switchToRoadType(isSwitchToHighway ? 3 : 4);
        }
    }


    @Override
    public void onLocationChanged(NavLocation loc, int errorCode, String errorMessage) {
    }

    @Override
    public void onStatusUpdate(String callback, int status, String message) {
    }


    /**
     * Wraps the callback the same way calculateRoute does, but callback is called without a null
     * check. The search uses this instance's downloader and the request's origin, destination,
     * heading, avoid flags and pass points, with the other engine arguments fixed. The method
     * returns false in every case, so the outcome reaches the caller only through callback.
     */
    @Override
    public boolean startExtraRouteSearch(RouteRequest request, final RouteCallback callback) {
        final SearchRouteListener listener = new SearchRouteListener() {
            @Override
            public void onBeginToSearch() {
                callback.onBeginToSearch();
            }

            @Override
            public void onRetryFail() {
            }

            @Override
            public void onFinishToSearch(SearchRouteResultWrapper wrapper) {
                ArrayList<RouteInfo> routes = null;
                String errMsg = "";
                if (wrapper != null) {
                    routes = wrapper.getRoutes();
                    errMsg = wrapper.getErrMessage();
                }

                if (routes == null) {
                    callback.onRouteSearchFinished(null, errMsg);
                } else {
                    ArrayList<NaviRoute> naviRoutes = new ArrayList<>();
                    if (routes != null) {
                        for (int i = 0; i < routes.size(); i++) {
                            NaviRoute naviRoute = ModelConverter.toNaviRoute(routes.get(i));
                            if (naviRoute != null) {
                                naviRoutes.add(naviRoute);
                            }
                        }
                    }
                    callback.onRouteSearchFinished(naviRoutes, errMsg);
                }
            }
        };
        manager.startExtraRouteSearch("", listener, innerRouteDownloader
                , Converter.toOuterLatLng(request.origin)
                , Converter.toOuterLatLng(request.destination)
                , request.startHeading
                , request.avoidCongestion
                , request.avoidHighway
                , request.avoidTolls
                , false
                , Converter.toOuterLatLngList(request.passPoints)
                , 1
                , 0
                , 0.0F
                , "car"
                , 0
                , 0);
        return false;
    }

    @Override
    public boolean simulateNavi() {
        return false;
    }

    @Override
    public void stopCalcuteRouteTask() {
    }

    @Override
    public void stopSimulateNavi() {
    }


    /**
     * Converts the route and starts navigation, then calls fullScreen2D(1), the same value
     * setNaviMapType stores for NAVIGATION_3D, without updating NaviConfig.naviMapType. It always
     * returns true.
     */
    @Override
    public boolean startNavi(NaviRoute didiRoute) {
        manager.startNavi(ModelConverter.toRouteInfo(didiRoute));
        manager.fullScreen2D(1);
        return true;
    }

    /**
     * Stops navigation and then removes the engine's overlay from the map; removeNavigationOverlay
     * performs only the second step.
     */
    @Override
    public void stopNavi() {
        manager.stopNavi();
        manager.removeFromMap();
    }

    @Override
    public int getNaviBarHight() {
        return -1;
    }

    /**
     * The argument is passed through to the engine unchanged; 0 is returned when there is no
     * engine.
     */
    @Override
    public int getRemainDistance(int naviOrRemain) {
        if (manager != null) {
            return manager.getRemainingDistance(naviOrRemain);
        }
        return 0;
    }

    /**
     * Uses -1 as the argument, like getNaviTime.
     */
    @Override
    public int getRemainTime() {
        return getRemainTime(-1);
    }

    @Override
    public int getRemainTime(int naviOrRemain) {
        // 0 is returned when there is no engine.
        if (manager != null) {
            return manager.getRemainingTime(naviOrRemain);
        }
        return 0;
    }

    @Override
    public LatLng getReportCarPosition() {
        // Read from the static NavUtils value rather than from this instance's engine, then
        // converted to the common LatLng type.
        return Converter.toCommonLatLng(NavUtils.getReportCarPosition());
    }

    /**
     * Public overload taking a LatLng: only latitude and longitude are set, so accuracy, speed and
     * time keep GpsLocation's defaults, unlike the private NavLocation overload. A null start
     * leaves the engine untouched.
     */
    @Override
    public void setStartPosition(LatLng start) {
        if (start == null) {
            return;
        }
        GpsLocation location = new GpsLocation();
        location.latitude = start.latitude;
        location.longitude = start.longitude;
        manager.setStartPosition(location);
    }
}
