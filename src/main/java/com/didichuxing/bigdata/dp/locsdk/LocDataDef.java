package com.didichuxing.bigdata.dp.locsdk;

/** Types of the network-location request. */
public final class LocDataDef {
    private LocDataDef() {
    }

    /** A Wi-Fi access point: its BSSID, signal (dBm), frequency (MHz), whether the phone is joined to it. */
    public static class LocWifiInfo {
        public String mac;
        public int level;
        public int frequency;
        public boolean connected;
    }
}
