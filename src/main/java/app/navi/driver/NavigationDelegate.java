/*
 * Wraps a replaceable NaviController so the rest of the app can plan routes and navigate through
 * one stable object. The constructor asks NavigationFactory for a controller that matches the
 * map's vendor. It also registers a vendor listener that destroys and rebuilds the controller
 * whenever the vendor changes, so the navigation field can be replaced at any moment. Nearly every
 * instance method forwards to that field after a null check, and returns a neutral value (0,
 * false, null or -1) when no controller exists. RouteRequest and RoutePlan carry routing input,
 * and destroy() is meant as the last call because it stops the rebuilding.
 */
package app.navi.driver;

import android.content.Context;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.LatLng;
import com.didi.common.navigation.data.NaviDayNightTypeEnum;
import com.didi.common.navigation.data.NaviMapTypeEnum;
import com.didi.common.navigation.data.NaviTypeEnum;

import navi.api.NaviController;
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
import navi.model.ExtraOptions;
import navi.model.ExtraStatisticalInfo;
import navi.model.NavConfig;
import navi.model.NavLocation;
import navi.model.NaviRoute;
import navi.model.TravelerInfo;
import navi.model.VehicleInfo;
import app.map.overlay.MapPolyline;

import java.util.List;

public class NavigationDelegate {
    public static final String LOG_TAG = "a";
    public static final String ROUTE_PLAN_TAG = "tag_route_plan";

    /**
     * The current controller. It is null when the factory could not build one, and the vendor
     * listener swaps it, so read it afresh rather than holding on to a reference.
     */
    public NaviController navigation;

    public MapPolyline naviState;

    public Map map;

    public Context context;

    /**
     * Set only by destroy(). Once it is true, the vendor listener stops creating controllers.
     */
    private boolean destroyed;

    public NavigationDelegate(Context context, Map map) {
        // Passing the application context keeps the controller from holding the caller's context,
        // which may live for a shorter time.
        navigation = NavigationFactory.create(context.getApplicationContext(),
                map);
        // The factory returns null when neither the vendor's adapter nor the empty fallback can be
        // built, so the initial line width is applied only to a real controller.
        if (navigation != null) {
            navigation.setNavigationLineWidth(10);
        }
        this.map = map;
        this.context = context.getApplicationContext();
        // 地图厂商切换时重新创建导航对象
        this.map.addVendorListener(new Map.VendorChangeListener() {
            @Override
            public void onVendorChange(MapVendor mapVendor) {
                // After destroy(), a vendor change must not bring a new controller back to life.
                if (destroyed) {
                    return;
                }
                // The old controller is released before its replacement is built, so the two never
                // run side by side. Nothing set earlier through this delegate is replayed onto the
                // new one, which starts from its own defaults.
                if (navigation != null) {
                    navigation.onDestroy();
                }
                // The context comes from the map here rather than from the constructor argument.
                // The new controller may again be null, and later calls then fall back to their
                // neutral results.
                navigation = NavigationFactory.create(
                        NavigationDelegate.this.map.getContext()
                                .getApplicationContext(),
                        NavigationDelegate.this.map);
            }
        });
    }

    /**
     *
     * 导航目的地id
     *
     * @return 导航对象为空时返回0
     */
    public long getNaviDestinationId() {
        if (navigation != null) {
            return navigation.getNaviDestinationId();
        }
        return 0;
    }

    /**
     * 依据定位点和终点规划路线
     *
     * @param navLocation
     *            定位点
     * @param destination
     *            终点经纬度
     * @param guideSuccess
     *            算路回调
     */
    @Deprecated
    public boolean calculateRouteFromLocation(NavLocation navLocation,
                                              LatLng destination, RouteCallback guideSuccess) {
        // Any missing input or missing controller yields false without calling the controller, so
        // the callback is not reached through this path.
        if (navLocation == null || destination == null || navigation == null) {
            return false;
        }
        // The origin is copied from the fix itself, so the route starts exactly at the location
        // point. For example, a fix at latitude 30.1, longitude 120.2 gives an origin of (30.1,
        // 120.2).
        RoutePlan pl = new RoutePlan(navLocation, new LatLng(
                (navLocation.latitude), (navLocation.longitude)), destination);
        return navigation.calculateRoute(pl, guideSuccess);
    }

