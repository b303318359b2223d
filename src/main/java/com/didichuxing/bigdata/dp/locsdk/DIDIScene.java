/*
 * Holds a location scene value, an optional start point, and the uptime at which the scene object
 * was created; both classes implement Serializable.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.os.SystemClock;

import java.io.Serializable;

/**
 * 定位场景，带有定位点平滑的起始点
 */
public class DIDIScene implements Serializable {

    public enum Scene {
        UNKNOW,
        // 进机场的场景
        AIRPORT_IN,
        // 出机场的场景
        AIRPORT_OUT,
    }

    public Scene scene = Scene.UNKNOW;
    public StartPoint startPoint;
    /**
     * Set once from SystemClock.uptimeMillis, which pauses during deep sleep. DIDISceneHelper
     * reads the same clock when it times a scene out.
     */
    public final long updateTime;

    public DIDIScene(Scene scene) {
        this.scene = scene;
        this.updateTime = SystemClock.uptimeMillis();
    }

    public DIDIScene(Scene scene, StartPoint startPoint) {
        this.scene = scene;
        this.startPoint = startPoint;
        this.updateTime = SystemClock.uptimeMillis();
    }

    public Scene getScene() {
        return scene;
    }

    public StartPoint getStartPoint() {
        return startPoint;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setScene(Scene scene) {
        this.scene = scene;
    }

    public void setStartPoint(StartPoint startPoint) {
        this.startPoint = startPoint;
    }

    public static class StartPoint implements Serializable {

        public double longtitude;
        public double latitude;
        public long time;

        public double getLatitude() {
            return latitude;
        }

        public double getLongtitude() {
            return longtitude;
        }

        public long getTime() { return time; }

        /**
         * Rejects out-of-range values and the exact (0, 0) point. NaN passes the range and zero
         * tests, because every comparison with NaN is false, so the explicit NaN check is what
         * catches it. For example, latitude NaN with longitude 120 reaches the last test and
         * returns false.
         */
        public boolean isValid() {
            if (longtitude > 180 || latitude > 90 || longtitude < -180
                    || latitude < -90) {
                return false;
            }
            if (longtitude == 0 && latitude == 0) {
                return false;
            }
            // NaN check
            if (Double.isNaN(longtitude) || Double.isNaN(latitude)) {
                return false;
            }
            return true;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setLongtitude(double longtitude) {
            this.longtitude = longtitude;
        }

        public void setTime(long time) { this.time = time; }
    }
}
