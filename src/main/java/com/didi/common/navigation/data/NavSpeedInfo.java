/*
 * Holds a snapshot of speed readings: the GPS speed, the average speed, an icon kind for each, and
 * the remaining distance. It has public fields plus plain getters and setters, and a one-line
 * toString for logging.
 */
package com.didi.common.navigation.data;

import androidx.annotation.Keep;

@Keep
public class NavSpeedInfo {

    /**
     * gps返回的当前车辆时速
     */
    public int gpsSpeed;

    /**
     * Icon kind paired with gpsSpeed. No values are defined here, so the meaning of each int is
     * set by whoever fills it in.
     */
    public int speedIconKind;

    /**
     * 平均车速
     */
    public int averageSpeed;

    /**
     * Icon kind paired with averageSpeed, kept separate from speedIconKind.
     */
    public int averSpeedIconKind;

    /**
     * 剩余距离
     */
    public float remanenDistance;

    public int getGpsSpeed() {
        return gpsSpeed;
    }

    public void setGpsSpeed(int gpsSpeed) {
        this.gpsSpeed = gpsSpeed;
    }

    public int getSpeedIconKind() {
        return speedIconKind;
    }

    public void setSpeedIconKind(int speedIconKind) {
        this.speedIconKind = speedIconKind;
    }

    public int getAverageSpeed() {
        return averageSpeed;
    }

    public void setAverageSpeed(int averageSpeed) {
        this.averageSpeed = averageSpeed;
    }

    public int getAverSpeedIconKind() {
        return averSpeedIconKind;
    }

    public void setAverSpeedIconKind(int averSpeedIconKind) {
        this.averSpeedIconKind = averSpeedIconKind;
    }

    public float getRemanenDistance() {
        return remanenDistance;
    }

    public void setRemanenDistance(float remanenDistance) {
        this.remanenDistance = remanenDistance;
    }

    @Override
    public String toString() {
        return "speed:" + gpsSpeed + ", speedKind:" + speedIconKind +
                ", averSpeed:" + averageSpeed + ", averKind:" + averSpeedIconKind +
                ", distance:" + remanenDistance;
    }
}
