/*
 * Carries one location fix as public fields with getters, built from an Android Location, from a
 * system fix wrapped in OSLocationWrapper (converted to GCJ-02 when asked), or from a LocData of
 * the network-location service. cloneFrom copies every field and gives the copy its own extras
 * bundle. Distances come either from Android's Location.distanceBetween or from
 * EvilTransform.calcdistance. The class is Serializable, but extras is transient, so a serialized
 * fix arrives without them.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.location.Location;
import android.os.Bundle;
import android.os.SystemClock;

/**
 * A fix of the location SDK: where, how exact, when, and from which source.
 */
public class DIDILocation implements java.io.Serializable {
    /**
     * Labels stored in source; DIDILocBusinessHelper counts only SOURCE_GPS and SOURCE_FLP_GPS as
     * GPS fixes.
     */
    public static final String SOURCE_GPS = "gps";
    public static final String SOURCE_OS_NLP = "nlp_network";
    public static final String SOURCE_NLP_WIFI = "didi_wifi";
    public static final String SOURCE_NLP_CELL = "didi_cell";
    public static final String SOURCE_FLP_FLP = "flp_flp";
    public static final String SOURCE_FLP_GPS = "flp_gps";
    public static final String SOURCE_FLP_VDR = "flp_vdr";
    public static final String SOURCE_FLP_INERTIAL = "flp_inertial";

    /**
     * Values of coordinateType; only GCJ02 makes the OSLocationWrapper overload of
     * loadFromSystemLoc convert coordinates.
     */
    public static final int COORDINATE_TYPE_WGS84 = 0;
    public static final int COORDINATE_TYPE_GCJ02 = 1;

    public double latitude;
    public double longitude;
    public double altitude;
    public float accuracy;
    public float bearing;
    public float speed;
    /** the fix's own time, in milliseconds since the epoch */
    public long time;
    /** when the SDK got the fix, by the wall clock and by elapsed real time */
    public long localTime;
    public long elapsedRealtime;
    public String provider;
    public String source;
    public int coordinateType = COORDINATE_TYPE_WGS84;
    public boolean fromMockProvider;
    /**
     * Starts true; only cloneFrom and setEffective change it, so every loaded fix is effective.
     */
    public boolean effective = true;
    /**
     * Stays 0 unless copied by cloneFrom; no load method sets it.
     */
    public int error;
    /** not kept when the fix is serialized (a broadcast across processes) */
    public transient Bundle extras;

    /**
     * Null in gives null out. The coordinateType is only recorded, not applied: latitude and
     * longitude stay as the Location has them, and converting is left to the wrapper overload.
     */
    public static DIDILocation loadFromSystemLoc(Location location, String source, int coordinateType) {
        if (location == null) {
            return null;
        }
        DIDILocation loc = new DIDILocation();
        loc.latitude = location.getLatitude();
        loc.longitude = location.getLongitude();
        loc.altitude = location.getAltitude();
        loc.accuracy = location.getAccuracy();
        loc.bearing = location.getBearing();
        loc.speed = location.getSpeed();
        loc.time = location.getTime();
        // Both receive times are stamped at this call, not taken from the Location, so they tell
        // when the SDK took the fix in.
        loc.localTime = System.currentTimeMillis();
        loc.elapsedRealtime = SystemClock.elapsedRealtime();
        loc.provider = location.getProvider();
        loc.source = source;
        loc.coordinateType = coordinateType;
        loc.fromMockProvider = location.isFromMockProvider();
        loc.extras = location.getExtras();
        return loc;
    }

    /**
     * A system fix the SDK's strategies hand on, labelled with its source; asked for GCJ-02, the
     * fix (WGS-84) is converted.
     */
    public static DIDILocation loadFromSystemLoc(OSLocationWrapper wrapper, String source, int coordinateType) {
        if (wrapper == null) {
            return null;
        }
        // A wrapper holding no Location also yields null here, hence the null check before
        // converting.
        DIDILocation loc = loadFromSystemLoc(wrapper.getLocation(), source, coordinateType);
        if (loc != null && coordinateType == COORDINATE_TYPE_GCJ02) {
            // The converter returns latitude first, then longitude, and the two are stored in that
            // order.
            double[] gcj = app.geo.CoordinateConverter.wgs84ToGcj02(loc.latitude, loc.longitude);
            loc.latitude = gcj[0];
            loc.longitude = gcj[1];
        }
        return loc;
    }

