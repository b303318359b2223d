package map.navigation.camera;

import map.sdk.model.NavPosition;

/**
 * Receives each new navigation position through onUpdate.
 */
public interface RouteUpdateListener {
    void onUpdate(NavPosition position);
}