    public boolean calculateRoute(
            RoutePlan plan,
            RouteCallback routeCallback) {
        // Origin and destination are required, while location is optional and derived below.
        if (plan == null || plan.origin == null || plan.destination == null || navigation == null) {
            return false;
        }
        // With no fix given, one is built from the plan's origin, heading, trafficMode, accuracy
        // and timestamp. This writes into the caller's plan, so a later call with the same plan
        // reuses that location instead of rebuilding it from a changed origin.
        if (plan.location == null) {
            NavLocation start = new NavLocation();
            start.latitude = (plan.origin.latitude);
            start.longitude = (plan.origin.longitude);
            start.heading = (plan.heading);
            start.trafficMode = (plan.trafficMode);
            start.accuracy = (plan.accuracy);
            start.timestamp = plan.timestamp;
            plan.location = start;
        }
        return navigation.calculateRoute(plan, routeCallback);
    }

    public static boolean searchExtraRoute(
            Context context,
            RouteRequest request,
            Map map,
            RouteCallback routeCallback) {
        // Unlike calculateRoute, a null callback is rejected here.
        if (request == null || request.origin == null || request.destination == null || routeCallback == null) {
            return false;
        }
        // This method is static and tied to no delegate. find builds a fresh controller for the
        // map's vendor instead of reusing an existing one, and gives null for vendors it does not
        // handle or when reflection fails.
        NaviController navigationController = NavigationFactory.find(context, map);
        if (navigationController == null) {
            return false;
        }
        return navigationController.startExtraRouteSearch(request, routeCallback);
    }

    /**
     * 依据给定路线开始导航
     */
    public boolean startNavi(NaviRoute naviRoute) {
        if (navigation != null) {
            return navigation.startNavi(naviRoute);
        }
        return false;
    }

    /**
     * 销毁导航对象
     */
    public void destroy() {
        // The flag is set before the controller is released, so a vendor change that arrives
        // afterwards is ignored.
        destroyed = true;
        if (navigation != null) {
            navigation.onDestroy();
        }
    }

    public void addNaviStatisticsInfo(ExtraStatisticalInfo info) {
        if (navigation != null) {
            navigation.setExtraStatisticalInfo(info);
        }
    }

    /**
     * 设置自动选择路线
     */
    public void setAutoChooseNaviRoute(boolean autoChooseNaviRoute) {
        if (navigation != null) {
            navigation.setAutoChooseNaviRoute(autoChooseNaviRoute);
        }
    }

    /**
     * 切换导航类型
     */
    public void setNaviType(NaviTypeEnum naviType) {
        if (navigation != null) {
            navigation.setNaviType(naviType);
        }
    }

    public LatLng getCarPosition(){
        return navigation != null ? navigation.getCarPosition() : null;
    }

    /**
     * 设置导航路线
     */
    public void setNaviRoute(NaviRoute route) {
        if (navigation != null) {
            navigation.setNaviRoute(route);
        }
    }

    /**
     * The index goes to the controller without any range check here.
     */
    public void setCurrentPasspointIndex(int currentPasspointIndex) {
        if (navigation != null) {
            navigation.setCurrentPasspointIndex(currentPasspointIndex);
        }
    }

    public void setCrossingEnlargePictureEnable(boolean flag) {
        if (navigation != null) {
            navigation.setCrossingEnlargePictureEnable(flag);
        }
    }

