package com.didichuxing.bigdata.dp.locsdk.impl.v3;

/** An earlier GPS fix sent with a network-location request; dt is its age in seconds. */
public class pre_gps_t {
    public double lon;
    public double lat;
    public double acy;
    public double dir;
    public double spd;
    public int sat_num;
    public long ts;
    public long dt;
}
