package navi.map;

import com.didi.map.outer.model.LatLng;

import app.navi.engine.CarLocation;

import java.util.List;

/**
 * Request input. payload starts null, and every other field keeps the Java default until the
 * caller sets it.
 */
public class RouteParams {
    public LatLng origin;
    public LatLng destination;
    public List<LatLng> wayPoints;
    public float heading;
    public int height;
    public int width;
    public String vehicle;
    public byte[] payload = null;
    public CarLocation options;
    public float accuracy;
    /** The car's speed at the start, and the text the request names the destination by (a route id for a reroute). */
    public float speed;
    public String toName;
}
