package com.didichuxing.bigdata.dp.locsdk.impl.v3;

/** A position of the network-location protocol: where, how exact, heading, speed, when (ms). */
public class gps_info_t {
    public double lon;
    public double lat;
    public double acy;
    public double dir;
    public double spd;
    public long ts;
}
