/*
 * Public fields only: no checks, no defaults beyond Java's zeros and nulls, and nothing here
 * applies them.
 */
package app.map.sdk.engine.camera.update;

import android.graphics.Point;

import com.didi.map.outer.model.CameraPosition;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LatLngBounds;

import java.util.List;

import app.map.model.MapOverlay2;

/**
 * Stand-in for the vendor map engine's camera update record: the fields that
 * app.map.camera.CameraUpdateFactory fills; DidiMap applies them to its camera.
 */
public class CameraUpdateParams {
    public int type;
    public CameraPosition cameraPosition;
    public LatLng latLng;
    public LatLng latLngWithZoom;
    public LatLngBounds bounds;
    public LatLngBounds paddedBounds;
    public List<MapOverlay2> markers;
    public float zoom;
    public float zoomLevel;
    public float zoomDelta;
    public float focusZoomDelta;
    public Point focus;
    public float x;
    public float deltaX;
    public float deltaY;
    public float y;
    public float bearing;
    public float tilt;
    public int padding;
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;
}
