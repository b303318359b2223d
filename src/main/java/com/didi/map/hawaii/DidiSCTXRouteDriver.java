/*
 * Runs the driver-side route guidance for one order through an SctxEngine, and hands the order to
 * an external NavigationManager for full navigation and back again. The constructor wires the
 * engine to this object's routeDownloader, search listeners and event callback, and these relay
 * engine callbacks to whatever listeners the caller has registered at that moment. A typical call
 * order is setDriverInfo and setStartDestination, then startNavigation, then location and status
 * updates. From there, pauseForNavigation or switchToNormalNavi hands the order to the manager,
 * resumeAfterNavigation takes it back, and stopNavigation ends it. The shared state is
 * isOrderStarted (the order is running) and the static isSctxed (the engine is guiding), with
 * SctxState.mode set to 2 or 1 alongside them. The start, stop, pause, resume, destination and
 * location methods synchronize on this instance.
 */
package com.didi.map.hawaii;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.CameraPosition;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.outer.navigation.NavigationTrafficResult;

import sdk.internal.map.api.DriverInfo;
import sdk.internal.map.api.listener.NavEventListener;
import sdk.internal.map.api.listener.SearchOffListener;
import sdk.internal.map.api.listener.SearchRouteListener;
import sdk.internal.map.config.nav.type.NavTypeConfig;
import sdk.internal.map.sctx.SctxEngine;
import sdk.internal.map.sctx.TextUtil;
import sdk.internal.map.sctx.log.LogHelper;
import sdk.internal.map.view.camera.CameraUpdateFactory;
import sdk.internal.map.view.camera.UiSettings;
import sdk.internal.map.view.element.MapElement;
import sdk.internal.map.view.element.NaviRouteInfo;
import sdk.internal.map.view.element.RouteStyle;
import sdk.internal.navi.core.log.NaviLogRegistry;
import sdk.internal.navi.core.model.NaviEventData;
import sdk.internal.navi.core.model.NaviEventExtra;
import sdk.internal.navi.core.model.NaviEventInfo;
import sdk.internal.navi.core.model.NaviEventItem;
import sdk.internal.navi.core.model.NaviLocation;
import sdk.internal.navi.core.model.NaviLogCallback;
import sdk.internal.navi.core.model.NaviLogListener;
import sdk.internal.navi.core.model.NaviRoute;
import sdk.internal.navi.core.model.NaviStatusInfo;
import sdk.internal.navi.core.model.NavigationGlobal;
import sdk.internal.navi.core.model.NavigationManager;
import sdk.internal.navi.core.model.OrderInfo;
import sdk.internal.navi.core.model.SctxState;
import sdk.internal.navi.core.route.RouteDownloader;
import sdk.internal.navi.core.route.RouteRequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicInteger;

public class DidiSCTXRouteDriver {
    public static final int MAX_RETRY_COUNT = 4;
    public static final double DISTANCE_LIMIT_METERS = 100000.0;
    /**
     * Read only when a route search finishes: true starts the engine's normal navigation, false
     * starts light navigation.
     */
    public boolean useNormalNavi = false;
    public boolean isNaviStarted = true;
    public MapView mapView = null;
    public SctxEngine sctxEngine = null;
    public Context context = null;
    public long sessionId = 0;
    public OrderInfo orderInfo = null;
    public boolean useDefaultRes = true;
    public int marginLeft = 0;
    public int marginRight = 0;
    public int marginTop = 0;
    public int marginBottom = 0;
    /**
     * Becomes true on the first setNavigationLineMargin call; startNavigation re-applies the
     * stored margins only when it is set.
     */
    public boolean marginsSet = false;
    /**
     * True from a successful startNavigation until stopNavigation, and it stays true while the
     * order is paused for a manager. It blocks a second start and gates pause, resume and
     * destination changes.
     */
    public boolean isOrderStarted = false;
    /**
     * Remembered so that startNavigation can push the caller's last choice to the engine again.
     */
    public boolean markerOverlayVisible = true;
    public SearchRouteListener searchListener = null;
    public SearchOffListener navigationListener = null;
    public NavEventListener navEventListener = null;
    /**
     * destination and startLocation are read by routeDownloader when it builds a request, and they
     * are given to the manager in pauseForNavigation.
     */
    public LatLng destination;
    public NaviLocation startLocation;
    public String orderId;
    public String driverKey;
    /**
     * Built by setNavType; routeDownloader falls back to forceThird false and an empty nav type
     * while it is null.
     */
    public NavTypeConfig navTypeInfo = null;
    public String driverTag = null;
    /**
     * timer and pendingCount are only cancelled and cleared, at the end of resumeAfterNavigation.
     */
    public Timer timer;

    /**
     * Holds the manager's own downloader while the manager uses this driver's routeDownloader;
     * resumeAfterNavigation gives it back to the manager.
     */
    public RouteDownloader savedRouteDownloader = null;
    public NavigationManager savedNavManager = null;

    public AtomicInteger pendingCount;

    /**
     * Created and registered in initNaviSdk; each message goes to LogHelper.write whatever its
     * level.
     */
    public NaviLogListener logListener;

    /**
     * Static, so it is shared by every instance. It is true while the engine is guiding and false
     * after a pause with a manager or after stop. Location forwarding, route results and
     * getNavigationMode all depend on it.
     */
    public static volatile boolean isSctxed = false;

