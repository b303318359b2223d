/*
 * Runs a route search as a parallel request with event type 6 and reports to an
 * OffRouteSearchListener. onStart arms a 5 s timeout and announces the start to the dispatcher.
 * onStop cancels the timeout, dispatches the outcome once and hands the routes to the callback.
 * The timeout task calls onStop itself with code 90004 and then marks the request timed out. Later
 * stops therefore neither dispatch nor reach the callback.
 */
package map.navigation.camera;

import app.navi.route.task.RouteError;
import app.navi.route.task.RouteSearchBase;

import androidx.annotation.NonNull;

import app.util.RouteIdHelper;
import app.navi.engine.NavigationEngine;
import app.navi.params.DriverParams;
import app.navi.params.NaviParams;
import com.didi.hawaii.log.HWLog;
import com.didi.navi.outer.navigation.NavigationStateWrapper;

public class ParallelRouteRequester extends RouteSearchBase {

    /**
     * 超时判断的task
     */
    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // timedOut is set only after onStop returns, so this first onStop still dispatches the
            // timeout and delivers routes to the callback.
            onStop(new RouteError(null, String.valueOf(90004), ""));
            timedOut = true;
        }
    };

    public NavigationEngine.OffRouteSearchListener callback;

    /**
     * Guards the dispatch in onStop so only the first stop is dispatched.
     */
    public int retryCount = 0;
    public boolean timedOut = false;

    public ParallelRouteRequester(DriverParams driverParams, NaviParams naviParams,
                                  NavigationEngine.OffRouteSearchListener callback) {
        super(driverParams, naviParams);
        this.naviParams.setEventType(6);
        this.callback = callback;
    }

    private NavigationStateWrapper createWrapper() {
        NavigationStateWrapper wrapper = new NavigationStateWrapper();
        wrapper.setType(eventType);
        return wrapper;
    }

    @Override
    public int getRequestType() {
        return 0;
    }

    @Override
    public void onStart() {
        HWLog.j("req", "ParallelRouteRequester onStart");
        if (super.isRequesting()) {
            // The timeout and start dispatch happen only while the base reports a request in
            // flight. onOffRouteError(0) is called either way.
            handler.postDelayed(timeoutRunnable, getTimeout());
            dispatcher.dispatchStart(createWrapper());
        }
        callback.onOffRouteError(0);
    }

    @Override
    public void onStop(@NonNull RouteError error) {
        HWLog.j("req", "ParallelRouteRequester onStop, errorCode = " + error.errorCode);
        if (super.isRequesting()) {
            handler.removeCallbacks(timeoutRunnable);
            if (!timedOut && retryCount <= 0){
                retryCount++;
                // The string code is parsed by RouteIdHelper.parseCode with 0 as its second
                // argument.
                int errorCode = RouteIdHelper.parseCode(error.errorCode, 0);
                NavigationStateWrapper wrapper = createWrapper();
                wrapper.setErrorCode(errorCode);
                if (90000 == errorCode) {
                    dispatcher.dispatchCanceled(wrapper);
                } else if (90004 == errorCode) {
                    // dispatchTimeout receives a fresh wrapper, so the parsed code is not attached
                    // to it.
                    dispatcher.dispatchTimeout(createWrapper());
                } else {
                    wrapper.setRoutes(error.routes);
                    dispatcher.dispatchError(wrapper);
                }
            }
        }

        // Routes go to the callback on every stop until the timeout fires, whether or not the
        // request was in flight.
        if (!timedOut) {
            callback.onRouteListReady(error.routes, error.errorCode);
        }
    }

    @Override
    public void onRetry(int retryTimes) {
        HWLog.j("req", "ParallelRouteRequester onRetry");
    }

    private int getTimeout() {
        return 5000;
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
            case 40000:
                return false;
            default:
                // Unlisted codes from 10000 upward return false, for example 25000 or 31000. Codes
                // below 10000, including negatives, fall through to true.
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
