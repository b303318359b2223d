/*
 * Fetches traffic route data on the same handler-and-task scheme as the periodic poller, but lets
 * the server set the pace. When trackTraffic is on, each successful delivery reschedules the next
 * fetch after the data's expireTime. restart refetches at once, and scheduleRefresh replaces any
 * queued run with one at a new delay. Each request and each successful response is also reported
 * through NaviEvents with the value "1".
 */
package navigation.view;

import android.os.AsyncTask;

import com.didi.hawaii.task.MapTask;
import com.didi.map.outer.map.MapDebugView;

import app.map.mjo.NaviEvents;
import map.navigation.camera.AttachPoint;
import nav.engine.traffic.TrafficData;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class RouteExpiryFetcher extends RouteFetchBase {
    RouteExpiryFetchTask fetchTask = null;
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // Only one fetch stays in flight; an earlier task that is still running is cancelled
            // with interruption.
            if (RouteExpiryFetcher.this.fetchTask != null) {
                RouteExpiryFetcher.this.fetchTask.cancel(true);
            }
            String naviId = String.valueOf(RouteExpiryFetcher.this.planner.getNaviId());
            if (naviId != null && !naviId.equals("0")) {
                RouteExpiryFetcher.this.fetchTask = new RouteExpiryFetchTask(naviId, RouteExpiryFetcher.this, RouteExpiryFetcher.this.planner.getRouteMap(), RouteExpiryFetcher.this.planner.isSimulating());
                RouteExpiryFetcher.this.fetchTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
            }
            // This repost is queued before the new task finishes. A successful delivery with
            // trackTraffic set replaces it through scheduleRefresh.
            if (RouteExpiryFetcher.this.repeat) {
                RouteExpiryFetcher.this.handler.postDelayed(RouteExpiryFetcher.this.refreshRunnable, RouteExpiryFetcher.this.intervalMs);
            }
        }
    };

    public RouteExpiryFetcher(NavigationPlanner adapter, NaviRouteServiceHost.NaviRouteService service) {
        this.planner = adapter;
        this.service = service;
        this.intervalMs = 60000L;
    }

    @Override
    public void onReady() {
        if (this.fetchTask != null) {
            this.fetchTask.cancel(true);
        }
        // Cancels the running task and drops the queued runnable, including one queued by
        // scheduleRefresh.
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
        // Posts with no delay, so a restart triggers an immediate fetch whether trackTraffic is
        // true or false.
        this.handler.post(this.refreshRunnable);
    }

    public void scheduleRefresh(long delayMs) {
        // Removing first leaves exactly one queued run of the runnable in the handler.
        this.handler.removeCallbacks(this.refreshRunnable);
        this.handler.postDelayed(this.refreshRunnable, delayMs);
    }

    public static class RouteExpiryFetchTask extends MapTask<Void, Void, TrafficData> {
        private boolean trackTraffic;
        WeakReference<RouteExpiryFetcher> owner;
        private HashMap<Long, AttachPoint> routeMap;
        private String routeId = "";

        public RouteExpiryFetchTask(String routeId, RouteExpiryFetcher view, HashMap<Long, AttachPoint> routeMap, boolean trackTraffic) {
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
                RouteExpiryFetcher view = this.owner.get();
                if (view == null) {
                    return null;
                }
                TrafficData res = view.service.fetchRouteData(this.routeId, view.trackTraffic, this.routeMap, this.trackTraffic);
                // The request event is logged after the fetch call returns, whatever it returned.
                NaviEvents.trackTtlTrafficRequest(this.routeId, "1");
                return res;
            }
            return null;
        }

        @Override
        protected void onPostExecute(TrafficData result) {
            deliverResult(result);
        }

        protected void deliverResult(TrafficData trafficData) {
            super.onPostExecute(trafficData);
            RouteExpiryFetcher view = this.owner.get();
            if (view == null) {
                return;
            }
            // A cancelled or empty result reports null and returns before the response event and
            // before any expiry-based reschedule.
            if (isCancelled() || trafficData == null) {
                view.callback.onResult(null);
                return;
            }
            if (this.routeId != null) {
                view.callback.onResult(trafficData);
                NaviEvents.trackTtlTrafficResponse(this.routeId, "1");
            }
            // Rescheduling by expiry is driven by the owner's trackTraffic, not by the task's own
            // flag, which is set from isSimulating.
            if (!view.trackTraffic) {
                return;
            }
            // Too short an expiry falls back to two minutes
            if (trafficData.expireTime <= 5000) {
                // E.g. an expireTime of 3000 becomes 120000, so the next fetch runs two minutes
                // later, while 30000 is kept. This same object was already passed to the callback
                // before the change.
                trafficData.expireTime = 120000;
            }
            MapDebugView.showTTLTimeInfo("expireTime  =" + trafficData.expireTime);
            view.scheduleRefresh(trafficData.expireTime);
        }
    }
}