    private float dpToPx(float dp) {
        // Adds 0.5 so that truncating the result rounds to the nearest pixel. For example, 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28.0.
        float density = context.getResources().getDisplayMetrics().density;
        return dp * density + 0.5f;
    }

    public DidiSCTXRouteDriver(Context context, MapView mapView) {
        this.context = context;
        // initNaviSdk reads context, so context has to be assigned on the line before it.
        initNaviSdk();
        this.mapView = mapView;
        NavigationGlobal.appContext = this.context.getApplicationContext();
        sctxEngine = new SctxEngine(this.context);
        sctxEngine.setMapView(this.mapView);
        // The listener and downloader fields have initializers, and these run before the
        // constructor body, so all of them are non-null when they are handed to the engine here.
        sctxEngine.setRouteDownloader(routeDownloader);
        sctxEngine.setSearchRouteListener(routeSearchListener);
        sctxEngine.setSearchOffListener(searchOffListener);
        sctxEngine.setNavEventListener(naviEventCallback);
        sctxEngine.setUpdateInterval(10);

        // A null mapView is only reported, not rejected; the camera and lock helpers check for it
        // before they touch the map.
        if (mapView == null) {
            NavUserDataManager.getInstance().report(NavUserDataManager.SctxDriverParam.init, "driver init mapview = null");
        }
    }

