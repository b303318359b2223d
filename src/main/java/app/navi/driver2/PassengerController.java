/*
 * Drives a passenger-side navigation map. A NaviManager built in the constructor supplies
 * navigation data, and a NaviRouteOverlay made by recreateNavOverlay draws the routes, markers and
 * bubbles; most public methods forward to the overlay only when it exists. setMapView hooks touch,
 * compass and scale listeners onto the current MapView: drags and compass clicks hide the route
 * and show it again hideDelayMs later, and scale changes across 15 clear or show traffic hint
 * markers. Traffic light data enters through updateTrafficLight, is gated by config and a local
 * clock check, and goes to a RouteTrafficLight whose show, update and hide callbacks update the
 * overlay and send tracking events. Most methods call MainThreadChecker first, while the two
 * location entry points repost calls from other threads to the main looper.
 */
package app.navi.driver2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.net.http.HttpDateParser;
import com.didi.hawiinav.travel.light.time.TimeTips;
import com.didi.map.base.TrafficEventRoutePoint;
import com.didi.map.core.base.OnMapScaleChangedListener;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.core.point.DoublePoint;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.AnchorBitmapDescriptor;
import com.didi.map.outer.model.CollisionInfoWindowOption;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MainThreadChecker;
import com.didi.map.travel.callback.BubbleClickListener;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.outer.navigation.RouteAvoidInterInfo;

import app.navi.engine.core.route.model.NavCheckpoint;
import app.navi.engine.outer.NavContext;
import app.navi.route.model.LightPhaseData;
import app.navi.engine.CarLocation;
import app.navi.engine.EventCallback;
import app.navi.engine.GpsLocation;
import app.navi.engine.NavSignInfo;
import app.navi.engine.NaviConfig;
import app.navi.engine.NaviEventAdapter;
import app.navi.engine.NaviEventListener;
import app.navi.engine.outer.navigation.NaviRouteOption;
import app.navi.engine.NavigationEngine;
import app.navi.engine.RouteInfo;
import app.navi.engine.TtsListener;
import app.navi.engine.outer.route.RequestListener2;
import app.navi.engine.outer.route.RouteDownloader;
import app.navi.engine.outer.route.TrafficData;
import app.navi.map.base.util.GeoUtils;
import app.map.model.BitmapDescriptor2;
import app.navi.map.element.model.MapMarker;
import app.map.model.MapOverlay2;
import navi.map.NaviMapView;
import navi.map.RouteData;
import navigation.callback.RouteListener;
import app.navi.map.traffic.event.TrafficEventPoint;
import app.map.mjo.ApolloConfig;
import app.map.mjo.CoordinateUtils;
import app.map.mjo.NaviEvents;
import navigation.view.NaviManager;
import navigation.view.NaviRouteOverlay;
import navigation.view.NavigationPlanDescriptor;
import map.traffic.bubble.accident.AccidentDelegate;
import map.route.traffic.RouteEventListener;
import map.route.traffic.RouteTrafficLight;
import map.route.traffic.TrafficLightHolder;
import app.map.overlay3.OverlayOptions;
import app.map.overlay3.RenderFlags;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 实现NaviMapView接口的乘客端导航控制器
 */
public class PassengerController implements NaviMapView {

    /**
     * 日志输出用
     */
    public static final String TAG = "PassengerController";
    /**
     * 导航地图的导航管理器
     */
    @Nullable
    public NaviManager naviManager = null;
    /**
     * 导航地图的信息显示器
     */
    @Nullable
    public NaviRouteOverlay naviOverlay = null;
    /**
     * 导航地图的显示器
     */
    @Nullable
    public MapView mapView = null;

    /**
     * 用于实现隐藏路线的功能
     * clickCount >2 隐藏路线
     * hideRunnable 延迟5秒后，重新显示路线
     * 点击计数器
     */
    public int clickCount = 0;
    /**
     * 隐藏路线显示标识
     */
    public boolean delayedRefresh = false;
    /**
     * 用于在主线程中执行隐藏路线的方法
     */
    @NonNull
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * hideRunnable 通过延迟5秒后显示路线
     */
    public int hideDelayMs = 5*1000;// 隐藏路线显示延迟时间，单位毫秒

    public final float mapCenterRatio = 0.5f;
    /**
     * 导航开始标识
     */
    public boolean naviStarted = false;
    /**
     * 地图缩放级别
     */
    public int mapScale = 0;
    /**
     * 本地时间是否有效
     */
    public boolean localTimeValid = true;
    /**
     * 气泡点击状态，-1 表示没有气泡被点击
     */
    @DidiMapExt.BubbleType
    public int bubbleClickStatus = -1;
    /**
     * 监听地图缩放级别变化
     */
    public final OnMapScaleChangedListener mapScaleListener = new OnMapScaleChangedListener() {
        // Reacts only to SCALE_CHANGED events, and only when the overlay has traffic hints and the
        // new value from j1 is nonzero and differs from mapScale. Hints are cleared when the value
        // drops below 15 from 15 or more, and shown when it rises to 15 or more from below 15. For
        // example, 16 to 14 clears them, 14 to 15 shows them, and 16 to 17 only updates mapScale.
        @Override
        public void onScaleChanged(ScaleChangedType type) {
            DidiMap currentMap = getCurrentMap();
            if (currentMap != null) {
                int newScale = currentMap.j1();
                if (type == ScaleChangedType.SCALE_CHANGED && naviOverlay != null && naviOverlay.hasTrafficHints() && 0 != newScale && mapScale != newScale) {
                    if (newScale < 15) {
                        if (mapScale >= 15) {
                            naviOverlay.clearHintMarkers();
                        }
                    // 地图放大，显示提示标记
                    }
                    else {
                        if (mapScale < 15) {
                            naviOverlay.showTrafficHints();
                        }
                    }
                    // mapScale changes only inside this guard, so while the overlay has no traffic
                    // hints it keeps its older value, and the next crossing is judged against that
                    // value.
                    mapScale = newScale;
                }
            }
        }
    };
    /**
     * 导航事件Listener
     * 实现接口NaviEventListener，用于处理导航事件
     */
    public final NaviEventListener naviEventListener = new NaviEventAdapter() {
        /**
         * 路径提示时调用，把车辆位置信息转发给外部监听器
         * @param description
         * @param arAssetsInfo
         * @param navSignInfo
         */
        @Override
        public void onPathPrompt(String description, CarLocation arAssetsInfo, NavSignInfo navSignInfo) {
            // Only the CarLocation is forwarded; the description and sign info are not passed on,
            // and nothing happens when no EventCallback has been set.
            if (naviListener != null){
                naviListener.onEvent(arAssetsInfo);
            }
        }
        /**
         * 到达目的地时调用
         * @param arrivedInfo
         */
        @Override
        public void onArrivedInfo(NavArrivedEventBackInfo arrivedInfo) {
            DidiMap currentMap = getCurrentMap();
            // M0 is called with 0.5, 0.5 on the current map unless NaviConfig.mapMode is 2, and is
            // skipped when no map is attached.
            if (currentMap != null && NaviConfig.mapMode != 2) {
                currentMap.M0(0.5f, 0.5f);
            }
            // naviStarted is cleared first, then arriveDestination and clearTrail run. Both of
            // those call MainThreadChecker, so this callback is expected on the main thread.
            naviStarted = false;
            arriveDestination();
            clearTrail();
        }
    };

