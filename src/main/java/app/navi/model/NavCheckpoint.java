package app.navi.model;

import com.didi.map.outer.model.LatLng;

/**
 * One traffic stretch of a route: its status (and the colour the engine gives it) between two route positions.
 */
public class NavCheckpoint {
    public int kind;
    public int type;
    public int state;
    public int color;
    public int displayStatus;
    public int status;
    public int beginCoorIndex;
    public int endCoorIndex;
    public int beginShapeOffset;
    public int endShapeOffset;
    public double beginShapeOffRatio;
    public double endShapeOffRatio;
    public LatLng beginPoint;
    public LatLng endPoint;
    public LatLng beginPos = new LatLng(0, 0);
    public LatLng endPos = new LatLng(0, 0);
}
