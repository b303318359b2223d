/*
 * Polls traffic route data for the current navigation id on a handler loop. The refresh runnable
 * cancels any earlier fetch task, starts a new one on the serial executor and, while repeat is
 * set, reposts itself every intervalMs. updateTiming starts the loop, restart stops it and resumes
 * one interval later, and onReady stops it. The static task fetches through the owner's service in
 * the background and hands the result, or null on cancel or failure, to the owner's callback.
 */
package navigation.view;

import android.os.AsyncTask;

import com.didi.hawaii.task.MapTask;

import map.navigation.camera.AttachPoint;
import nav.engine.traffic.TrafficData;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class MapView2 extends RouteFetchBase {
    RouteFetchTask fetchTask = null;
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // Only one fetch is kept in flight: a still-running earlier task is cancelled with
            // interruption before a new one replaces it.
            if (MapView2.this.fetchTask != null) {
                MapView2.this.fetchTask.cancel(true);
            }
            String naviId = String.valueOf(MapView2.this.planner.getNaviId());
            // A navigation id of "0" starts no fetch, yet the loop still reposts below when repeat
            // is set.
            if (naviId != null && !naviId.equals("0")) {
                MapView2.this.fetchTask = new RouteFetchTask(naviId, MapView2.this, MapView2.this.planner.getRouteMap(), MapView2.this.planner.isSimulating());
                MapView2.this.fetchTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
            }
            if (MapView2.this.repeat) {
                MapView2.this.handler.postDelayed(MapView2.this.refreshRunnable, MapView2.this.intervalMs);
            }
        }
    };

    public MapView2(NavigationPlanner adapter, NaviRouteServiceHost.NaviRouteService service) {
        this.planner = adapter;
        this.service = service;
        // Defaults to a one-minute interval until updateTiming overrides it.
        this.intervalMs = 60000L;
    }

    @Override
    public void onReady() {
        if (this.fetchTask != null) {
            this.fetchTask.cancel(true);
        }
        // Removing the queued runnable stops the loop even when repeat is still true.
        this.handler.removeCallbacks(this.refreshRunnable);
    }

    @Override
    public void updateTiming(boolean trackTraffic, boolean repeat, long initialDelayMs, long intervalMs) {
        this.repeat = repeat;
        this.intervalMs = intervalMs;
        this.trackTraffic = trackTraffic;
        if (initialDelayMs > 0) {
            this.handler.postDelayed(this.refreshRunnable, initialDelayMs);
        } else {
            this.handler.post(this.refreshRunnable);
        }
    }

    @Override
    public void restart(boolean trackTraffic) {
        onReady();
        this.trackTraffic = trackTraffic;
        // Unlike updateTiming, the first run after a restart waits a full intervalMs.
        this.handler.postDelayed(this.refreshRunnable, this.intervalMs);
    }

    public static class RouteFetchTask extends MapTask<Void, Void, TrafficData> {
        private boolean trackTraffic;
        /**
         * Held weakly so a queued task does not keep the owner alive; once the owner is gone the
         * fetch returns null and delivery is skipped.
         */
        WeakReference<MapView2> owner;
        private HashMap<Long, AttachPoint> routeMap;
        private String routeId = "";

        public RouteFetchTask(String routeId, MapView2 view, HashMap<Long, AttachPoint> routeMap, boolean trackTraffic) {
            this.owner = new WeakReference<>(view);
            this.routeId = routeId;
            this.routeMap = routeMap;
            this.trackTraffic = trackTraffic;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected TrafficData doInBackground(Void... params) {
            return fetchRoute(params);
        }

        TrafficData fetchRoute(Void[] params) {
            if (isCancelled()) {
                return null;
            }
            if (this.routeId != null && !this.routeId.equals("0")) {
                MapView2 view = this.owner.get();
                if (view == null) {
                    return null;
                }
                return view.service.fetchRouteData(this.routeId, view.trackTraffic, this.routeMap, this.trackTraffic);
            }
            return null;
        }

        @Override
        protected void onPostExecute(TrafficData result) {
            deliverResult(result);
        }

        protected void deliverResult(TrafficData trafficData) {
            super.onPostExecute(trafficData);
            MapView2 view = this.owner.get();
            if (view == null) {
                return;
            }
            // Cancellation and an empty fetch both reach the callback as null, so listeners must
            // treat null as no data.
            if (isCancelled() || trafficData == null) {
                view.callback.onResult(null);
            } else if (this.routeId != null) {
                view.callback.onResult(trafficData);
            }
        }
    }
}
