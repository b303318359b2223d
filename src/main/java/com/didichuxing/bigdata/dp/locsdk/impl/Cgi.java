package com.didichuxing.bigdata.dp.locsdk;

import java.util.Objects;

/**
 * A cell the phone sees: its global identity (country, network, area, cell; 5G cell id beside),
 * radio type, signal readings, and when it was seen (detectedTs, in seconds).
 */
public class Cgi {
    public String mcc;
    public String mnc_sid;
    public long lac_nid;
    public long cid_bid;
    public long cid_bid_5g;
    public int type;
    public int sig;
    public int earfcn;
    public int rsrp;
    public int rsrq;
    public int pci;
    public long timeDiff;
    public int rssnr;
    public int csiRsrp;
    public int csiRsrq;
    public int csiSinr;
    public long detectedTs;

    /** The same cell: the same identity and radio type. */
    public boolean isSame(Cgi other) {
        return other != null && Objects.equals(mcc, other.mcc) && Objects.equals(mnc_sid, other.mnc_sid)
                && lac_nid == other.lac_nid && cid_bid == other.cid_bid && cid_bid_5g == other.cid_bid_5g
                && type == other.type;
    }
}
