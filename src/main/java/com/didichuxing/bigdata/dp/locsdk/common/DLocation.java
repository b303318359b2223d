/*
 * Holds one position fix as plain mutable fields read and set through accessors. A fix is built
 * empty, from stored values, from a platform Location, or as a copy of another fix. Typed extras
 * sit in a map keyed by each extra's class name, so a fix holds at most one extra per class.
 * toGCJ02 rewrites the coordinates and the coordinate-type tag together, while setCoordinateType
 * changes only the tag.
 */
package com.didichuxing.bigdata.dp.locsdk.common;

import android.location.Location;
import android.os.Bundle;

import app.geo.CoordinateConverter;

import java.util.HashMap;
import java.util.Map;

/**
 * The location SDK's fix: a position with its clocks, source and typed extras, WGS-84 until
 * {@link #toGCJ02()} converts it.
 */
public class DLocation {
    public static final int COORDINATE_TYPE_WGS84 = 0;
    public static final int COORDINATE_TYPE_GCJ02 = 1;

    private double latitude;
    private double longitude;
    private double altitude;
    private float accuracy;
    private float bearing;
    private float speed;
    private long time;
    /**
     * Wall-clock time in ms when this object was built from stored values or a Location; the copy
     * constructor keeps the original's.
     */
    private long localTime;
    /**
     * The fix's time on the monotonic clock, in milliseconds, unaffected by wall-clock changes.
     */
    private long elapsedRealtimeMs;
    private String provider;
    private String source;
    private int coordinateType = COORDINATE_TYPE_WGS84;
    private float speedAccuracyMetersPerSecond;
    private float verticalAccuracyMeters;
    private float bearingAccuracyDegrees;
    private boolean fromMockProvider;
    private Bundle extraInfo = new Bundle();
    /**
     * Keyed by the concrete class name of each extra; see putDLocationExtra.
     */
    private final Map<String, DLocationExtra> dLocationExtraMap = new HashMap<>();

    public DLocation() {
    }

