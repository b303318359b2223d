/*
 * Casts the DMarker to MapMarker, forwards it to the marker click listener and returns its
 * boolean. Any other marker type throws ClassCastException.
 */
package app.map.camera;

import com.didi.map.outer.map.DMarker;
import com.didi.map.outer.map.DidiMap;

import app.map.model.MapMarker;

public final class MarkerClickDelegate {
    public static boolean onMarkerClick(DidiMap.OnMarkerClickListener listener, DMarker marker) {
        return listener.onMarkerClick(((MapMarker) marker));
    }
}
