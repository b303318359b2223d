/*
 * Declares the calls a navigation view makes into the guidance engine. It has queries that read
 * route data, many of them taking a long argument per route (length, duration, points, traffic,
 * labels, counts). It has setters that push actions, voice settings, route flags and simulation
 * state in. A final group under its own block comment answers the navigation manager. The
 * interface holds no state and fixes no call order, so what an unknown long yields and which calls
 * must come first are left to implementations.
 */
package navigation.view;

import androidx.annotation.NonNull;

import com.didi.hawiinav.swig.RGGPSPoint_t;
import com.didi.hawiinav.swig.RGTemporaryVoiceTypeEnum;
import com.didi.hawiinav.swig.RGTemporaryVoice_t;
import com.didi.map.base.TrafficEventRoutePoint;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.navigation.VoicePlayFinishInfo;

import app.navi.engine.NavigationEngine;
import app.navi.route.TrafficData;
import app.navi.state.CarState;
import map.enlarge.cache.TwoLevelCache;
import nav.util.RouteGuidanceJniWrapper;
import map.navigation.route.RouteResult;

import java.util.List;

public interface NaviEngineBridge {

    void sendAction(int actionId);

    void voicePlayFinish(@NonNull VoicePlayFinishInfo voiceFinishCallback);

    long getRouteRemain(long dstPoiInfo);

    long getRouteEtaValue();

    /**
     * Elements are Long, the boxed form of the long taken by getRouteById, getRouteLength and the
     * other per-route queries.
     */
    List<Long> getAllRouteIds();

    CarState getMatchedRouteInfo();

    long getCurrentRouteId();

    /**
     * Returns the same descriptor type that getAllRoutes lists, for a single long argument.
     */
    NavigationPlanDescriptor getRouteById(long dstPoiInfo);

    int getRouteLength(long dstPoiInfo);

    List<LatLng> getRoutePoints();

    NavigationEngine.TrafficInfo getTrafficInfo(long dstPoiInfo);

    RouteGuidanceJniWrapper.GuidanceInfo getGuidanceInfo();

    int getRouteCount();

    String getRouteNameById(long count);

    String getRouteTitle(long dstPoiInfo);

    void setRouteActive(boolean route);

    String getRouteLabel(long currentPoi);

    float getTurnDistancePercent();

    void setTrafficEventPoints(long length, List<TrafficEventRoutePoint> points);

    void setRouteFlags(long length, boolean isMainPath, boolean state);

    /**
     * Takes an int, unlike the long-keyed route queries.
     */
    int getRouteIndex(int id);

    /**
     * Returns nothing, so any output reaches the caller only through the int array it passes in,
     * or through engine state.
     */
    void fillRouteSegments(long length, int[] fillRouteSegments);

    /**
     * Pairs a RouteResult with an int id, whereas the read methods take a long.
     */
    void updateRoute(RouteResult routeResult, int uiRouteId);

    RGGPSPoint_t getGpsPoint(long routeId);

    /**
     * Takes two LatLng points, an int and a double, and ends with an int array parameter named
     * like the one in fillRouteSegments.
     */
    void computeRouteSegment(LatLng naviStartLatLng, LatLng naviStartLatLng2, int x, double rsCode, int[] fillRouteSegments);

    String getVoiceText();

    List<RouteGuidanceJniWrapper.SectionInfo> getSectionInfos(long count);

    List<RouteGuidanceJniWrapper.MarkerInfo> getMarkerInfos(long dstCoordinate);

    RouteGuidanceJniWrapper.IntersectionInfo getIntersectionInfo();

    RouteGuidanceJniWrapper.IntersectionResult findIntersection(LatLng dstGeoPoint, LatLng dstCoordinate2, LatLng dstCoordinate3, LatLng dstPoiCoordinate);

    void setNavStrategy(int beginSearchTs);

    void setMjoEnabled(boolean isMjoEnabled);

    void setTemporaryVoice(RGTemporaryVoice_t temp);

    void setTemporaryVoiceType(RGTemporaryVoiceTypeEnum playTmcMjoEvent);

    void resetVoice();

    String getNGVoiceContent(int destinationId);

    void navPushData(int wayNum, String returnJson);

    boolean isFirstSegment(boolean pkgsName);

