/*
 * Five builders for one navigation implementation: a controller, engine, map view and map
 * controller from a context, and a listener for a route's info; NaviManagerFactory.getInstance
 * calls createEngine.
 */
package ext.nav.engine.core;

import android.content.Context;

import app.navi.engine.NaviController;
import app.navi.engine.NavigationEngine;
import app.navi.engine.RouteInfo;
import e.g.navi.route.NaviListener;
import navi.map.NaviMapView;
import navigation.view.NaviMapController;

/** Builds one navigation implementation's parts (registered with {@link NaviManagerFactory} under a key). */
public interface NaviEngineFactory {
    NaviController createController(Context context);

    NavigationEngine createEngine(Context context);

    NaviMapView createMapView(Context context);

    NaviMapController createMapController(Context context);

    NaviListener createListener(RouteInfo info);
}
