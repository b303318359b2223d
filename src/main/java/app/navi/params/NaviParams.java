/*
 * Collects the inputs of one route request: start, end and optional pass points, the current and
 * previous GPS positions, the previous route id and route list, timing values, device and session
 * identifiers, and many integer and boolean switches, all as public mutable fields with accessors.
 * NaviPlanner fills an instance from its arguments and hands it, with a DriverParams, to a route
 * task. Two accessors do more than read or write a field: getDdfp falls back to MapUtil.getDDFP()
 * when no value is stored, and setRouteIds copies into the list this object owns instead of
 * replacing it. toString joins most fields into one string.
 */
package app.navi.params;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.hawiinav.v2.request.params.RouteStrategy;
import com.didi.map.alpha.adapt.MapUtil;

import app.navi.engine.GpsLocation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NaviParams {
    /**
     * startPoint and endPoint have getters but no setters, so they are set through the
     * three-argument constructor or by direct field access.
     */
    public NaviPoi startPoint;
    public NaviPoi endPoint;

    /**
     * Left null by the no-arg constructor. Nothing in this class derives passPointCnt from this
     * list's size, so setting one does not update the other.
     */
    public List<NaviPoi> passPoints = null;
    public int     passPointCnt   = 0;

    public int     eventType = 0;
    /**
     * Starts as a fresh GpsLocation rather than null, unlike lastBindPoint, so getCurrentPoint
     * returns a non-null value until a setter stores null.
     */
    public GpsLocation currentPoint = new GpsLocation();
    public int    currentIndex = 0;

    /**
     * NaviPlanner's Option-based constructor copies option.lastRouteId into this field; otherwise
     * it stays 0.
     */
    public long   lastRouteId = 0;
    public GpsLocation lastBindPoint = null;
    public int    lastBindIndex = 0;

    public int    routeCnt = 0;
    public String routeScene = "";

    /**
     * Starts null; setHistoryPoints stores the caller's list reference, so later changes to that
     * list show up here.
     */
    public List<GpsLocation> historyPoints = null;
    public int    lastBindGpsTime = 0;
    public int    phoneTime = 0;
    public long   lastGpsTime = 0;

    /**
     * The raw field keeps whatever was stored; only getDdfp applies the MapUtil fallback, and
     * toString prints the raw value.
     */
    public String ddfp = "";
    public String os = "";
    public long   reqTime = 0;
    public String version = "";
    public long   seq = 0;
    public String sessionId = "";
    public int cameraDisplay = 0;

    public int    vector = 0;
    public boolean needMission = false;
    public boolean needTrafficEvent = false;

    public int diaUpgrade = 0;

    public int fbRoadname = 0;
    public int fishbone = 0;
    public int multi = 0;
    public int ngFlag = 0;
    public int ngVersion = 0;
    public String traceId = "";

    public int yawVersion = 0;
    public int yawType = 0;

    /**
     * Defaults to -1 rather than 0; every NaviPlanner constructor overwrites it, with either its
     * naviPage or its routeScene argument.
     */
    public int naviPage = -1;
    public String tripId = "";

    public String deviceId;
    public boolean forceYaw;
    public boolean useLocalCache;

    /**
     * routeStrategy, deviceId, guidePointExtend and signKey start null, and forceYaw,
     * useLocalCache and needRecommendGp start false.
     */
    public RouteStrategy routeStrategy;
    public boolean needRecommendGp;
    public String guidePointExtend;
    public int ngPackStrategy = 0;
    /**
     * Created once; setRouteIds refills this same list rather than assigning a new one, so a list
     * obtained from getRouteIds sees later setRouteIds calls.
     */
    public List<Long> routeIds = new ArrayList<>();
    /**
     * Starts as an empty JSON object string rather than null or empty.
     */
    public String toRankerJson = "{}";
    public boolean needFallback = false;
    /**
     * Has a getter but no setter in this class, so it changes only through direct field access.
     */
    public int lastNaviEvent; //上次的导航事件
    /**
     * Defaults to -1; NaviPlanner's Option-based constructor sets it from option.eventIconIndex.
     */
    public int routeLevel = -1;
    public String signKey;
    /**
     * Starts null; setQueryParams stores the given map reference without copying it.
     */
    public Map<String, String> queryParams;

    /**
     * Stores the three references as given. passPointCnt stays 0 whatever the size of passPoints,
     * and every other field keeps its initializer.
     */
    public NaviParams(NaviPoi startPoint, NaviPoi endPoint, List<NaviPoi> passPoints) {
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.passPoints = passPoints;

    }

    /**
     * Leaves startPoint, endPoint and passPoints null, so callers must set them by field access
     * before they are read.
     */
    public NaviParams() {
    }

    public NaviPoi getStartPoint() {
        return startPoint;
    }

    public NaviPoi getEndPoint() {
        return endPoint;
    }

    public List<NaviPoi> getPassPoints() {
        return passPoints;
    }

    public int getPassPointCnt() {
        return passPointCnt;
    }

    public void setPassPointCnt(int passPointCnt) {
        this.passPointCnt = passPointCnt;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public GpsLocation getCurrentPoint() {
        return currentPoint;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentPoint(GpsLocation currentPoint) {
        this.currentPoint = currentPoint;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public GpsLocation getLastBindPoint() {
        return lastBindPoint;
    }

    public void setLastBindPoint(GpsLocation lastBindPoint) {
        this.lastBindPoint = lastBindPoint;
    }

    public int getLastBindIndex() {
        return lastBindIndex;
    }

    public void setLastBindIndex(int lastBindIndex) {
        this.lastBindIndex = lastBindIndex;
    }

    public long getLastRouteId() {
        return lastRouteId;
    }

    public void setLastRouteId(long lastRouteId) {
        this.lastRouteId = lastRouteId;
    }

    public int getRouteCnt() {
        return routeCnt;
    }

    public void setRouteCnt(int routeCnt) {
        this.routeCnt = routeCnt;
    }

    public String getRouteScene() {
        return routeScene;
    }

    public void setRouteScene(String routeScene) {
        this.routeScene = routeScene;
    }

    public List<GpsLocation> getHistoryPoints() {
        return historyPoints;
    }

    public void setHistoryPoints(List<GpsLocation> historyPoints) {
        this.historyPoints = historyPoints;
    }

    public int getLastBindGpsTime() {
        return lastBindGpsTime;
    }

    public void setLastBindGpsTime(int lastBindGpsTime) {
        this.lastBindGpsTime = lastBindGpsTime;
    }

    public int getPhoneTime() {
        return phoneTime;
    }

    public void setPhoneTime(int phoneTime) {
        this.phoneTime = phoneTime;
    }

    public long getLastGpsTime() {
        return lastGpsTime;
    }

    public void setLastGpsTime(long lastGpsTime) {
        this.lastGpsTime = lastGpsTime;
    }

    public String getDdfp() {
        // Returns the stored value only when it is non-null and non-empty; otherwise it asks
        // MapUtil.getDDFP() again on every call. For example, after setDdfp("") the result comes
        // from MapUtil, not from the field.
        return ddfp != null && !ddfp.isEmpty() ? ddfp : MapUtil.getDDFP();
    }

    public void setDdfp(String ddfp) {
        this.ddfp = ddfp;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public long getReqTime() {
        return reqTime;
    }

    public void setReqTime(long reqTime) {
        this.reqTime = reqTime;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public long getSeq() {
        return seq;
    }

    public void setSeq(long seq) {
        this.seq = seq;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
    
    public void setCameraDisplay(int cameraDisplay) {
        this.cameraDisplay = cameraDisplay;
    }

    public int getCameraDisplay() {
        return cameraDisplay;
    }

    public int getVector() {
        return vector;
    }

    public void setVector(int vector) {
        this.vector = vector;
    }

    public boolean isNeedMission() {
        return needMission;
    }

    public void setNeedMission(boolean needMission) {
        this.needMission = needMission;
    }

    public boolean isNeedTrafficEvent() {
        return needTrafficEvent;
    }

    public void setNeedTrafficEvent(boolean needTrafficEvent) {
        this.needTrafficEvent = needTrafficEvent;
    }

    public int getDiaUpgrade() {
        return diaUpgrade;
    }

    public void setDiaUpgrade(int diaUpgrade) {
        this.diaUpgrade = diaUpgrade;
    }

    public int getFbRoadname() {
        return fbRoadname;
    }

    public void setFbRoadname(int fbRoadname) {
        this.fbRoadname = fbRoadname;
    }

    public int getFishbone() {
        return fishbone;
    }

    public void setFishbone(int fishbone) {
        this.fishbone = fishbone;
    }

    public int getMulti() {
        return multi;
    }

    public void setMulti(int multi) {
        this.multi = multi;
    }

    public int getNgFlag() {
        return ngFlag;
    }

    public void setNgFlag(int ngFlag) {
        this.ngFlag = ngFlag;
    }

    public int getNgVersion() {
        return ngVersion;
    }

    public void setNgVersion(int ngVersion) {
        this.ngVersion = ngVersion;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public int getYawVersion() {
        return yawVersion;
    }

    public void setYawVersion(int yawVersion) {
        this.yawVersion = yawVersion;
    }

    public int getYawType() {
        return yawType;
    }

    public void setYawType(int yawType) {
        this.yawType = yawType;
    }

    public int getNaviPage() {
        return naviPage;
    }

    public void setNaviPage(int naviPage) {
        this.naviPage = naviPage;
    }

    public String getTripId() {
        return tripId;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public boolean isForceYaw() {
        return forceYaw;
    }

    public void setForceYaw(boolean forceYaw) {
        this.forceYaw = forceYaw;
    }

    public RouteStrategy getRouteStrategy() {
        return routeStrategy;
    }

    public void setRouteStrategy(RouteStrategy routeStrategy) {
        this.routeStrategy = routeStrategy;
    }

    public boolean isNeedRecommendGp() {
        return needRecommendGp;
    }

    public void setNeedRecommendGp(boolean needRecommendGp) {
        this.needRecommendGp = needRecommendGp;
    }

    public void setGuidePointExtend(String guidePointExtend) {
        this.guidePointExtend = guidePointExtend;
    }

    public String getGuidePointExtend() {
        return guidePointExtend;
    }

    public int getNgPackStrategy() {
        return ngPackStrategy;
    }

    public void setNgPackStrategy(int ngPackStrategy) {
        this.ngPackStrategy = ngPackStrategy;
    }

    public List<Long> getRouteIds() {
        return routeIds;
    }

    public void setRouteIds(List<Long> routeIds) {
        // Clears first, so passing null leaves the list empty instead of keeping the old ids.
        // Example: after [1, 2] then [3], the list holds only [3]; the given list itself is not
        // kept.
        this.routeIds.clear();
        if (routeIds != null) {
            this.routeIds.addAll(routeIds);
        }
    }

    public String getToRankerJson() {
        return toRankerJson;
    }

    public void setToRankerJson(String toRankerJson) {
        this.toRankerJson = toRankerJson;
    }

    public boolean isNeedFallback() {
        return needFallback;
    }

    public void setNeedFallback(boolean needFallback) {
        this.needFallback = needFallback;
    }

    public int getLastNaviEvent() {
        return lastNaviEvent;
    }

    /** The map level the request was made at. */
    public int zoomLevel;

    /**
     * zoomLevel has only this setter: there is no getter here, and toString leaves it out.
     */
    public void setZoomLevel(int zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

    public void setRouteLevel(int routeLevel) {
        this.routeLevel = routeLevel;
    }

    public void setSignKey(String signKey) {
        this.signKey = signKey;
    }

    public void setUseLocalCache(boolean useLocalCache) {
        this.useLocalCache = useLocalCache;
    }

    public Map<String, String> getQueryParams() {
        return queryParams;
    }

    public void setQueryParams(Map<String, String> queryParams) {
        this.queryParams = queryParams;
    }

    public int getRouteLevel() {
        return this.routeLevel;
    }

    public String getSignKey() {
        return this.signKey;
    }

    public boolean isUseLocalCache() {
        return this.useLocalCache;
    }

    @Override
    public String toString() {
        // Appends fields roughly in declaration order, each through StringBuilder.append, so null
        // values print as null. It reads ddfp directly rather than through getDdfp and prints
        // historyPoints under the label histroyPoint. It omits useLocalCache, routeIds,
        // needFallback, lastNaviEvent, routeLevel, signKey and zoomLevel.
        final StringBuilder sb = new StringBuilder("NaviParams{");
        sb.append("startPoint=").append(startPoint);
        sb.append(", endPoint=").append(endPoint);
        sb.append(", passPoints=").append(passPoints);
        sb.append(", passPointCnt=").append(passPointCnt);
        sb.append(", eventType=").append(eventType);
        sb.append(", currentPoint=").append(currentPoint);
        sb.append(", currentIndex=").append(currentIndex);
        sb.append(", lastRouteId=").append(lastRouteId);
        sb.append(", lastBindPoint=").append(lastBindPoint);
        sb.append(", lastBindIndex=").append(lastBindIndex);
        sb.append(", routeCnt=").append(routeCnt);
        sb.append(", routeScene='").append(routeScene).append('\'');
        sb.append(", histroyPoint=").append(historyPoints);
        sb.append(", lastBindGpsTime=").append(lastBindGpsTime);
        sb.append(", phoneTime=").append(phoneTime);
        sb.append(", lastGpsTime=").append(lastGpsTime);
        sb.append(", ddfp='").append(ddfp).append('\'');
        sb.append(", os='").append(os).append('\'');
        sb.append(", reqTime=").append(reqTime);
        sb.append(", version='").append(version).append('\'');
        sb.append(", seq=").append(seq);
        sb.append(", sessionId='").append(sessionId).append('\'');
        sb.append(", cameraDisplay=").append(cameraDisplay);
        sb.append(", vector=").append(vector);
        sb.append(", needMission=").append(needMission);
        sb.append(", needTrafficEvent=").append(needTrafficEvent);
        sb.append(", diaUpgrade=").append(diaUpgrade);
        sb.append(", fbRoadname=").append(fbRoadname);
        sb.append(", fishbone=").append(fishbone);
        sb.append(", multi=").append(multi);
        sb.append(", ngFlag=").append(ngFlag);
        sb.append(", ngVersion=").append(ngVersion);
        sb.append(", traceId='").append(traceId).append('\'');
        sb.append(", yawVersion=").append(yawVersion);
        sb.append(", yawType=").append(yawType);
        sb.append(", naviPage=").append(naviPage);
        sb.append(", tripId='").append(tripId).append('\'');
        sb.append(", deviceId='").append(deviceId).append('\'');
        sb.append(", isForceYaw=").append(forceYaw);
        sb.append(", routeStrategy=").append(routeStrategy);
        sb.append(", needRecommendGp=").append(needRecommendGp);
        sb.append(", guidePointExtend='").append(guidePointExtend).append('\'');
        sb.append(", ngPackStrategy=").append(ngPackStrategy);
        sb.append(", toRankerJson=").append(toRankerJson);
        // queryParams prints through the map's own toString, or as null when it was never set.
        sb.append(", queryParams=").append(queryParams);
        sb.append('}');
        return sb.toString();
    }
}
