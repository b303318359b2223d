/*
 * Adapts one RouteResult to the RouteInfo interface, so callers can read distance, time,
 * endpoints, waypoints, traffic tags and extras without touching the route object. Nearly every
 * getter first checks route for null and then returns null, 0, -1, false or "0" instead. Start,
 * end, origin, inner and waypoint coordinates are returned as new LatLng objects built from the
 * route's values. When a RoutePointsProvider has been set through setRouteProxy and the shared
 * GeoUtils2.routeId is not empty, getRoutePoints and getWayPoints ask that provider instead of the
 * route. The nested NativeHandle and SectionWrapper classes expose a native pointer and
 * per-section progress.
 */
package navigation.view;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hawaii.log.HWLog;
import com.didi.hawiinav.swig.SWIGTYPE_p_void;
import com.didi.hawiinav.v2.request.params.RouteStrategy;
import com.didi.map.base.RouteSectionWithName;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LineStatus;
import com.didi.navi.outer.model.FutureEtaInfo;
import com.didi.navi.outer.navigation.FutureTrafficDescriptor;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;

import app.util.RouteIdHelper;
import app.navi.gps.engine.CarNavInternalEngine;
import map.navigation.camera.GeoUtils2;
import map.navigation.route.RouteResult;
import app.navi.core.route.data.RouteSection;
import map.navigation.route.RouteSegment;
import app.navi.model.NavCheckpoint;
import app.navi.sdk.outer.model.RouteSectionModel;
import app.navi.engine.NaviController.NaviInfoProvider;
import app.navi.engine.RouteInfo;
import app.navi.engine.RoutePointsProvider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NavigationPlanDescriptor implements RouteInfo {
    /**
     * Final and set only by the constructor, which accepts whatever RouteResult it is given,
     * including null; this is why most getters still guard against a null route.
     */
    public final RouteResult route;
    /**
     * Free-form extras keyed by string, written by putExtra and read by getExtra. The map starts
     * empty, and getExtra returns null for a key that was never put.
     */
    public Map<String, Object> arrivalUrl = new HashMap();
    public String name;
    /**
     * When it is non-null and GeoUtils2.routeId is non-empty, getRoutePoints and getWayPoints are
     * served by this provider. hasRouteProxy checks only the non-null part.
     */
    public RoutePointsProvider routeProxy = null;

    public NavigationPlanDescriptor(RouteResult routeResult) {
        this.route = routeResult;
    }

    /**
     * Any exception from Integer.valueOf, including the one thrown for null or non-numeric text,
     * yields def. For example, "90" gives 90, while "abc" or null gives def.
     */
    private int parseIntOrDefault(String param, int def) {
        try {
            return Integer.valueOf(param);
        } catch (Exception e) {
            return def;
        }
    }

    /**
     * False only when both latitude and longitude lie within 0.001 of zero. For example, (0.0005,
     * -0.0009) counts as zero, while (0.0005, 0.002) does not.
     */
    private boolean isNonZeroLatLng(LatLng latLng) {
        return !((Math.abs(latLng.latitude - 0.0d) < 0.001d) && (Math.abs(latLng.longitude - 0.0d) < 0.001d));
    }

    @Override
    public long getDistance() {
        if (this.route == null) {
            HWLog.j("navsdk", "getDistance route==null");
            return 0L;
        }
        HWLog.j("navsdk", "getDistance:" + this.route.distance);

        return this.route.distance;
    }

    @Override
    public int getTravelTime() {
        if (this.route == null) {
            HWLog.j("navsdk", "getTime route==null");
            return 0;
        }
        // Only when the route's engine is a CarNavInternalEngine is route.time multiplied by 60,
        // so a time of 12 becomes 720. A null engine fails the instanceof test and, like any other
        // engine, gets the raw value.
        if (this.route.getEngine() != null &&
                this.route.getEngine() instanceof CarNavInternalEngine) {
            HWLog.j("navsdk", "getTime:" + this.route.time * 60);
            return this.route.time * 60;
        }
        HWLog.j("navsdk", "getTime:" + this.route.time);
        return this.route.time;
    }

    public RouteStrategy getStrategy() {
        return strategy;
    }

    @Override
    public LineStatus getLineStatus() {
        return this.route.getLineStatus();
    }

    public void putExtra(@NonNull String key, @NonNull Object value) {
        this.arrivalUrl.put(key, value);
    }

    public Object getExtra(@NonNull String key) {
        return this.arrivalUrl.get(key);
    }

    @Override
    public String getPlanName() {
        return this.name;
    }

    public void setPlanName(String plan) {
        this.name = plan;
    }

    /**
     * Public and null until setStrategy is called; getStrategy returns it as is.
     */
    public RouteStrategy strategy;

    public void setStrategy(RouteStrategy strategy) {
        this.strategy = strategy;
    }


    @Override
    public boolean isRouteFlagSet() {
        if (this.route == null)
            return false;
        return this.route.routeFlag;
    }

    @Override
    public String getSerialNumber() {
        // The numeric requestId is turned into text, so 42 becomes "42". The result is null only
        // when there is no route.
        return this.route == null ? null : String.valueOf(this.route.requestId);
    }

    @Override
    public String getOwnerId() {
        // Without a route, the owner id is the string "0" rather than null.
        if (this.route == null) return "0";
        return this.route.ownerId;
    }

    @Override
    public ArrayList<RouteSectionModel> getSegments() {
        return this.route == null ? null : this.route.segments;
    }

    @Override
    public int getCurrentIndex() {
        // -1 stands for having no route, not for a position on one.
        return this.route == null ? -1 : this.route.getCurrentIndex();
    }


    @Override
    public long getNativeRouteId() {
        // Wraps the parser's SWIG handle in NativeHandle so that its raw C pointer can be returned
        // as a long.
        NativeHandle handle = new NativeHandle(this.route.getPbParser().getHandle());
        return NativeHandle.getPointer(handle);
    }
    @Override
    public ArrayList<Integer> getNodeIndexes(){
        return this.route.nodeIndexes;
    }
    @Override
    public int getSourceType() {
        return this.route == null ? 0 : this.route.sourceType;
    }

    @Override
    public LatLng getStartPoint() {
        // Null when there is no route or no start node; otherwise a new LatLng is built from the
        // node's coordinates.
        if (this.route == null || this.route.getStartNode() == null) return null;
        return new LatLng(this.route.getStartNode().latLng);
    }
    @Override
    public LatLng getOriginPoint() {
        if (this.route == null ) return null;
        if (this.route.originPoint != null) {
            return new LatLng(this.route.originPoint);
        }
        return null;
    }
    @Override
    public LatLng getEndPoint() {
        if (this.route == null || this.route.getEndNode() == null) return null;
        return new LatLng(this.route.getEndNode().latLng);
    }

    @Override
    public String getRouteId() {
        return this.route == null ? null : this.route.getRouteId();
    }

    @Override
    public ArrayList<LatLng> getShapePoints() {
        return this.route == null ? null : this.route.getShapePoints();
    }

    @Override
    public List<LatLng> getRoutePoints() {
        // The proxy takes over only while the static GeoUtils2.routeId is non-empty according to
        // RouteIdHelper.isEmpty; otherwise the route's own points are used.
        if (routeProxy != null && !RouteIdHelper.isEmpty(GeoUtils2.routeId)) {
            HWLog.j("hw", "NavigationPlanDescriptor getRoutePoints proxy");
            return routeProxy.getRoutePoints();
        }
        if (this.route == null)
            return null;
        ArrayList<LatLng> points = this.route.routePoints;
        if (points == null) {
            return null;
        }
        // A missing list and an empty list both come back as null, never as an empty list.
        int count = points.size();
        if (count == 0)
            return null;
        List<LatLng> result = new ArrayList<>(count);
        // Null entries are dropped, so the result can be shorter than count: five points with one
        // null give four.
        for (int i = 0; i < count; i++) {
            LatLng point = points.get(i);
            if (point != null) {
                result.add(new LatLng(point));
            }
        }

        return result;
    }

    @Override
    public int getSegmentCount() {
        throw new RuntimeException();
    }

    @Override
    public String getNextRoad() {
        // Both branches of the inner check yield route.nextRoad's value. The result is null
        // without a route and otherwise nextRoad as stored.
        return this.route == null ? null : this.route.nextRoad != null ? this.route.nextRoad : null;
    }

    @Override
    public int getLaneCount() {
        return this.route == null ? 0 : this.route.laneCount;
    }

    @Override
    public String getRouteStartNaviSentence() {
        // The start sentence is the key road name, so it is "" rather than null when there is no
        // route.
        return getRoadName();
    }

    public String getRoadName() {
        if (this.route == null) {
            HWLog.j("navsdk", "keyRoadName route==null");
            return "";
        }

        return this.route.getKeyRoadName();
    }

    @Override
    public int getMode() {
        return this.route == null ? 0 : this.route.getMode();
    }

    @Override
    public LatLng getInnerRoutePos() {
        if (this.route == null)
            return null;
        LatLng innerPos = this.route.innerRoutePos;
        if (innerPos != null) {
            // A position within 0.001 of (0,0) in both coordinates is treated as unset, and it
            // yields null just like a missing one.
            if (isNonZeroLatLng(innerPos)) {
                return new LatLng(this.route.innerRoutePos);
            } else {
                HWLog.j("getInnerRoutePos", "innerRoutePos latlng is (0,0)");
            }
        }

        return null;
    }

    @Override
    public long getTotalDuration() {
        return this.route == null ? 0l : this.route.totalDuration;
    }

    @Override
    public List<NavigationNodeDescriptor> getWayPoints() {

        // Same proxy rule as getRoutePoints: a set provider plus a non-empty GeoUtils2.routeId
        // bypasses the route.
        if (routeProxy != null && !RouteIdHelper.isEmpty(GeoUtils2.routeId)) {
            HWLog.j("hw", "NavigationPlanDescriptor getWayPoints proxy");
            return routeProxy.getWayPoints();
        }
        if (this.route == null)
            return null;
        // Having no pass places, or no route points to look them up in, yields null rather than an
        // empty list.
        int passPlaces = this.route.getPassPlaceCount();
        if (passPlaces <= 0)
            return null;
        ArrayList<LatLng> points = this.route.routePoints;
        if (points == null) {
            return null;
        }
        int count = points.size();
        if (count == 0)
            return null;

        List<NavigationNodeDescriptor> result = new ArrayList<>();
        for (int i = 0; i < passPlaces; i++) {
            RouteSegment placePass = this.route.getPassPlace(i);
            // A pass place is kept only if it is non-null, its index is non-negative and its
            // coorIndex lies in [0, count). With 100 route points, coorIndex 100 is skipped and
            // logged. Because skipped places leave gaps, passPointIndex holds the loop index i,
            // not the node's position in result.
            if (placePass != null
                    && placePass.index >= 0 && placePass.coorIndex < count
                    && placePass.coorIndex >= 0) {
                NavigationNodeDescriptor node = new NavigationNodeDescriptor();
                node.coorIndex = placePass.coorIndex;
                node.targetPoint = new LatLng(points.get(placePass.coorIndex));
                node.passPointIndex = i;
                // Places up to and including the route's current index are marked as arrived. With
                // current index 1, places 0 and 1 are arrived and place 2 is not; with -1, none
                // are.
                if (i <= this.route.getCurrentIndex()) {
                    node.hasArrived = true;
                }
                node.poiLatLng = placePass.poiLatLng;
                node.poiName = placePass.poiName;
                node.poiUid = placePass.poiUid;
                node.address = placePass.address;
                result.add(node);
            } else {
                if (placePass == null) {
                    HWLog.j("navpass", "navpass null");
                } else {
                    HWLog.j("navpass", "passplace in=" + placePass.index + ",coor=" + placePass.coorIndex);
                }
            }
        }
        return result;
    }

    @Override
    public byte[] getTrafficEvent() {
        return this.route == null ? null : this.route.trafficEventData;
    }

    @Override
    public String getAvoidEventId() {
        return this.route == null ? null : this.route.getAvoidEventId();
    }

    @Override
    public String getRouteLabel() {
        return this.route == null ? null : this.route.routeLabel;
    }

    @Override
    public List<String> getRouteTags() {
        throw new RuntimeException();
    }

    @Override
    public @Nullable
    List<ClickBlockBubbleParam> getClickBlockBubbles() {
        return this.route == null ? null : this.route.jamImages;
    }

    @Override
    public String getPassPointName(int index) {
        throw new RuntimeException();
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean isTrafficCapable() {
        return false;
    }

    @Override
    public String getCityName() {
        return this.route == null ? null : this.route.cityName;
    }

    @Override
    public String getEmptyText() {
        return "";
    }

    @Override
    public int getDefaultIndex() {
        return 0;
    }

    @Override
    public String getPlaceholderText() {
        return null;
    }

    @Override
    public byte[] getExtendData() {
        return this.route == null ? null : this.route.extendData;
    }

    @Override
    public boolean hasRouteProxy() {
        return routeProxy != null;
    }

    @Override
    public void setRouteProxy(RoutePointsProvider proxy) {
        // Passing null turns delegation off, so getRoutePoints and getWayPoints return to the
        // route's own data.
        HWLog.j("hw", "NavigationPlanDescriptor setRouteProxy proxy:" + (proxy == null));
        routeProxy = proxy;
    }

    @Override
    public List<RouteSectionWithName> getRouteSections() {
        return this.route == null ? null : this.route.routeSections;
    }

    @Override
    public @Nullable
    FutureTrafficDescriptor getFutureTrafficInfo() {
        // Requires a route, non-empty toast text, a non-empty tag and a position. If any of these
        // is missing, the method records which part was absent and returns null.
        if (this.route == null
                || TextUtils.isEmpty(this.route.getFutureTrafficToastText())
                || TextUtils.isEmpty(this.route.futureTrafficTag)
                || this.route.futureTrafficPosition == null) {
            HWLog.j("hw", "NavigationPlanDescriptor trafficTag failed:" + (this.route == null ? "route==null" : this.route.getFutureTrafficToastText() + " tag:" + this.route.futureTrafficTag + " pos:" + (this.route.futureTrafficPosition == null)));
            return null;
        }

        FutureTrafficDescriptor descriptor = new FutureTrafficDescriptor();
        descriptor.toastInfo = this.route.getFutureTrafficToastText();
        // The placeholder is filled in only for tags "0" and "1". futureTrafficTagEta is read as
        // seconds from now and formatted as HH:mm in the default time zone, so "1800" read at
        // 10:00 gives "10:30". Every occurrence is replaced. An unparsable ETA counts as 0 and
        // shows the current time. Any other tag keeps the text unchanged.
        if ("0".equals(this.route.futureTrafficTag) || "1".equals(this.route.futureTrafficTag)) {
            if (this.route.getFutureTrafficToastText().contains("<future_traffic_tag_expect_time>")) {
                int included = parseIntOrDefault(this.route.futureTrafficTagEta, 0);
                Calendar calender = Calendar.getInstance();
                calender.add(Calendar.SECOND, included);
                Date date = calender.getTime();
                String expectedTime = new SimpleDateFormat("HH:mm").format(date);
                descriptor.toastInfo = descriptor.toastInfo.replace("<future_traffic_tag_expect_time>", expectedTime);
            }
        }

        descriptor.tagPosition = this.route.futureTrafficPosition;
        descriptor.tagValue = this.route.futureTrafficTag;
        HWLog.j("hw", "trafficTag " + descriptor.toString());
        return descriptor;
    }

    @Override
    public @Nullable
    List<FutureEtaInfo> getFutureEtas() {
        return this.route == null ? null : this.route.futureEtaInfos;
    }

    @Override
    public List<NavCheckpoint> getIncidents() {
        return this.route == null ? null : this.route.incidents;
    }

    @Override
    public ArrayList<RouteSectionModel> getTrafficNotices() {
        return this.route == null ? null : this.route.trafficNotices;
    }

    /**
     * The constructor reads the raw pointer of p through SWIGTYPE_p_void.getCPtr once and keeps it
     * as a long; getPointer returns that stored value.
     */
    public static class NativeHandle extends SWIGTYPE_p_void {
        public final long pointer;

        public NativeHandle(SWIGTYPE_p_void p) {
            pointer = SWIGTYPE_p_void.getCPtr(p);
        }

        public static long getPointer(NativeHandle handle) {
            return handle.pointer;
        }
    }

    @Override
    public int getPassedCount() {
        return this.route== null ? 0 : this.route.passedCount;
    }

    @Override
    public NaviInfoProvider getStepAt(int i) {
        // Each call builds a new wrapper around the section at i. A missing section is passed on
        // as it is and handled by SectionWrapper.
        return this.route== null ? null : new SectionWrapper(this.route.getSections().getSection(i));
    }

    @Override
    public NaviInfoProvider getLastStep() {
        return this.route== null ? null : new SectionWrapper(this.route.getSections().getLastSection());
    }

    /**
     * Adapts one RouteSection.Section to NaviInfoProvider. A null section yields -1 for distance,
     * time and speed, and false for off-route.
     */
    public static class SectionWrapper implements NaviInfoProvider {
        public RouteSection.Section section;
        public SectionWrapper(RouteSection.Section section) {
            this.section = section;
        }

        @Override
        public int getDistanceLeft() {
            return this.section == null ?  -1 : this.section.getDistanceLeft();
        }

        @Override
        public int getTimeLeft() {
            return this.section == null ? -1 : this.section.getTimeLeft();
        }

        @Override
        public int getCurrentSpeed() {
            return this.section == null ? -1 :  this.section.getCurrentSpeed();
        }

        @Override
        public boolean isOffRoute() {
            return this.section == null ? false : this.section.isOffRoute();
        }
    }
}