    /**
     * 监听器处理点击事件
     * 1.监听触摸事件，判断是否为点击事件
     * 2.点击计数器clickCount
     * 3.点击计数器clickCount >2 隐藏路线
     * 4.hideRunnable 延迟5秒后，重新显示路线
     */
    public final View.OnTouchListener touchListener = new View.OnTouchListener() {
        /**
         * 点击事件处理
         * @param v The view the touch event has been dispatched to.
         * @param event The MotionEvent object containing full information about
         *        the event.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // ACTION_DOWN starts each gesture at zero and every ACTION_MOVE adds one, so hiding
            // starts on the third move: DOWN 0, MOVE 1, MOVE 2, MOVE 3 hides. Other actions such
            // as ACTION_UP keep the count, so an UP after three or more moves passes the check
            // again and reschedules the restore.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                clickCount = 0;
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                clickCount++;
            }
            // 隐藏路线的功能
            if (clickCount > 2 && hasNaviOverlay()) {
                // 实现隐藏路线的功能
                // 延迟5秒后，重新显示路线
                delayedRefresh = delayedRefresh || isRouteShowing();// 判断是否显示路线
                // Every move from the third on hides the route again and reschedules the restore,
                // so the restore runs 5 s after the last move. delayedRefresh is kept once set until
                // the restore runs, so the restore reshows a route that isRouteShowing reported
                // as visible before the first hide.
                setRouteVisible(false);// 隐藏路线
                handler.removeCallbacks(hideRunnable);// 移除之前的Runnable
                handler.postDelayed(hideRunnable, hideDelayMs);// 延迟5秒后，重新显示路线
            }
            // Returning false leaves the event unconsumed, so the map still receives and handles
            // the gesture.
            return false;
        }
    };

    /**
     * 用于在主线程中重新显示隐藏的路线
     */
    public final Runnable hideRunnable = new Runnable() {
        /**
         * 重新显示隐藏的路线
         */
        @Override
        public void run() {
            // The restore does nothing once the overlay is gone, or when delayedRefresh is false,
            // for example when the route was already hidden before the gesture began, so that
            // route stays hidden.
            if (!hasNaviOverlay()) {
                return;
            }
            if (!delayedRefresh) {
                return;
            }
            // delayedRefresh is cleared before reshowing, so the next gesture asks isRouteShowing
            // again instead of reusing this decision.
            delayedRefresh = false;
            // 重新显示路线
            setRouteVisible(true);
        }
    };

    /**
     * 指南针的点击事件处理
     * 隐藏路线，延迟后重新显示路线
     */
    public final DidiMap.g_2 compassListener = new DidiMap.g_2() {
        /**
         * 处理指南针的点击事件
         */
        @Override
        public void a() {
            // Follows the same hide-and-reschedule path as the touch listener, but every compass
            // click triggers it with no move-count threshold, and each click pushes the restore
            // back by a full hideDelayMs.
            if (hasNaviOverlay()) {
                // 实现隐藏路线的功能
                // 延迟5秒后，重新显示路线
                delayedRefresh = delayedRefresh || isRouteShowing();// 判断是否显示路线
                setRouteVisible(false);// 隐藏路线
                handler.removeCallbacks(hideRunnable);// 移除之前的Runnable
                handler.postDelayed(hideRunnable, hideDelayMs);// 延迟5秒后，重新显示路线
            }
        }
    };

    /**
     * These margins are stored by setNavigationLineMargin only while no overlay exists, and
     * recreateNavOverlay applies them while lineMarginPending is true. The flag is not cleared in
     * this class, so every later recreate applies the stored values again, even after
     * setNavigationLineMargin has sent newer values directly to an overlay.
     */
    public boolean lineMarginPending = false;
    public int lineMarginLeft = 0;
    public int lineMarginTop = 0;
    public int lineMarginRight = 0;
    public int lineMarginBottom = 0;


    /**
     * 创建导航管理器并初始化红绿灯
     *
     * @param context
     */
    public PassengerController(Context context){
        // Once construction ends, naviManager, lightConfig and trafficLightController are all set.
        // Several methods, such as updateTrafficLight and setRouteDownloader, dereference them
        // without a null check.
        naviManager = new NaviManager(context);
        naviManager.setNaviEventListener(naviEventListener);
        initTrafficLight();
    }
    /**
     * 红绿灯配置
     */
    public RenderFlags lightConfig;

    /**
     * Receives TrafficLightHolder events built with codes 1, 2 and 3 by updateTrafficLight and
     * destroyTrafficLight, and reports back through trafficLightListener, which initTrafficLight
     * registers.
     */
    public RouteTrafficLight trafficLightController;
    /**
     * 红绿灯显示/隐藏的监听器
     */
    public RouteListener trafficEventListener;
    /**
     * 红绿灯是否正在显示
     */
    public boolean lightShowing;
    /**
     * 当前的红绿灯数据
     */
    public LightPhaseData pendingTrafficRequest;
    /**
     * 外部导航事件监听器
     */
    @Nullable
    public EventCallback naviListener;
    /**
     * 路线交通事件点的监听器
     */
    @Nullable
    public NavigationEngine.RouteAlertListener eventAdapter;

    public MapMarker carMarker;

    // 监听红绿灯的事件：1 显示，2 更新，3 隐藏
    public RouteEventListener trafficLightListener = new RouteEventListener() {
        @Override
        public void onRouteEvent(int routeEvent, OverlayOptions overlayOptions) {
            // requestParams is shared by the hide and show branches and stays null unless an
            // overlay with current route info supplies it, so tracking calls are skipped in every
            // other case.
            RequestListener2 requestParams = null;
            switch (routeEvent) {
                case 3:
                    // The reset runs on every hide, even when nothing was showing, so
                    // getTrafficRequestKey returns "" afterwards and the next updateTrafficLight
                    // data goes out as a show with code 1.
                    resetTrafficLight();
                    // The outer listener and the bubble removal run only for a light marked as
                    // showing, so a second hide in a row is silent apart from the reset.
                    if (lightShowing && overlayOptions != null) {
                        lightShowing = false;
                        if (trafficEventListener != null && lightConfig.visible) {
                            trafficEventListener.onTrafficLightHide(overlayOptions.getRouteId(), overlayOptions.getLightId());
                        }
                        if (naviOverlay != null) {
                            naviOverlay.clearRouteBubble(overlayOptions.getLightId());
                            // Countdown tracking on hide needs lightConfig.enabled and request
                            // params from the current route. The countdown flag is sent as "1" for
                            // a countdown light and "2" otherwise.
                            if (lightConfig.enabled && naviOverlay.getCurrentRouteInfo() != null) {
                                requestParams = naviOverlay.getCurrentRouteInfo().getRequestParams();
                            }
                            if (requestParams != null) {
                                NaviEvents.trackTrafficLightCountdownEx(requestParams.orderId,
                                        requestParams.traceId,
                                        requestParams.bizType, overlayOptions.getLightId(),
                                        overlayOptions.isCountdown() ? "1" : "2",
                                        overlayOptions.getPhaseInfo());
                            }
                        }

                        HWLog.j("RouteTrafficLight", "hide light notify outer");
                    }
                    break;
                case 1:
                    // A show with null options returns before lightShowing is set, so no later
                    // hide will report this light to the outer listener.
                    if (overlayOptions == null) {
                        HWLog.j("RouteTrafficLight", "show light data empty");
                        return;
                    }
                    lightShowing = true;
                    if (trafficEventListener != null && lightConfig.visible) {
                        trafficEventListener.onTrafficLightShow(overlayOptions.getRouteId(), overlayOptions.getLightId());
                    }
                    if (naviOverlay != null) {
                        naviOverlay.updateTrafficLight(overlayOptions, lightConfig);
                        RequestListener2 e = null;
                        // Icon-switch tracking depends on lightConfig.visible and countdown
                        // tracking on lightConfig.enabled, each reading the request params
                        // separately, so one show can send zero, one or two events.
                        if (lightConfig.visible) {
                            if (naviOverlay.getCurrentRouteInfo() != null)
                                requestParams = naviOverlay.getCurrentRouteInfo().getRequestParams();
                            if (requestParams != null) {
                                NaviEvents.trackTrafficLightIconSwitch(requestParams.orderId,
                                        requestParams.traceId,
                                        requestParams.bizType, overlayOptions.getLightId());
                            }
                        }
                        if (lightConfig.enabled) {
                            if (naviOverlay.getCurrentRouteInfo() != null)
                                e = naviOverlay.getCurrentRouteInfo().getRequestParams();
                            if (e != null) {
                                NaviEvents.trackTrafficLightCountdown(e.orderId,
                                        e.traceId,
                                        e.bizType, overlayOptions.getLightId(),
                                        overlayOptions.isCountdown() ? "1" : "2", overlayOptions.getPhaseInfo());
                            }
                        }
                    }
                    HWLog.j("RouteTrafficLight", "show light notify outer");
                    break;
                // An update only redraws the light with the current config; it does not change
                // lightShowing and sends no tracking.
                case 2:
                    if (overlayOptions == null) {
                        HWLog.j("RouteTrafficLight", "update light data empty");
                        return;
                    }
                    if (naviOverlay != null) {
                        naviOverlay.updateTrafficLight(overlayOptions, lightConfig);
                    }
                    break;
            }
        }
    };

    /**
     * 检查本地时间是否有效
     */
    private void checkLocalTime() {
        // When NTP time is available the clock counts as valid at once. Otherwise the server date
        // is read through HttpDateParser, and a result of 0 or less returns early, leaving
        // localTimeValid unchanged.
        if (TimeTips.isNtpAvailable()) {
            localTimeValid = true;
            return;
        }
        long serverTime = HttpDateParser.start(HttpDateParser.getServerDate());
        if (serverTime <= 0) {
            return;
        }
        // Estimates current server time as the parsed server time plus the elapsed time since the
        // request. Example: server 1,000,000 ms, request at elapsed 5,000, now elapsed 8,000 gives
        // 1,003,000. A wall clock of 1,015,000 is 12,000 ms away, which is not under 10,000, so
        // the clock is invalid.
        long offset = serverTime + (SystemClock.elapsedRealtime() - HttpDateParser.requestLocTime());
        boolean validTime = Math.abs(offset - System.currentTimeMillis()) < 10 * 1000;
        // Both flags are booleans, so & means both are true; a repeat valid result returns
        // silently, while each invalid result and each return to valid is stored and logged.
        if (localTimeValid & validTime) {
            return;
        }
        localTimeValid = validTime;
        HWLog.j("RouteTrafficLight", "checkLocalTime==" + validTime);
    }

    /**
     * 销毁红绿灯
     */
    private void destroyTrafficLight() {
        // Does nothing before initTrafficLight has run. Otherwise it sends a hide event with code
        // 3 and no data; stopNavi, onPause and onDestroy all use it.
        if (trafficLightController == null) {
            return;
        }
        trafficLightController.onTrafficEvent(new TrafficLightHolder(null, 3));
        HWLog.j("RouteTrafficLight", "destroyTrafficLight===");
    }

    /**
     * 初始化红绿灯
     */
    private void initTrafficLight() {
        // The listener is registered right after the controller is built, so hide events from
        // destroyTrafficLight and updateTrafficLight reach trafficLightListener.
        lightConfig = ApolloConfig.getTrafficLightConfig();
        trafficLightController = new RouteTrafficLight(lightConfig);
        trafficLightController.setRouteEventListener(trafficLightListener);
        HWLog.j("RouteTrafficLight", "init light config=" + lightConfig.enabled + "=icon=" + lightConfig.visible);
    }

    /**
     * 重置红绿灯
     */
    private void resetTrafficLight() {
        // Clearing the pending data makes getTrafficRequestKey return "" and makes
        // updateTrafficLight treat its next data as a new show rather than an update.
        pendingTrafficRequest = null;
        HWLog.j("RouteTrafficLight", "reset traffic light");
    }

    /**
     *  把交通数据中的路线选项交给导航管理器
     */
    private void applyTrafficDataConfig(@NonNull TrafficData TrafficData) {
        // Checks for null despite the @NonNull marking. Only routeOption is applied here; the
        // event bytes are handled by setTrafficData.
        if (naviManager == null || TrafficData == null){
            return;
        }
        naviManager.setTrafficOption(TrafficData.routeOption);
    }

    /**
     * 把交通事件数据交给地图，并通知路线事件点的监听器
     */
    private void dispatchTrafficEvents(byte[] bytes) {
        // Builds the set of route ids from the overlay's routes, parsing each with
        // GeoUtils.parseLong; duplicates collapse, and the set stays null when there is no overlay
        // or no routes. It passes the bytes and ids to b1, then reads the route points back and
        // converts them for eventAdapter. The raw list also goes to the overlay, and nothing
        // happens at all without a map.
        HWLog.j(TAG, "setTrafficEventData size = " + (bytes != null ? bytes.length : 0));
        // The cast requires the attached map to be a DidiMapExt; any other DidiMap here throws
        // ClassCastException.
        DidiMapExt currentMap = (DidiMapExt) getCurrentMap();
        if (currentMap != null) {
            Set<Long> routeIds = null;
            if (naviOverlay != null) {
                List<NavigationPlanDescriptor> navRoutes = naviOverlay.getNavRoutes();
                if (!navRoutes.isEmpty()) {
                    routeIds = new HashSet<>();
                    for (NavigationPlanDescriptor option : navRoutes) {
                        if (option != null) {
                            String routeId = option.getRouteId();
                            routeIds.add(GeoUtils.parseLong(routeId));
                        }
                    }
                }
            }
            currentMap.b1(bytes, routeIds);
            List<TrafficEventRoutePoint> EventPoints = currentMap.getTrafficEventRoutePointInfo();
            if (eventAdapter != null && EventPoints != null) {
                List<TrafficEventPoint> carMarkers = new ArrayList<TrafficEventPoint>(EventPoints.size());
                for (TrafficEventRoutePoint point : EventPoints) {
                    if (point != null) {
                        carMarkers.add(TrafficEventPoint.fromRoutePoint(point));
                    }
                }
                eventAdapter.onCarMarkersChanged(carMarkers);
            }
            if (naviOverlay != null) {
                naviOverlay.setTrafficEventPoints(EventPoints);
            }
        }
    }

    /**
     * Returns null both when no MapView is set and when the set view has no map yet.
     */
    private DidiMap getCurrentMap() {
        if (mapView != null && mapView.getMap() != null) {
            return mapView.getMap();
        } else {
            return null;
        }
    }

    /**
     * Destroys the overlay but keeps the reference, so hasNaviOverlay stays true and later calls
     * still reach the destroyed overlay until recreateNavOverlay replaces it.
     */
    private void removeNavigationOverlay() {
        if (naviOverlay == null) {
            return;
        }
        naviOverlay.destroyOverlay();
    }

    @Override
    @MainThread
    public void recreateNavOverlay() {
        // The old overlay is destroyed before the new one is built. The new overlay takes
        // naviManager as its data source and gets any stored line margins.
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            naviOverlay.destroyOverlay();
        }
        naviOverlay = new NaviRouteOverlay();
        naviOverlay.setNavDataSource(naviManager);
        if(lineMarginPending){
            naviOverlay.setPadding(lineMarginLeft, lineMarginTop, lineMarginRight, lineMarginBottom);
        }
    }

