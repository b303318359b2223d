/*
 * Forwards location inputs (Wi-Fi fixes, GPS fixes, RTD corrections, route ids, order state, raw
 * bytes, device model) to native code through JniUtils, posting each native call onto the
 * WorkerThread2 handler so that native calls run on that handler's thread in the order they were
 * posted. It also starts and stops the IMU sensor listener and the GNSS raw-measurement listener.
 * isHasGNSSMeasurements is shared state that the GNSS listener sets and clears. Both GPS paths may
 * convert coordinates to GCJ-02 on the caller's thread, depending on an experiment flag, and then
 * rebuild the fix time from elapsed realtime on the worker thread. Route updates also schedule a
 * trace-enable check five seconds later.
 */
package com.didi.flp.v3

import android.location.Location
import android.os.Build
import android.os.SystemClock
import device.info2.PackageUtils
import app.location.fusion.LocationProvider
import app.flp.drift.VdrSensorManager
import app.flp.drift.WorkerThread2
import app.geo.CoordinateConverter
import app.pridazo.FlpLogger
import app.gnss.trace.GnssTraceManager
import app.vdr.trace.TraceManager
import com.didi.flp.utils.ApolloProxy
import com.didi.flp.v3.jni.JniUtils
import com.didichuxing.bigdata.dp.locsdk.common.DLocation
import com.didichuxing.bigdata.dp.locsdk.common.DidiWifiLocation
import app.core2.AppContextHolder
import com.didichuxing.bigdata.dp.locsdk.LogHelper

object LocationDataCenter {

    /** The data centre itself, as FusionLocationProvider reaches it. */
    val instance: LocationDataCenter
        get() = this

    /**
     * Created lazily and then reused, so stopIMUListenerV3 removes the same object that
     * startIMUListenerV3 added.
     */
    private val mVDRSensorListenerV3 by lazy {
        VdrSensorListenerProvider()
    }

    /**
     * GNSS原始观测量监听
     */
    private val gnssMeasurementsListener by lazy {
        GnssMeasurementsListener()
    }

    /**
     * 是否收到了原始观测量数据
     */
    @Volatile
    var isHasGNSSMeasurements: Boolean = false

    /**
     * 发送手机型号
     */
    fun sendDeviceModel() {
        WorkerThread2.getHandler().post {
            // A null device model is sent to native code as an empty string.
            JniUtils.setDeviceModel(PackageUtils.getDeviceModel() ?: "")
        }
    }

    /**
     * 送进C++
     * @param didiWifiLocation 收到的Wifi定位结果
     */
    fun updateWifiLocation(didiWifiLocation: DidiWifiLocation) {
        WorkerThread2.getHandler().post {
            JniUtils.updateWifiLocation(didiWifiLocation)
        }
    }

    /**
     * 设置停止标志位
     */
    fun setNaviStop(flag: Int) {
        WorkerThread2.getHandler().post {
            JniUtils.setNaviStop(flag)
        }
    }

    /**
     * 更新orderId
     * @param orderStartFlag 订单开始标志
     * @param orderId 订单号
     */

    fun setOrderId(orderStartFlag: Int, orderId: String) {
        WorkerThread2.getHandler().post {
            JniUtils.setOrderId(orderStartFlag, orderId)
        }
    }

    /**
     * 更新订单阶段
     */

    fun setOrderStage(orderStage: Int) {
        WorkerThread2.getHandler().post {
            JniUtils.setOrderStage(orderStage)
        }
    }

    /**
     * 将数据送进C++
     * @param data 数据
     */

    fun updateRgBytes(data: ByteArray) {
        WorkerThread2.getHandler().post {
            JniUtils.updateRgBytes(data, data.size)
        }
        // Unlike the native call above, this runs synchronously on the caller's thread, with an
        // empty route array and -1 as the current route id.
        GnssTraceManager.getInstance().onRawMeasurements(data, LongArray(0), -1)
    }

