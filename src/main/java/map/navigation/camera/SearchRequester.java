/*
 * Runs a route search with traffic events and event type 11, forwarding its start and result to a
 * SearchRouteListener. Results carry the routes together with the error code as the message.
 * Retries depend on the code, with a delay that grows in steps as the retry count rises.
 */
package map.navigation.camera;

import app.navi.route.task.RouteError;
import app.navi.route.task.RouteSearchBase;

import androidx.annotation.NonNull;

import app.navi.engine.NavigationEngine;
import app.navi.params.DriverParams;
import app.navi.params.NaviParams;
import com.didi.navi.outer.navigation.SearchRouteResultWrapper;

public class SearchRequester extends RouteSearchBase {

    public NavigationEngine.SearchRouteListener callback;

    public SearchRequester(DriverParams driverParams, NaviParams naviParams, NavigationEngine
        .SearchRouteListener callback) {
        super(driverParams, naviParams);
        this.naviParams.setNeedTrafficEvent(true);
        this.naviParams.setEventType(11);
        this.callback = callback;
    }

    @Override
    public void onStart() {
        callback.onBeginToSearch();
    }

    @Override
    public void onStop(@NonNull RouteError error) {
        // Error and success outcomes both go through this one callback, with errorCode as the
        // message.
        callback.onFinishToSearch(new SearchRouteResultWrapper.Builder()
                .setRoutes(error.routes).setErrMessage(error.errorCode).build());
    }

    @Override
    public boolean shouldRetry(int errorCode) {
        switch (errorCode) {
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
            case 40000:
                return false;
            default:
                // Only 20000–29999 are rejected by range. Unlisted codes at 30000 and above, such
                // as 30001, and those below 20000 fall through to true.
                if (errorCode >= 20000 && errorCode < 30000) {
                    return false;
                }
                break;
        }
        return true;
    }

    @Override
    public void onRetry(int retryTimes) {
    }

    @Override
    public long getRetryDelay(int retryTimes) {
        // Counts 0–1 wait 5 s, 2–6 wait 10 s, 7–11 wait 15 s, 12–16 wait 30 s, 17–21 wait 60 s and
        // 22–26 wait 2 min. From 27 on the delay stays at this 5 min value. For example, retry 8
        // gives 15000 ms.
        long delay = 5 * 60 * 1000;
        if (retryTimes < 2) {
            delay = 5 * 1000;
        } else if (retryTimes < 7) {
            delay = 10 * 1000;
        } else if (retryTimes < 12) {
            delay = 15 * 1000;
        } else if (retryTimes < 17) {
            delay = 30 * 1000;
        } else if (retryTimes < 22) {
            delay = 60 * 1000;
        } else if (retryTimes < 27) {
            delay = 2 * 60 * 1000;
        }

        return delay;
    }

    @Override
    public int getRequestType() {
        return 0;
    }

}