    /**
     * 查询总剩余距离
     */
    public int getRemainDistance(int cumulativeDistance) {
        // A missing controller reports 0, which callers cannot tell apart from a real remaining
        // distance of zero.
        if (navigation != null) {
            return navigation.getRemainDistance(cumulativeDistance);
        }
        return 0;
    }

    /**
     * 查询总剩余时间
     */
    public int getRemainTime() {
        if (navigation != null) {
            return navigation.getRemainTime();
        }
        return 0;
    }

    /**
     * 查询总剩余时间
     */
    public int getRemainTime(int remainTime) {
        // This overload passes a time supplied by the caller through to the controller, and also
        // reports 0 when there is no controller.
        if (navigation != null) {
            return navigation.getRemainTime(remainTime);
        }
        return 0;
    }

    public void setElectriEyesPictureEnable(boolean flag) {
        if (navigation != null) {
            navigation.setElectriEyesPictureEnable(flag);
        }
    }

    public void setSearchOffRouteCallback(NaviListener callback) {
        if (navigation != null) {
            navigation.setSearchOffRouteCallback(callback);
        }
    }

    public void setZoomToRouteAnimEnable(boolean enable) {
        if (navigation != null) {
            navigation.setZoomToRouteAnimEnable(enable);
        }
    }

    public void setStartPosition(LatLng startPosition) {
        if (navigation != null) {
            navigation.setStartPosition(startPosition);
        }
    }

    public void setDestinationPosition(LatLng destPosition) {
        if (navigation != null) {
            navigation.setDestinationPosition(destPosition);
        }
    }

    public LatLng getReportCarPosition() {
        if (navigation != null) {
            return navigation.getReportCarPosition();
        }
        return null;
    }

    public int getNaviBarHeight() {
        if (navigation != null) {
            return navigation.getNaviBarHight();
        }
        return 0;
    }

    /**
     * Both values are passed through as given, with no unit conversion in the delegate.
     */
    public void setNaviBarHeightAndBottom(int height, int bottom) {
        if (navigation != null) {
            navigation.setNaviBarHighAndBom(height, bottom);
        }
    }

    /**
     * 检查路线偏航并自动重新规划路线
     */
    public void setOffRouteEnable(boolean enable) {
        if (navigation != null) {
            navigation.setOffRouteEnable(enable);
        }
    }

    /**
     * 模拟导航
     */
    public boolean simulateNavi() {
        if (navigation != null) {
            return navigation.simulateNavi();
        }
        return false;
    }

    /**
     * Input for searchExtraRoute. Only origin and destination are checked before the search, and
     * every other field reaches the controller as the caller set it.
     */
    public static class RouteRequest {
        public VehicleInfo vehicleInfo;
        public ExtraOptions extraOptions;
        public List<LatLng> passPoints;
        public String cityCode;
        public String routeName;
        public boolean useCache;
        public boolean checkRoad;
        public int mode;
        public int priority;
        public float weight;
        public boolean autoRetry;
        public boolean avoidTolls;
        public boolean showTraffic;
        public boolean avoidHighway;
        public boolean avoidCongestion;
        public boolean enableVoice;
        public LatLng origin;
        public LatLng destination;
        /** The car's heading at the origin. */
        public float startHeading;
        public RouteRequest(LatLng origin, LatLng destination) {
            // Cache, road check and automatic retry start on, and mode starts at 0. The remaining
            // flags start false, the numbers at 0 and the references at null.
            this.useCache = true;
            this.checkRoad = true;
            this.mode = 0;
            this.autoRetry = true;
            this.origin = origin;
            this.destination = destination;
        }

    }

    public static class RouteSearchType {
        public static final int ROUTE_TYPE_FIRST = 1;
        public static final int ROUTE_TYPE_SECOND = 2;
    }

    /**
     * Route input handed unchanged to the controller by calculateRoute, calculateRouteFromLocation
     * and addRoute. calculateRoute checks only origin and destination, and may fill in location.
     */
    public static class RoutePlan {
        public static final int TYPE_DEFAULT = 0;
        public static final int TYPE_DRIVE = 1;
        public static final int TYPE_WALK = 2;

