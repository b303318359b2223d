package map.navigation.camera;

import com.didi.map.outer.model.LatLng;

/**
 * A fix matched onto a route: where it landed (route point index and offset), the car's state there, and whether the
 * match held (bound; the point before and after matching).
 */
public class AttachPoint {
    public LatLng latLng;
    public LatLng point;
    public long timestamp;
    public float speed;
    public float velocity;
    public float angle;
    public float heading;
    public float accuracy;
    public float locationAccuracy;
    public int coorStart;
    public int coorIndex;
    public int coorIdx;
    public double shapOffset;
    public double shapeOffset;
    public boolean bound;
    public LatLng beforePoint;
    public LatLng afterPoint;
    /** The fix's provider and heading, the heading on the route, the route segment, and the fix's own time (ms). */
    public String provider;
    public float rawHeading;
    public float matchedHeading;
    public int segmentIndex = -1;
    public long timeMillis;
    /** The distance along the route to the matched point (metres) and the road level there. */
    public int distance;
    public int level;
}
