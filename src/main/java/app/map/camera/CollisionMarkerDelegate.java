/*
 * Casts the DMarker to CollisionMarker and passes it to the listener's a method. Any other marker
 * type throws ClassCastException.
 */
package app.map.camera;

import com.didi.map.outer.map.DMarker;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.CollisionMarker;

public final class CollisionMarkerDelegate {
    public static void onCollision(DidiMap.e_2 listener, DMarker marker) {
        listener.a(((CollisionMarker) marker));
    }
}
