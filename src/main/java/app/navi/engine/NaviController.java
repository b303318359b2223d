/*
 * Declares the contract of a navigation controller: integer constants for status, mode, level and
 * flag values, the nested callback and listener types that clients implement to receive
 * navigation, route-search and request events, a mutable RouteConfig holder, and the setter,
 * route-calculation, navigation and camera methods an implementation must provide. Clients
 * register their listeners and callbacks through the setter methods, set start, destination and
 * way points, and then start work through calculateRoute, startNavi, simulateNavi or the
 * startExtraRoutesearch overloads. As an interface it holds no state: every field is implicitly
 * public static final, and every nested type is implicitly public static.
 */
package app.navi.engine;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import app.map.model.BitmapDescriptor2;
import app.map.model.MapOverlay2;
import app.navi.NaviBase;
import app.navi.state.CarState;
import app.navi.route.RouteDownloader;
import app.navi.route.RouteRequestParams;
import app.navi.route.TrafficData;
import app.navi.route.model.RouteSummary;
import app.map.traffic.TrafficEventPoint;
import navi.map.PlaceInfo;
import navi.map.RouteRequester;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.core.element.StreetViewOfDest;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LatLngBounds;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.core.model.NavHighwayFacility;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.navi.core.model.ParallelRoadInfo;
import com.didi.navi.outer.navigation.DynamicRouteListener;
import com.didi.navi.outer.navigation.NaviMissionListener;
import com.didi.navi.outer.navigation.NavigationStateWrapper;
import com.didi.navi.outer.navigation.NavigationTrafficResult;

import java.util.ArrayList;
import java.util.List;

public interface NaviController extends NaviBase {

    /**
     * Status codes run from 0x1 to 0x7, and none of them is zero. They share numeric values with
     * the level and flag constants below (STATUS_IDLE and LEVEL_ONE are both 1), so an int on its
     * own does not tell which group it came from.
     */
    int STATUS_IDLE = 0x1;
    int STATUS_RUNNING = 0x2;
    int STATUS_PAUSED = 0x3;
    int STATUS_FINISHED = 0x4;
    int STATUS_ERROR = 0x5;
    int STATUS_RETRY = 0x6;
    int STATUS_CANCELLED = 0x7;

    // Values
    int MAX_SPEED_THRESHOLD = 50;
    int REFRESH_INTERVAL_SECONDS = 60;
    /**
     * INVALID_VALUE (-1) is below every status and level code declared here, so it cannot collide
     * with any of them. DEFAULT_FLAG has the same value as FLAG_SET (1).
     */
    int INVALID_VALUE = -1;
    int DEFAULT_INDEX = 0;
    int DEFAULT_FLAG = 1;

    // Strings
    String RED_GREEN_LIGHT_IMAGE = "red_green_light.png";
    /**
     * Day and night file names for one image; they differ only by the _night suffix before the
     * extension.
     */
    String RED_GREEN_LIGHT_NIGHT_IMAGE = "red_green_light_night.png";

    // Scenarios
    int FLAG_NONE = 0;
    int FLAG_SET = 1;

    // Modes
    int MODE_NONE = 0;
    int MODE_BASIC = 1;
    int MODE_ADVANCED = 2;

    // Levels
    int LEVEL_ONE = 1;
    /**
     * LEVEL_ZERO is declared after LEVEL_ONE, but the values still run 0 to 5 with no gaps, so
     * comparisons by value do not depend on declaration order.
     */
    int LEVEL_ZERO = 0;
    int LEVEL_TWO = 2;
    int LEVEL_THREE = 3;
    int LEVEL_FOUR = 4;
    int LEVEL_FIVE = 5;