        public LatLng origin;
        public LatLng destination;
        public String startName;
        public String endName;
        public String city;
        /**
         * Priority starts at 0 and alternative routes are requested by default. Other fields keep
         * Java defaults until the caller sets them.
         */
        public int priority = 0;
        public boolean returnAlternative = true;
        public int routeCount;
        /** 扩展参数 */
        public ExtraOptions extraOptions;

        /**
         * The fix the route starts from. When it is null, calculateRoute builds it from origin and
         * the heading, trafficMode, accuracy and timestamp fields below.
         */
        public NavLocation location;
        public int trafficMode;
        public double heading;
        public long timestamp;
        public float accuracy;
        public String orderId;
        public String sessionId;
        public int vehicleType;
        public String plateNumber;
        public String startAddress;
        public String endAddress;
        public String phoneNumber;
        public boolean allowUturn;
        public VehicleInfo vehicleInfo;
        public boolean useRealtime;
        /** 算路回调 */
        public RouteCallback callback;
        public int retryCount;
        public long deadline;
        /** How the route is searched (0 default, 1 again, 2 a passenger's), drawn (line width, 0 the default) and coloured. */
        public int routeType;
        public int lineWidth;
        public boolean showTraffic;

        /**
         * Leaves location null, so calculateRoute derives it from origin.
         */
        public RoutePlan(LatLng origin, LatLng destination) {
            this.origin = origin;
            this.destination = destination;
        }

        /**
         *
         * @param location 定位点
         * @param origin 起点
         * @param destination 终点
         */
        public RoutePlan(NavLocation location, LatLng origin, LatLng destination) {
            // origin and location are stored separately, and nothing here checks that they
            // describe the same point.
            this.location = location;
            this.origin = origin;
            this.destination = destination;
        }

    }

    public void removeNavigationOverlay() {
        if (navigation != null)
            navigation.removeNavigationOverlay();
    }

    /**
     * 设置地图模式
     */
    public void setNaviMapType(NaviMapTypeEnum type) {
        if (navigation != null)
            navigation.setNaviMapType(type);
    }

    public void setNavOverlayVisible(final boolean visible) {
        if (navigation != null)
            navigation.setNavOverlayVisible(visible);
    }

    public void setNaviFixingProportion(float x, float y) {
        if (navigation != null)
            navigation.setNaviFixingProportion(x, y);
    }

    public void setNaviFixingProportion2D(float x, float y) {
        if (navigation != null)
            navigation.setNaviFixingProportion2D(x, y);
    }

    /**
     * 显示/隐藏 导航线路
     */
    public void showNaviOverlay(boolean isShow) {
        if (navigation != null) {
            navigation.showNaviOverlay(isShow);
        }
    }

    public void animateToCarPosition() {
        if (navigation != null) {
            navigation.animateToCarPosition();
        }
    }

    public void setNavigationLineWidth(int width) {
        if (navigation != null)
            navigation.setNavigationLineWidth(width);
    }

    public void setIsShowCamera(boolean isShow) {
        if (navigation != null) {
            navigation.setIsShowCamera(isShow);
        }
    }

    public void setMarkerOverlayVisible(boolean isShow) {
        if (navigation != null) {
            navigation.setMarkerOvelayVisible(isShow);
        }
    }

    public void setGuideLineOpen(boolean open) {
        if (navigation != null) {
            navigation.setGuideLineOpen(open);
        }
    }

    public void setGuidelineDest(LatLng guidelineDest) {
        if (navigation != null) {
            navigation.setGuidelineDest(guidelineDest);
        }
    }

    /**
     * 获取导航
     */
    public NaviController getNavigation() {
        // Returns the current controller, which may be null and which a vendor change can replace.
        // Fetch it each time rather than caching it.
        return navigation;
    }

