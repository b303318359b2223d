/*
 * Smooths network locations toward earlier points while an airport-entry scene is active, using
 * static state shared by all callers. updateLocScene turns smoothing on for AIRPORT_IN and off for
 * AIRPORT_OUT, provided the settings object obtained from ApolloProxy allows it; updateOrderStatus
 * and updateLastKnowGPSLocation feed further inputs. getSmoothLocation then returns its input,
 * returns an interpolated copy, or returns null to drop a point whose implied speed from the last
 * reference point is too high. It may also switch smoothing off itself, on timeout or when a GPS
 * fix is too far from the scene's start point.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.location.LocationManager;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.Objects;

public class DIDISceneHelper {
    public static boolean isOpen;
    /**
     * Stays -1 until updateOrderStatus is called; smoothing only runs when this equals the
     * orderStatus in the settings object.
     */
    public static int orderStatus = -1;
    public static DIDIScene lastDIDIScene = null;
    public static DIDILocation lastSmoothLocation = null;
    public static DIDILocation lastKnowGPSLocation = null;
    /**
     * Fetched on the first non-null updateLocScene call while null; getSmoothLocation returns its
     * input unchanged as long as it is null.
     */
    public static DIDISceneApollo didiSceneApollo = null;

    public static boolean isAllow() {
        return isOpen;
    }

    public static void updateLocScene(DIDIScene didiScene) {
        if (didiScene == null) {
            LogHelper.forceLogBamai("updateLocScene: didiScene = null");
            return;
        }
        if (didiSceneApollo == null) {
            didiSceneApollo = ApolloProxy.getDIDISceneApollo();
            LogHelper.forceLogBamai("didi scene apollo:" + didiSceneApollo.toString());
        }
        // When the settings disallow scenes, neither isOpen nor lastDIDIScene changes, so the
        // earlier state stays in force.
        if (!didiSceneApollo.isAllow) {
            return;
        }
        // 出机场的场景，关闭定位点平滑
        if (didiScene.getScene() == DIDIScene.Scene.AIRPORT_OUT) {
            // AIRPORT_OUT leaves lastDIDIScene and lastSmoothLocation as they are; the next
            // AIRPORT_IN replaces the scene and clears the base point. UNKNOW changes nothing.
            isOpen = false;
        }
        // 进机场的场景，开启定位点平滑并记录场景
        if (didiScene.getScene() == DIDIScene.Scene.AIRPORT_IN) {
            if (!isOpen) {
                lastSmoothLocation = null;
            }
            isOpen = true;
            // lastSmoothLocation is reset only when smoothing was closed, so a new AIRPORT_IN while
            // open continues the chain from the last stored point.
            lastDIDIScene = didiScene;
        }
    }

    public static void updateOrderStatus(int orderStatus) {
        DIDISceneHelper.orderStatus = orderStatus;
    }

    /**
     * 记录最近一次GPS定位点
     */
    public static void updateLastKnowGPSLocation(DIDILocation didiLocation) {
        if (didiLocation == null
                || !Objects.equals(didiLocation.getProvider(), LocationManager.GPS_PROVIDER)) {
            return;
        }
        // Non-GPS providers are ignored, so this holds the newest GPS fix passed in;
        // wifiLocationIsValid uses it as a fresher reference than the scene's start point.
        lastKnowGPSLocation = DIDILocation.cloneFrom(didiLocation);
    }

    /**
     * 对入参的位置信息平滑处理
     */
    public static DIDILocation getSmoothLocation(DIDILocation didiLocation) {
        // The cheap guards come first, so a closed or unconfigured helper returns the input
        // untouched and leaves lastSmoothLocation alone.
        if (!isOpen) {
            return didiLocation;
        }
        if (lastDIDIScene == null) {
            LogHelper.forceLogBamai("lastDIDIScene is null");
            return didiLocation;
        }
        if (didiSceneApollo == null) {
            LogHelper.forceLogBamai("didiSceneApollo is null");
            return didiLocation;
        }

        if (didiLocation == null) {
            LogHelper.forceLogBamai("didiLocation is null");
            return null;
        }

        // 第一个回调点不处理，记录下来直接给了
        if (lastSmoothLocation == null) {
            lastSmoothLocation = DIDILocation.cloneFrom(didiLocation);
            return didiLocation;
        }

        // 距离上次下scene的时间过长，关闭本次定位点平滑流程
        long scenetime = lastDIDIScene.getUpdateTime();
        long elapsedRealtime = SystemClock.uptimeMillis();
        // Timeout example: a scene created at uptime 100000 with timeThreshold 60000, checked at
        // 170000, gives 70000 > 60000. Smoothing closes, and points pass through until the next
        // AIRPORT_IN.
        if ((elapsedRealtime - scenetime) > didiSceneApollo.timeThreshold) {
            LogHelper.forceLogBamai("lastDIDIScene timeout");
            isOpen = false;
            return didiLocation;
        }

        // GPS点距离scene下发点的距离过大时，关闭本次定位点平滑流程
        if (Objects.equals(didiLocation.getProvider(), LocationManager.GPS_PROVIDER)) {
            DIDIScene.StartPoint startPoint = lastDIDIScene.getStartPoint();
            if (startPoint != null && startPoint.isValid()) {
                double dist = EvilTransform.calcdistance(didiLocation.getLongitude(),
                        didiLocation.getLatitude(),
                        startPoint.getLongtitude(),
                        startPoint.getLatitude());
                if (dist > didiSceneApollo.distThreshold) {
                    LogHelper.forceLogBamai("dist > didiSceneApollo.distThreshold");
                    isOpen = false;
                    return didiLocation;
                }
            }
        }

        // 在行程阶段且判断为室内定位，进行定位点平滑
        if (lastDIDIScene.getScene() == DIDIScene.Scene.AIRPORT_IN
                && (orderStatus == didiSceneApollo.orderStatus)
                && (Objects.equals(lastSmoothLocation.getProvider(), LocationManager.GPS_PROVIDER)
                || Objects.equals(lastSmoothLocation.getSource(), DIDILocation.SOURCE_NLP_WIFI)
                || Objects.equals(lastSmoothLocation.getSource(), DIDILocation.SOURCE_NLP_CELL))
                && (Objects.equals(didiLocation.getSource(), DIDILocation.SOURCE_NLP_WIFI)
                || Objects.equals(didiLocation.getSource(), DIDILocation.SOURCE_NLP_CELL))) {
            // A network point that fails the speed check is dropped by returning null.
            // lastSmoothLocation is kept, so the next point is still smoothed against the last
            // accepted one.
            try {
                if (!wifiLocationIsValid(didiLocation)) {
                    return null;
                }
                // Example with percent 0.5: last (30.000, 120.000) and new (30.002, 120.004) give
                // latitude 30.001 and longitude 120.002, halfway between.
                double[] item = interpolateGPS(lastSmoothLocation.getLatitude(),
                        lastSmoothLocation.getLongitude(),
                        didiLocation.getLatitude(),
                        didiLocation.getLongitude(), didiSceneApollo.percent);
                LogHelper.forceLogBamai("interpolateGPS => "
                        + lastSmoothLocation.getLongitude() + "," + lastSmoothLocation.getLatitude() + ";"
                        + didiLocation.getLongitude() + "," + didiLocation.getLatitude() + ";"
                        + item[1] + "," + item[0]);
                // item[1] is longitude and item[0] latitude, matching the order in the log line
                // above. The smoothed copy becomes the base for the next point, so smoothing
                // compounds along the chain.
                didiLocation = DIDILocation.cloneFrom(didiLocation, item[1], item[0]);
                lastSmoothLocation = didiLocation;
                return didiLocation;
            } catch (IllegalArgumentException e) {
                // A zero or negative time difference, or missing settings, ends up here. The point
                // then falls through, is returned unsmoothed and is stored as the next base.
                LogHelper.forceLogBamai(Log.getStackTraceString(e));
            }
        }

        // Any point that was not smoothed, GPS or network, still becomes the base for the next
        // interpolation.
        lastSmoothLocation = DIDILocation.cloneFrom(didiLocation);

        return didiLocation;
    }

    /**
     * 两点之间按百分比线性插值，返回 [纬度, 经度]
     */
    public static double[] interpolateGPS(double lat1, double lng1,
                                          double lat2, double lng2,
                                          double percent) {
        double[] result = new double[2];
        // percent 0 returns the first point and 1 the second; values outside 0 to 1 extrapolate
        // past either end.
        result[0] = lat1 + (lat2 - lat1) * percent;
        result[1] = lng1 + (lng2 - lng1) * percent;
        return result;
    }

    public static class DIDISceneApollo {

        public boolean isAllow = false;
        /**
         * 最大距离阈值
         */
        public int distThreshold;
        /**
         * 最大时间阈值
         */
        public int timeThreshold;
        /**
         * 最大速度阈值
         */
        public int speedThreshold;
        /**
         * 当前的订单状态
         */
        public int orderStatus;
        /**
         * 平滑百分比
         */
        public double percent;

        @NonNull
        @Override
        public String toString() {
            return "distThreshold=" + distThreshold + "timeThreshold=" + timeThreshold +
                    "speedThreshold=" + speedThreshold + "orderStatus=" + orderStatus +
                    "isAllow=" + isAllow + ", percent=" + percent;

        }
    }

    /**
     * 室内定位点过滤
     */
    public static boolean wifiLocationIsValid(DIDILocation currentDIDILocation) throws IllegalArgumentException {

        double lastLon = -1;
        double lastLat = -1;
        long lastTime = -1;

        // The scene's start point is the default reference, and a GPS fix newer than it replaces
        // it. The GPS fix is not consulted when the start point is missing or invalid.
        if (lastDIDIScene != null && lastDIDIScene.getStartPoint() != null
                && lastDIDIScene.getStartPoint().isValid()) {
            lastLon = lastDIDIScene.getStartPoint().getLongtitude();
            lastLat = lastDIDIScene.getStartPoint().getLatitude();
            lastTime = lastDIDIScene.getStartPoint().getTime();

            if (lastKnowGPSLocation != null && lastKnowGPSLocation.getTime() > lastTime) {
                lastLon = lastKnowGPSLocation.getLongitude();
                lastLat = lastKnowGPSLocation.getLatitude();
                lastTime = lastKnowGPSLocation.getTime();
            }
        }

        // A -1 in any of the three means no reference was set, and the point is accepted.
        if (lastLon == -1 || lastLat == -1 || lastTime == -1) {
            return true;
        }

        // 计算两个点之间的距离
        double dist = EvilTransform.calcdistance(currentDIDILocation.getLongitude(),
                currentDIDILocation.getLatitude(),
                lastLon, lastLat);

        // 计算时间差
        long timeDiff = currentDIDILocation.getTime() - lastTime;
        // Equal or earlier timestamps would divide by zero or give a negative speed, so they raise
        // IllegalArgumentException, which getSmoothLocation catches.
        if (timeDiff < 0 || timeDiff == 0) {
            throw new IllegalArgumentException("Invalid timeDiff: time difference is negative or zero.");
        }

        // 计算速度
        double speed = dist / timeDiff;

        if (didiSceneApollo == null) {
            throw new IllegalArgumentException("didiSceneApollo == null.");
        }
        // 检查速度是否符合阈值
        return speed < didiSceneApollo.speedThreshold;
    }
}
