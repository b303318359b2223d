package navi.model;

/** A location as the vendor-neutral navigation takes it: the point, heading, traffic mode, accuracy and time. */
public class NavLocation {
    public double latitude;
    public double longitude;
    public double heading;
    public int trafficMode;
    public float accuracy;
    public float speed;
    public long timestamp;
}
