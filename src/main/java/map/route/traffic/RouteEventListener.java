/*
 * Callback that receives a route event as an integer type plus overlay options.
 */
package map.route.traffic;

import app.map.overlay3.OverlayOptions;

public interface RouteEventListener {
    public void onRouteEvent(int type, OverlayOptions data);
}
