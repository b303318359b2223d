/*
 * Bundles three route fetchers over one planner and service: a fixed-interval poller, an
 * expiry-driven primary fetcher and a per-frame ticker, each reached through the NaviViewListener
 * interface. bindCallbacks routes their results to one scene callback. The remaining methods
 * start, restart or stop a single fetcher or all three.
 */
package navigation.view;

import androidx.annotation.NonNull;

import nav.engine.traffic.TrafficData;

public class RouteFetcherHub {
    private NaviViewListener periodicFetcher;
    private NaviViewListener primaryFetcher;
    private NaviViewListener tickerFetcher;

    public RouteFetcherHub(NavigationPlanner adapter, NaviRouteServiceHost.NaviRouteService service) {
        this.periodicFetcher = new MapView2(adapter, service);
        this.tickerFetcher = new RouteTickRefresher(adapter, service);
        this.primaryFetcher = new RouteExpiryFetcher(adapter, service);
    }

    public void bindCallbacks(@NonNull final NaviViewListener.NaviSceneCallback callback) {
        this.primaryFetcher.setCallback(new NaviViewListener.NaviSceneCallback() {
            @Override
            public boolean onFrame(long time_ms, byte[] frame) {
                return false;
            }

            @Override
            public void onResult(TrafficData routeData) {
                // The first non-null primary result turns off the poller's repeat so the
                // expiry-driven schedule takes over; null results leave polling as it was.
                if (RouteFetcherHub.this.periodicFetcher != null && routeData != null) {
                    RouteFetcherHub.this.periodicFetcher.setRepeat(false);
                }
                callback.onResult(routeData);
            }

            @Override
            public void onFinish() {
            }
        });
        this.periodicFetcher.setCallback(new NaviViewListener.NaviSceneCallback() {
            @Override
            public boolean onFrame(long time_ms, byte[] frame) {
                return false;
            }

            @Override
            public void onResult(TrafficData routeData) {
                // Poller results pass through unchanged, null included.
                callback.onResult(routeData);
            }

            @Override
            public void onFinish() {
            }
        });
        // The ticker contributes only frames and the finish signal. Its onResult is ignored, and
        // onFrame here always returns false whatever the outer callback returns.
        this.tickerFetcher.setCallback(new NaviViewListener.NaviSceneCallback() {
            @Override
            public boolean onFrame(long time_ms, byte[] frame) {
                callback.onFrame(time_ms, frame);
                return false;
            }

            @Override
            public void onResult(TrafficData routeData) {
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        });
    }

    public void setRefreshEnabled(boolean enabled) {
        // restart fetches immediately in the expiry fetcher, so passing false still triggers one
        // fetch, with trackTraffic off.
        this.primaryFetcher.restart(enabled);
    }

    public void stopPeriodic() {
        this.periodicFetcher.onReady();
    }

    public void stopRefresh() {
        this.primaryFetcher.onReady();
    }

    public void stopTicker() {
        this.tickerFetcher.onReady();
    }

    public void stopAll() {
        this.periodicFetcher.onReady();
        this.tickerFetcher.onReady();
        this.primaryFetcher.onReady();
    }

    public void setPeriodicEnabled(boolean enabled) {
        this.periodicFetcher.setRepeat(enabled);
    }

    public void setRouteId(String routeId) {
        this.periodicFetcher.showMessage(routeId);
        this.tickerFetcher.showMessage(routeId);
        this.primaryFetcher.showMessage(routeId);
    }

    public void setPeriodicActive(boolean active) {
        // Restarting the poller cancels its task and resumes after a full interval.
        this.periodicFetcher.restart(active);
    }

    public void startTicker(boolean trackTraffic, long initialDelayMs, long intervalMs) {
        // Repeat is always passed as false here.
        this.tickerFetcher.updateTiming(trackTraffic, false, initialDelayMs, intervalMs);
    }
}
