/*
 * Adapts DMarker callbacks to the regular info-window adapter by casting to MapMarker, mirroring
 * the collision info-window delegate. A marker that is not a MapMarker throws ClassCastException.
 */
package app.map.camera;

import android.view.View;

import com.didi.map.outer.map.DMarker;
import com.didi.map.outer.map.DidiMap;

import app.map.model.MapMarker;

public final class MarkerInfoWindowDelegate {
    public static View getInfoContents(DidiMap.InfoWindowAdapter adapter, DMarker marker) {
        return adapter.getInfoContents(((MapMarker) marker));
    }

    /**
     * The window and the overturn window come back as arrays of views, while the contents come
     * back as one view.
     */
    public static View[] getInfoWindow(DidiMap.InfoWindowAdapter adapter, DMarker marker) {
        return adapter.getInfoWindow(((MapMarker) marker));
    }

    public static View[] getOverturnInfoWindow(DidiMap.InfoWindowAdapter adapter, DMarker marker) {
        return adapter.getOverturnInfoWindow(((MapMarker) marker));
    }
}
