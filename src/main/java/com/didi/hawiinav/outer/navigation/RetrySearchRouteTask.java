/*
 * Retries a route search for a NavigationWrapper_V2. If the wrapper already has a search task, it
 * retries that task; otherwise it builds and starts a new one. Every read and write of that task
 * happens while holding the lock on the wrapper's traffic event data.
 */
package com.didi.hawiinav.outer.navigation;

import android.os.AsyncTask;

import com.didi.hawaii.log.HWLog;

public class RetrySearchRouteTask extends NavigationWrapper_V2.RetryTask {
    private final NavigationWrapper_V2 navigationWrapper;

    public RetrySearchRouteTask(NavigationWrapper_V2 navigationWrapper) {
        // RetryTask is an inner class of NavigationWrapper_V2, so the super constructor needs this
        // qualified form to bind the task to that wrapper.
        navigationWrapper.super();
        this.navigationWrapper = navigationWrapper;
    }
    @Override
    public void run() {
        HWLog.j("hw", "NavigationWrapper retryRouteSearchRoute searchRouteTask:" + (NavigationWrapper_V2.getMapTaskI(navigationWrapper) != null));
        synchronized (NavigationWrapper_V2.getTrafficEventData(navigationWrapper)) {
            if (NavigationWrapper_V2.getMapTaskI(navigationWrapper) != null) {
                NavigationWrapper_V2.getMapTaskI(navigationWrapper).retry();
            } else {
                // A fresh search first moves the wrapper to its next route index. It then gets
                // this retry's parameters and any known route points, and runs on the serial
                // executor behind other serial AsyncTasks.
                NavigationWrapper_V2.nextRouteIndex(navigationWrapper);
                NavigationWrapper_V2.setMapTaskI(navigationWrapper, navigationWrapper. new RouteSearchTask(false));
                NavigationWrapper_V2.getMapTaskI(navigationWrapper).setRetryParam(this.retryParam);
                if (NavigationWrapper_V2.getRoutePoints(navigationWrapper) != null) {
                    NavigationWrapper_V2.getMapTaskI(navigationWrapper).setRoutePoints(NavigationWrapper_V2.getRoutePoints(navigationWrapper));
                }
                NavigationWrapper_V2.getMapTaskI(navigationWrapper).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
            }
        }
    }
}
