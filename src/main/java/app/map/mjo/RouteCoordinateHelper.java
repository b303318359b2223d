/*
 * Passes the old and new request points and the navigation context's bundle to
 * NaviEvents.trackEraseFail, doing nothing for null context.
 */
package app.map.mjo;

import com.didi.map.outer.model.LatLng;

import app.map.navigation.NavContext;

public final class RouteCoordinateHelper {

    public static void addRouteCoordinates(NavContext navContext, LatLng oldRequest, LatLng newRequest) {

        if (navContext == null) {
            return;
        }

        NaviEvents.trackEraseFail(oldRequest, newRequest, navContext.getBundle());
    }
}
