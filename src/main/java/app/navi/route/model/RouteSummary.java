/*
 * Holds a computed route's summary: total distance, time and arrival time, start and end names, a
 * point count, and lists of steps, route points and waypoints. The nested RouteStep holds one road
 * segment's type, name, length and duration. It is a plain bean: getters return the stored values
 * and setters replace them, with no derived fields and no checks.
 */
package app.navi.route.model;

import com.didi.map.core.point.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 路线摘要信息
 */
public class RouteSummary {

    public long distance;

    public long time;

    public long arrivalTime;

    public String startName;

    public String endName;

    /**
     * Stored separately and never computed from routePoints, so the two can differ unless the
     * caller keeps them in step.
     */
    public long pointCount;

    /**
     * The three lists start empty rather than null. Setters store whatever is passed, including
     * null. Getters return the stored list itself, so adding to a getter's result changes this
     * summary.
     */
    public List<RouteStep> steps = new ArrayList<>();

    public List<GeoPoint> routePoints = new ArrayList<>();

    public List<GeoPoint> waypoints = new ArrayList<>();

    public List<RouteStep> getSteps() {
        return steps;
    }

    public List<GeoPoint> getWaypoints() {
        return waypoints;
    }

    public long getDistance() {
        return distance;
    }

    public String getEndName() {
        return endName;
    }

    public String getStartName() {
        return startName;
    }

    public long getArrivalTime() {
        return arrivalTime;
    }

    public long getPointCount() {
        return pointCount;
    }

    public long getTime() {
        return time;
    }

    public List<GeoPoint> getRoutePoints() {
        return routePoints;
    }

    public void setSteps(List<RouteStep> steps) {
        this.steps = steps;
    }

    public void setWaypoints(List<GeoPoint> waypoints) {
        this.waypoints = waypoints;
    }

    public void setDistance(long distance) {
        this.distance = distance;
    }

    public void setEndName(String endName) {
        this.endName = endName;
    }

    public void setStartName(String startName) {
        this.startName = startName;
    }

    public void setArrivalTime(long arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public void setPointCount(long pointCount) {
        this.pointCount = pointCount;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setRoutePoints(List<GeoPoint> routePoints) {
        this.routePoints = routePoints;
    }

    /**
     * 路线步骤
     */
    public static class RouteStep {

        /**
         * Each step holds its own length and duration; nothing here sums them into the summary's
         * distance or time.
         */
        public String roadType;

        public String roadName;

        public long length;

        public long duration;

        public String getRoadType() {
            return roadType;
        }

        public String getRoadName() {
            return roadName;
        }

        public long getLength() {
            return length;
        }

        public long getDuration() {
            return duration;
        }

        public void setRoadType(String mRoadType) {
            this.roadType = mRoadType;
        }

        public void setRoadName(String mRoadName) {
            this.roadName = mRoadName;
        }

        public void setLength(long mLength) {
            this.length = mLength;
        }

        public void setDuration(long mDuration) {
            this.duration = mDuration;
        }
    }
}
