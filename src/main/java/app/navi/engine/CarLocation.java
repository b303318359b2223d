package app.navi.engine;

import com.didi.map.outer.model.LatLng;

/**
 * Where the engine puts the car on its route: the matched point, its heading, the shape point index it lies after
 * and the offset from it, and the distance along the route.
 */
public class CarLocation {
    public LatLng point;
    public float direction;
    public int index;
    public double shapeOffset;
    public int segmentIndex;
    public int distance;
    public String routeId;
    public boolean valid;
    /** The fix's time, speed and accuracy, the raw GPS point the match came from, the shape point index and level. */
    public long timestamp;
    public float speed;
    public float accuracy;
    public LatLng gpsPoint;
    public int shapeIndex;
    public int level;
    /** The engine's match the location was made from (null when the location was not made from one). */
    public map.navigation.camera.AttachPoint routePoint;
}
