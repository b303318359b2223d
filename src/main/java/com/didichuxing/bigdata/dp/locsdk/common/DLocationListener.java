package com.didichuxing.bigdata.dp.locsdk.common;

/** Receives the fixes and errors of a location plug-in. */
public interface DLocationListener {
    void onLocationChanged(DLocation dLocation);

    void onLocationError(DLocationError dLocationError);
}
