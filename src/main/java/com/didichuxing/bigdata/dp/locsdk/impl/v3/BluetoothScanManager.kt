/*
 * Decides, at most once per 30 seconds, whether to start a Bluetooth scan. It takes the current
 * location from a valid GPS/FLP fix in GCJ02, or else from the last Wi-Fi or cell network fix. It
 * then checks that location against scan fences parsed from the TraceParams string, and the parsed
 * fences are kept once any parse succeeds. A scan starts through BluetoothMonitor only inside a
 * fence's distance threshold.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location

import com.didichuxing.bigdata.dp.locsdk.DIDILocation
import com.didichuxing.bigdata.dp.locsdk.LogHelper
import com.didichuxing.bigdata.dp.locsdk.Utils

import app.bluetooth.TraceParams
import app.bluetooth.BluetoothMonitor

/**
 * 蓝牙定位Manager类
 */
open class BluetoothScanManager(val context : Context?) {

    private val bluetoothParams: TraceParams.BluetoothParams by lazy { TraceParams.getInstance().bluetoothParams }

    /**
     * Once this holds any fence, parseLocations returns it as is, so later changes to the fence
     * string are not read.
     */
    private val mScanFencesLocationList: MutableList<Location> = mutableListOf()

    /**
     * Set before the enable and permission checks, so a call rejected by them still starts a new
     * 30-second wait.
     */
    private var mLastTryTimeMills: Long = 0

    /**
     * 懒汉单例模式
     */
    @SuppressLint("StaticFieldLeak")
    companion object {
        @Volatile
        private var bluetoothScanManager: BluetoothScanManager? = null
        /**
         * Double-checked locking: the volatile read skips the lock once the instance is set. Only
         * the first caller's application context is kept.
         */
        fun getInstance(context: Context?): BluetoothScanManager =
            bluetoothScanManager ?: synchronized(this) {
            bluetoothScanManager ?: BluetoothScanManager(context?.applicationContext).also {
                bluetoothScanManager = it
            }
        }
    }

    @Synchronized
    private fun blueScanV2(location: DIDILocation) {
        val scanFencesLocationList = parseLocations(bluetoothParams.scanFences)

        //判断当前位置是否进入任一扫描围栏
        if (scanFencesLocationList.isEmpty()) {
            LogHelper.forceLogBamai("blueScanV2 fail: scanFencesList isEmpty")
            return
        }
        var isEnterFence = false
        for (fenceLocation in scanFencesLocationList) {
            // Longitude is passed first, in the same order as each fence entry. The threshold is a
            // strict upper bound.
            if (location.distanceTo(
                    fenceLocation.longitude,
                    fenceLocation.latitude
                ) < bluetoothParams.scanFencesDistThreshold
            ) {
                isEnterFence = true
                break
            }
        }
        if (!isEnterFence) {
            LogHelper.forceLogBamai("离开扫描区域")
            return
        }

        // Exceptions from starting the scan are logged and not rethrown.
        try {
            BluetoothMonitor.getInstance(context).startScan()
            BluetoothMonitor.getInstance(context).markActive()
            LogHelper.forceLogBamai("blueScanV2 setBluetoothListener success")
        } catch (e: Exception) {
            LogHelper.forceLogBamai("blueScanV2 setBluetoothListener fail:${e.message}")
        }
    }

    /**
     * 解析扫描围栏坐标（"经度,纬度;经度,纬度"），结果会被缓存
     */
    private fun parseLocations(scanFences: String?): List<Location> {
        if (mScanFencesLocationList.isNotEmpty()) return mScanFencesLocationList

        // Input without ';' yields no fences, so a single fence needs a trailing ';'. For example,
        // "116.3,39.9;" splits into the fence and an empty entry, and the empty entry is skipped.
        if (scanFences.isNullOrEmpty() || !scanFences.contains(";")) {
            return mScanFencesLocationList
        }
        val scanFencesList = scanFences.split(";")
        for (fence in scanFencesList) {
            if (!fence.contains(",")) {
                continue
            }
            val locationsArray = fence.split(",")
            if (scanFencesList.size > 1) {
                val location = Location("gps")
                val lng = locationsArray[0].toDoubleOrNull()
                val lat = locationsArray[1].toDoubleOrNull()
                if (lng != null && lat != null) {
                    location.longitude = lng
                    location.latitude = lat
                    mScanFencesLocationList.add(location)
                }
            }
        }
        return mScanFencesLocationList
    }

    @Synchronized
    fun tryBlueScanV2() {
        val cur = System.currentTimeMillis()
        // Example: a last try at 100000 and a call at 125000 gives 25000 < 30000, so the call
        // returns without updating the time.
        if (cur - mLastTryTimeMills < 30 * 1000) {
            return
        }
        mLastTryTimeMills = cur
        if (context == null || bluetoothParams.isScanFencesEnable <= 0) {
            return
        }
        if (BluetoothMonitor.getInstance(context).isRunning() || !Utils.isPermissionAllowAPTrace(context)) {
            return
        }

        //获取定位
        val validLocation = GPSFLPUnifier.getInstance().validGPSFLPLocation
        // When a GPS fix exists, the network fallback is not tried, even if its GCJ02 location is
        // null.
        if (validLocation != null) {
            //有gps定位
            val didiLocation = validLocation.locationGCJ02
            if (didiLocation != null) {
                blueScanV2(didiLocation)
            }
            return
        }
        //再用网络定位
        val wifiLocation = DIDINLPManager.getInstance(context).lastWifiLocData
        // Network fixes from any other source start no scan.
        if (wifiLocation != null
            && (wifiLocation.source == DIDILocation.SOURCE_NLP_WIFI
                    || wifiLocation.source == DIDILocation.SOURCE_NLP_CELL)) {
            blueScanV2(wifiLocation)
            return
        }

    }
}
