package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import java.util.ArrayList;
import java.util.List;

/** The serving cell of a network-location request (cellid_bsid 0: none) and its neighbours. */
public class cell_info_t {
    public long mcc;
    public long mnc_sid;
    public long lac_nid;
    public long cellid_bsid;
    public int rssi;
    public int type;
    public List<neigh_cell_t> neighcells = new ArrayList<>();

    /** Whether a serving cell is known. */
    public boolean isValid() {
        return cellid_bsid != 0;
    }
}
