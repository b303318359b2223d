/*
 * Native entry points into the didi_loc_flp_v3 library, which loads once, the first time the
 * object is touched. GPS, Wi-Fi, sensor, route and order data flow in through the update and set
 * methods. Results come back from isDriftGps, getNavName and isEnableTraceByLinks. Every method
 * except setNaviStop is @Synchronized on this object, so those native calls run one at a time.
 * @Keep stops shrinkers from renaming or removing members that native code binds to by name.
 */
package com.didi.flp.v3.jni

import android.location.Location
import androidx.annotation.Keep
import app.pridazo.EventTracker
import com.didichuxing.bigdata.dp.locsdk.common.DidiWifiLocation
import com.didichuxing.bigdata.dp.locsdk.LogHelper

@Keep
object JniUtils {

    /**
     * A failed load is caught, logged and reported as -99 rather than thrown, so the object still
     * initializes; any external call afterwards throws UnsatisfiedLinkError.
     */
    init {
        try {
            System.loadLibrary("didi_loc_flp_v3")
            LogHelper.forceLogBamai("loadLibrary didi_loc_flp_v3 success")
        } catch (e: Throwable) {
            LogHelper.forceLogBamai("loadLibrary didi_loc_flp_v3 fail")
            EventTracker.reportVdrErrorCode(-99);
        }
    }

    @Keep
    @Synchronized
    external fun initWrapper(
        carType: Int,
        isDebug: Boolean,
        isMinSystem: Boolean,
        isUseGNSS: Boolean,
        fusionVersion: Int,
        is84: Boolean,
        isGlobal: Boolean
    )

    @Keep
    @Synchronized
    external fun setLogger(isCloseLogger: Boolean)

    @Keep
    @Synchronized
    external fun setDeviceModel(deviceModel: String)

    @Keep
    @Synchronized
    external fun isDriftGps(
        timeStamp: Long,
        lon: Double,
        lat: Double,
        altitude: Double,
        speed: Float,
        bearing: Float,
        accuracy: Float,
        vacc: Float,
        azimuthAcc: Float,
        speedAcc: Float,
        fixSatelliteNum: Int,
    ): Int

    @Keep
    @Synchronized
    external fun setGNSSMeasurements(gnssMeasurementStr: String)

    @Keep
    @Synchronized
    external fun updateGpsV2(
        timeStamp: Long,
        lon: Double,
        lat: Double,
        altitude: Double,
        speed: Float,
        bearing: Float,
        accuracy: Float,
        vacc: Float,
        azimuthAcc: Float,
        speedAcc: Float,
        fixSatelliteNum: Int
    )

    @Keep
    @Synchronized
    external fun updateGps(location: Location, enabledGetVerticalAccuracyMeters: Boolean)

    @Keep
    @Synchronized
    external fun updateWifiLocation(location: DidiWifiLocation)

    @Keep
    @Synchronized
    external fun updateWifiLocationForDrift(location: DidiWifiLocation)

    @Keep
    @Synchronized
    external fun updateRTDData(
        timeStamp: Long,
        data: String,
        lngBase: Double,
        latBase: Double,
        altBase: Double,
    )

    @Keep
    @Synchronized
    external fun updateRgBytes(data: ByteArray?, len: Int)

    /**
     * The V3 variants of the acceleration and gyroscope updates pass the three axes as separate
     * floats, where these versions take an array; all of them carry both a local and a boot
     * timestamp.
     */
    @Keep
    @Synchronized
    external fun updateAcceleration(acceleration: FloatArray, localTimeMillis: Long, bootTime: Long)

    @Keep
    @Synchronized
    external fun updateAccelerationV3(x: Float, y: Float, z: Float, localTimeMillis: Long, bootTime: Long)

    @Keep
    @Synchronized
    external fun updateOrientation(x: Float, y: Float, z: Float, localTimeMillis: Long)

    @Keep
    @Synchronized
    external fun updateGyroscope(gyroscope: FloatArray, localTimeMillis: Long, bootTime: Long)

    @Keep
    @Synchronized
    external fun updateGyroscopeV3(x: Float, y: Float, z: Float, localTimeMillis: Long, bootTime: Long)

    @Keep
    @Synchronized
    external fun startVDR()

    @Keep
    @Synchronized
    external fun stopVDR()

    @Keep
    @Synchronized
    external fun lostESKF()

    @Keep
    @Synchronized
    external fun startDriftModel(parasPath: String, modePath: String)

    @Keep
    @Synchronized
    external fun stopDriftModel()

    @Keep
    @Synchronized
    external fun updateTunnelFlag(flag: Int)

    @Keep
    external fun setNaviStop(flag: Int)

    @Keep
    @Synchronized
    external fun setEphFilePath(fullPath: String)

    @Keep
    @Synchronized
    external fun getNavName(timestampMs: Long, backCnt: Int = 1): String

    @Keep
    @Synchronized
    external fun updateRouteIds(
        allRouteIds: LongArray?,
        currentRouteId: Long
    )

    @Keep
    @Synchronized
    external fun isEnableTraceByLinks(links: String): Boolean

    @Keep
    @Synchronized
    external fun setOrderId(orderStartFlag: Int, orderId: String)

    @Keep
    @Synchronized
    external fun setOrderStage(orderStage: Int)
}
