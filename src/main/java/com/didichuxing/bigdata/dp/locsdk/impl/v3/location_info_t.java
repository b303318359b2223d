package com.didichuxing.bigdata.dp.locsdk.impl.v3;

/**
 * One position in a network-location answer: GCJ-02 coordinates, accuracy (m), confidence, the
 * provider that located it ("android_didi_wifi", "android_didi_cell", ...), heading, speed.
 */
public class location_info_t {
    public double lon_gcj;
    public double lat_gcj;
    public double accuracy;
    public double confidence;
    public String loc_provider = "";
    public double spd;
    public double dir;
    public int satellite_num;
    public int re_type;
}
