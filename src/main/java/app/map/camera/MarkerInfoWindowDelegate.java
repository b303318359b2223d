package app.map.camera;

import android.view.View;

import com.didi.map.outer.map.DMarker;
import com.didi.map.outer.map.DidiMap;

import app.map.sdk.api.model.MapMarker;

/**
 * Casts to MapMarker before delegating; a marker of another type throws ClassCastException, and
 * the adapter never sees it.
 */
public final class MarkerInfoWindowDelegate {
    public static View getInfoContents(DidiMap.c_2 adapter, DMarker marker) {
        return adapter.getInfoContents(((MapMarker) marker));
    }

    public static View[] getInfoWindow(DidiMap.c_2 adapter, DMarker marker) {
        return adapter.getInfoWindow(((MapMarker) marker));
    }

    public static View[] getOverturnInfoWindow(DidiMap.c_2 adapter, DMarker marker) {
        return adapter.getOverturnInfoWindow(((MapMarker) marker));
    }
}
