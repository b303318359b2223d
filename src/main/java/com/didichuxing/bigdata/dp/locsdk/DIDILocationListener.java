package com.didichuxing.bigdata.dp.locsdk;

/**
 * Gets the fixes of the location SDK, its errors, and provider status changes.
 */
public interface DIDILocationListener {
    void onLocationChanged(DIDILocation location);

    void onLocationError(int errNo, ErrInfo errInfo);

    void onStatusUpdate(String name, int status, String desc);
}
