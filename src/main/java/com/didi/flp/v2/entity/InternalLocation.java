/*
 * Mutable location record that carries a position fix plus VDR-derived extras: bearing values and
 * confidences, elevation state, and fields kept for statistics. It is built in one of three ways:
 * from an Android Location, from a Location enriched with a DidiVDRLocation, or from a full list
 * of primitive values that also snapshots the newest GPS fix into a Location of its own. Static
 * helpers convert Location elapsed-realtime nanoseconds to and from milliseconds.
 * getProviderString maps the numeric source to a provider name, and mockGPS shifts the position
 * sideways relative to the bearing. Fields are public and also exposed through getters and setters
 * that do no checks.
 */
package com.didi.flp.v2.entity;

import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.SystemClock;

import androidx.annotation.Keep;

import com.didi.vdr.entity.DidiVDRLocation;

import app.map.util.GeoUtils;

import java.util.Random;

@Keep
public class InternalLocation {
    public double longitude;
    public double latitude;
    public double altitude;
    public float accuracy;
    public float bearing;
    public float speed;

    public long timestamp;
    public long elapsedRealtime;
    public int source;
    public int coordinateType;

    /**
     * These defaults remain whenever no VDR data is copied in. Readers then see -1, or 361 for
     * vdrAngleDiffThree, 1 for vdrAllSceneConfidence4Use and 0 for vdrBearingSrc.
     */
    public float vdrBearing = -1.f;
    public float vdrBearingConfidence = -1.f;
    public int staticStatus = -1;
    public float vdrAngleDiff = -1.f;
    public int vdrRecallState = -1;
    public int vdrBearingSrc = 0;
    public int isElevated = -1;
    public float eleConfidence = -1.f;
    public float relativeAltitude = -1.f;
    public float vdrAngleDiffThree = 361.f;
    public int vdrAllSceneConfidence4Use = 1;

    /**
     * Only the all-values constructor or the setters below fill these. newestGpsPos4Statistics
     * stays null for objects built from a Location.
     */
    public int vdrSource4Statistics = 0;
    public int flpSource4Statistics = 0;
    public int sceneSource4Statistics = 0;
    public Location newestGpsPos4Statistics = null;

    public int flpStrategyVersion = -1;

    /**
     * Copies the Location's position, motion, time and accuracy and sets source to 1.
     * coordinateType stays 0 and every VDR field keeps its default. A null location throws
     * NullPointerException on the first getter call.
     */
    public InternalLocation(Location location) {
        setLongitude(location.getLongitude());
        setLatitude(location.getLatitude());
        setAltitude(location.getAltitude());
        setBearing(location.getBearing());
        setSpeed(location.getSpeed());
        setTimestamp(location.getTime());
        // Stored in milliseconds; getSystemLocationElapsedRealtime falls back to the current clock
        // when the fix lacks the nanosecond value.
        setElapsedRealtime(getSystemLocationElapsedRealtime(location));
        setAccuracy(location.getAccuracy());
        setSource(1);
    }

    /**
     * Makes the same copy as the one-argument constructor. Then, only when vdrLocation is
     * non-null, it copies that object's bearing, state and elevation values. vdrAngleDiffThree is
     * not among them and keeps 361.
     */
    public InternalLocation(Location location, DidiVDRLocation vdrLocation) {
        setLongitude(location.getLongitude());
        setLatitude(location.getLatitude());
        setAltitude(location.getAltitude());
        setBearing(location.getBearing());
        setSpeed(location.getSpeed());
        setTimestamp(location.getTime());
        setElapsedRealtime(getSystemLocationElapsedRealtime(location));
        setAccuracy(location.getAccuracy());
        setSource(1);
        if (vdrLocation != null) {
            setVdrBearing(vdrLocation.vdr_bearing);
            setVdrBearingConfidence(vdrLocation.vdr_bearing_confidence);
            setStaticStatus(vdrLocation.staticStatus);
            setVdrAngleDiff(vdrLocation.vdr_angle_diff);
            setVdrRecallState(vdrLocation.vdr_recall_state);
            // Reads the first element of vdrLocation.as, so that array must be non-null and
            // non-empty or this constructor throws.
            setVdrBearingSrc(vdrLocation.as[0]);

            setIsElevated(vdrLocation.slopeStatus);
            setEleConfidence(vdrLocation.slopeStatusConfidence);
            setRelativeAltitude(vdrLocation.relativeAltitude);
            setVdrAllSceneConfidence4Use(vdrLocation.confidence4Use);
        }
    }