    /** 导航事件回调 */
    interface NaviCallback {
        /**
         * Every method here is abstract and none has a default, so a NaviCallback implementation
         * must define all of them, the deprecated ones included.
         */
        void onStart(); void onStop(); void onPause(); void onResume();
        void onArrival(); void onSpeedChanged(int speed);
        void onLevelChanged(int level); void onProgressChanged(int progress);
        void onBannerShow(String title, Drawable icon);
        void onTrafficEvent(RouteSummary info);
        void onPositionChanged(LatLng pos);
        /**
         * Takes a RouteInfo, while NaviEventListener.onRouteChanged takes TrafficData; a class
         * implementing both interfaces needs two separate overloads.
         */
        void onRouteChanged(RouteInfo route);
        void onLaneGuideUpdate(List<TrafficEventPoint> points);
        void onSegmentIdsUpdate(List<Long> ids);
        void onDestinationReached();
        void onReroute();
        void onRouteFinished();
        void onNaviStart();
        void onCalcStart();
        void onCalcFinished();
        void onResetState();
        void onCameraMove();
        void onCancelNavi();
        void onCameraReset();
        void onBrowseMap(boolean enter);
        void onOverlayShow();
        void onOverlayHide();
        void onNightMode();
        @Deprecated
        void onDayMode();
        void onMuteChanged(boolean mute);
        void onTrafficToggle(boolean on);
        void onEvent(int code, String msg);
        void onParallelRoad(ParallelRoadInfo info);
        void onCarPositionChanged(TrafficEventPoint info);
        void onCarLaneUpdate(List<TrafficEventPoint> info);
        void onStreetView(StreetViewOfDest pos);
        void onCarMarkerStyle(TrafficEventPoint info, boolean flag);
        @Deprecated
        void onOverSpeed(NavCrossInfo info);
        /**
         * Unlike the void events, this one returns an int that the implementer must produce;
         * onAutoChoose further down likewise returns a boolean.
         */
        int onRouteCount();
        @Deprecated
        void onRouteRestore();
        void onTrafficResult(NavigationTrafficResult result);
        void onLaneStateChanged(boolean active);
        void onRefreshResult(int status);
        void onTrackStart();
        void onTrackStop();
        void onNoticeShow(String msg);
        /**
         * Has the same signature as NaviEventListener.onGuideIconShow, so one method can satisfy
         * both interfaces. It also takes the same (int, LanePictureInfo) pair that
         * NaviCallbackHelper.dispatchCallback accepts.
         */
        void onGuideIconShow(int type, LanePictureInfo info);
        void onTextShow(String text);
        void onGuidePictureUpdate(String p1, LanePictureInfo info);
        void onCountdown(int sec);
        void onNaviPointsUpdate(ArrayList<Integer> ids, ArrayList<LatLng> paths);
        void onRouteOverview(String type, List<LatLng> points);
        void onRouteRefresh();
        void onBubbleClick(@NonNull ClickBlockBubbleParam params);
        void onArrivedInfo(NavArrivedEventBackInfo info);
        void onHighwayStateChanged(boolean enter);
        void onFacilityChanged(String name, boolean enter);
        void onIconShow(String s, Drawable drawable, int type);
        void onHighwayFacilities(ArrayList<NavHighwayFacility> array);
        void onServiceAreas(ArrayList<NavHighwayFacility> array);
        void onDistanceUpdate(long id, int type, int dist);
        void onVehicleUpdate(int flag, double v, float angle);
        void onAlert(String msg);
        void onLaneUpdate(int index, long[] arr);
        void onArrivedWithInfo(String a, NavArrivedEventBackInfo info);
        void onVoicePlay(String text);
        void onMessage(String msg);
        void onSpeedInfoUpdate(NavSpeedInfo info);
        void onTip(String s);
        void onDialogDismiss();
        void onDialogShow();
        void onPosEdit(boolean flag);
        void onFlagShow(boolean flag);
        void onPassPoint(long id, String path);
        void onTextPair(String first, String second);
        boolean onAutoChoose();
        /**
         * Its erasure, onRoutesUpdated(String, ArrayList), is the same as
         * NaviEventListener.onRoutesUpdated, whose list holds a different element type. Because
         * neither method overrides the other, one class cannot implement both interfaces.
         */
        void onRoutesUpdated(String key, ArrayList<CameraDescriptor> routes);
        void onCandidateRoutes(ArrayList<CameraDescriptor> arr);
        void onAlert2(String msg);
        void onPathPrompt(String name, CarLocation pt, NavSignInfo pos);
        void onTimeUpdate(int current, int total, long timestamp);

