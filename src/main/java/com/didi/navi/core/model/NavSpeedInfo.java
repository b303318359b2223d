/*
 * Mutable snapshot of speed data: current speed and its icon kind, average speed and its icon
 * kind, and a float distance, all public and mirrored by getters and setters.
 */
package com.didi.navi.core.model;

import androidx.annotation.Keep;

@Keep
public class NavSpeedInfo {

    /**
     * Every int field starts at 0, so an unset value looks the same as a real zero.
     */
    public int speedIconKind;

    public int gpsSpeed;

    public int averSpeedIconKind;

    public int averageSpeed;

    /**
     * Stored as float, unlike the integer speeds.
     */
    public float remanenDistance;

    public int getAverSpeedIconKind() {
        return averSpeedIconKind;
    }

    public int getAverageSpeed() {
        return averageSpeed;
    }

    public int getGpsSpeed() {
        return gpsSpeed;
    }

    public float getRemanenDistance() {
        return remanenDistance;
    }

    public int getSpeedIconKind() {
        return speedIconKind;
    }

    public void setAverSpeedIconKind(int averSpeedIconKind) {
        this.averSpeedIconKind = averSpeedIconKind;
    }

    public void setAverageSpeed(int averageSpeed) {
        this.averageSpeed = averageSpeed;
    }

    public void setGpsSpeed(int gpsSpeed) {
        this.gpsSpeed = gpsSpeed;
    }

    public void setRemanenDistance(float remanenDistance) {
        this.remanenDistance = remanenDistance;
    }

    public void setSpeedIconKind(int speedIconKind) {
        this.speedIconKind = speedIconKind;
    }
}