    /**
     * 将地图相机的倾斜和旋转角度置为 0
     *
     * @param manager 地图不可用时改由 manager 关闭 3D
     */
    private void setCameraFlat(NavigationManager manager) {
        if (mapView != null && mapView.getMap() != null) {
            DidiMap map = mapView.getMap();
            CameraPosition currentPos = map.getCameraPosition();
            // Keeps the current target and zoom and passes 0 for the last two camera arguments.
            map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(currentPos.target, currentPos.zoom, 0f, 0)));
        } else if (manager != null) {
            manager.set3D(false);
        }
    }


    /**
     * Each call first marks the map lockable and then applies the flag. A missing map or missing
     * UiSettings makes the call do nothing. startNavigation and resumeAfterNavigation unlock the
     * map; stopNavigation and pauseForNavigation lock it.
     */
    private void setMapLocked(boolean locked) {
        if (mapView != null) {
            DidiMap map = mapView.getMap();
            if (map != null) {
                UiSettings uiSettings = map.getUiSettings();
                if (uiSettings != null) {
                    uiSettings.setLockable(true);
                    uiSettings.setLocked(locked);
                }
            }
        }
    }


    private void initNaviSdk() {
        LogHelper.init(context);
        logListener = new NaviLogListener() {
            @Override
            public void onLog(int level, String msg) {
                LogHelper.write(msg);
            }
        };
        NaviLogRegistry.setLogListener(logListener);
    }

    public void setRouteOverlayStyle(RouteStyle overlayStyle) {
        if (sctxEngine != null) {
            sctxEngine.setRouteOverlayStyle(overlayStyle);
        }
    }

    public void setDriverTag(String driverTag) {
        this.driverTag = driverTag;
    }

    public void setNavType(boolean isForceThird, DriverNavType type) {
        if (navTypeInfo != null) {
            navTypeInfo = null;
        }

        // A null type becomes an empty nav type string, which is the same value routeDownloader
        // uses when no config exists.
        String navTypeStr = (null != type) ? type.toString() : null;
        navTypeInfo = new NavTypeConfig
                .Builder()
                .setForceThird(isForceThird)
                .setNavType(null == navTypeStr ? "" : navTypeStr)
                .build();
    }

    /**
     * toString returns the hyphenated string, and setNavType stores that string as the nav type
     * sent with route requests.
     */
    public enum DriverNavType {

        AMAP_THIRD("amap-third"),
        SOSO_THIRD("soso-third"),
        BAIDU_THIRD("baidu-third"),
        SOSO_NATIVE("soso-native"),
        AMAP_NATIVE("amap-native"),
        DIDI_NATIVE("didi-native");

        public final String type;

        DriverNavType(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return type;
        }
    }

    /**
     * 设置 driverInfo
     *
     * @param driverInfo 包含 orderId、driverKey、sessionId
     */
    public void setDriverInfo(DriverInfo driverInfo) {
        // A null argument keeps the previous ids. This orderId is separate from the one passed to
        // startNavigation, which goes into orderInfo, and routeDownloader sends both.
        if (driverInfo == null) {
            return;
        }
        // The order id is pushed to the engine, LogHelper and NavigationGlobal; the driver key
        // goes only to this object and NavigationGlobal.
        orderId = driverInfo.orderId;
        sctxEngine.setOrderId(orderId);
        driverKey = driverInfo.driverKey;
        sessionId = driverInfo.sessionId;
        LogHelper.setOrderId(orderId);
        NavigationGlobal.setDriverKey(driverKey);
        NavigationGlobal.setOrderId(orderId);
    }

    /**
     * @param orderId
     * @param driverKey
     * @deprecated Use setDriverInfo instead
     */
    @Deprecated
    public void setDriverInfoLegacy(String orderId, String driverKey) {
        final DriverInfo driverInfo = new DriverInfo();
        driverInfo.orderId = orderId;
        LogHelper.setOrderId(orderId);
        driverInfo.driverKey = driverKey;
        // The legacy path always uses session 0, so routeDownloader sends the session id as "0".
        driverInfo.sessionId = 0;
        setDriverInfo(driverInfo);

    }

    public void setLogCallback(NaviLogCallback callback) {
        sctxEngine.setLogCallback(callback);
    }

    public void setRouteLineStyle(RouteStyle lineStyle) {
        if (sctxEngine != null) {
            sctxEngine.setRouteLineStyle(lineStyle);
        }
    }


    /**
     * 隐藏或者显示 marker
     *
     * @param visible true : show marker
     */
    public void setMarkerOverlayVisible(boolean visible) {
        sctxEngine.log("driver setMarkerOvelayVisible visible:" + visible);
        markerOverlayVisible = visible;
        sctxEngine.setMarkerOverlayVisible(markerOverlayVisible);

    }

    public void setLogListener(NaviLogListener listener) {
        sctxEngine.setLogListener(listener);
    }

    /**
     * 对各个事件的回调监听
     *
     * @param listener
     */
    public void setNavEventListener(NavEventListener listener) {
        this.navEventListener = listener;
    }

    /**
     * 设置路径规划的 margin
     */
    public void setNavigationLineMargin(int left, int right, int top, int bottom) {
        sctxEngine.log("driver setNavigationLineMargin left:" + left + " right:" + right + " top:" + top + " bom:" + bottom);
        // The margins are kept so that startNavigation can apply them again when the order starts.
        marginLeft = left;
        marginRight = right;
        marginTop = top;
        marginBottom = bottom;
        marginsSet = true;
        sctxEngine.setNavigationLineMargin(marginLeft, marginRight, marginTop, marginBottom);
    }

    public void setLineWidth(int width) {
        sctxEngine.setLineWidth(width);
    }

    /**
     * 对偏航搜索的回调监听
     */
    public void setSearchOffListener(SearchOffListener navigationListener) {
        this.navigationListener = navigationListener;
    }

    /**
     * 对路线规划的回调监听
     */
    public void setSearchListener(SearchRouteListener searchListener) {
        this.searchListener = searchListener;
    }

    /**
     * 更新 起点、终点位置
     *
     * @param start
     * @param end
     */
    public void setStartDestination(NaviLocation start, LatLng end) {
        synchronized (this) {
            // Both points must be non-null, or nothing changes apart from a report. A zero
            // latitude or longitude is reported but still accepted: a start of (0, 116.4) is
            // logged and then stored.
            if (start != null && end != null) {
                if (start != null && (start.getLatitude() == 0 || start.getLongitude() == 0)) {
                    NavUserDataManager.getInstance().report(NavUserDataManager.SctxDriverParam.setStartEnd, "driver setStartDestinationPosition start getLatitude=" + start.getLatitude() + ",getLongitude=" + start.getLongitude());
                }
                if (end != null && (end.latitude == 0 || end.longitude == 0)) {
                    NavUserDataManager.getInstance().report(NavUserDataManager.SctxDriverParam.setStartEnd, "driver setStartDestinationPosition start latitude=" + end.latitude + ",longitude=" + end.longitude);
                }
                sctxEngine.log("driver setMarkerOvelayVisible start:" + start.latitude + "," + start.longitude + "dest:" + end.latitude + "," + end.longitude);
                startLocation = start;
                sctxEngine.setStartPosition(start);
                destination = end;
                sctxEngine.setDestination(end);
            } else {
                NavUserDataManager.getInstance().report(NavUserDataManager.SctxDriverParam.setStartEnd, "driver setStartDestinationPosition start or end = null");
            }
        }
    }

    /**
     * 设置是否使用默认资源
     *
     * @param isUseDefaultRes 是否使用默认资源
     */
    public void setUseDefaultRes(boolean isUseDefaultRes) {
        sctxEngine.log("driver setUseDefaultRes isUseDefaultRes:" + isUseDefaultRes);
        // Unchanged values are skipped, so the engine hears only about changes here;
        // startNavigation still pushes the current value every time.
        if (useDefaultRes == isUseDefaultRes) {
            return;
        }
        useDefaultRes = isUseDefaultRes;
        sctxEngine.setUseDefaultRes(useDefaultRes);
    }


    public void setZoomPoints(List<LatLng> outPoints) {
        setZoomPointsElements(outPoints, null);
    }


    public void setZoomPointsElements(List<LatLng> outPoints, List<MapElement> mapElements) {
        // A null list counts as size 0 in the log, and the null itself is still passed to the
        // engine.
        String logMsg = "setZoomPointsElements p-" + (null == outPoints ? 0 : outPoints.size()) + ", v-" + (null != mapElements ? mapElements.size() : 0);
        sctxEngine.log(logMsg);
        sctxEngine.setZoomPointsElements(outPoints, mapElements);
    }

    /**
     * 开始疏导
     */
    public synchronized void startNavigation(final String orderId, int bizType, int orderStage) {
        sctxEngine.log("driver start orderId:" + orderId + " bizType:" + bizType + " orderStage:" + orderStage);

        // Runs only for a non-empty orderId while no order is started. A repeated start for a
        // running order is silently ignored; only an empty id is logged and reported.
        if (!TextUtil.isEmpty(orderId) && !isOrderStarted) {

            setCameraFlat(null);
            setMapLocked(false);

            // Display flags, resources and vehicle type are all set before the engine is enabled
            // and searches, so the first route is drawn with them.
            isNaviStarted = true;
            sctxEngine.setShowNaviBar(false);
            sctxEngine.setShowRouteLine(true);
            sctxEngine.setShowCompass(false);
            sctxEngine.setShowJamBubble(false);
            sctxEngine.setMarkerOverlayVisible(markerOverlayVisible);
            sctxEngine.setShowCarMarker(true);
            sctxEngine.setShowDestMarker(false);
            sctxEngine.setAutoRefresh(true);
            sctxEngine.setUseDefaultRes(useDefaultRes);
            sctxEngine.setVehicleType("car");
            sctxEngine.setUpdateInterval(10);
            SctxState.mode = 2;

            // bizType is stored as a string, and routeDownloader parses it back with
            // Integer.valueOf.
            this.orderInfo = new OrderInfo(orderId, Integer.toString(bizType), orderStage);
            sctxEngine.setOrderInfo(orderInfo);
            NavigationGlobal.onOrderStart(orderId);
            // 设置布局内边距
            if (marginsSet) {
                sctxEngine.setNavigationLineMargin(marginLeft, marginRight, marginTop, marginBottom);
            }

            isOrderStarted = true;
            // isSctxed must be true before searchRoute. Otherwise routeSearchListener drops the
            // result, and getNavigationMode sends 1 instead of 2 in the request.
            isSctxed = true;
            sctxEngine.resetMapView();
            sctxEngine.setSctxEnabled(true);
            sctxEngine.searchRoute();
            sctxEngine.refreshState();
            NavigationGlobal.setSctxRunning(true);
        } else {
            if (TextUtil.isEmpty(orderId)) {
                sctxEngine.log("driver start orderId is empty");
                NavUserDataManager.getInstance().report(NavUserDataManager.SctxDriverParam.start, "driver start orderid = null");
            }
        }
    }

    /**
     * 结束疏导
     */
    public synchronized void stopNavigation() {
        // Runs whether or not an order was started, and clears both flags so a later
        // startNavigation can run again.
        sctxEngine.log("driver stop");
        sctxEngine.stopSctx();
        sctxEngine.clearRoutes();
        isOrderStarted = false;
        isSctxed = false;
        sctxEngine.setSctxEnabled(false);
        setMapLocked(true);
        SctxState.mode = 1;
        sctxEngine.onStop();
        NavigationGlobal.setSctxRunning(false);
    }

    /**
     * 判断是否已经准备就绪
     */
    public boolean isReady() {
        // Returns false when there is no engine, without throwing.
        if (sctxEngine != null) {
            return sctxEngine.isReady();
        }
        return false;
    }


    /**
     * 缩放到导航路线，并包含给定的点
     *
     * @param outPoints
     */
    public void zoomToNaviRoute(List<LatLng> outPoints) {
        zoomToNaviRouteWithElements(outPoints, null);
    }

    /**
     * 缩放到导航路线，并包含给定的点和地图元素
     *
     * @param outPoints
     */
    public void zoomToNaviRouteWithElements(List<LatLng> outPoints, List<MapElement> mapElements) {
        if (sctxEngine != null) {
            sctxEngine.log("Driver zoomToNaviRoute with outPonits and mapElements");
            sctxEngine.setZoomPointsElements(outPoints, mapElements);
            sctxEngine.resetMapView();
            sctxEngine.zoomToNaviRoute(true);
        }
    }


    /**
     * 判断是否处于疏导导航中
     */
    public synchronized boolean isNavigating() {
        // All five conditions must hold. For example, a route id of 0 or a paused engine reports
        // false even while the order is started.
        final boolean naving = isOrderStarted && isSctxed && (sctxEngine.getNaviRoute() != null) && (sctxEngine.getRouteId() != 0) && !sctxEngine.isPaused();
        return naving;
    }

    /**
     * 获取导航路线信息
     */
    public NaviRouteInfo getNaviRouteInfo() {
        return sctxEngine.getNaviRouteInfo();
    }

    /**
     * 始终返回 null
     */
    public LatLng getCurrentLocation() {
        if (sctxEngine != null) {
            sctxEngine.getCurrentLocation();
        }
        return null;
    }

    /**
     * 获取当前疏导状态：1 未疏导，2 疏导中
     */
    public int getNavigationMode() {
        // Depends only on isSctxed, so it returns 1 while the order is paused and handed to a
        // manager, even though isStarted is still true.
        if (isSctxed) {
            return 2;
        }
        return 1;
    }

    /**
     * 获取当前在路线上的进度
     */
    public int getProgressIndex() {
        // Returns 0 while the engine is not guiding, whatever its last progress was.
        if (isSctxed) {
            return sctxEngine.getProgressIndex();
        }
        return 0;
    }

    public boolean isNavigationPaused() {
        if (sctxEngine != null) {
            return sctxEngine.isPaused();
        }
        return false;
    }

    /**
     * 是否已开始
     *
     * @return true or false
     */
    public boolean isStarted() {
        // Stays true during a manager hand-off; use isNavigating to learn whether guidance is
        // running.
        return isOrderStarted;
    }

    /**
     * 修改目的地，触发一次即时算路
     */
    public synchronized void modifyDestination(NaviLocation start, LatLng end) {
        // Unlike setStartDestination, any zero coordinate rejects the change. The change also
        // applies only while the order is started and guiding, and otherwise nothing is stored.
        if (end != null && start != null && end.latitude != 0 && end.longitude != 0 && start.latitude != 0 && start.longitude != 0) {
            if (isSctxed && isOrderStarted && sctxEngine != null) {
                sctxEngine.log("driver modifyDestination:" + start.latitude + "," + start.longitude + "dest:" + end.latitude + "," + end.longitude);
                startLocation = start;
                sctxEngine.setStartPosition(start);
                destination = end;
                sctxEngine.setDestination(destination);
                // The old route, reroute and traffic are cleared, and any search in flight is
                // cancelled and reset, before a new search starts for the new endpoints.
                sctxEngine.clearNaviRoute();
                sctxEngine.clearRerouteRoute();
                sctxEngine.clearTrafficData();
                sctxEngine.cancelSearch();
                sctxEngine.resetSearch();
                sctxEngine.searchRoute();
            }
        }
    }

    /**
     * 暂停疏导，交由 manager 导航
     *
     * @param manager
     */
    public synchronized void pauseForNavigation(NavigationManager manager) {
        sctxEngine.log("driver pause4Navigation mIsSctxOpened:" + isOrderStarted);
        // Works only while the order is started and the engine is guiding; otherwise it only logs.
        if (!isOrderStarted || !isSctxed) {
            sctxEngine.log("driver pause4Navigation-2 mIsSctxOpened:" + isOrderStarted + " |mIsSctxed:" + isSctxed + " |return!!!");
            return;
        }
        sctxEngine.setSctxEnabled(false);

        setMapLocked(true);

        // With a null manager the engine stays disabled and the map stays locked, but isSctxed
        // stays true.
        if (manager == null) {
            NavUserDataManager.getInstance().report(NavUserDataManager.SctxDriverParam.pause4Navi, "driver pause4Navigation TencentNavigationManager = null");
            sctxEngine.log("driver pause4Navigation-3: manager is null , return");
            return;
        }

        sctxEngine.stopSctx();
        // From here on, locations are no longer forwarded and route-search results are dropped,
        // until resumeAfterNavigation sets the flag again.
        isSctxed = false;

        sctxEngine.clearNaviRoute();
        sctxEngine.clearRerouteRoute();
        sctxEngine.clearTrafficData();

        SctxState.mode = 1;
        sctxEngine.pauseSctx();
        manager.set3D(true);
        manager.setStartPosition(startLocation);
        manager.setDestinationPosition(destination);

        // The manager gets this driver's routeDownloader only when the engine does not report
        // paused, and its own downloader is saved for resumeAfterNavigation.
        if (!sctxEngine.isPaused()) {
            savedRouteDownloader = manager.getRouteDownloader();

            manager.setRouteDownloader(routeDownloader);
            savedNavManager = manager;
            sctxEngine.log("driver pause4Navigation-4: set mDownloader to manager");
        }
    }

    /**
     * 从导航恢复疏导
     *
     * @param manager
     */
    public synchronized void resumeAfterNavigation(NavigationManager manager) {
        sctxEngine.log("driver resumeAfterNavigation mIsSctxOpened:" + isOrderStarted);

        // Runs only for a started order whose guidance was stopped by pauseForNavigation with a
        // manager; in every other state it returns immediately.
        if (!isOrderStarted || isSctxed) {
            return;
        }

        setMapLocked(false);

        if (manager == null) {
            NavUserDataManager.getInstance().report(NavUserDataManager.SctxDriverParam.resume4Sctx, "driver resumeAfterNavigation TencentNavigationManager = null");
        }

        if (manager != null) {
            switchTo2DMap(manager);
            // Restores the downloader the manager had before pauseForNavigation.
            manager.setRouteDownloader(savedRouteDownloader);
        }

        SctxState.mode = 2;
        // Guidance state is restored before the arrival check and route hand-back, so the engine
        // calls below run in guiding mode.
        isSctxed = true;

        if (NavigationGlobal.isNavArrivedDest()) {
            sctxEngine.onArrivedDestination();
            sctxEngine.log("driver resumeAfterNavigation-2: NavigationGlobal.isNavArrivedDest() is true");
        }

        // A non-paused engine takes over the manager's current route; a paused engine has its
        // guidance route cleared instead.
        if (!sctxEngine.isPaused()) {
            if (manager != null) {
                NaviRoute route = manager.getCurrentRoute();
                sctxEngine.setCurrentRoute(route);
                sctxEngine.setNaviRoute4Sctx(route);
                sctxEngine.log("driver resumeAfterNavigation-3 : set route form manager");
            }
        } else {
            sctxEngine.setNaviRoute4Sctx(null);
            sctxEngine.log("driver resumeAfterNavigation-4 : setNaviRoute4Sctx(null)");
        }

        // Light navigation restarts only when a route id is set and the engine is not paused.
        if ((sctxEngine.getRouteId() != 0) && !sctxEngine.isPaused()) {
            sctxEngine.startLightNavi();
            sctxEngine.log("driver resumeAfterNavigation-5 : start light navi");
        }

        sctxEngine.refreshState();
        if (null != timer) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        if (null != pendingCount) {
            pendingCount = null;
        }
    }

    /**
     * 切换到 2D 地图
     *
     * @param manager 导航 manager
     */
    private void switchTo2DMap(NavigationManager manager) {
        if (mapView != null && mapView.getMap() != null) {
            if (sctxEngine != null) {
                sctxEngine.log("driver map2D-1 : map to 2D start");
            }
            DidiMap map = mapView.getMap();
            // Any running camera animation is stopped before the camera is flattened, and then
            // zoomToNaviRoute(null) clears the extra zoom points and fits the route.
            map.stopAnimation();
            CameraPosition currentPos = map.getCameraPosition();
            map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(currentPos.target, currentPos.zoom, 0f, 0)));
            zoomToNaviRoute(null);
            if (sctxEngine != null) {
                sctxEngine.setSctxEnabled(true);
            }
        } else {
            // This branch runs only when the map is unavailable, so setCameraFlat falls through to
            // manager.set3D(false). Both branches enable the engine again.
            sctxEngine.log("driver map2D-2 : else branch");
            setCameraFlat(manager);
            if (sctxEngine != null) {
                sctxEngine.setSctxEnabled(true);
            }
        }
    }

    // 每 10 条日志中第一条以 true 写入
    private void logStatusEvent(String status) {
        // Starting from 0, the first call writes true and sets the count to 1. The next nine calls
        // write false and count up to 10, and then the next call writes true again. A missing
        // engine leaves the count unchanged.
        if (normalNaviLogCount % 10 == 0) {
            if (sctxEngine != null) {
                sctxEngine.logThrottled(status, true);
                normalNaviLogCount = 1;
            }
        } else {
            if (sctxEngine != null) {
                sctxEngine.logThrottled(status, false);
                normalNaviLogCount++;
            }
        }
    }

    /**
     * Separate counters: lightNaviLogCount throttles location logs and normalNaviLogCount
     * throttles status logs.
     */
    public int lightNaviLogCount = 0;
    public int normalNaviLogCount = 0;


    /**
     * 定位更新，疏导中时传给算法
     */
    public synchronized void onLocationChanged(final NaviLocation location, final int locTypNum, final String locType) {
        // Every update goes through the throttled log, even when guidance is off.
        logLocationEvent("driver onLocationChanged"
                + " mIsSctxed: " + isSctxed
                + ",lat:" + location.getLatitude()
                + " lon:" + location.getLongitude()
                + " " + location.getDescription());

        // Locations reach the engine only while isSctxed is true, which excludes the time when a
        // manager is navigating.
        if (isSctxed) {
            sctxEngine.onLocationChanged(location, locTypNum, locType);
        }
    }

    /**
     * 定位状态变更，仅在疏导中时通知算法
     *
     * @param provider
     * @param status
     * @param description
     */
    public synchronized void onStatusUpdate(String provider, int status, String description) {
        logStatusEvent("driver onStatusUpdate"
                + " mIsSctxed:" + isSctxed
                + " provider:" + provider
                + " status:" + status +
                "description" + description);
        // Status changes are forwarded under the same isSctxed rule as locations.
        if (isSctxed) {
            sctxEngine.onStatusUpdate(provider, status, description);
        }
    }

    // 每 10 条日志中第一条以 true 写入
    private void logLocationEvent(String msg) {
        // Uses the same one-in-ten scheme as logStatusEvent, counted with lightNaviLogCount.
        if (lightNaviLogCount % 10 == 0) {
            if (sctxEngine != null) {
                sctxEngine.logThrottled(msg, true);
                lightNaviLogCount = 1;
            }
        } else {
            if (sctxEngine != null) {
                sctxEngine.logThrottled(msg, false);
                lightNaviLogCount++;
            }
        }
    }


    /**
     * 当前接单信息，算路请求的各种参数
     */
    public RouteDownloader routeDownloader = new RouteDownloader() {
        @Override
        public RouteRequestParams getRequestParams() {
            NaviLocation nowPo = null;
            // Only latitude and longitude are copied into a new NaviLocation; a null destination
            // stays null in the request.
            if (destination != null) {
                nowPo = new NaviLocation();
                nowPo.latitude = destination.latitude;
                nowPo.longitude = destination.longitude;
            }
            RouteRequestParams.Builder builder = new RouteRequestParams.Builder();
            // Each missing value falls back: forceThird false, nav type and driver tag empty,
            // order stage 0. Navigation mode is 2 while guiding and 1 otherwise.
            builder.setForceThird(navTypeInfo == null ? false : navTypeInfo.forceThird.booleanValue())
                    .setNavType(navTypeInfo == null ? "" : navTypeInfo.navType)
                    .setBizType(Integer.valueOf(orderInfo == null ? "" : orderInfo.bizType))
                    .setDriverTag(driverTag == null ? "" : driverTag)
                    .setSessionId(String.valueOf(sessionId))
                    .setStartLocation(startLocation)
                    .setDestination(nowPo)
                    .setCurrentOrderId(orderInfo != null ? orderInfo.orderId : "")
                    .setOrderStage(orderInfo != null ? orderInfo.orderStage : 0)
                    .setOrderId(orderId)
                    .setDriverKey(driverKey)
                    .setNavigationMode(getNavigationMode());
            // Either destination or startLocation may still be null here, so both are logged
            // through String.valueOf.
            if (sctxEngine != null) {
                sctxEngine.log("sctx oParamGet dest:" + String.valueOf(destination));
                sctxEngine.log("sctx oParamGet start:" + String.valueOf(startLocation));
            }
            return builder.build();
        }

        @Override
        public void onRouteDownloaded(byte[] data) throws Exception {
        }
    };

    /**
     * 导航事件回调，转发给 navEventListener
     */
    public NavEventListener naviEventCallback = new NavEventListener() {
        @Override
        public void onEventItemsChanged(String eventId, ArrayList<NaviEventItem> items) {
            if (navEventListener != null) {
                navEventListener.onEventItemsChanged(eventId, items);
            }
        }

        @Override
        public void onHideEventInfo() {
            if (navEventListener != null) {
                navEventListener.onHideEventInfo();
            }
        }

        @Override
        public void onHideLaneInfo() {
            if (navEventListener != null) {
                navEventListener.onHideLaneInfo();
            }
        }

        @Override
        public void onOffRoute(int type) {
            if (navEventListener != null) {
                navEventListener.onOffRoute(type);
            }
            // Besides passing the event on, off-route events are also written to the engine log.
            if (sctxEngine != null) {
                sctxEngine.log("driver light navi off route");
            }
        }

        @Override
        public void onShowLaneImage(String laneId, Drawable drawable) {
            if (navEventListener != null) {
                navEventListener.onShowLaneImage(laneId, drawable);
            }
        }

        @Override
        public void onVoiceStateChanged(boolean enabled) {
            if (navEventListener != null) {
                navEventListener.onVoiceStateChanged(enabled);
            }
        }

        @Override
        public void onShowText(String text) {
            if (navEventListener != null) {
                navEventListener.onShowText(text);
            }
        }

        @Override
        public void onShowEventInfo(String eventId, NaviEventInfo info, NaviEventExtra extra) {
            if (navEventListener != null) {
                navEventListener.onShowEventInfo(eventId, info, extra);
            }
        }

        @Override
        public void onHideCamera() {
            if (navEventListener != null) {
                navEventListener.onHideCamera();
            }
        }

        @Override
        public void onShowCamera(String cameraId, NaviEventData data) {
            if (navEventListener != null) {
                navEventListener.onShowCamera(cameraId, data);
            }
        }

        @Override
        public void onTrafficIdsUpdate(int type, long[] ids) {
            if (navEventListener != null) {
                navEventListener.onTrafficIdsUpdate(type, ids);
            }
        }

        @Override
        public void onHideServiceArea() {
            if (navEventListener != null) {
                navEventListener.onHideServiceArea();
            }
        }

        @Override
        public void onHideWarning() {
            if (navEventListener != null) {
                navEventListener.onHideWarning();
            }
        }

        @Override
        public void onLocationUpdate(LatLng latLng) {
            if (navEventListener != null) {
                navEventListener.onLocationUpdate(latLng);
            }
        }

        @Override
        public void onStatusInfoUpdate(NaviStatusInfo info) {
            if (navEventListener != null) {
                navEventListener.onStatusInfoUpdate(info);
            }
        }

        @Override
        public void onArrivalStateChanged(boolean arrived) {
            if (navEventListener != null) {
                navEventListener.onArrivalStateChanged(arrived);
            }
        }

        @Override
        public void onArrivedEvent(NavArrivedEventBackInfo info) {
            if (navEventListener != null) {
                navEventListener.onArrivedEvent(info);
            }
        }

        @Override
        public void onShowTip(String tip) {
            if (navEventListener != null) {
                navEventListener.onShowTip(tip);
            }
        }

        @Override
        public void onRemainDistanceUpdate(int distance) {
            if (navEventListener != null) {
                navEventListener.onRemainDistanceUpdate(distance);
            }
        }

        @Override
        public void onRemainTimeUpdate(int time) {
            if (navEventListener != null) {
                navEventListener.onRemainTimeUpdate(time);
            }
        }

        @Override
        public void onArrivedDestination(String message, NavArrivedEventBackInfo info) {
            if (navEventListener != null) {
                navEventListener.onArrivedDestination(message, info);
            }
        }

        @Override
        public void onTrafficSegmentsUpdate(ArrayList<Integer> segmentTypes, ArrayList<LatLng> segmentPoints) {
            if (navEventListener != null) {
                navEventListener.onTrafficSegmentsUpdate(segmentTypes, segmentPoints);
            }
        }

        @Override
        public void onShowRoadName(String roadName) {
            if (navEventListener != null) {
                navEventListener.onShowRoadName(roadName);
            }
        }

        @Override
        public void onHideTip() {
            if (navEventListener != null) {
                navEventListener.onHideTip();
            }
        }

        @Override
        public void onRouteRefresh() {
            if (navEventListener != null) {
                navEventListener.onRouteRefresh();
            }
        }

        @Override
        public void onSatelliteStateChanged(boolean available) {
            if (navEventListener != null) {
                navEventListener.onSatelliteStateChanged(available);
            }
        }

        @Override
        public void onNaviStop() {
            if (navEventListener != null) {
                navEventListener.onNaviStop();
            }
        }

        @Override
        public void onHideImage() {
            if (navEventListener != null) {
                navEventListener.onHideImage();
            }
        }

        @Override
        public void onRecalculateRoute() {
            if (navEventListener != null) {
                navEventListener.onRecalculateRoute();
            }
        }

        @Override
        public void onShowDirection(String direction) {
            if (navEventListener != null) {
                navEventListener.onShowDirection(direction);
            }
        }

        @Override
        public void onHideDirection() {
            if (navEventListener != null) {
                navEventListener.onHideDirection();
            }
        }

        @Override
        public void onSpeedUpdate(int speed) {
            if (navEventListener != null) {
                navEventListener.onSpeedUpdate(speed);
            }
        }

        @Override
        public void onShowMessage(String message) {
            if (navEventListener != null) {
                navEventListener.onShowMessage(message);
            }
        }

        @Override
        public void onTrafficVisibleChanged(boolean visible) {
            if (navEventListener != null) {
                navEventListener.onTrafficVisibleChanged(visible);
            }
        }

        @Override
        public void onHideRoadName() {
            if (navEventListener != null) {
                navEventListener.onHideRoadName();
            }
        }

        // These last ten callbacks are not passed on; their events stop here.
        @Override
        public void onGpsStatusChanged(boolean enabled) {
        }

        @Override
        public void onRouteIdsUpdate(List<Long> routeIds) {
        }

        @Override
        public void onNightModeChanged(boolean isNight) {
        }

        @Override
        public void onShowRoutePoints(String routeId, List<LatLng> points) {
        }

        @Override
        public void onError(int code, String message) {
        }

        @Override
        public void onProgressUpdate(int index, int total, long time) {
        }

        @Override
        public void onShowImage(String imageId, Drawable drawable, int type) {
        }

        @Override
        public void onTrafficResult(NavigationTrafficResult result) {
        }

        @Override
        public void onMuteChanged(boolean muted) {
        }

        @Override
        public void onCameraDistanceUpdate(int index, int distance, float ratio) {
        }
    };


    /**
     * Receives the engine's off-route search callbacks and passes the begin and finish events to
     * the listener from setSearchOffListener.
     */
    public SearchOffListener searchOffListener = new SearchOffListener() {
        @Override
        public void onNavigationFence() {
            sctxEngine.log("driver searchOff onNavigationFence");
        }

        @Override
        public void onRerouteRouteSuc(ArrayList<NaviRoute> routes, String routeId) {
        }

        @Override
        public void onOffRouteRetryFail() {
            sctxEngine.log("driver searchOff onOffRouteRetryFail");
        }

        @Override
        public void onFinishToSearch(ArrayList<NaviRoute> routes, String routeId, boolean isli) {
            // A null or empty result list is logged and never reaches the caller's listener.
            if (routes == null || routes.isEmpty()) {
                sctxEngine.log("driver searchOff onFinishToSearch error");
                return;
            }
            if (navigationListener != null) {
                navigationListener.onFinishToSearch(routes, routeId, isli);
            }
            sctxEngine.log("driver searchOff onFinishToSearch end");
        }

        @Override
        public void onBeginToSearch(int searchType) {
            if (navigationListener != null) {
                navigationListener.onBeginToSearch(searchType);
            }
            sctxEngine.log("driver searchOff onBeginToSearch end");
        }

        @Override
        public void onSearchCancel() {
        }
    };

    /**
     * 疏导模式下的算路回调
     */
    public SearchRouteListener routeSearchListener = new SearchRouteListener() {
        @Override
        public void onFinishToSearch(ArrayList<NaviRoute> routes, String routeId) {
            if (!isSctxed) {
                sctxEngine.log("driver searchRoute onFinishToSearch return");
                return;
            }
            if (sctxEngine != null) {
                sctxEngine.log("driver searchRoute onFinishToSearch start");
                // Old routes are cleared before the caller sees the new result.
                sctxEngine.clearRoutes();
            }

            if (searchListener != null) {
                // The caller is told about every result, including an empty one, but navigation
                // starts only for a non-empty list.
                searchListener.onFinishToSearch(routes, routeId);
            }
            if (routes == null || routes.isEmpty()) {
                sctxEngine.log("driver searchRoute onFinishToSearch error");
                return;
            }

            if (useNormalNavi) {
                sctxEngine.startNormalNavi();
            } else {
                sctxEngine.log("driver searchRoute onFinishToSearch start light navi");
                sctxEngine.startLightNavi();
            }
        }

        @Override
        public void onBeginToSearch() {
            if (searchListener != null) {
                searchListener.onBeginToSearch();
            }
            sctxEngine.log("driver searchRoute onBeginToSearch");
        }
    };


    private void logStackTrace() {
        Exception exception = new Exception("stack trace for debug hwi");
        StringBuilder traceStringBuilder = new StringBuilder();
        for (StackTraceElement traceElement : exception.getStackTrace()) {
            traceStringBuilder.append(traceElement.toString() + "\n ");
        }
        sctxEngine.log("driver resumeAfterNavigation-2 \n " + traceStringBuilder.toString());
    }


    public synchronized ArrayList<NaviRoute> switchToNormalNavi(NavigationManager manager) {
        sctxEngine.log("driver startSctxNavi-1: light navi to normal navi");
        // Uses the same route checks as isNavigating, except for isSctxed. It returns null when
        // they fail or when the manager is null.
        if (isOrderStarted && (sctxEngine.getNaviRoute() != null) && (sctxEngine.getRouteId() != 0) && !sctxEngine.isPaused()) {
            if (manager == null) {
                NavUserDataManager.getInstance().report(NavUserDataManager.SctxDriverParam.startSctxNavi, "driver startSctxNavi TencentNavigationManager = null");
                sctxEngine.log("driver startSctxNavi-2: manager == null ,return!!!");
                return null;
            }
            // The route is captured first because pauseForNavigation clears the engine's
            // navigation route.
            NaviRoute activeRoute = sctxEngine.getNaviRoute();
            // 先停止疏导，再交由 manager 导航
            pauseForNavigation(manager);
            manager.resumeCalcuteRouteTaskStatus();
            manager.startNavi();
            // The result is a one-element list holding the route that was active before the
            // hand-off.
            ArrayList<NaviRoute> routes = new ArrayList<>();
            routes.add(activeRoute);
            return routes;
        } else {
            return null;
        }
    }
}