    /**
     * Copies every argument without checks, and elevatedAltitude goes into relativeAltitude.
     * flpSource4Statistics is taken from source here and does not follow later setSource calls.
     * The gps* values form a separate Location.
     */
    public InternalLocation(double longitude, double latitude, double altitude, long timestamp,
                            long elapsedRealtime, float accuracy, float bearing, float speed, int coordinateType,
                            int source, float vdrBearing, float vdrBearingConfidence, int staticStatus,
                            float vdrAngleDiff, int vdrRecallState, int vdrBearingSrc,
                            int isElevated, float eleConfidence, float elevatedAltitude, float vdrAngleDiffThree,
                            int vdrAllSceneConfidence4Use, int vdrSource4Statistics, int scene4Statistics,
                            long gpsTime, double gpsLongitude, double gpsLatitude, double gpsAltitude, float gpsSpeed, float gpsBearing, float gpsAccuracy, int flpStrategyVersion) {
        setLongitude(longitude);
        setLatitude(latitude);
        setAltitude(altitude);
        setBearing(bearing);
        setSpeed(speed);
        setTimestamp(timestamp);
        setElapsedRealtime(elapsedRealtime);
        setAccuracy(accuracy);
        this.coordinateType = coordinateType;
        setSource(source);
        setVdrBearing(vdrBearing);
        setVdrBearingConfidence(vdrBearingConfidence);
        setStaticStatus(staticStatus);
        setVdrAngleDiff(vdrAngleDiff);
        setVdrRecallState(vdrRecallState);
        setVdrBearingSrc(vdrBearingSrc);
        setIsElevated(isElevated);
        setEleConfidence(eleConfidence);
        setRelativeAltitude(elevatedAltitude);
        setVdrAngleDiffThree(vdrAngleDiffThree);
        setVdrAllSceneConfidence4Use(vdrAllSceneConfidence4Use);
        this.vdrSource4Statistics = vdrSource4Statistics;
        this.flpSource4Statistics = source;
        this.sceneSource4Statistics = scene4Statistics;
        // Only time, position, altitude, speed, bearing and accuracy are set on this new Location.
        // Its elapsed realtime and other fields stay at their defaults.
        newestGpsPos4Statistics = new Location(LocationManager.GPS_PROVIDER);
        newestGpsPos4Statistics.setTime(gpsTime);
        newestGpsPos4Statistics.setLongitude(gpsLongitude);
        newestGpsPos4Statistics.setLatitude(gpsLatitude);
        newestGpsPos4Statistics.setAltitude(gpsAltitude);
        newestGpsPos4Statistics.setSpeed(gpsSpeed);
        newestGpsPos4Statistics.setBearing(gpsBearing);
        newestGpsPos4Statistics.setAccuracy(gpsAccuracy);
        this.flpStrategyVersion = flpStrategyVersion;
    }

    /**
     * Converts the fix's elapsed-realtime nanoseconds to milliseconds by integer division, so
     * 5,000,000,123 ns becomes 5000 ms. For a null location, or API levels below 17, it returns
     * SystemClock.elapsedRealtime(), which is the time of this call rather than of the fix.
     */
    public static long getSystemLocationElapsedRealtime(Location location) {
        long time;
        if (location != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            time = location.getElapsedRealtimeNanos() / 1000000;
        } else {
            time = SystemClock.elapsedRealtime();
        }
        return time;
    }

    /**
     * Inverse of the getter: it multiplies milliseconds by 1,000,000, so 5000 ms becomes
     * 5,000,000,000 ns and any sub-millisecond part the getter dropped stays lost. It does nothing
     * for a null location or below API 17.
     */
    public static void setSystemLocationElapsedRealtime(Location location, long time) {
        if (location != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            location.setElapsedRealtimeNanos(time * 1000000);
        }
    }

    /**
     * Starts from LocationManager.GPS_PROVIDER and replaces it only for the listed source codes.
     * Source 1 and any unlisted value therefore report the GPS provider, while source 7 yields
     * "vdr" and 14 yields "bluetooth-flp".
     */
    public String getProviderString() {
        String provider = LocationManager.GPS_PROVIDER;
        switch (source) {
            case 2:
            case 3:
            case 8:
                provider = "flp";
                break;
            case 4:
            case 5:
            case 7:
                provider = "vdr";
                break;
            case 6:
                provider = "inertial";
                break;
            case 11:
            case 12:
                provider = "bluetooth-gps";
                break;
            case 13:
            case 14:
            case 15:
            case 16:
                provider = "bluetooth-flp";
                break;
        }
        return provider;
    }

    public int getSource() {
        return source;
    }

