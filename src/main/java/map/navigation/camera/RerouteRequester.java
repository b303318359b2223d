/*
 * Runs the off-route reroute search with event type 1 and reports to an OffRouteSearchListener.
 * onStart reports an off-route error and schedules two delayed tasks. One is a config-gated task
 * that marks rerouting and tracks a timeout start. The other is a 6 s task that tracks an
 * off-route event. onStop removes both before delivering routes, closes the tracked timeout if one
 * was started, and hands the first route to vdrTracker. onRetry can fire the rerouting task early
 * once enough retries have passed.
 */
package map.navigation.camera;

import app.navi.route.task.RouteError;
import app.navi.route.task.RouteSearchBase;

import androidx.annotation.NonNull;

import app.map.mjo.ApolloConfig;
import app.map.mjo.NaviEvents;
import app.navi.engine.NavigationEngine;
import app.navi.params.DriverParams;
import app.navi.params.NaviParams;
import com.didi.hawaii.log.HWLog;

public class RerouteRequester extends RouteSearchBase {

    public Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            // Setting rerouting here pairs trackJawTimeoutStart with the trackJawTimeoutEnd in
            // onStop and stops onRetry posting it again.
            rerouting = true;
            callback.onOffRouteStart();
            NaviEvents.trackJawTimeoutStart();
        }
    };
    public boolean rerouting = false;
    public Runnable offRouteRunnable = new Runnable() {

        @Override
        public void run() {
            NaviEvents.trackEvent("hawaii_off_route");
        }
    };

    public final VdrTracker vdrTracker = new VdrTracker();

    public NavigationEngine.OffRouteSearchListener callback;

    public RerouteRequester(DriverParams driverParams, NaviParams naviParams, NavigationEngine
        .OffRouteSearchListener callback) {
        super(driverParams, naviParams);
        this.naviParams.setEventType(1);
        this.callback = callback;
    }

    @Override
    public void onStart() {
        HWLog.j("req", "RerouteRequester onStart");

        if (ApolloConfig.isEnabled()) {
            handler.postDelayed(retryRunnable, ApolloConfig.getRetryDelaySec() * 1000);
        }
        callback.onOffRouteError(-1);

        // The off-route event is tracked only if onStop has not arrived within 6000 ms.
        handler.postDelayed(offRouteRunnable, 6 * 1000L);
        vdrTracker.start(naviParams.getLastNaviEvent());
    }

    @Override
    public void onStop(@NonNull RouteError error) {
        HWLog.j("req", "RerouteRequester onStop, errorCode = " + error.errorCode);

        // Both tasks are removed first, so neither fires after the result has been delivered.
        handler.removeCallbacks(offRouteRunnable);
        handler.removeCallbacks(retryRunnable);
        callback.onRouteListUpdateFlagged(error.routes, error.errorCode, isNeedFlag());


        // Integer.valueOf is reached only when routes are present. A non-numeric code there throws
        // NumberFormatException.
        if (null != error.routes && error.routes.size() > 0 && 31005 == Integer.valueOf(error.errorCode)) {
            NaviEvents.trackOutwayCorrection();
        }
        if(ApolloConfig.isEnabled()){
            // rerouting is cleared here, so the start and end events stay paired for the next
            // request.
            if(rerouting){
                rerouting = false ;
                NaviEvents.trackJawTimeoutEnd();
            }
        }

        // Only the first route's id is passed to vdrTracker, and only when it is non-null.
        if (null != error.routes && error.routes.size() > 0 && error.routes.get(0) != null) {
            vdrTracker.onRouteChecked(error.routes.get(0).getRouteId(), getSearchMode(), error.errorCode);
        }

    }

    @Override
    public void onRetry(int retryTimes) {
        HWLog.j("req", "RerouteRequester onRetry");
        // Once retries reach the configured maximum, the pending delayed task is removed and
        // posted to run now, so it runs once and not twice.
        if (ApolloConfig.isEnabled() && retryTimes >= ApolloConfig.getMaxRetryCount() && !rerouting) {
            handler.removeCallbacks(retryRunnable);
            handler.post(retryRunnable);
        }

    }

    @Override
    public boolean shouldRetry(int errorCode) {
        switch (errorCode) {
            case 10000:
            case 10001:
            case 10003:
            case 20001:
            case 20002:
            case 20004:
            case 20005:
            case 20009:
            case 20010:
            case 20022:
            case 30000:
            case 30008:
            case 40001:
                return true;
            case 30007:
            case 30009:
            case 30011:
            case 30012:
            case 30014:
            case 30030:
            case 30040:
            case 31005:
            // 31012 and 31013 would also return false through the range check below. Listing them
            // gives the same result.
            case 31012:
            case 31013:
            case 40000:
                return false;
            default:
                // Unlisted codes from 10000 upward return false. Codes below 10000, including
                // negatives, return true.
                if (errorCode >= 10000 && errorCode < 30000) {
                    return false;
                }

                if (errorCode >= 30000) {
                    return false;
                }
        }
        return true;
    }
}
