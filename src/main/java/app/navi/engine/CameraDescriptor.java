package app.navi.engine;

import com.didi.map.outer.model.LatLng;

/**
 * A traffic camera on the route, as the guidance engine reports it.
 */
public class CameraDescriptor {
    public int distance;
    public int kind;
    public LatLng position;
    public int speedLimit;
    public float direction;
    public int markerType;
    public long markerId;
    public String markerKey;
    public int routeIndex;
    public String extra;
    public String label;
}
