/*
 * Adapts map callbacks that supply a DMarker to the collision info-window adapter, which expects a
 * CollisionMarker, by casting and forwarding. A marker of another type throws ClassCastException.
 */
package app.map.camera;

import android.view.View;

import com.didi.map.outer.map.DMarker;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.CollisionMarker;

public final class CollisionInfoWindowDelegate {
    public static View getInfoContents(DidiMap.CollisionInfoWindowAdapter adapter, DMarker marker) {
        return adapter.getInfoContents(((CollisionMarker) marker));
    }

    /**
     * getInfoWindow and getOverturnInfoWindow return arrays of views, while getInfoContents
     * returns a single view.
     */
    public static View[] getInfoWindow(DidiMap.CollisionInfoWindowAdapter adapter, DMarker marker) {
        return adapter.getInfoWindow(((CollisionMarker) marker));
    }

    public static View[] getOverturnInfoWindow(DidiMap.CollisionInfoWindowAdapter adapter, DMarker marker) {
        return adapter.getOverturnInfoWindow(((CollisionMarker) marker));
    }
}