    @Override
    @MainThread()
    public void resumeNavOverlay() {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            // Only resets the overlay's location icon; without an overlay it does nothing.
            naviOverlay.resetLocationIcon();
        }
    }

    @Override
    public void setNaviMapVisible(boolean visible) {
        if(naviManager != null){
            naviManager.setNaviMapVisible(visible);
        }
    }

    // 设置路线是否可以点击
    @Override
    @MainThread()
    public void setRouteSelectable(boolean selectable) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            // The selectable flag is passed to the overlay's setSmoothMoveEnabled.
            naviOverlay.setSmoothMoveEnabled(selectable);
        }
    }

    @Override
    public void focusRoute(String optionId) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            // Removes the route bubble for optionId from the overlay.
            naviOverlay.removeRouteBubble(optionId);
        }
    }

    /**
     * 设置地图手势是否可操作
     * @param mapInstance
     * @param enabled
     */
    @Override
    @MainThread
    public void setMapGestureEnabled(final DidiMap mapInstance, final boolean enabled) {
        MainThreadChecker.checkMainThread("nav_sdk");
        // The change is posted even on the main thread, so it applies after the current message
        // finishes rather than before this method returns. A null map is ignored when the posted
        // task runs.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mapInstance != null) {
                    mapInstance.l0(enabled);
                }
            }
        });
    }

    // 更新路线信息
    @Override
    public void updateRouteInfo(final String optionId, final GpsLocation serverLocation, final boolean isSnaped) {
        // naviStarted becomes true only when an overlay exists to pick the route, so without one
        // the call has no effect.
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            naviOverlay.chooseRouteWithSection(optionId, serverLocation, isSnaped);
            naviStarted = true;
        }
    }
