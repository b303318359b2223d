/*
 * Matches navigation checkpoints against a route and caches the last route with the arrays of its
 * last match. match needs a route with at least two map points. When the route id changes it
 * replaces the cached route and clears the cached arrays, then lets collectRouteData gather each
 * checkpoint's begin point, begin shape offset, and status with coordinate indices. A successful
 * match is stored in the fields and returned as a MatchResult. Calls to match are synchronized on
 * the instance.
 */
package map.navigation.camera;

import com.didi.map.outer.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import app.navi.model.NavCheckpoint;
import map.navigation.route.RouteResult;

public class RouteMatcher {

    /**
     * The result of one match. name holds the route id, and the index lists follow the layout
     * collectRouteData fills.
     */
    public class MatchResult {
        public String name;
        public ArrayList<LatLng> matchedPoints;
        public ArrayList<Integer> startIndices;
        public ArrayList<Integer> endIndices;
    }


    public synchronized MatchResult match(final RouteResult route, List<NavCheckpoint> checkpoints) {
        if (route == null) return null;
        if (route.mapPoints == null || route.mapPoints.size() < 2) return null;
        // reference comparison of the route ids
        if (this.route == null || this.route.getRouteId() != route.getRouteId()) {
            this.route = route; // save new route
            // The cached arrays of the previous route are dropped so they are not kept alongside
            // the new one.
            this.indices = null;
            this.points = null;
        }
        // This check comes after the route swap, so an empty checkpoint list still updates the
        // cached route and then returns null.
        if (checkpoints == null || checkpoints.size() == 0) return null;
        MatchResult res = null;
        try {
            int[] tmpInfos = null;
            ArrayList<Integer> endIndices = null;
            ArrayList<LatLng> collectRouteData = null;
            ArrayList<Integer> startIndices = null;
            // Sized to the route's map points, but only element 0 is written by collectRouteData;
            // the rest stay 0.
            tmpInfos = new int[this.route.mapPoints.size()];
            collectRouteData = new ArrayList<>();

            endIndices = new ArrayList<>();

            startIndices = new ArrayList<>();

            boolean flag = collectRouteData(this.route.mapPoints, checkpoints, collectRouteData, startIndices, endIndices, tmpInfos);
            if (!flag || collectRouteData.size() <= 0 || endIndices.size() <= 0) {
                return null;
            } else {
                // The cache is updated only on success, so a failed match keeps the previous
                // arrays.
                this.indices = tmpInfos;
                this.points = collectRouteData;
                res = new MatchResult();
                res.name = this.route.getRouteId();
                res.matchedPoints = collectRouteData;
                res.startIndices = startIndices;
                res.endIndices = endIndices;
                return res;
            }
        } catch (Exception ex) {
            // any failure yields no match
        }
        return null;
    }

    /**
     * Fills outMapPoints with each checkpoint's begin point and startIndices with its begin shape offset.
     * endIndices gets one triple per checkpoint, so two checkpoints give six entries. Returns
     * false on any missing input.
     */
    private boolean collectRouteData(
            ArrayList<LatLng> routePoints,
            List<NavCheckpoint> checkpoints,
            ArrayList<LatLng> outMapPoints,
            ArrayList<Integer> startIndices,
            ArrayList<Integer> endIndices,
            int[] indicesTmp) {
        if (routePoints == null) return false;
        if (routePoints.size() < 2) return false;
        if (outMapPoints == null || endIndices == null) {
            return false;
        }
        if (checkpoints == null || checkpoints.size() == 0) {
            return false;
        } else {
            int size = checkpoints.size();
            for (int i = 0; i < size; i++){
                outMapPoints.add(checkpoints.get(i).beginPoint);
                startIndices.add(checkpoints.get(i).beginShapeOffset);
            }
            int start = 0;
            indicesTmp[start] = 0;
            // status, begin and end coordinate index of each checkpoint
            for (int i = 0; i < checkpoints.size(); ++i) {
                NavCheckpoint c = checkpoints.get(i);
                endIndices.add(c.status);
                endIndices.add(c.beginCoorIndex);
                endIndices.add(c.endCoorIndex);
            }
            if (outMapPoints.size() == 0 || endIndices.size() == 0) {
                return false;
            } else {
                return true;
            }
        }
    }

    public int identity(int i) {
        return i;
    }

    public RouteResult route;
    /**
     * Holds the index array of the last successful match, or null after a route change.
     */
    public int[] indices;
    /**
     * Holds the begin points of the last successful match's checkpoints, or null after a route
     * change.
     */
    public ArrayList<LatLng> points;
}
