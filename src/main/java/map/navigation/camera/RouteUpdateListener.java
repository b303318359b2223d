/*
 * Single-method callback that receives a GpsLocation through onUpdate.
 */
package map.navigation.camera;

import app.navi.engine.GpsLocation;

public interface RouteUpdateListener {
    void onUpdate(GpsLocation position);
}