    /** A position of the network-location service (null for none). */
    public static DIDILocation loadFromLocData(LocData data, Bundle extras) {
        if (data == null) {
            return null;
        }
        DIDILocation loc = new DIDILocation();
        // Altitude, fromMockProvider and error keep their defaults (0, false, 0), since LocData
        // has no such values.
        loc.longitude = data.lon;
        loc.latitude = data.lat;
        loc.accuracy = data.accuracy;
        // Speed and bearing narrow from double to float; accuracy widens from int.
        loc.speed = (float) data.speed;
        loc.bearing = (float) data.bearing;
        loc.time = data.timestamp;
        loc.localTime = data.localTime;
        loc.elapsedRealtime = data.elapsedRealtime;
        loc.source = data.source;
        loc.provider = data.provider;
        loc.coordinateType = data.coordinateType;
        loc.extras = extras;
        return loc;
    }

    public static DIDILocation cloneFrom(DIDILocation other) {
        if (other == null) {
            return null;
        }
        DIDILocation loc = new DIDILocation();
        loc.latitude = other.latitude;
        loc.longitude = other.longitude;
        loc.altitude = other.altitude;
        loc.accuracy = other.accuracy;
        loc.bearing = other.bearing;
        loc.speed = other.speed;
        loc.time = other.time;
        loc.localTime = other.localTime;
        loc.elapsedRealtime = other.elapsedRealtime;
        loc.provider = other.provider;
        loc.source = other.source;
        loc.coordinateType = other.coordinateType;
        loc.fromMockProvider = other.fromMockProvider;
        loc.effective = other.effective;
        loc.error = other.error;
        // A new Bundle, so putting keys into the copy's extras does not change the original's.
        loc.extras = other.extras == null ? null : new Bundle(other.extras);
        return loc;
    }

    /** A copy of the fix at another place (longitude, latitude). */
    public static DIDILocation cloneFrom(DIDILocation other, double longitude, double latitude) {
        // Arguments are longitude then latitude; a null fix gives null and nothing is set.
        DIDILocation loc = cloneFrom(other);
        if (loc != null) {
            loc.longitude = longitude;
            loc.latitude = latitude;
        }
        return loc;
    }

    /**
     * The distance between two fixes in metres.
     */
    public static double distanceBetween(DIDILocation a, DIDILocation b) {
        // Both fixes must be non-null, since their fields are read directly; the platform's float
        // result is widened to double.
        float[] result = new float[1];
        Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, result);
        return result[0];
    }

    /** The distance in metres from this fix to a place (longitude, latitude). */
    public double distanceTo(double longitude, double latitude) {
        // Passes longitude before latitude, the order calcdistance takes.
        return EvilTransform.calcdistance(this.longitude, this.latitude, longitude, latitude);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    /**
     * Zero or negative counts as no accuracy, so a fix whose source left accuracy at its default 0
     * reports none.
     */
    public boolean hasAccuracy() {
        return accuracy > 0;
    }

    public float getBearing() {
        return bearing;
    }

    public float getSpeed() {
        return speed;
    }

    public long getTime() {
        return time;
    }

    public long getLocalTime() {
        return localTime;
    }

    /**
     * Same value as getLocalElapsedRealtime: the milliseconds since boot at which the SDK got the
     * fix.
     */
    public long getElapsedRealtimeMs() {
        return elapsedRealtime;
    }

    public long getLocalElapsedRealtime() {
        return elapsedRealtime;
    }

    /**
     * Milliseconds times one million, e.g. 1500 ms gives 1,500,000,000 ns.
     */
    public long getElapsedRealtimeNanos() {
        return elapsedRealtime * 1000000L;
    }

    public String getProvider() {
        return provider;
    }

    public String getSource() {
        return source;
    }

    public int getCoordinateType() {
        return coordinateType;
    }

    public boolean isFromMockProvider() {
        return fromMockProvider;
    }

    public boolean isEffective() {
        return effective;
    }

    public void setEffective(boolean effective) {
        this.effective = effective;
    }

    public int getError() {
        return error;
    }

    /**
     * May return null, unlike getExtra, which creates and keeps an empty bundle.
     */
    public Bundle getExtras() {
        return extras;
    }

    /** The fix's extras (a new empty bundle when it had none, kept for what is put in it). */
    public Bundle getExtra() {
        if (extras == null) {
            extras = new Bundle();
        }
        return extras;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public String toString() {
        // Prints latitude before longitude.
        return "DIDILocation{" + latitude + "," + longitude + " acc=" + accuracy + " src=" + source + "}";
    }
}
