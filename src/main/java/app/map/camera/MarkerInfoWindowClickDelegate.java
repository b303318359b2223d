/*
 * Casts the DMarker to MapMarker and hands it to the info-window click listener. A marker of any
 * other type throws ClassCastException.
 */
package app.map.camera;

import com.didi.map.outer.map.DMarker;
import com.didi.map.outer.map.DidiMap;

import app.map.model.MapMarker;

public final class MarkerInfoWindowClickDelegate {
    public static void onInfoWindowClick(DidiMap.OnInfoWindowClickListener listener, DMarker marker) {
        listener.onInfoWindowClick(((MapMarker) marker));
    }
}