/**
 * 更新路线信息
 * @param optionId
 */
    @Override
    @MainThread
    public void removeRoute(final String optionId) {
        // Calls the overlay's chooseRoute for optionId and marks navigation as started, the same
        // way updateRouteInfo does.
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            naviOverlay.chooseRoute(optionId);
            naviStarted = true;
        }
    }
/**
 * 显示路线点
 * @param optionId
 * @param icons
 * @param bubblePositions
 * @param icon_align
 */
    @Override
    public void showRouteMarkers(final String optionId, final List<AnchorBitmapDescriptor> icons, final int[] bubblePositions, final int[] icon_align) {
        MainThreadChecker.checkMainThread("nav_sdk");
        // Null position or alignment arrays skip the update completely instead of clearing
        // bubbles.
        if (naviOverlay != null && bubblePositions != null && icon_align != null) {
            naviOverlay.updateRouteBubble(optionId, icons, bubblePositions, icon_align);
        }
    }
/**
 * 显示路线图标
 * @param visible
 */
@Override
    public void setCarLayerVisible(boolean visible) {
        // The flag goes to the overlay's setRouteLinesVisible.
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            naviOverlay.setRouteLinesVisible(visible);
        }
    }

    /**
     * 更新交通信号灯的数据
     * @param lightData
     */
    @Override
    public void updateTrafficLight(@Nullable LightPhaseData lightData) {
        // Returns when the config has both countdown and icon turned off, or when the local clock
        // check fails. Null data sends a hide with code 3.
        if (!lightConfig.enabled && !lightConfig.visible) {
            HWLog.j("RouteTrafficLight", "apollo not ok");
            return;
        }
        checkLocalTime();
        if (!localTimeValid) {
            HWLog.j("RouteTrafficLight", "localtime invalid");
            return;
        }
        if (lightData == null) {
            trafficLightController.onTrafficEvent(new TrafficLightHolder(null, 3));
            return;
        }
        // The light position is converted from the Mercator pointX and pointY before any event is
        // sent, so every holder carries a LatLng position.
        lightData.position = CoordinateUtils.mercatorToLatLng(lightData.pointX, lightData.pointY);
        // The first data sends a show with code 1 and later data sends an update with code 2. For
        // example: data A shows, data B updates, and null hides. If that hide reaches
        // trafficLightListener, its reset makes the next data a show again.
        if (pendingTrafficRequest == null) {
            trafficLightController.onTrafficEvent(new TrafficLightHolder(lightData, 1));
            pendingTrafficRequest = lightData;
        } else {
            pendingTrafficRequest = lightData;
            trafficLightController.onTrafficEvent(new TrafficLightHolder(lightData, 2));
        }
    }

    @Override
    public void setTrafficListener(RouteListener trafficListener) {
        // This listener is told of shows and hides only while lightConfig.visible is true.
        this.trafficEventListener = trafficListener;
    }

    @Override
    public String getTrafficRequestKey() {
        // Gives "" when no light data is pending, both before the first show and after a reset.
        return pendingTrafficRequest == null ? "" : pendingTrafficRequest.getRequestKey();
    }
    /**
     * 设置地图控件
     * @param view
     */
    @Override
    @MainThread
    public void setMapView(MapView view) {
        // Takes down everything bound to the old view: the overlay is destroyed, the touch
        // listener is removed from its first SurfaceView child, and the compass and scale
        // listeners are removed through setOnCompassClickedListener(null) and J1. The new view is
        // then set and wired.
        MainThreadChecker.checkMainThread("nav_sdk");
        removeNavigationOverlay();
        View surfaceView;
        if (mapView != null) {
            surfaceView = null;
            int childCount = mapView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = mapView.getChildAt(i);
                if (child != null) {
                    if (child instanceof SurfaceView) {
                        surfaceView = child;
                        break;
                    }
                }
            }
            if (surfaceView != null) {
                surfaceView.setOnTouchListener(null);
            }
        }
        DidiMap currentMap = getCurrentMap();
        if (currentMap != null) {
            currentMap.setOnCompassClickedListener(null);
            ((DidiMapExt) currentMap).J1(mapScaleListener);
        }
        // Because removeNavigationOverlay keeps the reference, this check is still true for an
        // overlay that existed before. The old view goes to attachMapView, which passes it to the
        // overlay's detachNavViews.
        if (mapView != null && hasNaviOverlay()) {
            attachMapView(mapView);
            mapView = null;
        }
        mapView = view;
        // A null view leaves the controller with no map and no listeners attached.
        if (mapView == null) {
            return;
        }
        DidiMap currentMap2 = getCurrentMap();
        // q(true) and L(1) are called on the new map only while AccidentDelegate.sBubbleEnabled is
        // set.
        if (currentMap2 != null && AccidentDelegate.sBubbleEnabled) {
            DidiMapExt currentMapExt = (DidiMapExt) currentMap2;
            currentMapExt.q(true);
            currentMap2.L(1);
        }
        // view2 is reset to null after each child that is not a SurfaceView, so after the loop it
        // is either the first SurfaceView child or null.
        View view2 = null;
        int childCount2 = mapView.getChildCount();
        for (int i2 = 0; i2 < childCount2; i2++) {
            view2 = mapView.getChildAt(i2);
            if (view2 != null) {
                if (view2 instanceof SurfaceView) {
                    break;
                }
                view2 = null;
            }
        }
        // The touch, compass and scale listeners are attached only when a SurfaceView child
        // exists, so a view without one gets none of them.
        if (view2 != null) {
            view2.setOnTouchListener(touchListener);
            DidiMap currentMap3 = getCurrentMap();
            if (currentMap3 != null) {
                currentMap3.setOnCompassClickedListener(compassListener);
                DidiMapExt currentMapExt2 = (DidiMapExt) currentMap3;
                currentMapExt2.s1(mapScaleListener);
            }
        }
    }