    /**
     * Moves the position by distance at right angles to bearing, normally using bearing minus 90,
     * with the side picked at random when distance is zero. With bearing 90 and distance 10 the
     * heading is 0, so offsetX = 10·sin 0 = 0 and offsetY = 10·cos 0 = 10. These go to
     * offsetLatLng with longitude first, and element 0 of the result is longitude, element 1
     * latitude.
     */
    public void mockGPS(double distance) {
        double bearing = (this.bearing - 90) % 360;
        if (distance == 0) {
            Random random = new Random();
            if (random.nextInt(2) % 2 == 0) {
                bearing = (this.bearing - 90) % 360;
            } else {
                bearing = (this.bearing + 90) % 360;
            }
        }
        double offsetX = distance * Math.sin(Math.toRadians(bearing));
        double offsetY = distance * Math.cos(Math.toRadians(bearing));
        double[] newLatLng = GeoUtils.offsetLatLng(longitude, latitude, offsetX, offsetY);
        this.longitude = newLatLng[0];
        this.latitude = newLatLng[1];
    }

    @Override
    public String toString() {
        // Fields are joined by commas in the fixed order timestamp, longitude, latitude, altitude,
        // accuracy, bearing, speed, source. VDR and statistics fields are left out, and changing
        // this order changes what any reader of the line gets.
        return timestamp + "," + longitude + "," + latitude + "," + altitude + "," + accuracy + ","
                + bearing + "," + speed + "," + source;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getElapsedRealtime() {
        return elapsedRealtime;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public float getBearing() {
        return bearing;
    }

    public float getSpeed() {
        return speed;
    }

    public int getCoordinateType() {
        return coordinateType;
    }

    public float getVdrBearingConfidence() {
        return vdrBearingConfidence;
    }

    public int getStaticStatus() {
        return staticStatus;
    }

    /**
     * Setters store values as given with no range or NaN checks, so bearings, accuracy and
     * coordinates are only as valid as the caller makes them.
     */
    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setElapsedRealtime(long elapsedRealtime) {
        this.elapsedRealtime = elapsedRealtime;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setVdrBearingConfidence(float vdrBearingConfidence) {
        this.vdrBearingConfidence = vdrBearingConfidence;
    }

    public void setStaticStatus(int staticStatus) {
        this.staticStatus = staticStatus;
    }

    public void setVdrBearing(float vdrBearing) {
        this.vdrBearing = vdrBearing;
    }

    public float getVdrBearing() {
        return vdrBearing;
    }

    public float getVdrAngleDiff() {
        return vdrAngleDiff;
    }

    public void setVdrAngleDiff(float vdrAngleDiff) {
        this.vdrAngleDiff = vdrAngleDiff;
    }

    public void setVdrRecallState(int vdrRecallState) { this.vdrRecallState = vdrRecallState; }

    public void setVdrBearingSrc(int vdrBearingSrc) { this.vdrBearingSrc = vdrBearingSrc; }

    public int getVdrRecallState() { return vdrRecallState; }

    public int getVdrBearingSrc() { return vdrBearingSrc; }

    public int getIsElevated() { return isElevated; }

    public void setIsElevated(int isElevated) { this.isElevated = isElevated; }

    public float getEleConfidence() { return eleConfidence; }

    public void setEleConfidence(float eleConfidence) { this.eleConfidence = eleConfidence; }

    public float getRelativeAltitude() { return relativeAltitude; }

    /**
     * The parameter name differs, but the value lands in relativeAltitude, the same way the
     * all-values constructor passes elevatedAltitude.
     */
    public void setRelativeAltitude(float elevatedAltitude) { this.relativeAltitude = elevatedAltitude; }

    public void setVdrAngleDiffThree(float vdrAngleDiffThree) {
        this.vdrAngleDiffThree = vdrAngleDiffThree;
    }

    public float getVdrAngleDiffThree() {
        return vdrAngleDiffThree;
    }

    public int getVdrAllSceneConfidence4Use() { return vdrAllSceneConfidence4Use; }

    public void setVdrAllSceneConfidence4Use(int vdrAllSceneConfidence4Use) { this.vdrAllSceneConfidence4Use = vdrAllSceneConfidence4Use; }

    public int getVdrSource4Statistics() { return vdrSource4Statistics; }

    public void setVdrSource4Statistics(int source) { vdrSource4Statistics = source; }

    public int getFlpSource4Statistics() { return flpSource4Statistics; }

    /**
     * These setters change the statistics fields on their own, so flpSource4Statistics can be made
     * to differ from source.
     */
    public void setFlpSource4Statistics(int source) { flpSource4Statistics = source; }

    public int getSceneSource4Statistics() { return sceneSource4Statistics; }

    public void setSceneSource4Statistics(int source) { sceneSource4Statistics = source; }

    /**
     * Returns null for objects built from a Location, since only the all-values constructor
     * creates this snapshot.
     */
    public Location getNewestGpsPos4Statistics() { return newestGpsPos4Statistics; }

    public int getFlpStrategyVersion() { return flpStrategyVersion; }
}
