/*
 * Supplies the navigation engine's parts: a navigation controller, a map view and a driver
 * controller, each built from the Android context it is given. Each of these builders first
 * registers the context with HWContextProvider, so the new object and the code it calls can reach
 * a context. The listener and engine-module builders return null, so callers must be ready for
 * that.
 */
package com.didi.hawiinav.outer.navigation;

import android.content.Context;

import com.didi.hawaii.basic.HWContextProvider;

import sdk.navi.controller.common.DriverController;
import navi.map.NaviMapView;
import app.navi.engine.NavigationEngine;
import sdk.navi.engine.api.core.NaviController;
import sdk.navi.engine.api.core.NaviEngineModule;
import app.navi.engine.RouteInfo;
import e.g.navi.route.NaviListener;
import app.navi.driver2.DriverControllerV3;
import app.navi.driver2.PassengerControllerV3;
import sdk.navi.impl.wrapper.adapter.NaviControllerAdapter;

public final class NavigationServiceFactory implements NavigationEngine {

    @Override
    public NaviController createNaviController(Context context) {
        HWContextProvider.setContextIfNecessary(context);
        // The returned controller is an adapter around the NavigationWrapper_V2 obtained from
        // getInstance, which is why the context is registered first.
        return NaviControllerAdapter.create(NavigationWrapper_V2.getInstance(context));
    }

    @Override
    public NaviListener createNaviListener(RouteInfo routeInfo) {
        return null;
    }

    @Override
    public NaviEngineModule createNaviEngineModule(Context context) {
        return null;
    }

    @Override
    public NaviMapView createNaviMapView(Context context) {
        HWContextProvider.setContextIfNecessary(context);
        return new PassengerControllerV3(context);
    }

    @Override
    public DriverController createDriverController(Context context) {
        HWContextProvider.setContextIfNecessary(context);
        return new DriverControllerV3(context);
    }
}