/**
 * 显示路线信息
 * @param visible
 */
    @Override
    @MainThread
    public void setMarkerOvelayVisible(boolean visible) {
        // The visibility flag is forwarded to the overlay's setMarkerOverlayVisible.
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            naviOverlay.setMarkerOverlayVisible(visible);
        }
    }
/**
 * 设置路线偏移量，没有覆盖物时先保存，创建覆盖物时再设置
 * @param left
 * @param top
 * @param right
 * @param bottom
 */
    @Override
    @MainThread()
    public void setNavigationLineMargin(int left, int top, int right, int bottom){
        // With an overlay the margins apply at once and are not stored; without one they are kept
        // and marked pending for recreateNavOverlay.
        MainThreadChecker.checkMainThread("nav_sdk");
        if(naviOverlay != null){
            naviOverlay.setPadding(left, top, right, bottom);
        } else {
            lineMarginLeft = left;
            lineMarginTop = top;
            lineMarginRight = right;
            lineMarginBottom = bottom;
            lineMarginPending = true;
        }
    }
/**
 * 设置路线宽度
 * @param strokewidth
 */
    @Override
    @MainThread()
    public void setNavigationLineWidth(int strokewidth) {
        MainThreadChecker.checkMainThread("nav_sdk");
        // A width of zero or less is ignored, leaving the current width.
        if (naviOverlay != null && strokewidth > 0) {
        naviOverlay.setNavigationLineWidth(strokewidth);
        }
    }
/**
 * 设置路线下载器
 * @param routeDownloader
 */
@Override
@MainThread
public void setRouteDownloader(RouteDownloader routeDownloader) {
        MainThreadChecker.checkMainThread("nav_sdk");
        // Relies on naviManager set by the constructor; there is no null check here.
        naviManager.setRouteDownloader(routeDownloader);
    }

    // 透传交通数据
    @Override
    @MainThread
    public void setTrafficData(TrafficData TrafficData) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (TrafficData == null) {
            return;
        }
        // The route option is applied even when hasEventData is false; only the event bytes depend
        // on that flag.
        applyTrafficDataConfig(TrafficData);
        if (!TrafficData.hasEventData) {
            return;
        }
        // A null eventData is only logged as size 0 and is still forwarded, so it can still reach
        // the map through dispatchTrafficEvents.
        if (TrafficData.eventData == null) {
            HWLog.j("keepnv", "PassengerController_V2 " + "TrafficEvent" + " setTrafficData 调用 size = 0");
        } else {
            HWLog.j("keepnv", "PassengerController_V2 " + "TrafficEvent" + " setTrafficData 调用 size = " + TrafficData.eventData.length);
        }
        setTrafficEventData(TrafficData.eventData);
    }
/**
 * 设置交通事件数据，气泡被点击时丢弃
 * @param bytes
 */
    @Override
    public void setTrafficEventData(byte[] bytes) {
        // Any bubble status other than -1 drops the bytes without buffering them, so data that
        // arrives while a bubble is clicked is lost. Events resume only after setBubbleStatus(-1).
        if (bubbleClickStatus != -1) {
            HWLog.j("setTrafficEventData", "current bubble is clicked, drop data.");
        } else {
            dispatchTrafficEvents(bytes);
        }
    }

    public void setTtsListener(TtsListener ttsListener) {
        // Passed directly to naviManager with no null check and no main-thread check.
        naviManager.setTtsListener(ttsListener);
    }

    // 设置默认资源
    @Override
    @MainThread()
    public void setUseDefaultRes(boolean userDefaultRes) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            naviOverlay.setUseDefaultRes(userDefaultRes);
        }
    }
/**
 * 开始模拟导航
 */
    @Override
    @MainThread
    public void simulateNavi() {
        // naviStarted becomes true even when naviManager is null and nothing starts.
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviManager != null) {
            naviManager.simulateNavi();
            if (naviOverlay != null) {
                naviOverlay.onNaviStarted();
            }
        }
        naviStarted = true;
    }
/**
 * 开始导航
 */
    @Override
    @MainThread()
    public void startNavi() {
        // Missing manager or overlay is reported through trackNavStartFail, but naviStarted is
        // still set true afterwards.
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviManager != null) {
            naviManager.startNavi();
            if (naviOverlay != null) {
                naviOverlay.onNaviStarted();
            } else {
                NaviEvents.trackNavStartFail("PassengerController:naviOverlay == null");
            }
        }
        else{
            NaviEvents.trackNavStartFail("PassengerController:naviManager == null");
        }
        naviStarted = true;
    }
/**
 * 停止导航
 */
    @Override
    @MainThread()
    public void stopNavi() {
        // After stopping, the traffic light is hidden through destroyTrafficLight.
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviManager != null) {
            naviManager.stopNavi();
            if (naviOverlay != null) {
                naviOverlay.onNaviStopped();
            }
        }
        naviStarted = false;
        destroyTrafficLight();
    }
/**
 * 停止模拟导航
 */
    @Override
    @MainThread()
    public void stopSimulateNavi() {
        // Unlike stopNavi, this leaves naviStarted, the overlay state and the traffic light
        // unchanged.
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviManager != null) {
            naviManager.stopSimulateNavi();
        }

    }
/**
 * 设置路线形状
 * @param points
 */
    @Override
    @MainThread
    public void setRouteShape(List<com.didi.map.outer.model.LatLng> points) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null){
            naviOverlay.setRouteShape(points);
        }
    }

    @Override
    public void updateRouteLocation(String optionId, GpsLocation serverLocation) {
        // Delegates with isSnaped false, so it also marks navigation started when an overlay
        // exists.
        updateRouteInfo(optionId, serverLocation, false);
    }

   /**
     * 计算路线点的距离
     * @param points 路线点列表
     */
    @Override
    @MainThread
    public float getRouteDistance(List<com.didi.map.outer.model.LatLng> points) {
        // Returns 0 when there is no overlay to measure the points.
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            return naviOverlay.getRouteDistance(points);
        }
        return 0f;
    }