    void sendActionToNG(int notifyState);

    void setVoiceAssistantState(int beginSearchTs);

    void setDynamicRouteState(boolean isDynamicRoute);

    int getRouteOffset(int mPlayMode);

    int getRouteCoordIndex(long count);

    int getRouteState(long routeId);

    int getRouteDuration(long count);

    /**
     * Returns whole descriptors, while getAllRouteIds gives only Long values.
     */
    List<NavigationPlanDescriptor> getAllRoutes();

    boolean isDynamicRoute();

    boolean isRerouting();

    boolean playMannalVoice();

    int getRouteSpeedLimit(long extraType);

    /**
     * Takes raw bytes with three int descriptors (compressed, routeId, encodeVersion); the route
     * id here is an int, not the long used by the read methods.
     */
    void feedRouteData(byte[] locationData, int compressed, int routeId, int encodeVersion);

    void refreshRoute();

    void setOptionalRoutes(List<TrafficData.OptionalRouteRes> trafficRoads);

    void setTrafficDialogState(long id, boolean isPending);

    String getRouteTag(long naviStartCoordinate);

    long getCurrentTime();

    String getNavStatus();

    boolean isRouteValid(long pathChainId);

    void setMp3PkgDirName(String newDstPoiCoordinate);

    TwoLevelCache.CacheEntry getCacheEntry(String routePathMode, boolean naviGeoPoint);

    void simTickCountIncrease();

    void setSimTickCountCallBack(boolean callback);

    String getDiscardToast();

    void setNavMode(int waySearchPlaying);

    void updateNaviState(int state);

    void closeCurrentMJO();

    void setNGVoicePlayMode(int naviStartPoiCoordinate);

    int getMjoLinkIndex();

    void setSpeedState(int state);

    boolean isCurrentRouteMatched();

    String getProfitToast();

    String getRestrictToast();

    long getCurrentMjoId();

    void setMjoState(boolean reject);

    int getRouteTime(long routeId);

    void setNavPreference(int preference);

    void setGuideOption(int option);

    int getRouteSavingTime(long routeId);

    int getRouteType(long routeId);

    /**
     * No-argument overload of getRouteState that returns a CarState, the type getMatchedRouteInfo
     * also returns, where getRouteState(long) returns an int.
     */
    CarState getRouteState();

    boolean hasRoute(long routeId);

    String getRouteScene(long routeId);

    int getRouteLevel(long routeId);

    String getRouteSummary(long routeId);

    void setMarkerEntries(List<RouteGuidanceJniWrapper.MarkerInfo> entries);

    String getJamDistance(long routeId);

    String getAvoidJamPop(long routeId);

    boolean switchVoice(boolean enable);

    /**
     * Takes an int index, so segments are addressed by position rather than by the long used for
     * routes.
     */
    int getSegmentDistance(int index);

    int getSegmentTime(int index);


    /* Asked by the navigation manager under its own names. */

    /** Sets the ETAs (seconds) left from each segment of a route. */
    void setTrafficEtas(long routeId, int[] etas);

    /** The pass points still ahead on the route. */
    int getRouteRemainCount(long routeId);

    /** The id of the guidance session (the trip's trace id). */
    String getSessionId();

    /** -1 before guidance starts, 0 guiding, 1 guiding in the background. */
    int getNavState();

    /** The name of the current route's destination. */
    String getDestinationName();

    /** The guidance library's version. */
    String getVersionTag();

    /** The route segment the car was last matched on, -1 when none. */
    int getCurrentIndex();

    boolean isNavigating();

    boolean isSimulating();

    void setSimulationMode(boolean simulating);

    /** The turns of a route: the changes of road along it. */
    int getRouteTurnCount(long routeId);

    /**
     * Has the same long-in, int-out shape as getRouteTurnCount and getRouteCameraCount.
     */
    int getRouteTrafficLightCount(long routeId);

    /** Takes a mission's route (pass points as the mission's) or the normal route. */
    boolean setMissionRouteFlag(boolean missionRoute);

    /** The cameras on a route. */
    int getRouteCameraCount(long routeId);

    /** The road level of the current route (the segment index is the manager's). */
    int getRoadLevel(int segmentIndex);
}