    /** A fix read back from a store (a kept GPS fix). */
    public DLocation(double longitude, double latitude, float accuracy, long time, double altitude, float bearing,
                     float speed, long elapsedRealtimeMs, float speedAccuracyMetersPerSecond, boolean fromMockProvider,
                     String provider, String source, int coordinateType) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.accuracy = accuracy;
        this.time = time;
        this.altitude = altitude;
        this.bearing = bearing;
        this.speed = speed;
        this.elapsedRealtimeMs = elapsedRealtimeMs;
        this.speedAccuracyMetersPerSecond = speedAccuracyMetersPerSecond;
        this.fromMockProvider = fromMockProvider;
        this.provider = provider;
        this.source = source;
        this.coordinateType = coordinateType;
        // localTime is the moment of reading back, not the fix's own time.
        this.localTime = System.currentTimeMillis();
    }

    public DLocation(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        altitude = location.getAltitude();
        accuracy = location.getAccuracy();
        bearing = location.getBearing();
        speed = location.getSpeed();
        time = location.getTime();
        localTime = System.currentTimeMillis();
        // Nanoseconds to milliseconds by integer division: 5_000_000_999 ns gives 5000 ms, and the
        // sub-millisecond rest is dropped.
        elapsedRealtimeMs = location.getElapsedRealtimeNanos() / 1000000L;
        provider = location.getProvider();
        // The source starts equal to the provider name, and coordinateType keeps its WGS-84
        // default.
        source = location.getProvider();
    }

    public DLocation(DLocation other) {
        latitude = other.latitude;
        longitude = other.longitude;
        altitude = other.altitude;
        accuracy = other.accuracy;
        bearing = other.bearing;
        speed = other.speed;
        time = other.time;
        localTime = other.localTime;
        elapsedRealtimeMs = other.elapsedRealtimeMs;
        provider = other.provider;
        source = other.source;
        coordinateType = other.coordinateType;
        speedAccuracyMetersPerSecond = other.speedAccuracyMetersPerSecond;
        verticalAccuracyMeters = other.verticalAccuracyMeters;
        bearingAccuracyDegrees = other.bearingAccuracyDegrees;
        fromMockProvider = other.fromMockProvider;
        // The Bundle copy is a new top-level bundle, so keys put into one fix's bundle do not
        // appear in the other's; the values inside are shared.
        extraInfo = other.extraInfo == null ? null : new Bundle(other.extraInfo);
        // Extra objects are shared, not cloned: changing a field of an extra through the copy
        // changes it for the original too.
        dLocationExtraMap.putAll(other.dLocationExtraMap);
    }

    public DLocation copy() {
        return new DLocation(this);
    }

    /** Converts a WGS-84 fix to GCJ-02 in place; a fix already in GCJ-02 is left as it is. */
    public void toGCJ02() {
        // With this guard a second call leaves the coordinates unchanged.
        if (coordinateType == COORDINATE_TYPE_GCJ02) {
            return;
        }
        // The converter's array is read as latitude at index 0 and longitude at index 1.
        double[] gcj = CoordinateConverter.wgs84ToGcj02(latitude, longitude);
        latitude = gcj[0];
        longitude = gcj[1];
        coordinateType = COORDINATE_TYPE_GCJ02;
    }

    /**
     * Looks the extra up under the requested class's name. It returns null when none was put, or
     * when the stored object is not of that type. An extra stored as a subclass is keyed by the
     * subclass name, so asking for its superclass finds nothing.
     */
    public <T extends DLocationExtra> T getDLocationExtra(Class<T> type) {
        DLocationExtra extra = dLocationExtraMap.get(type.getName());
        return type.isInstance(extra) ? type.cast(extra) : null;
    }

    public void putDLocationExtra(DLocationExtra extra) {
        // A second extra of the same class replaces the first.
        dLocationExtraMap.put(extra.getClass().getName(), extra);
    }

    public Map<String, DLocationExtra> getDLocationExtraMap() {
        // Returns the live map, not a copy, so changes made through it alter this fix's extras.
        return dLocationExtraMap;
    }

    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public double getAltitude() { return altitude; }
    public void setAltitude(double altitude) { this.altitude = altitude; }
    public float getAccuracy() { return accuracy; }
    public void setAccuracy(float accuracy) { this.accuracy = accuracy; }
    public float getBearing() { return bearing; }
    public void setBearing(float bearing) { this.bearing = bearing; }
    public float getSpeed() { return speed; }
    public void setSpeed(float speed) { this.speed = speed; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    /**
     * Gives the same value as getTime.
     */
    public long getTimestamp() { return time; }
    public long getLocalTime() { return localTime; }
    public void setLocalTime(long localTime) { this.localTime = localTime; }
    public long getElapsedRealtimeMs() { return elapsedRealtimeMs; }
    public long getElapsedRealtime() { return elapsedRealtimeMs; }
    public void setElapsedRealtimeMs(long elapsedRealtimeMs) { this.elapsedRealtimeMs = elapsedRealtimeMs; }
    public String getProvider() { return provider; }
    public void setProvider(String provider) { this.provider = provider; }
    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; }
    public int getCoordinateType() { return coordinateType; }
    /**
     * Only the tag changes; latitude and longitude are not converted.
     */
    public void setCoordinateType(int coordinateType) { this.coordinateType = coordinateType; }
    public void setSpeedAccuracyMetersPerSecond(float v) { speedAccuracyMetersPerSecond = v; }
    public float getSpeedAccuracyMetersPerSecond() { return speedAccuracyMetersPerSecond; }
    public void setVerticalAccuracyMeters(float v) { verticalAccuracyMeters = v; }
    public float getVerticalAccuracyMeters() { return verticalAccuracyMeters; }
    public void setBearingAccuracyDegrees(float v) { bearingAccuracyDegrees = v; }
    public float getBearingAccuracyDegrees() { return bearingAccuracyDegrees; }
    public boolean isFromMockProvider() { return fromMockProvider; }
    public Bundle getExtraInfo() { return extraInfo; }
    public void setExtraInfo(Bundle extraInfo) { this.extraInfo = extraInfo; }

    @Override
    public String toString() {
        return "DLocation{lat=" + latitude + ", lng=" + longitude + ", acc=" + accuracy + ", time=" + time
                + ", source=" + source + ", coordinateType=" + coordinateType + "}";
    }
}