/**
 * 设置路线动画
 * @param animated
 */
    @Override
    public void setRouteAnimated(boolean animated) {
        if (naviOverlay != null) {
            naviOverlay.setRouteAnimated(animated);
        }
    }
/**
 * 设置默认位置
 * @param point
 * @param mapAngle
 */
    @Override
    @MainThread
    public void updateDefaultPosition(com.didi.map.outer.model.LatLng point, float mapAngle) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            // Uses a fixed duration of 10000 for moveVehicle, where moveCarTo lets the caller
            // choose.
            naviOverlay.moveVehicle(point, mapAngle, 10000);
        }
    }
/**
 * 设置语音语言
 * @param languageCode
 */
    @Override
    @MainThread()
    public void setVoiceLanguage(String languageCode) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviManager != null) {
            naviManager.setVoiceLanguage(languageCode);
        }
    }
/**
 * 设置导航路线
 * @param routeData
 * @param isCanUseRouteLowVersion
 */
    @Override
    @MainThread
    public void setNaviRoute(RouteInfo routeData, boolean isCanUseRouteLowVersion) {
        MainThreadChecker.checkMainThread("nav_sdk");
        // The RouteInfo must really be a NavigationPlanDescriptor, or the cast throws
        // ClassCastException.
        naviManager.setNaviRoute((NavigationPlanDescriptor) routeData, isCanUseRouteLowVersion);
    }

    // 设置地图实例
    @Override
    public void setMapInstance(DidiMap map) {
        if (naviOverlay == null) {
            return;
        }
        // The map goes only to the overlay; mapView and the listeners set up by setMapView stay as
        // they are.
        naviOverlay.setMapInstance(map);
    }
/**
 * 设置线宽
 * @param weight
 */
    @Override
    @MainThread
    public void setRouteWeight(int weight){
        MainThreadChecker.checkMainThread("nav_sdk");
        if(naviOverlay != null){
            naviOverlay.setRouteWeight(weight);
        }
    }
/**
 * 设置自动缩放
 * @param enabled
 */
    @Override
    public void setAutoZoomEnabled(boolean enabled) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            naviOverlay.setAutoZoomEnabled(enabled);
        }
    }

    /**
     * 准备导航
     */
    @Override
    @MainThread
    public void prepareNavi() {
        MainThreadChecker.checkMainThread("nav_sdk");
        if(naviManager != null){
            naviManager.prepareNavi();
        }
    }

    @Override
    public void onStatusUpdate(String optionId, int type, String json) {
        // No null check on naviManager; the status is passed through unchanged.
        naviManager.onStatusUpdate(optionId, type, json);
    }
/**
 * 根据路线数据创建路线信息
 *  @param data
 */
    @Override
    @MainThread
    public RouteInfo createRouteInfo(RouteData data) {
        MainThreadChecker.checkMainThread("nav_sdk");
        // Uses only the static NaviManager.createRouteInfo and no state from this controller.
        return NaviManager.createRouteInfo(data);
    }

    @Override
    public void setBubbleStatus(@DidiMapExt.BubbleType int bubbleStatus) {
        // Any value other than -1 makes setTrafficEventData and updateBubbleBlocks drop incoming
        // data until -1 is set again.
        this.bubbleClickStatus = bubbleStatus;
        HWLog.j("setBubbleClickStatus", "current bubbleClickStatus = " + bubbleStatus);
    }

    @Override
    public void setRouteColors(final String optionId, final int[] resIds, final int[] lineColors) {
        MainThreadChecker.checkMainThread("nav_sdk");
        // Null resource or color arrays skip the call.
        if (naviOverlay != null && resIds != null && lineColors != null) {
            naviOverlay.setRouteColors(optionId, resIds, lineColors);
        }
    }

    @Override
    @MainThread
    public void setCarMarkerIcon(BitmapDescriptor2 icon) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            naviOverlay.setCarMarkerIcon(icon);
        }
    }
/**
 * 点击事件处理
 * @param l
 */
    @Override
    @MainThread
    public void setMapClickListener(DidiMap.p_2 l) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            naviOverlay.setMapClickListener(l);
        }
    }
/**
 * 设置车辆位置
 * @param location
 */
    @Override
    @MainThread
    public void moveCarTo(com.didi.map.outer.model.LatLng location, float finalRotation, int duration) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            naviOverlay.moveVehicle(location, finalRotation, duration);
        }
    }
/**
 * 缩放到左侧
 * @param points
 * @param padding
 */
    @Override
    @MainThread
    public void zoomToLeftRoute(List<com.didi.map.outer.model.LatLng> points, List<MapOverlay2> padding) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null){
            // Same as fitRouteBounds but with no completion callback.
            naviOverlay.zoomToPointsWithBounds(points, false, padding, null);
        }
    }

    @Override
    public RouteInfo getCurrentRouteInfo() {
        MainThreadChecker.checkMainThread("nav_sdk");
        // Returns null when naviManager is null.
        if (naviManager != null) {
            return naviManager.getCurrentRouteInfo();
        }
        return null;
    }
/**
 * 隐藏路线
 * @param ids
 */
    @Override
    @MainThread
    public void setHiddenRoutes(List<String> ids) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            // After the routes are removed, events are dispatched again with null bytes and the
            // smaller route id set. This calls dispatchTrafficEvents directly, so it skips the
            // bubble-click check in setTrafficEventData.
            naviOverlay.removeRoutes(ids);
            dispatchTrafficEvents(null);
        }
    }
/**
 * 设置导航显示方向
 * @param mode
 */
    @Override
    public void setNaviViewMode(int mode) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            // The mode is passed to the overlay's setCollisionDirection.
            naviOverlay.setCollisionDirection(mode);
        }
    }

    // 缩放到指定路线
    @Override
    public void fitRouteBounds(List<com.didi.map.outer.model.LatLng> points, List<MapOverlay2> padding, @Nullable DidiMap.a callback) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            naviOverlay.zoomToPointsWithBounds(points, false, padding, callback);
        }
    }
/**
 * 设置冲突方向
 * @param gravityList
 */
    @Override
    public void setInfoWindowGravity(List<CollisionInfoWindowOption.Gravity> gravityList) {
        if (naviOverlay != null) {
            naviOverlay.setAllowedGravities(gravityList);
        }
    }
/**
 * 设置图标是否显示
 * @param visible
 */
    @Override
    public void setMarkersEnabled(boolean visible) {
        if (naviOverlay != null) {
            // The flag goes to the overlay's setInfoWindowCollisionOn.
            naviOverlay.setInfoWindowCollisionOn(visible);
        }
    }