    public void setDidiOrder(DidiOrder order) {
        if (navigation != null)
            navigation.setDidiOrder(order);
    }

    public void setDidiDriverPhoneNumber(String phone) {
        if (navigation != null)
            navigation.setDidiDriverPhoneNumber(phone);
    }

    public void setDayNightMode(NaviDayNightTypeEnum naviDayNightType) {
        if (navigation != null)
            navigation.setDayNightMode(naviDayNightType);
    }

    public void setDynamicRouteState(boolean enable) {
        if (navigation != null)
            navigation.setDynamicRouteState(enable);
    }

    public void setBusUserPoints(List<LatLng> list) {
        if (navigation != null)
            navigation.setBusUserPoints(list);
    }

    public void switchToRoadType(boolean b) {
        if (navigation != null)
            navigation.switchToRoadType(b);
    }

    public void forcePassNext() {
        if (navigation != null)
            navigation.forcePassNext();
    }

    public boolean setPassPointNavMode(int mode) {
        // Reports false when there is no controller, the same as a mode the controller refuses.
        return navigation != null ? navigation.setPassPointNavMode(mode) : false;
    }

    public void setIflytekVoiceEnable(boolean b) {
        if (navigation != null)
            navigation.setKeDaXunFei(b);
    }

    public void setOverSpeedListener(OverSpeedListener overSpeedListener) {
        if (navigation != null)
            navigation.setOverSpeedListener(overSpeedListener);
    }

    public int getNaviTime() {
        return navigation != null ? navigation.getNaviTime() : 0;
    }