        /**
         * Separate from the no-argument onRouteFinished above; overriding one of the two has no
         * effect on calls to the other.
         */
        void onRouteFinished2(boolean success);
        void onLaneChanged(boolean x);
        void onRetry();

        /**
         * Takes a plain int. The STATUS_ constants are the int state codes this interface defines,
         * but nothing in the signature restricts the parameter to them.
         */
        void onState(int state);
    }



    /**
     * Four outcome hooks for a navigation request, each handed a non-null state wrapper. It is
     * registered through setNavigationRequestStateCallback.
     */
    interface NavigationRequestCallback {

        /**
         *  导航请求：开始
         */
        void onRequestStart(@NonNull NavigationStateWrapper stateWrapper);

        /**
         *  导航请求：成功
         */
        void onRequestSuccess(@NonNull NavigationStateWrapper stateWrapper);

        /**
         *  导航请求：失败
         */
        void onRequestFailed(@NonNull NavigationStateWrapper stateWrapper);

        /**
         *  导航请求：取消
         */
        void onRequestCancel(@NonNull NavigationStateWrapper stateWrapper);
    }

    /**
     * The fields are public and non-final, so callers set them directly on an instance before
     * passing it to setConfig; a new instance starts with the defaults shown.
     */
    class RouteConfig {
        // Request Config
        public int timeoutMillis = 5000;       // 超时时间（毫秒）
        public int retryTimeoutMillis = 5000;  // 重试超时时间（毫秒）
        public int maxRetries = 10;           // 最大重试次数
    }

    void setTrafficForPushListener(TrafficPushListener listener);

    /**
     * 路线搜索回调接口
     */
    interface SearchRouteCallback {
        void onBeginToSearch();  // 开始搜索路线时回调
        void onRoutesFound(ArrayList<RouteInfo> routeInfos, String routeData);
        void onRetryFail();  // 重试失败回调
    }



    /**
     * Mixes lifecycle hooks with three route-list hooks. Each route-list hook receives the
     * RouteInfo list together with a string, and onRoutesChecked also takes an isCheckRoute flag.
     * It is registered through setLostListener.
     */
    interface RouteEventListener {
        void onStart();
        void onStop();
        void onPause();
        void onFinish();
        void onError(int errorCode);

        void onRoutesUpdated(ArrayList<RouteInfo> routeInfos, String routeData);
        void onRoutesChecked(ArrayList<RouteInfo> routeInfos, String routeData, boolean isCheckRoute);
        void onRoutesReceived(ArrayList<RouteInfo> routeInfos, String routeData);
    }

    /**
     * Has the same shape as ByteDataCallback but is a distinct type, so an instance of one cannot
     * be passed where the other is expected. Each has a single abstract method, so a lambda or
     * method reference can target either one.
     */
    interface TrafficPushListener {
        boolean onTrafficData(long ts, byte[] data);
    }

    interface NaviInfoProvider {
        int getCurrentSpeed();   // 当前速度
        int getDistanceLeft();   // 剩余距离
        int getTimeLeft();       // 剩余时间
        boolean isOffRoute();    // 是否偏离路线
    }

    void setConfig(RouteConfig config);

    void setDebug(boolean debug);

    void setUseDefaultRes(boolean useDefault);

    void setMarkerOvelayVisible(boolean visible);

    void setRoadNameMarkerVisible(boolean visible);

    void notifyBigShow(boolean show, float duration);

    void setOverSpeedListener(OverSpeedListener listener);

    /**
     * Registers a LastLocationProvider, whose single method returns the last known GpsLocation.
     */
    void setGetLatestLocationListener(LastLocationProvider listener);

    void setTrafficData(TrafficData data);

    void setRouteDownloader(RouteDownloader downloader);

    void setDefaultRouteDownloader(RouteDownloader downloader);

    int getRouteABTest();

    void setLostListener(RouteEventListener listener);

    void showNaviOverlay(boolean params);

    /**
     * The start is given as a GpsLocation, while the destination, guide-line destination and way
     * points below are given as LatLng.
     */
    void setStartPosition(GpsLocation location);

    void setDestinationPosition(LatLng start);

