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
    /* Its bubble on the map (CameraBubbleController/2): mode 0 a distance bubble, 1 an icon; the side of the route it
       stands on (1 right, 2 left) and the side preferred; the bubble style, its background and icon pictures; a
       bubble refreshed even while bubbles are hidden. The label is the bubble's text. */
    public int mode;
    public int side;
    public int sidePref;
    public int styleId;
    public String imageName;
    public String iconName;
    public boolean forceBubble;
}
