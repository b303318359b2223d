package com.didichuxing.bigdata.dp.locsdk;

import android.location.Location;

/** A fix of the system's location service and when the SDK got it (wall clock, ms). */
public class OSLocationWrapper {
    private final Location location;
    private final long localTime;

    public OSLocationWrapper(Location location, long localTime) {
        this.location = location;
        this.localTime = localTime;
    }

    public Location getLocation() {
        return location;
    }

    public long getLocalTime() {
        return localTime;
    }
}
