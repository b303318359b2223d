package com.didichuxing.bigdata.dp.locsdk.impl.v3;

/** An earlier fix of the system's network provider (GCJ-02) sent with a network-location request. */
public class sys_nlp_t {
    public double lon;
    public double lat;
    public double acy;
    public double dir;
    public double spd;
    public long ts;
    public long dt;
}
