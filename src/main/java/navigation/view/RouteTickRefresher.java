/*
 * Fetches one raw route frame per start and then watches for completion. The fetch runnable reads
 * bytes from the service on the handler's thread, hands them to onFrame and arms a one-second
 * tick. The tick reposts itself while running and, after 15 ticks, calls onFinish and disarms.
 * pending is the wanted ticking state and running the actual one; syncTicking posts or removes the
 * tick only when they differ.
 */
package navigation.view;

import com.didi.hawaii.utils.HWSystem;

public class RouteTickRefresher extends RouteFetchBase {
    private boolean running;
    private boolean pending;
    private long tickCount;

    private final Runnable fetchRunnable = new Runnable() {
        @Override
        public void run() {
            String naviId = String.valueOf(RouteTickRefresher.this.planner.getNaviId());
            if (naviId == null || naviId.equals("0")) {
                return;
            }
            RouteTickRefresher routeTickRefresher = RouteTickRefresher.this;
            // The fetch is a direct call on the handler's thread, not a background task, so it
            // blocks that thread until it returns.
            byte[] bytes = routeTickRefresher.service.fetchRouteBytes(naviId, routeTickRefresher.trackTraffic, RouteTickRefresher.this.planner.getRouteMap(), RouteTickRefresher.this.planner.isSimulating());
            long currentTime = HWSystem.currentTime();
            RouteTickRefresher.this.callback.onFrame(currentTime, bytes);
            // Arming resets tickCount, so each delivered frame starts a fresh 15-tick window.
            RouteTickRefresher.this.arm();
        }
    };
    private final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            if (RouteTickRefresher.this.running) {
                // Reposts before counting, so on the 15th tick disarm removes this just-posted
                // run.
                RouteTickRefresher.this.handler.postDelayed(RouteTickRefresher.this.tickRunnable, 1000L);
                RouteTickRefresher.this.tickCount++;
                // Gives up after 15 one-second ticks
                if (RouteTickRefresher.this.tickCount >= 15) {
                    RouteTickRefresher.this.callback.onFinish();
                    RouteTickRefresher.this.disarm();
                }
            }
        }
    };

    public RouteTickRefresher(NavigationPlanner adapter, NaviRouteServiceHost.NaviRouteService service) {
        this.planner = adapter;
        this.service = service;
    }

    private void arm() {
        this.pending = true;
        this.tickCount = 0L;
        syncTicking();
    }

    private void syncTicking() {
        // Comparing the two states makes repeated arm or disarm calls no-ops, so the tick is never
        // posted twice.
        if (this.pending != this.running) {
            if (this.pending) {
                this.handler.post(this.tickRunnable);
            } else {
                this.handler.removeCallbacks(this.tickRunnable);
            }
            this.running = this.pending;
        }
    }

    @Override
    public void onReady() {
        this.handler.removeCallbacks(this.fetchRunnable);
        disarm();
    }

    @Override
    public void updateTiming(boolean trackTraffic, boolean repeat, long initialDelayMs, long intervalMs) {
        // Any tick left from a previous fetch is stopped before the new fetch is queued.
        disarm();
        this.repeat = repeat;
        this.intervalMs = intervalMs;
        this.trackTraffic = trackTraffic;
        if (initialDelayMs > 0) {
            this.handler.postDelayed(this.fetchRunnable, initialDelayMs);
        } else {
            this.handler.post(this.fetchRunnable);
        }
    }

    @Override
    public void restart(boolean trackTraffic) {
        updateTiming(trackTraffic, false, -1L, 0L);
    }

    public void disarm() {
        this.pending = false;
        this.tickCount = 0L;
        syncTicking();
    }
}
