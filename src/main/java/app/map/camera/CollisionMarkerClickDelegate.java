/*
 * Casts the DMarker to CollisionMarker, forwards it to the collision click listener and returns
 * that listener's boolean. Any other marker type throws ClassCastException.
 */
package app.map.camera;

import com.didi.map.outer.map.DMarker;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.CollisionMarker;

public final class CollisionMarkerClickDelegate {
    public static boolean onMarkerClick(DidiMap.OnCollisionMarkerClickListener listener, DMarker marker) {
        return listener.onMarkerClick(((CollisionMarker) marker));
    }
}
