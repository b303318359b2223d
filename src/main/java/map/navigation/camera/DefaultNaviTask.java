package map.navigation.camera;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.navi.outer.navigation.SearchRouteResultWrapper;

import app.navi.engine.NavigationEngine;
import app.navi.params.DriverParams;
import app.navi.params.NaviParams;
import app.navi.route.task.RouteError;
import app.navi.route.task.RouteSearchBase;

/**
 * A route search (the navigation's plain request): the listener hears of the start and of the routes found with the
 * route service's code; a request that got no answer, or that the service asked to repeat (40001), is retried.
 */
public class DefaultNaviTask extends RouteSearchBase {
    @Nullable
    public final NavigationEngine.SearchRouteListener callback;

    public DefaultNaviTask(DriverParams driverParams, NaviParams naviParams, @Nullable NavigationEngine.SearchRouteListener callback) {
        super(driverParams, naviParams);
        this.callback = callback;
    }

    @Override
    public void onStart() {
        if (callback != null) {
            callback.onBeginToSearch();
        }
    }

    @Override
    public void onStop(@NonNull RouteError error) {
        if (callback != null) {
            callback.onFinishToSearch(new SearchRouteResultWrapper.Builder()
                    .setRoutes(error.routes).setErrMessage(error.errorCode).build());
        }
    }

    @Override
    public boolean shouldRetry(int errorCode) {
        return errorCode == CODE_NO_ANSWER || errorCode == 40001;
    }

    @Override
    public void onRetry(int retryTimes) {
    }

    @Override
    public int getRequestType() {
        return 0;
    }
}