/**
 * 设置规避
 * @param data
 */
    @Override
    public void setAvoidRoutes(@Nullable List<RouteAvoidInterInfo> data) {
        if (naviOverlay != null) {
            naviOverlay.setAvoidInterInfoList(data);
        }
    }

    @Override
    public List<DoublePoint> getRoutePoints() {
        if (naviOverlay != null) {
            // Returns null, not an empty list, when there is no overlay.
            return naviOverlay.getVehicleAndTargetScreenPoints();
        }
        return null;
    }
    /**
     * 设置路线可见
     * @param isVisible
     */
    @Override
    public void setLineVisible(boolean isVisible) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            // The flag goes to the overlay's setRouteHighlight.
            naviOverlay.setRouteHighlight(isVisible);
        }
    }

    @Override
    @MainThread
    public boolean isNavStarted() {
        MainThreadChecker.checkMainThread("nav_sdk");
        // Reflects the last start, stop or arrival handled here, not a query to naviManager.
        return naviStarted;
    }
    /**
     * 接收定位信息，不在主线程时切到主线程处理
     * @param serverLocation
     * @param travelMode
     * @param strategy
     * @param mapMatched
     */
    @Override
    public void pushLocation(LatLng serverLocation, int travelMode, int strategy, float mapMatched) {
        if (naviManager != null) {
            // On the main thread the update runs at once; from any other thread it is posted to
            // handler, so it runs later, in order with other posted work. The log labels
            // travelMode as index and strategy as offset.
            if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
                HWLog.j("passengerController", "onLocationChanged : " + serverLocation + " ," +"index="+travelMode+",offset="+strategy);
                naviManager.updateLocation(serverLocation, travelMode, strategy,mapMatched);
                return;
            }
            handler.post(new Runnable() {
                public void run() {
                    HWLog.j("passengerController", "onLocationChanged : " + serverLocation + " ," +"index="+travelMode+",offset="+strategy);
                    naviManager.updateLocation(serverLocation, travelMode, strategy,mapMatched);
                }
            });
        }
    }

    // 更新路线气泡图标
    @Override
    public void updateRouteBubbleIcons(String optionId, List<AnchorBitmapDescriptor> trafficPoints) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            // The icons are passed to the overlay for optionId.
            naviOverlay.updateRouteBubbleIcons(optionId, trafficPoints);
        }
    }

/**
 * 设置路线是否可见
 * @param visibility
 */
    public void setRouteVisible(boolean visibility) {
        // Has no main-thread check; the touch listener, compass listener and hideRunnable call it
        // on the main thread.
        if (naviOverlay != null) {
            naviOverlay.setRouteVisible(visibility);
        }
    }
/**
 * 设置路线颜色
 * @param color
 */
    @Override
    public void setRouteColor(@ColorInt int color) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            // The color goes to the overlay's setLineColor.
            naviOverlay.setLineColor(color);
        }
    }
/**
 * 设置透传列表
 * @param routes
 */
    @Override
    public void setRouteList(List<RouteInfo> routes) {
        if (naviOverlay != null) {
            // routes is dereferenced for the log, so it must not be null when an overlay exists.
            HWLog.j("HW-RouteId: ", "listSize = " + routes.size());
            naviOverlay.setRouteList(routes);
        }
    }

    @Override
    public void setRouteAlertListener(@Nullable NavigationEngine.RouteAlertListener eventAdapter) {
        // The listener is kept even without an overlay, so dispatchTrafficEvents can still notify
        // it. It reaches an overlay only if one exists at the time of this call.
        this.eventAdapter = eventAdapter;
        if (naviOverlay != null) {
            naviOverlay.setOverlayCallback(eventAdapter);
        }
    }

/**
 * @param top
 * @param left
 */
    @Override
    @MainThread
    public void setViewportPadding(int top, int left) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            naviOverlay.setViewportPadding(top, left);
        }
    }

    /**
     * boolean true：已经存在
     *
     * @param optionId
     */
    @Override
    public boolean hasRoute(String optionId) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            // Returns false when there is no overlay.
            return naviOverlay.hasRoute(optionId);
        }
        return false;
    }
/**
 * @param enabled 是否刷新
 */
    @Override
    @MainThread
    public void setRefreshEnabled(boolean enabled) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            // The flag is forwarded to the overlay's setRefreshEnabled.
            naviOverlay.setRefreshEnabled(enabled);
        }
    }

    /**
     * 设置路线进度
     *
     * @param percentage
     * @param p
     * @param colors
     */

    @Override
    public void setRouteProgress(long percentage, int p, boolean colors) {
        if (naviOverlay != null) {
            // The three values pass to the overlay unchanged, with no thread check.
            naviOverlay.setRouteProgress(percentage, p, colors);
        }
    }
/**
 * 获取路线显示状态
 */
    @Override
    @MainThread
    public boolean isRouteShowing() {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            // Returns false without an overlay, which sets delayedRefresh false on the touch and
            // compass paths.
            return naviOverlay.isRouteShowing();
        }
        return false;
    }

    @Override
    @MainThread
    public void clearTrail() {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            // Also called from onArrivedInfo after navigation is marked stopped.
            naviOverlay.clearTrail();
        }
    }

    /**
     * 绑定地图实例，并记录当前缩放级别
     * @param map 地图实例
     * @param tag
     */
    @Override
    @MainThread
    public void bindMap(DidiMap map, boolean tag) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            // mapScale is seeded from j1 so the first scale event is compared with the bound map's
            // value. map must be non-null whenever an overlay exists.
            naviOverlay.bindMap(map, tag);
            mapScale = map.j1();
        }
    }
/**
 * 设置路线热点阻断区域信息，气泡被点击时丢弃
 */
    @Override
    public void updateBubbleBlocks(Map<String, List<ClickBlockBubbleParam>> routeBlocks) {
        // Uses the same bubble-click check as setTrafficEventData; dropped blocks are not kept.
        if (this.bubbleClickStatus != -1) {
            HWLog.j("setBlockInfos", "current bubble is clicked, drop data.");
            return;
        }
        if (naviOverlay != null) {
            naviOverlay.updateBubbleBlocks(routeBlocks);
        }
    }
/**
 * 获取车标
 */
    @Override
    @MainThread
    public MapMarker getCarMarker() {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            // Returns null when there is no overlay.
            return naviOverlay.getCarMarker();
        }
        return null;
    }
/**
 * 获取车辆位置
 */
    @Override
    public LatLng getCarPosition() {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            // Returns null when there is no overlay.
            return naviOverlay.getCarPosition();
        }
        return null;
    }

 @Override
    @MainThread
    public int getNaviBarHight() {
     MainThreadChecker.checkMainThread("nav_sdk");
        if(naviOverlay != null)  {
            // Returns 0 when there is no overlay.
            return naviOverlay.getNaviBarHeight();
        }
        return 0;
    }

    @Override
    public void onDestroy() {
        // Removes the compass and scale listeners from the current map, clears mapView so
        // getCurrentMap returns null, and sends a traffic light hide.
        DidiMap currentMap = getCurrentMap();
        if (currentMap != null) {
            currentMap.setOnCompassClickedListener(null);
            DidiMapExt currentMapExt = (DidiMapExt) currentMap;
            currentMapExt.J1(mapScaleListener);
        }
        this.mapView = null;
        destroyTrafficLight();
    }

    @Override
    public void onLocationChanged(final GpsLocation location, final int locationType, final String entityId) {
        // Uses the same direct-or-post rule as pushLocation, based on whether the caller is on the
        // main looper's thread.
        if (naviManager != null) {
            if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
                HWLog.j("passengerController", "onLocationChanged : " + location);
                naviManager.onLocationChanged(location, locationType, entityId);
                return;
            }
            handler.post(new Runnable() {
                public void run() {
                    HWLog.j("passengerController", "onLocationChanged : " + location);
                    naviManager.onLocationChanged(location, locationType, entityId);
                }
            });
        }
    }

    @Override
    public void onPause() {
        // Only hides the traffic light; onResume does not bring it back, so it shows again only
        // when updateTrafficLight receives new data.
        destroyTrafficLight();
    }

    @Override
    @MainThread()
    public void onResume() {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            // Forwards to the overlay's onResume and does nothing without an overlay.
            naviOverlay.onResume();
        }
    }

    @Override
    @MainThread()
    public boolean hasNaviOverlay() {
        MainThreadChecker.checkMainThread("nav_sdk");
        // Still true after removeNavigationOverlay or removeFromMap, since both keep the
        // reference.
        return naviOverlay != null;
    }

    /**
     * 设置车辆位置
     * @param carPos
     */
    @Override
    public void setCarLocationInfo(GpsLocation carPos) {
        if (this.naviOverlay != null) {
            // The location goes straight to the overlay with no thread check.
            this.naviOverlay.setCarLocationInfo(carPos);
        }
    }

    @Override
    @MainThread()
    public boolean isZoomAllowed() {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            return naviOverlay.isZoomAllowed();
        }
        // Allows zoom by default when there is no overlay to decide.
        return true;
    }
