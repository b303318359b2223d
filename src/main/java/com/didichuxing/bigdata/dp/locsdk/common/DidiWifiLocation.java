/*
 * Value object for one location result: timestamp, source string, result type, coordinates,
 * accuracy, confidence, speed and bearing. Fields are public and also have setters, and equality,
 * hashing and the text form all cover the same nine fields.
 */
package com.didichuxing.bigdata.dp.locsdk.common;

import androidx.annotation.Keep;

import java.util.Objects;

/**
 * The Keep annotation tells code shrinkers to keep this class rather than remove or rename it.
 */
@Keep
public class DidiWifiLocation {
    public long time;
    public String src;
    public int retType;
    public double lon;
    public double lat;
    public double accuracy;
    public double confidence;
    public double speed;
    public double bearing;

    /**
     * Takes values in field order and validates none of them, so src may be null.
     */
    public DidiWifiLocation(long time, String src, int retType, double lon, double lat, double accuracy, double confidence, double speed, double bearing) {
        this.time = time;
        this.src = src;
        this.retType = retType;
        this.lon = lon;
        this.lat = lat;
        this.accuracy = accuracy;
        this.confidence = confidence;
        this.speed = speed;
        this.bearing = bearing;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public int getRetType() {
        return retType;
    }

    public void setRetType(int retType) {
        this.retType = retType;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public double getConfidence() {
        return confidence;
    }

    public void setConfidence(double confidence) {
        this.confidence = confidence;
    }

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public double getBearing() {
        return bearing;
    }

    public void setBearing(double bearing) {
        this.bearing = bearing;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class comparison means an instance of a subclass never equals an instance of this
        // class, which keeps equals symmetric.
        if (o == null || DidiWifiLocation.class != o.getClass()) return false;
        DidiWifiLocation that = (DidiWifiLocation) o;
        // Double.compare treats two NaN values as equal and 0.0 and -0.0 as different, unlike ==,
        // which matches how Double.hashCode behaves; src is compared null-safely.
        return time == that.time &&
                retType == that.retType &&
                Double.compare(that.lon, lon) == 0 &&
                Double.compare(that.lat, lat) == 0 &&
                Double.compare(that.accuracy, accuracy) == 0 &&
                Double.compare(that.confidence, confidence) == 0 &&
                Double.compare(that.speed, speed) == 0 &&
                Double.compare(that.bearing, bearing) == 0 &&
                Objects.equals(src, that.src);
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes and combines the same nine fields that equals checks, so equal
        // objects hash alike; changing a field after the object is stored in a hash-based set or
        // map changes its hash and can hide it there.
        return Objects.hash(time, src, retType, lon, lat, accuracy, confidence, speed, bearing);
    }

    @Override
    public String toString() {
        return "DidiWifiLocation{" +
                "time=" + time +
                ", src='" + src + '\'' +
                ", retType=" + retType +
                ", lon=" + lon +
                ", lat=" + lat +
                ", accuracy=" + accuracy +
                ", confidence=" + confidence +
                ", speed=" + speed +
                ", bearing=" + bearing +
                '}';
    }
}
