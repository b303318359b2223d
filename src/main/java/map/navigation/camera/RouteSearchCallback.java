/*
 * Route search task that asks for traffic events (event type 9) and relays search start and finish
 * to a `SearchRouteListener`, wrapping the routes and error code. The retry policy never retries a
 * fixed list of codes or the 20000–29999 range, explicitly retries 40001 and retries every other
 * code. The delay between retries grows with the retry count in bands.
 */
package map.navigation.camera;

import app.navi.route.task.RouteError;
import app.navi.route.task.RouteSearchBase;

import androidx.annotation.NonNull;

import com.didi.navi.outer.navigation.SearchRouteResultWrapper;

import app.navi.engine.NavigationEngine;
import app.navi.params.DriverParams;
import app.navi.params.NaviParams;

public class RouteSearchCallback extends RouteSearchBase{
    public NavigationEngine.SearchRouteListener callback;
    public RouteSearchCallback(DriverParams driverParams, NaviParams naviParams, NavigationEngine.SearchRouteListener callback) {
        super(driverParams, naviParams);
        params.setNeedTrafficEvent(true);
        params.setEventType(9);
        this.callback = callback;
    }

    @Override
    public void onStart() {
        callback.onBeginToSearch();
    }

    @Override
    public void onStop(@NonNull RouteError result) {
        // The route error code is passed to the builder as the error message.
        callback.onFinishToSearch(new SearchRouteResultWrapper.Builder()
                .setRoutes(result.routes).setErrMessage(result.errorCode).build());
    }

    @Override
    public boolean shouldRetry(int errno) {
        // Examples: 30012 and 25000 give false; 40001 and 30008 give true.
        switch(errno) {
            case 30007:
            case 30009:
            case 30011:
            case 30012:
            case 30014:
            case 30030:
            case 30040:
            case 31005:
            case 40000:
                return false;
            case 40001:
                return true;
        }
        // the whole 20000 range is not retried
        if (errno >= 20000 && errno < 30000) {
            return false;
        }
        return true;
    }

    @Override
    public void onRetry(int retryCount) {
    }

    @Override
    public long getRetryDelay(int retryCount) {
        // Counts 0–1 wait 5000, 2–6 wait 10000, 7–11 wait 15000, 12–16 wait 30000, 17–21 wait
        // 60000, 22–26 wait 120000, and 27 or more wait 300000; for example, count 7 gives 15000.
        if (retryCount < 2) {
            return 5000;
        } else if (retryCount < 7) {
            return 10000;
        } else if (retryCount < 12) {
            return 15000;
        } else if (retryCount < 17) {
            return 30000;
        } else if (retryCount < 22) {
            return 60000;
        } else if (retryCount < 27) {
            return 120000;
        } else {
            return 300000;
        }
    }
}
