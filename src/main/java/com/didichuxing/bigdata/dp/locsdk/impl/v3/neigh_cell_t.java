package com.didichuxing.bigdata.dp.locsdk.impl.v3;

/** A neighbouring cell in a network-location request. */
public class neigh_cell_t {
    public long lac;
    public long cid;
    public int rssi;
    public int type;
}
