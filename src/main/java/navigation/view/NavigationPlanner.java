/*
 * Declares the operations that a navigation engine front offers the view. These cover route
 * selection and switching, listener registration, location and GPS input, simulation, voice and
 * junction-picture settings, and queries for route statistics, plans and timestamps. Most route
 * queries are keyed by a long route id or navi id. The plan objects returned by getNavigationPlan
 * and getNavigationPlans expose their id as a String through getRouteId, so callers convert
 * between the two forms. Several setters take listener or engine objects rather than plain values,
 * so each implementation decides how long it keeps them.
 */
package navigation.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hawiinav.swig.RGGPSPoint_t;
import com.didi.map.base.TrafficEventRoutePoint;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.navigation.VoicePlayFinishInfo;

import app.navi.gps.engine.RouteSearchListener;
import app.navi.nav.routing.api.WayOutListener;
import map.enlarge.cache.TwoLevelCache.CacheEntry;
import nav.util.RouteGuidanceJniWrapper.GuidanceInfo;
import nav.util.RouteGuidanceJniWrapper.IntersectionInfo;
import nav.util.RouteGuidanceJniWrapper.IntersectionResult;
import nav.util.RouteGuidanceJniWrapper.MarkerInfo;
import nav.util.RouteGuidanceJniWrapper.SectionInfo;
import map.navigation.camera.AttachPoint;
import map.navigation.camera.EngineConfig;
import map.navigation.camera.NaviMapListener;
import map.navigation.route.RouteResult;
import app.navi.state.CarState;
import app.navi.model.NavArrivedInfo;
import app.navi.model.NavCheckpoint;
import app.navi.engine.GpsLocation;
import app.navi.engine.LastLocationProvider;
import app.navi.engine.NaviEngine;
import app.navi.engine.NaviEventListener;
import app.navi.engine.NavigationEngine;
import app.navi.engine.OverSpeedListener;
import app.navi.engine.TtsListener;
import app.navi.route.RouteDownloader;
import app.navi.route.RouteTrafficInfo;
import app.navi.route.TrafficData.OptionalRouteRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public interface NavigationPlanner {

    void setCrossingEnlargePictureEnable(boolean enable);

    /**
     * Keyed by a long navi id, the same type that getNaviId returns.
     */
    NavigationEngine.TrafficInfo getRouteInfoProvider(long naviId);

    long getNaviId();

    IntersectionInfo getRouteStatistics();

    void setDebug(boolean debug);

    /**
     * Parameter names in an interface do not bind implementations, so go by each parameter's type;
     * here a RouteSearchListener is passed.
     */
    void setRouteConfig(RouteSearchListener arrivalUrl);

    /** Told when the car leaves the route, so that a new route can be searched from where it is. */
    void setWayOutListener(WayOutListener listener);

    void setOverSpeedListener(OverSpeedListener arrivalUrl);

    void setVoiceEnabled(boolean arrivalUrl);

    void setTtsListener(TtsListener arrivalUrl);

    RouteResult getFocusRoute();

    void setNaviCallback(NaviEventListener arrivalUrl);

    void addNaviCallback(NaviEventListener arrivalUrl);

    float getTurnDistancePercent();

    void resetNavigation();

    void setCurrentRoute(RouteResult route);

    /**
     * Offers a lookup by long id, alongside getRouteIndexByRoute, which takes the RouteResult
     * object itself.
     */
    int getRouteIndexOf(long routeId);

    String getVersionTag();

    long getRouteDistance(long routeId);

    String getRouteNoticeText(long routeId);

    void switchRoute(RouteResult arrivalUrl, boolean autoSwitch, int switchMode);

    int getRouteRoadCount(long routeId);

    int getRouteTurnCount(long routeId);

    boolean isRouteSelected(long routeId);

    void startTracking();

    boolean isNavigating();

    List<Long> getRouteIds();

    List<Long> getAllRouteIds();

    void setSimTickCountCallBack(boolean arrivalUrl);

    /**
     * Coordinates arrive here as ints together with raw bytes. onLocationChanged takes a
     * GpsLocation object and setSimulatedLocation takes LatLng values, so each entry point has its
     * own coordinate form.
     */
    void feedGpsData(byte[] arrivalUrl, int lat, int lng, int accuracy);

    void setDriverId(String arrivalUrl);

    void updateRouteStatus(long arrivalUrl, boolean highlight, boolean autoFocus);

    EngineConfig getEngineConfig();

    /**
     * Returns the same NavigationPlanDescriptor type that setNavigationPlan accepts and that
     * PlanState keeps in its plans list.
     */
    NavigationPlanDescriptor getNavigationPlan(long routeId);

    List<NavigationPlanDescriptor> getNavigationPlans();

    List<LatLng> getSimulatedPath();

    void setTrafficEvents(List<RouteTrafficInfo> arrivalUrl);

    void setRouteDownloader(RouteDownloader arrivalUrl);

    RouteDownloader getRouteDownloader();

    void setDefaultRouteDownloader(RouteDownloader arrivalUrl);

    List<SectionInfo> getRouteSegments(long naviId);

    void setRouteLegIndex(RouteResult route, int index);

    void clearNavigation();

    void clearRouteCache();

    void refreshRoute();

    boolean isSimulating();

    int getNavState();

    RouteResult getActiveRoute();

    void setSpeedMode(int arrivalUrl);

    void setAutoRerouteEnabled(boolean arrivalUrl);

    void setSpeakerVoice(String arrivalUrl);

    void setNaviMode(int arrivalUrl);

    int getRouteIndexByRoute(RouteResult route);

    void onLocationChanged(GpsLocation location, int type, String nmeaType);

    void setSimulatedLocation(LatLng arrivalUrl, LatLng lng, int lat, double lng1, int[] cityId);

    /**
     * Returns the SWIG-generated RGGPSPoint_t struct type from the native layer rather than a Java
     * model.
     */
    RGGPSPoint_t getGpsPoint(long arrivalUrl);

    void setRoutePoints(List<TrafficEventRoutePoint> arrivalUrl);

    /**
     * Unlike setRoutePoints, this variant also carries a long value alongside the point list.
     */
    void setTrafficRoutePoints(long arrivalUrl, List<TrafficEventRoutePoint> lng);

    void navPushData(int arrivalUrl, String lng);

    void onDestroy();

    CarState getMatchedRouteInfo();

    void setMatchedRouteInfo(NavArrivedInfo arrivalInfo);

    void voicePlayFinish(@NonNull VoicePlayFinishInfo voicePlayFinishInfo);

    void setRouteSource(Route2 route);

    void setHighlightIndexes(int[] arrivalUrl);

    int getRouteSegmentIndex(long routeId);

    void setPlayMode(int arrivalUrl);

    void setDidiOrder(NaviEngine lng);

    int getRecentlyPassedIndex();

    void setDynamicRouteState(boolean arrivalUrl);

    void setSimulationMode(boolean arrivalUrl);

    void setMp3PkgDirName(String arrivalUrl);

    void setElectriEyesPictureEnable(boolean arrivalUrl);

    String getDestinationName();

    void setNaviProgress(int arrivalUrl);

    RouteResult getCurrentRoute();

    List<MarkerInfo> getRouteLinks(long naviId);

    int getRouteRemainCount(long naviId);

    ArrayList<NavCheckpoint> getRouteIncidents();

    String getRouteSummary(long naviId);

    String getRouteTrafficTip(long naviId);

    String getRouteRoadName(long routeId);

    void setNGVoicePlayMode(int mode);

    String getVersion();

    int getRoadLevel(int arrivalUrl);

    int getRouteAttribute(int arrivalUrl);

    String getNGVoiceContent(int arrivalUrl);

    GuidanceInfo getGuidanceInfo();

    void setGuidanceText(int windowType, String guideBookPath, int width);

    IntersectionResult buildRouteRequest(LatLng currentLoction, LatLng start, LatLng end, LatLng endPoint);

    void setTrafficDialogState(long arrivalUrl, boolean guideBookPath);

    void startNavi();

    void stopNavi();

    void arriveDestination();

    void closeCurrentMJO();

    void sendActionToNG(int arrivalUrl);

    void SwitchToRoadType(int arrivalUrl, int lng);

    /**
     * The map's Long keys match the long argument that getRouteInfo takes to return a single
     * AttachPoint.
     */
    HashMap<Long, AttachPoint> getRouteMap();

    AttachPoint getRouteInfo(long arrivalUrl);

    long getNaviTimestamp();

    long getRouteTimestamp();

    long getStartTime();

    String decodeRouteText(byte[] arrivalUrl, long lng);

    void setDidiDriverPhoneNumber(String arrivalUrl);

    String getSessionId();

    void setVoiceAssistantState(int arrivalUrl);

    boolean playMannalVoice();

    void setCarConfig(NaviMapListener arrivalUrl);

    void simTickCountIncrease();

    void setKeDaXunFei(boolean arrivalUrl);

    void setRouteListener(LastLocationProvider arrivalUrl);

    boolean setPassengerMode(boolean arrivalUrl);

    void addRouteEvent(RouteTrafficInfo e, long arrivalUrl);

    long getNaviDestinationId();

    /**
     * Takes a whole NavigationPlanDescriptor, whose final route field wraps a RouteResult.
     * setCurrentRoute and switchRoute take the RouteResult directly instead.
     */
    void setNavigationPlan(NavigationPlanDescriptor navigationPlan, boolean b);

    void setRouteMarkers(List<OptionalRouteRes> list);

    boolean isRecalculating();

    @Nullable
    CacheEntry getCacheEntry(@NonNull String key, boolean create);

    /* Also offered by the navigation manager. */

    /** The route segment the car was last matched on, -1 when none. */
    int getCurrentIndex();

    /** Drops the route switch still waiting. */
    void cancelRequest();

    /** The distance (metres) left on the current route. */
    long getRemainingDistance();

    int getRouteCameraCount(long routeId);

    /** The traffic lights on a planned route, and whether it is a toll route (the view's route comparison bubbles). */
    int getTrafficLightCount(long routeId);

    boolean isChargeRoute(long routeId);

    /** The last distance left the engine reported, 0 without a current route. */
    long getLastRemainingDistance();

    /**
     * Paired with getLastRemainingDistance; both return long values.
     */
    long getLastRemainingTime();

    void setNaviOption(int option);

    /** The guidance reports the route it now follows: that plan becomes the current route. */
    void updateRouteId(String routeId);

    /** Whether the view hands the matched car position back as a GPS fix (a simulated trip has no other fixes). */
    boolean needSyncLocation();

    /** The route's jam stretches (traffic status 3 or worse). */
    int getJamCount(long routeId);

    /** Applies the last navigation mode set again (after the junction model forced its own). */
    void refreshNaviMode();

    /** Junction models on or off; off closes the one shown. */
    void setMjoEnabled(boolean enabled);

    /** The trip's trace id the view's reports carry. */
    String getReportContext();
}
