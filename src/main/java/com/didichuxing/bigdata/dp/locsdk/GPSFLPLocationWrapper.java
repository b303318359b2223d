package com.didichuxing.bigdata.dp.locsdk;

/**
 * A GPS or fused fix as the full strategy hands it on: in GCJ-02, with the system's elapsed time
 * it arrived at (how fresh it is).
 */
public class GPSFLPLocationWrapper {
    private final DIDILocation mLocationGCJ02;
    private final long mReceiveElapsedRealtime;

    public GPSFLPLocationWrapper(DIDILocation locationGCJ02, long receiveElapsedRealtime) {
        mLocationGCJ02 = locationGCJ02;
        mReceiveElapsedRealtime = receiveElapsedRealtime;
    }

    public DIDILocation getLocationGCJ02() {
        return mLocationGCJ02;
    }

    public long getReceiveElapsedRealtime() {
        return mReceiveElapsedRealtime;
    }
}
