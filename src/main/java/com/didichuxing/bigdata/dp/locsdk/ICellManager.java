/*
 * Declares the cell side of network-location requests: set up with a Context, then refreshed,
 * reset or destroyed, and read back as a list of Cgi values.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;

import java.util.List;

/** The cells the phone sees, for network-location requests. */
public interface ICellManager {
    boolean cgiNeedUpdate(boolean cellIDUpdate);

    void destroy();

    List<Cgi> getDetectedCgiList();

    String getDeviceId();

    int getSimState();

    void init(Context context);

    void refineCellT();

    void refresh();

    void requestCgiLocationUpdate();

    void reset();
}