    private float dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return dp * scale + 0.5f;
    }

    public void setIsPassNavi(boolean isPassNavi) {
        if (navigation != null)
            navigation.setIsPassNavi(isPassNavi);
    }

    public void setDynamicRouteListener(DynamicRouteListener2 dynamicRouteListener) {
        if (navigation != null)
            navigation.setDynamicRouteListener(dynamicRouteListener);
    }

    public void setNavLogger(NavLogger logger) {
        if (navigation != null)
            navigation.setNavLogger(logger);
    }

    public int addRoute(RoutePlan routePlan) {
        // Returns -1 without a controller. Otherwise it returns the controller's value, which is
        // what removeRoute takes back as routeIndex.
        return navigation != null ? navigation.addRoute(routePlan) : -1;
    }

    public void removeRoute(int routeIndex) {
        if (navigation != null)
            navigation.removeRoute(routeIndex);
    }

    public void setWayPoints(List<LatLng> wayPoints) {
        if (navigation != null)
            navigation.setWayPoints(wayPoints);
    }

    public void setUserAttachPoints(List<NavLocation> userAttachPoints) {
        if (navigation != null)
            navigation.setUserAttachPoints(userAttachPoints);
    }

    public void setIsShowNaviLane(boolean isShowNaviLaneFgt) {
        if (navigation != null)
            navigation.setIsShowNaviLane(isShowNaviLaneFgt);
    }

    public void set3D(boolean is3D) {
        if (navigation != null)
            navigation.set3D(is3D);
    }

    public void stopNavi() {
        if (navigation != null)
            navigation.stopNavi();
    }

    public void stopSimulateNavi() {
        if (navigation != null)
            navigation.stopSimulateNavi();
    }

    public void setDayNightModeChangeCallback(DayNightCallback dayNightCallback) {
        if (navigation != null)
            navigation.setDayNightModeChangeCallback(dayNightCallback);
    }

    public boolean isNowNightMode() {
        return navigation != null ? navigation.isNowNightMode() : false;
    }

    public NaviRoute getCurrentRoute() {
        return navigation != null ? navigation.getCurrentRoute() : null;
    }

    public void setTrafficIconPosition(int routeIndex, String in, LatLng out) {
        if (navigation != null)
            navigation.setTrafficIconPosition(routeIndex, in, out);
    }

    public void setNavigationOverlayEnable(boolean arrowFixEnable) {
        if (navigation != null)
            navigation.setNavigationOverlayEnable(arrowFixEnable);
    }

    public void setTtsListener(TtsListener ttsListener) {
        if (navigation != null)
            navigation.setTtsListener(ttsListener);
    }

    public void setUseDefaultRes(boolean isUseDefaultRes) {
        if (navigation != null)
            navigation.setUseDefaultRes(isUseDefaultRes);
    }

    public void setNaviRouteType(int type) {
        if (navigation != null)
            navigation.setNaviRouteType(type);
    }

    public void setGetLatestLocationListener(LatestLocationListener listenter) {
        if (navigation != null)
            navigation.setGetLatestLocationListener(listenter);
    }

    public void chooseOldRoute() {
        if (navigation != null)
            navigation.chooseOldRoute();
    }

    public void chooseDynamicRoute() {
        // chooseOldRoute, chooseDynamicRoute and chooseNewRoute each forward straight to the
        // controller. The delegate keeps no record of which route was chosen.
        if (navigation != null)
            navigation.choseDaynamicRoute();
    }

    public void chooseNewRoute() {
        if (navigation != null)
            navigation.chooseNewRoute();
    }

    public void setTraverseId(boolean usingPublic, DriverInfo2 driverInfo2, TravelerInfo travelerInfo) {
        if (navigation != null)
            navigation.setTraverId(usingPublic, driverInfo2, travelerInfo);
    }

    public void stopCalculateRouteTask() {
        if (navigation != null)
            navigation.stopCalcuteRouteTask();
    }

    public void setVehicle(String vehicle) {
        if (navigation != null)
            navigation.setVehicle(vehicle);
    }

    /**
     * The buffer is handed over as it is; the delegate neither copies nor inspects it.
     */
    public void setTrafficDataForPush(byte[] buffer) {
        if (navigation != null)
            navigation.setTrafficDataForPush(buffer);
    }

    public void setTrafficForPushListener(TrafficPushListener trafficPushListener) {
        if (navigation != null)
            navigation.setTrafficForPushListener(trafficPushListener);
    }

    public void hideCarMarkerInfoWindow() {
        if (navigation != null)
            navigation.hideCarMarkerInfoWindow();
    }

    public void showCarMarkerInfoWindow(Map.ViewProvider provider) {
        if (navigation != null)
            navigation.showCarMarkerInfoWindow(provider);
    }

    public void setNaviCallback(NaviCallback naviCallback) {
        if (navigation != null)
            navigation.setNaviCallback(naviCallback);
    }

    public void setCarMarkerBitmap(BitmapDescriptor markerBitmap) {
        if (navigation != null)
            navigation.setCarMarkerBitmap(markerBitmap);
    }

    public void setNavConfig(NavConfig config){
        if (navigation != null)
            navigation.setConfig(config);
    }

    public void statusUpdate(String message, int level, String status){
        if (navigation != null)
            navigation.onStatusUpdate(message,level,status);
    }

    /**
     * Location fixes and status updates that arrive while no controller exists are dropped, not
     * queued for a later controller.
     */
    public void locationChanged(NavLocation location, int locationType, String info) {
        if (navigation != null)
            navigation.onLocationChanged(location,locationType,info);
    }

    public boolean playManualVoice(){
        // Returns false both when there is no controller and when the controller plays nothing.
        return navigation != null ? navigation.playMannalVoice() : false;
    }

    public void setNavigationLineMargin(int left, int top, int right, int bottom) {
        if (navigation != null)
            navigation.setNavigationLineMargin(left,top,right,bottom);
    }

    public void setNavigationLineMargin3DOffset(int left, int top, int right, int bottom) {
        if (navigation != null)
            navigation.setNavigationLineMargin3DOffset(left,top,right,bottom);
    }
}
