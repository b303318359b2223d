package navi.model;

/** The car over the speed limit: the limit (km/h), the alert level and how far over it is (percent). */
public class OverSpeedData {
    public int speedLimitKmh;
    public int alertLevel;
    public int overRatio;
}
