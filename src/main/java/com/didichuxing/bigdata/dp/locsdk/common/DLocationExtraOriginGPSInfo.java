package com.didichuxing.bigdata.dp.locsdk.common;

/**
 * The GNSS fix a fused location was computed from, as the fusion engine attaches it: its time (-1 when the engine
 * had none), position and accuracy.
 */
public class DLocationExtraOriginGPSInfo implements DLocationExtra {
    private long gnssTsMs = -1;
    private double gnssLon;
    private double gnssLat;
    private float gnssAcc;

    public DLocationExtraOriginGPSInfo(long gnssTsMs, double gnssLon, double gnssLat, float gnssAcc) {
        this.gnssTsMs = gnssTsMs;
        this.gnssLon = gnssLon;
        this.gnssLat = gnssLat;
        this.gnssAcc = gnssAcc;
    }

    public long getGnssTsMs() { return gnssTsMs; }
    public double getGnssLon() { return gnssLon; }
    public double getGnssLat() { return gnssLat; }
    public float getGnssAcc() { return gnssAcc; }
}
