/*
 * Carries one location fix plus satellite and accuracy details as public mutable fields, each
 * marked @Keep so it survives code shrinking under its own name. Both constructors first apply the
 * same sentinel defaults, and the seven-argument one then overwrites position, accuracy, speed,
 * fix count and bearing. getCSV and toString flatten a fix to comma-separated text in different
 * field sets and orders, and clone copies part of the fields into a default instance.
 */
package com.didi.vdr.entity;

import androidx.annotation.Keep;

@Keep
public class GPSData {
    @Keep
    public float mAccuracy;
    @Keep
    public double mAltitude;
    @Keep
    public int mGpsSource;
    @Keep
    public int mHasAlmanacNumber;
    @Keep
    public int mHasEphemerisNumber;
    @Keep
    public double mLat;
    @Keep
    public double mLon;
    @Keep
    public String mOrderId;
    @Keep
    public int mSatelliteNumber;
    @Keep
    public float mSpeed;
    @Keep
    public int mUseInFixNumber;

    /**
     * Unknown values are marked with -1 (speed, counts, bearing, both timestamps, dilution
     * values), while position, altitude and the accuracy extras start at 0 and mOrderId stays
     * null; code checking for a missing value has to test the matching sentinel.
     */
    public GPSData() {
        this.mLat = 0.0;
        this.mLon = 0.0;
        this.mAltitude = 0.0;
        this.mAccuracy = 0.0f;
        this.mSpeed = -1.0f;
        this.mHasAlmanacNumber = -1;
        this.mSatelliteNumber = -1;
        this.mUseInFixNumber = -1;
        this.mHasEphemerisNumber = -1;
        this.mBearing = -1.0f;
        this.mTimestamps = -1;
        this.pdop = -1.0f;
        this.hdop = -1.0f;
        this.vdop = -1.0f;
        this.mSatelliteInfos = "";
        this.mGpsSource = 0;
        this.mVerticalAccuracyMeters = 0.0f;
        this.mSpeedAccuracyMetersPerSecond = 0.0f;
        this.mBearingAccuracyDegrees = 0.0f;
        this.mGPSTimestamps = -1;
    }

    @Keep
    public float mBearing;

    /**
     * Fields outside the seven parameters, such as mTimestamps and the satellite counts other than
     * useInFixNumber, keep the sentinels set above.
     */
    public GPSData(double lat, double lon, double altitude, float accuracy, float speed, int useInFixNumber, float bearing) {
        this.mLat = 0.0;
        this.mLon = 0.0;
        this.mAltitude = 0.0;
        this.mAccuracy = 0.0f;
        this.mSpeed = -1.0f;
        this.mHasAlmanacNumber = -1;
        this.mSatelliteNumber = -1;
        this.mUseInFixNumber = -1;
        this.mHasEphemerisNumber = -1;
        this.mBearing = -1.0f;
        this.mTimestamps = -1;
        this.pdop = -1.0f;
        this.hdop = -1.0f;
        this.vdop = -1.0f;
        this.mSatelliteInfos = "";
        this.mGpsSource = 0;
        this.mVerticalAccuracyMeters = 0.0f;
        this.mSpeedAccuracyMetersPerSecond = 0.0f;
        this.mBearingAccuracyDegrees = 0.0f;
        this.mGPSTimestamps = -1;
        this.mLat = lat;
        this.mLon = lon;
        this.mAltitude = altitude;
        this.mAccuracy = accuracy;
        this.mSpeed = speed;
        this.mUseInFixNumber = useInFixNumber;
        this.mBearing = bearing;
    }

    @Keep
    public long mTimestamps;
    @Keep
    public float pdop;
    @Keep
    public float hdop;
    @Keep
    public float vdop;
    @Keep
    public String mSatelliteInfos;
    @Keep
    public float mVerticalAccuracyMeters;
    @Keep
    public float mSpeedAccuracyMetersPerSecond;
    @Keep
    public float mBearingAccuracyDegrees;
    @Keep
    public long mGPSTimestamps;

    public String getCSV() {
        // Order is timestamp, lon, lat, altitude, accuracy, speed, bearing, with a trailing comma;
        // a default instance yields "-1,0.0,0.0,0.0,0.0,-1.0,-1.0,".
        return "" + this.mTimestamps + "," + this.mLon + "," + this.mLat + "," + this.mAltitude + "," + this.mAccuracy + "," + this.mSpeed + "," + this.mBearing + ",";
    }

    public int getmGpsSource() {
        return this.mGpsSource;
    }

    public void setmGpsSource(int gpsSource) {
        this.mGpsSource = gpsSource;
    }

    @Override
    public String toString() {
        // Formats with the default locale, so the decimal separator of each %f value follows it;
        // with '.' each prints six decimals, e.g. a speed of -1.0f appears as -1.000000. Longitude
        // precedes latitude, and bearing comes last after the timestamp.
        return String.format("%f,%f,%f,%f,%f,%d,%d,%d,%d,%d,%f", new Object[]{Double.valueOf(this.mLon), Double.valueOf(this.mLat), Double.valueOf(this.mAltitude), Float.valueOf(this.mAccuracy), Float.valueOf(this.mSpeed), Integer.valueOf(this.mSatelliteNumber), Integer.valueOf(this.mUseInFixNumber), Integer.valueOf(this.mHasAlmanacNumber), Integer.valueOf(this.mHasEphemerisNumber), Long.valueOf(this.mTimestamps), Float.valueOf(this.mBearing)});
    }

    @Override
    public GPSData clone() {
        // Starts from the sentinel defaults and copies eleven fields; pdop, hdop, vdop,
        // mSatelliteInfos, mGpsSource, mOrderId, the three accuracy extras and mGPSTimestamps hold
        // defaults in the copy, not this instance's values.
        GPSData gPSData = new GPSData();
        gPSData.mLat = this.mLat;
        gPSData.mLon = this.mLon;
        gPSData.mAltitude = this.mAltitude;
        gPSData.mAccuracy = this.mAccuracy;
        gPSData.mSpeed = this.mSpeed;
        gPSData.mHasAlmanacNumber = this.mHasAlmanacNumber;
        gPSData.mSatelliteNumber = this.mSatelliteNumber;
        gPSData.mUseInFixNumber = this.mUseInFixNumber;
        gPSData.mHasEphemerisNumber = this.mHasEphemerisNumber;
        gPSData.mTimestamps = this.mTimestamps;
        gPSData.mBearing = this.mBearing;
        return gPSData;
    }
}
