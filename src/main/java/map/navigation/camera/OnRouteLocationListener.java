/*
 * Callback for a position on the route with its last bound point index, route direction and an
 * isQuick flag.
 */
package map.navigation.camera;

import com.didi.map.outer.model.LatLng;

public interface OnRouteLocationListener {

    void onLocation(int lastBindIndex, int lastRouteDirection, LatLng latLng,
                        boolean isQuick);
}
