package app.navi.nav.base;

import com.didi.hawaii.utils.HWSystem;
import com.didi.map.outer.model.LatLng;

import app.navi.engine.GpsLocation;
import map.navigation.camera.RouteUpdateListener;
import map.navigation.route.RouteResult;

/**
 * Feeds the guidance engine with fixes: takes them from the dispatcher, keeps the newest, and hands each to its
 * listener until stopped.
 */
public class LocationProducer {
    private final LocationDispatcher dispatcher;
    private final LocationCache cache = new LocationCache();
    private volatile RouteUpdateListener listener;

    public LocationProducer(LocationDispatcher dispatcher) {
        this.dispatcher = dispatcher;
        dispatcher.register(this);
    }

    public void setListener(RouteUpdateListener listener) {
        this.listener = listener;
    }

    public LocationCache getLocationCache() {
        return cache;
    }

    void onLocation(GpsLocation location) {
        cache.latest = location;
        RouteUpdateListener l = listener;
        if (l != null) {
            l.onUpdate(location);
        }
    }

    /**
     * The fix to guide on the route from: the newest fix, else the providers' last known one, else one derived from
     * the route, at its first shape point, heading along it; null for a route without shape points.
     */
    public GpsLocation getLocation(RouteResult route) {
        GpsLocation location = cache.latest;
        if (location == null) {
            location = dispatcher.getLastKnownLocation();
        }
        if (location != null || route == null || route.routePoints.isEmpty()) {
            return location;
        }
        LatLng start = route.routePoints.get(0);
        GpsLocation derived = new GpsLocation();
        derived.latitude = start.latitude;
        derived.longitude = start.longitude;
        derived.time = HWSystem.currentTime();
        derived.provider = "route";
        if (route.routePoints.size() > 1) {
            LatLng next = route.routePoints.get(1);
            double dLng = Math.toRadians(next.longitude - start.longitude);
            double lat1 = Math.toRadians(start.latitude);
            double lat2 = Math.toRadians(next.latitude);
            double y = Math.sin(dLng) * Math.cos(lat2);
            double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng);
            derived.bearing = (float) ((Math.toDegrees(Math.atan2(y, x)) + 360) % 360);
        }
        return derived;
    }

    public void stop() {
        listener = null;
        dispatcher.unregister(this);
    }

    /** The newest fix received. */
    public static class LocationCache {
        volatile GpsLocation latest;

        public GpsLocation getLatest() {
            return latest;
        }
    }
}