/**
 * 设置路线热点事件
 * @param listener
 */
    @Override
    public void setBubbleClickListener(BubbleClickListener listener) {
            if (naviOverlay != null) {
                // The listener is forwarded only to an existing overlay.
                naviOverlay.setBubbleClickListener(listener);
            }
    }

    @Override
    @MainThread
    public void setMapCenter(DidiMap map, com.didi.map.outer.model.LatLng LatLng, float camerastate) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            // The map, target and camera value pass to the overlay unchanged.
            naviOverlay.setMapCenter(map, LatLng, camerastate);
        }
    }

    @Override
    @MainThread
    public void removeFromMap() {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            // Destroys the overlay but keeps the reference, just like removeNavigationOverlay.
            naviOverlay.destroyOverlay();
        }
    }

    @Override
    @MainThread
    public void selectRouteOption(NaviRouteOption naviPlan) {
        MainThreadChecker.checkMainThread("nav_sdk");
        // No null check on naviManager; the option is passed through unchanged.
        naviManager.selectRouteOption(naviPlan);
    }

    @Override
    @MainThread
    public void setRouteChain(RouteInfo option, List<RouteInfo> prev) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            // The chosen route and the earlier routes go to the overlay.
            naviOverlay.setRouteChain(option, prev);
        }
    }

    @Override
    @MainThread
    public void set3D(boolean threeD) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            // The flag goes to the overlay's set3D.
            naviOverlay.set3D(threeD);
        }
    }

    @Override
    @MainThread
    public void setCarMarkerBitmap(BitmapDescriptor2 descriptor) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            // The bitmap is passed to the overlay unchanged.
            naviOverlay.setCarMarkerBitmap(descriptor);
        }
    }

    @Override
    @MainThread
    public float getRouteLength(List<com.didi.map.outer.model.LatLng> points, List<MapOverlay2> oldPadding) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            // Returns 0 when there is no overlay.
            return naviOverlay.getRouteLength(points, oldPadding);
        }
        return 0.0f;
    }

    @Override
    @MainThread
    public boolean isOnRoute(com.didi.map.outer.model.LatLng LatLng) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            // Returns false when there is no overlay.
            return naviOverlay.isOnRoute(LatLng);
        }
        return false;
    }

    @Override
    public void drawRouteWithCallback(List<com.didi.map.outer.model.LatLng> points, @Nullable DidiMap.a callback) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            // Unlike drawRoute, the caller's callback goes to the overlay.
            naviOverlay.drawRoute(points, callback);
        }
    }

    @Override
    @MainThread
    public void drawRoute(List<com.didi.map.outer.model.LatLng> points) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            // Draws with no completion callback.
            naviOverlay.drawRoute(points, null);
        }
    }

    @Override
    public void setRouteStyleIndex(String routeIndex, int styleIndex) {
        if (naviOverlay != null) {
            // No thread check; both values go to the overlay.
            naviOverlay.setRouteStyleIndex(routeIndex, styleIndex);
        }
    }

    @Override
    public void setRouteHighlighted(boolean visible) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            // The flag goes to the overlay's setRouteHighlighted.
            naviOverlay.setRouteHighlighted(visible);
        }
    }

    @Override
    public void setCarMarkerVisible(boolean visible) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            // The flag goes to the overlay's setCarMarkerVisible.
            naviOverlay.setCarMarkerVisible(visible);
        }
    }

    @Override
    @MainThread
    public void setLocationTracking(boolean active) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            // The flag goes to the overlay's setLocationTracking.
            naviOverlay.setLocationTracking(active);
        }

    }

    @Override
    public void setRouteCheckpoints(String routeId, List<NavCheckpoint> checkpoints) {
        // Null route ids or checkpoint lists are ignored without clearing earlier checkpoints.
        if (naviManager != null && routeId != null && checkpoints != null) {
            naviManager.setRouteCheckpoints(routeId, checkpoints);
        }
    }

    @Override
    @MainThread
    public void setNaviEnabled(boolean visible) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            // The flag goes to the overlay's setNaviEnabled.
            naviOverlay.setNaviEnabled(visible);
        }
    }

    @Override
    @MainThread
    public void setNaviOptions(NavContext naviOptions) {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            // The options are passed to the overlay unchanged.
            naviOverlay.setNaviOptions(naviOptions);
        }
    }

    @Override
    @MainThread
    public void setNaviListener(EventCallback callback) {
        MainThreadChecker.checkMainThread("nav_sdk");
        // Stored here for onPathPrompt, which forwards car locations to it.
        this.naviListener = callback;
    }

    @Override
    @MainThread
    public void finishNavi() {
        MainThreadChecker.checkMainThread("nav_sdk");
        // Leaves naviStarted and the traffic light unchanged.
        naviManager.finishNavi();
    }

    @Override
    @MainThread
    public void attachMapView(MapView mapView) {
        MainThreadChecker.checkMainThread("nav_sdk");
        // The view is passed to the overlay's detachNavViews.
        if (naviOverlay != null) {
            naviOverlay.detachNavViews(mapView);
        }
    }

/**
 * 是否显示路线和消息切换
 */
    @Override
    @MainThread()
    public boolean isTrafficEventsVisible() {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            // Returns false when there is no overlay.
            return naviOverlay.isTrafficEventsVisible();
        }
        return false;
    }

    public void setTrafficBytes(byte[] trafficBytes) {
        if (naviManager != null) {
            // These bytes go to naviManager, while setTrafficEventData sends its bytes to the map.
            naviManager.setTrafficBytes(trafficBytes);
        }
    }

    @Override
    @MainThread
    public long getNaviDuration() {
        MainThreadChecker.checkMainThread("nav_sdk");
        // No null check on naviManager.
        return naviManager.getNaviDuration();
    }

    @Override
    @MainThread
    public void arriveDestination() {
        MainThreadChecker.checkMainThread("nav_sdk");
        // Called from onArrivedInfo after naviStarted has been cleared.
        naviManager.arriveDestination();
    }

    public String getVersion() {
        // No null check and no thread check.
        return naviManager.getVersion();
    }

    @Override
    @MainThread
    public void zoomToNaviRoute() {
        MainThreadChecker.checkMainThread("nav_sdk");
        if (naviOverlay != null) {
            // Does nothing without an overlay.
            naviOverlay.zoomToNaviRoute();
        }
    }

}