    void setGuidelineDest(LatLng dest);

    void setWayPoints(List<LatLng> points);

    void setRealDayNight(boolean isday);

    void onDestroy();

    int getNaviBarHight();

    /**
     * Takes top and bottom values together, while getNaviBarHight above returns a single int.
     */
    void setNaviBarHighAndBom(int top, int bom);

    void setCurRouteNameViewSpaceY(float dy);

    void setTtsListener(TtsListener listener);

    void chooseOldRoute();

    /**
     * No-argument form; calculateRoute(int mode) further down is the overload that takes a mode.
     */
    boolean calculateRoute();

    boolean isNight();       //返回夜间模式

    void FullScreen2D(int mapDrawableType);

    void setmManualFullScreen(boolean manualFullScreen);

    boolean setPassPointNavMode(int i);

    void setNavigationOverlayEnable(boolean par1);

    void setNavOverlayVisible(boolean visible);

    void setNaviMissionListener(NaviMissionListener listener);

    void setVoiceAssistantState(int openstate);

    void forcePassNext();

    void resumeCalcuteRouteTaskStatus();

    /**
     * Takes the bytes themselves, whereas setTrafficForPushListener registers a listener instead.
     */
    void setTrafficDataForPush(byte[] por);

    void setSimTickCountCallBack(boolean bool);

    void setUserAttachPoints(List<GpsLocation> paramList);

    void setElectriEyesPictureEnable(boolean enable);

    void setBusUserPoints(List<LatLng> points);

    /*动态规划*/

    void setDynamicRouteState(boolean open);

    void showCarMarkerInfoWindow(DidiMap.c_2 params);

    void setCrossingEnlargePictureEnable(boolean can);

    void setNavigationRequestStateCallback(NavigationRequestCallback callback);

    void setNaviFixingProportion2D(float left, float mTop);

    /**
     * Deprecated but still abstract, so every implementation must keep a body for it.
     */
    @Deprecated
    void setTestData(byte[] byts);

    void setKeDaXunFei(boolean isKeDa);

    void setMaxNaviLevel(int level);

    void setMinNaviLevel(int level);

    void setNaviFixingProportion(float f, float fb);

    void setDynamicRouteListener(DynamicRouteListener dynamicRouteListener);

    void set3D(boolean enabled);

    /**
     * The two startExtraRoutesearch overloads share the same nine leading parameters, and the
     * second adds a trailing int tts. Both return a boolean.
     */
    boolean startExtraRoutesearch(SearchRouteCallback routeDataCallback, LatLng startGPS, LatLng arrivalGPS, float mapAngle, boolean isSincerity, boolean coverModel, boolean isCallback, boolean licenseLimit, List<LatLng> waypoints);

    boolean startExtraRoutesearch(SearchRouteCallback routeDataCallback, LatLng startGPS, LatLng arrivalGPS, float mapAngle, boolean isSincerity, boolean coverModel, boolean isCallback, boolean licenseLimit, List<LatLng> waypoints, int tts);

    void chooseNewRoute();

    void dynamicRouteChoose();


    /**
     * Registers a SearchRouteCallback through a separate setter, apart from the callback passed as
     * the first argument of startExtraRoutesearch.
     */
    void setSearchRouteCallbck(SearchRouteCallback callback);


    void setGuideInfo(NaviPoi poi, String poiName);

    boolean IsMandatoryLocalNav();

    /**
     * Getter alongside two setters, setRouteDownloader and setDefaultRouteDownloader; the
     * interface does not say which of the two supplies the returned value.
     */
    RouteDownloader getRouteDownloader();


    ///////////////// API ////////////////

    void setTraverId(final boolean isPlayBegin, final PlaceInfo placeInfo, final RouteRequester requester);

    /**
     * @param isPlayBegin  是否播报主路出发
     * @param passengerId  乘客端id
     * @param passengerTid 乘客端的tonken
     */
    @Deprecated
    void setTraverId(final boolean isPlayBegin, final String passengerId, final String passengerTid, final String orderId, final RouteRequester requester);