    /**
     * 开启IMU监听
     * @return true：开启成功；false：开启失败
     */
    fun startIMUListenerV3(): Boolean {
        // Any Throwable thrown by addListener is swallowed, and the method returns false, so
        // callers learn of a failure only through the return value.
        var success = false
        try {
            VdrSensorManager.getInstance().addListener(mVDRSensorListenerV3)
            success = true
        } catch (ignore: Throwable) {
        }
        return success
    }

    /**
     * 开启GNSS原始观测量监听
     */
    fun startGNSSListener() {
        // Only start checks the experiment flag; stop removes the listener whatever the flag says
        // by then.
        if (ApolloProxy.getInstance().findJammerLocationExperiment.isIntercept > 0) {
            GnssTraceManager.getInstance().addListener(gnssMeasurementsListener)
        }
    }

    /**
     * 停止IMU监听
     */
    fun stopIMUListenerV3() {
        VdrSensorManager.getInstance().removeListener(mVDRSensorListenerV3)
    }

    /**
     * 停止GNSS原始观测量监听
     */
    fun stopGNSSListener() {
        GnssTraceManager.getInstance().removeListener(gnssMeasurementsListener)
    }

    /**
     * 送进C++
     * @param location 收到的GPS定位
     */
    fun updateGps(location: Location?, fixSatelliteNum: Int) {
        if (location == null) {
            return
        }
        // The coordinates are converted only when isNeedSensorTrace is zero or less. The caller's
        // Location is changed in place and before posting, so the caller sees the converted
        // longitude and latitude at once.
        if (ApolloProxy.getInstance().findJammerLocationExperiment.isNeedSensorTrace <= 0) {
            val gcj02Coord = CoordinateConverter.convert(location.longitude, location.latitude, location.altitude)
            location.longitude = gcj02Coord[0]
            location.latitude = gcj02Coord[1]
        }
        WorkerThread2.getHandler().post(Runnable {
            var newTime = location.time
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // 用elapsedRealtime校正定位时间，偏差超过1小时则使用当前时间
                val delta = location.elapsedRealtimeNanos / 1000000 - SystemClock.elapsedRealtime()
                // As an example, elapsedRealtimeNanos of 10,000,000,000 gives 10,000 ms. If
                // SystemClock.elapsedRealtime() returns 12,000, delta is -2,000, and the fix time
                // becomes the current time minus 2 s. A negative nanos value, or a delta of more
                // than 3,600,000 ms either way, falls back to the current time. Below API 17 the
                // original time is kept.
                newTime = if (location.elapsedRealtimeNanos >= 0 && Math.abs(delta) <= 3600 * 1000L) {
                    System.currentTimeMillis() + delta
                } else {
                    System.currentTimeMillis()
                }
            }
            // Writing the corrected time back also changes the caller's Location object.
            location.time = newTime
            if (ApolloProxy.getInstance().isUpdateGpsV2Enabled) {
                // The per-field V2 path is chosen by a remote switch. Before API 26 the vertical,
                // bearing and speed accuracies are not available, so 1f is passed for each of
                // them.
                JniUtils.updateGpsV2(
                    newTime,
                    location.longitude,
                    location.latitude,
                    location.altitude,
                    location.speed,
                    location.bearing,
                    location.accuracy,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) location.verticalAccuracyMeters else 1f,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) location.bearingAccuracyDegrees else 1f,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) location.speedAccuracyMetersPerSecond else 1f,
                    fixSatelliteNum
                )
            } else {
                // The boolean tells the native side whether the API 26 accuracy fields can be read
                // from the Location.
                JniUtils.updateGps(location, Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            }
            // If extras is null, the satellite-count column is logged as "null".
            FlpLogger.logForUploadUgc("[updateGpsToJNI] => " + newTime + "," + location.time + "," + location.longitude + "," + location.latitude + "," + location.altitude + "," + location.accuracy + "," + location.bearing + "," + location.speed + "," + location.provider + "," + location.extras?.getInt("didi_fix_satellite_num"))
        })
    }

    /**
     * 送进C++
     * @param location 收到的GPS定位
     */
    fun updateGpsV2(location: DLocation?, fixSatelliteNum: Int) {
        if (location == null) return
        // The GCJ-02 conversion and the time rewrite are applied to the object returned by copy(),
        // not to the argument itself.
        val newLocation = location.copy()
        if (ApolloProxy.getInstance().findJammerLocationExperiment.isNeedSensorTrace <= 0) {
            newLocation.toGCJ02()// 送进VDR之前强转一次系坐标
        }
        WorkerThread2.getHandler().post(Runnable {
            var newTime = newLocation.time
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // 用elapsedRealtime校正定位时间，偏差超过1小时则使用当前时间
                val delta = newLocation.elapsedRealtimeMs - SystemClock.elapsedRealtime()
                // The time correction follows the same rule as in updateGps, but it uses the
                // millisecond elapsedRealtimeMs directly.
                newTime = if (newLocation.elapsedRealtimeMs >= 0 && Math.abs(delta) <= 3600 * 1000L) {
                    System.currentTimeMillis() + delta
                } else {
                    System.currentTimeMillis()
                }
            }
            newLocation.time = newTime
            // This path always calls updateGpsV2 and takes the accuracy fields from DLocation
            // without any SDK check.
            JniUtils.updateGpsV2(
                newTime,
                newLocation.longitude,
                newLocation.latitude,
                newLocation.altitude,
                newLocation.speed,
                newLocation.bearing,
                newLocation.accuracy,
                newLocation.verticalAccuracyMeters,
                newLocation.bearingAccuracyDegrees,
                newLocation.speedAccuracyMetersPerSecond,
                fixSatelliteNum
            )
            FlpLogger.logForUploadUgc("[updateGpsToJNI] => " + newTime + "," + newLocation.time + "," + newLocation.longitude + "," + newLocation.latitude + "," + newLocation.altitude + "," + newLocation.accuracy + "," + newLocation.bearing + "," + newLocation.speed + "," + newLocation.provider + "," + fixSatelliteNum)
        })
    }

    /**
     * 送进C++，计算RTD
     * @param timestamp 时间戳
     */
    fun updateRtdData(timestamp: Long, data: String?, baseLng: Double, baseLat: Double, baseAlt: Double) {
        WorkerThread2.getHandler().post {
            // Null data is dropped on the worker thread without any log. Only the base longitude
            // and latitude are converted; baseAlt is passed on unchanged.
            if (data != null) {
                val gcj02Coord = CoordinateConverter.convert(baseLng, baseLat, baseAlt)
                JniUtils.updateRTDData(timestamp, data, gcj02Coord[0], gcj02Coord[1], baseAlt)
            }
        }
    }

    /**
     * 送进C++
     * @param allRouteID 所有路线的linkId
     * @param currentRouteID 当前的linkId
     */
    fun updateRouteIds(allRouteID: LongArray?, currentRouteID: Long) {
        WorkerThread2.getHandler().post {
            JniUtils.updateRouteIds(allRouteID, currentRouteID)
        }
        // 5秒后根据路线判断是否开启轨迹采集
        WorkerThread2.getHandler().postDelayed({
            val traceLinkIds = ApolloProxy.getInstance().traceLinkIds
            if (JniUtils.isEnableTraceByLinks(traceLinkIds)) {
                // When the configured trace links match, the provider's update interval is set to
                // 3600 and trace scene 8 is added; otherwise a log line records the negative
                // result.
                val provider = LocationProvider.getInstance(AppContextHolder.getAppContext())
                provider.setUpdateInterval(3600L)
                TraceManager.getInstance().addScene(8)
            } else {
                LogHelper.forceLogBamai("isEnableTraceByLinks = false")
            }
        }, 5000)
        // This runs synchronously on the caller's thread, passing an empty byte array together
        // with the route ids.
        GnssTraceManager.getInstance().onRawMeasurements(ByteArray(0), allRouteID, currentRouteID)
    }
}
