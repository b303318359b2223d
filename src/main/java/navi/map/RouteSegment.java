/*
 * One route stretch: its index range, end points, length, and speed and traffic levels that
 * default to 0.
 */
package navi.map;

import com.didi.map.outer.model.LatLng;

public class RouteSegment {
    public int speedLevel = 0;
    public int trafficState = 0;
    public int startIndex;
    public int endIndex;
    public int length;
    public LatLng startPoint;
    public LatLng endPoint;
}
