/*
 * Runs a route search for the given driver and navigation params and reports it to a
 * NavigationEngine.SearchRouteListener: onStart becomes onBeginToSearch, and onStop wraps the
 * routes and error code into a SearchRouteResultWrapper for onFinishToSearch. shouldRetry decides
 * which error codes are tried again.
 */
package map.navigation.camera;

import app.navi.route.task.RouteError;
import app.navi.route.task.RouteSearchBase;

import androidx.annotation.NonNull;

import app.navi.engine.NavigationEngine;
import app.navi.params.DriverParams;
import app.navi.params.NaviParams;

import com.didi.hawaii.log.HWLog;
import com.didi.navi.outer.navigation.SearchRouteResultWrapper;

public class MultiRouteRequester extends RouteSearchBase {


    public NavigationEngine.SearchRouteListener requestCallback;

    public MultiRouteRequester(DriverParams driverParams, NaviParams naviParams, NavigationEngine.SearchRouteListener callback) {
        super(driverParams, naviParams);
        // Sets event type 5 on the inherited naviParams after the base constructor has stored
        // them.
        this.naviParams.setEventType(5);
        requestCallback = callback;

    }

    @Override
    public void onStart() {
        HWLog.j("req", "MultiRouteRequester onStart");
        // The callback is used without a null check, so the constructor must get a non-null
        // listener.
        requestCallback.onBeginToSearch();
    }

    @Override
    public void onStop(@NonNull RouteError error) {
        HWLog.j("req", "MultiRouteRequester onStop, errorCode = " + error.errorCode);

        SearchRouteResultWrapper wrapper = new SearchRouteResultWrapper.Builder()
                .setRoutes(error.routes).setErrMessage(error.errorCode).build();
        requestCallback.onFinishToSearch(wrapper);
    }

    @Override
    public void onRetry(int retryCount) {
        HWLog.j("req", "MultiRouteRequester onRetry");

    }

    @Override
    public boolean shouldRetry(int errorCode) {

        // Listed codes decide directly; any other code from 10000 up is not retried and only codes
        // below 10000 are, so 20003 gives false and 500 gives true.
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
                if (errorCode >= 10000 && errorCode <= 29999) {
                    return false;
                } else if (errorCode >= 30000) {
                    return false;
                }
                return true;
        }
    }

    @Override
    public int getRequestType() {
        return 0;
    }


}
