package app.navi.state;

import com.didi.map.outer.model.LatLng;

/**
 * Where the car is matched on the route: link, route point index and offset, position, heading, accuracy, speed and
 * time of the fix.
 */
public class CarState {
    public final String linkId;
    public final String linkIdRaw;
    public final int coorIdx;
    public final double shapeOffset;
    public final LatLng latLng;
    public final float heading;
    public final float locationAccuracy;
    public final float velocity;
    public final long timestamp;
    public final String source;
    public final String routeId;

    public CarState(String linkId, String linkIdRaw, int coorIdx, double shapeOffset, LatLng latLng, float heading,
                    float locationAccuracy, float velocity, long timestamp, String source, String routeId) {
        this.linkId = linkId;
        this.linkIdRaw = linkIdRaw;
        this.coorIdx = coorIdx;
        this.shapeOffset = shapeOffset;
        this.latLng = latLng;
        this.heading = heading;
        this.locationAccuracy = locationAccuracy;
        this.velocity = velocity;
        this.timestamp = timestamp;
        this.source = source;
        this.routeId = routeId;
    }
}
