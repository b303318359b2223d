/*
 * Background thread that refreshes traffic for the map's current route. Each c() call returns a
 * delay: the engine's value when a route exists, 600 without one. It holds only weak references to
 * the map view and traffic engine, and leaves through PauseableThread.Exit once either has been
 * collected. requestUpdate wakes it early by notifying on the thread's own monitor.
 */
package app.map.render;

import androidx.annotation.NonNull;

import com.didi.hawaii.mapsdkv2.common.PauseableThread;
import com.didi.hawaii.utils.HWSystem;
import com.didi.map.common.ApolloHawaii;

import java.lang.ref.WeakReference;

class TrafficUpdateThread extends PauseableThread {
    /**
     * Read once at class load; the minimum milliseconds between two throttled wake-ups.
     */
    private static final long TRAFFIC_INTERVAL = ApolloHawaii.getTrafficUpdateInterval();
    @NonNull
    private final WeakReference<TrafficEngine> engineRef;
    private long lastUpdate = -1;
    @NonNull
    private final WeakReference<MapView2> mapRef;

    public TrafficUpdateThread(MapView2 mapView2, TrafficEngine trafficEngine) {
        super("traffic");
        this.engineRef = new WeakReference<>(trafficEngine);
        this.mapRef = new WeakReference<>(mapView2);
    }

    @Override
    public int c() throws InterruptedException {
        TrafficEngine trafficEngine = this.engineRef.get();
        MapView2 mapView2 = this.mapRef.get();
        if (trafficEngine == null || mapView2 == null) {
            throw new PauseableThread.Exit();
        }
        Route2 route = mapView2.getRoute();
        int delay = 600;
        if (route != null) {
            delay = trafficEngine.updateTraffic(mapView2, route);
            // A non-positive delay from the engine becomes Integer.MAX_VALUE instead of being
            // returned as is.
            if (delay <= 0) {
                return Integer.MAX_VALUE;
            }
            return delay;
        }
        return delay;
    }

    public void requestUpdate(boolean throttled) {
        long currentTime = HWSystem.currentTime();
        // lastUpdate starts at -1, so the first throttled call always passes. An unthrottled call
        // always notifies. lastUpdate moves only when a notify actually happens.
        if (currentTime - this.lastUpdate >= TRAFFIC_INTERVAL || !throttled) {
            synchronized (this) {
                notify();
            }
            this.lastUpdate = currentTime;
        }
    }
}