    /**
     * @param roadTypeFrom 从那种道路切换
     * @param roadTypeTo   切换到那种道路
     */
    void SwitchToRoadType(int roadTypeFrom, int roadTypeTo);

    void setDidiDriverPhoneNumber(String phoneNumber);

    void setNavigationLineWidth(int width);

    void setDidiOrder(NaviEngine order);

    RouteInfo getCurrentRoute();

    void setNaviRoute(RouteInfo route);

    void setVehicle(String vehicle);

    void setMultipleRoutes(boolean multipleRoutes);

    void simTickCountIncrease();

    int getRecentlyPassedIndex();

    boolean playMannalVoice();

    /**
     * No-argument remaining time; getRemainingTime(int) and getRemainingDistance(int) below each
     * take an int argument instead.
     */
    int getRemainTime();


    void sendActionToNG(int passPointCode);

    /**
     * Paddings are taken in left, right, top, bottom order, while the 3D variant below takes left,
     * top, right, bottom. Passing arguments in one method's order to the other swaps right and
     * top.
     */
    void setNavigationLineMargin(int leftPadding, int rightPadding, int topPadding, int bottomPadding);

    void setNavigationLineMargin3DOffset(int left, int top, int right, int bottom);

    void removeNavigationOverlay();

    void setShortestTimeOrShortestDist(boolean shortestTimeOrShortestDist);


    void setOffRouteEnable(boolean ishnsOffRouteEnable);

    String getNGVoiceContent(int content);


    void hideCarMarkerInfoWindow();

    int getNaviTime();

    void stopCalcuteRouteTask();

    /**
     * Avoiding highways and avoiding tolls are separate booleans, so both can be set at once.
     */
    void setAvoidHighway(boolean isAvoid);

    void setAvoidToll(boolean isAvoid);

    String getVersion();

    void setAccidentDialogState(long timeMillis, boolean state);

    void setTrafficDialogState(long time, boolean bl);

    LatLng getCarPosition();

    /**
     * stopNavi and stopSimulateNavi are separate calls, just as startNavi and simulateNavi are
     * separate entry points.
     */
    void stopNavi();

    void animateToCarPosition();

    void naviMissionDialogShow(long endTime);

    void naviMissionDialogDisMiss();

    /**
     * The mode-taking overload of the no-argument calculateRoute.
     */
    boolean calculateRoute(int mode);

    void setAutoSetNaviMode(boolean isSetNaviMode);

    void animateToCarPositionAndLevel(int mapLevel);

    long getNaviDestinationId();

    void setAutoChooseNaviRoute(boolean isAutoChooseNaviRoute);

    void setCarMarkerZIndex(float zIndex);

    void zoomToNaviRoute();


    /**
     * zoomToLeftRoute has four forms: this one with points and overlays, one that also takes an
     * int outOfRangeType, a no-argument form, and zoomToLeftRoute2D.
     */
    void zoomToLeftRoute(List<LatLng> pointList, List<MapOverlay2> mapOverlays);


    void zoomtoLevel(int level);

    boolean startNavi();

    void zoomToLeftRoute();

    void zoomToLeftRoute2D();

    int getRemainingDistance(int i);

    int getRemainingTime(int i);

    void setNaviCallback(NaviCallback cb);

    void zoomToLeftRoute(List<LatLng> pointList, List<MapOverlay2> mapOverlays, int outOfRangeType);

    boolean simulateNavi();


    LatLngBounds getRouteBounds(List<LatLng> latLngs);

    CarState getMatchedRouteInfo();

    /**
     * The parameter is named isNight here but isday in setRealDayNight, so check which sense a
     * caller is passing to each.
     */
    void setDayNight(boolean isNight);

    boolean calculatePassengerRoute(RouteRequestParams routeRequestParams);

    float getTurnDistancePercent();

    void stopSimulateNavi();

    void setMapView(MapView mapView);

    void setZoomToRouteAnimEnable(boolean enable);

    void setCarMarkerBitmap(BitmapDescriptor2 bitmapDescriptor);

    /**
     * Has a single abstract method, so a lambda can implement it.
     */
    interface RouteSelectCallback {
        void onRouteSelected(RouteInfo route);
    }

}
