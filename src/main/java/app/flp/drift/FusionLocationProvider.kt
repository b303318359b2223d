/*
 * Adapts LocationProvider callbacks to the VDR/ESKF fusion pipeline. Raw fixes from
 * onDLocationReceived and notifyLocationDeprecated go into LocationDataCenter, and fused fixes
 * come back through vdrLocationListener. There they are tagged with strategy strings and forwarded
 * to the listener. start must run before raw data is fed in, and reset undoes it. Delayed tasks on
 * WorkerThread2.timerHandler expire stale state: lostEskfTask marks fusion as lost after timeoutMs
 * without a fused fix, so raw fixes are passed through converted to GCJ-02; others reset
 * dataSource, the WiFi fix and the delay. Order and trip state from onStatusUpdate and onOrderPoi
 * feed the strategy strings and error reports.
 */
package app.flp.drift

import android.content.Context
import android.location.GnssStatus
import android.location.GpsStatus
import android.location.Location
import android.os.Build
import android.util.Log
import device.info2.PackageUtils
import app.geo.CoordinateConverter
import app.location.fusion.FlpBuildConfig
import app.location.fusion.FlpExperimentKeys
import app.location.fusion.LocationListener2
import app.location.fusion.LocationLogger
import app.location.fusion.LocationProvider
import app.pridazo.PridaZoCache
import app.pridazo.EventTracker
import app.pridazo.FlpLogger
import app.location.fusion.event.DrivingStateEvent
import app.location.fusion.event.TripStateEvent
import flp.crashmon.SampleGate
import flp.crashmon.ThrottleState
import app.gnss.trace.GnssTraceManager
import app.gnss.trace.SdkConfig
import app.gnss.trace.VdrSensorConfig
import app.gnss.trace.memory.MemoryUtils
import com.didi.flp.utils.ApolloProxy
import com.didi.flp.v3.LocationDataCenter
import com.didi.flp.v3.VDRLocationPlugin
import com.didi.vdr.entity.GeoPoint
import com.didi.vdr.entity.VDRLinkInfo
import com.didichuxing.bigdata.dp.locsdk.common.DLocation
import com.didichuxing.bigdata.dp.locsdk.common.DLocationError
import com.didichuxing.bigdata.dp.locsdk.common.DLocationExtraOriginGPSInfo
import com.didichuxing.bigdata.dp.locsdk.common.DLocationExtraVDRInfo
import com.didichuxing.bigdata.dp.locsdk.common.DLocationListener
import com.didichuxing.bigdata.dp.locsdk.common.DOrderPoi
import com.didichuxing.bigdata.dp.locsdk.common.DidiWifiLocation
import com.didichuxing.bigdata.dp.locsdk.LogHelper
import com.didichuxing.bigdata.dp.locsdk.common.utils.DLocationThreadDispatcherManager
import com.didichuxing.omega.sdk.Omega
import org.greenrobot.eventbus.EventBus

internal class FusionLocationProvider(
    val context: Context,
) : LocationProvider() {

    init {
        // The trace recorder keeps the context it records into; the provider is the one that sets its handler and
        // starts its traces.
        GnssTraceManager.getInstance().init(context)
    }

    /**
     * Seconds between a fused fix's time and its origin GNSS timestamp. It is set only in
     * updateVdrDelay, -1 means unknown, and reset restores -1.
     */
    private var gnssDelay: Int = -1
    /**
     * Age in seconds of the last raw fix when it arrived. delayCheckTask puts it back to -1 once
     * no fix has arrived for 3 s.
     */
    private var lastDelaySeconds: Int = -1
    private var currentOrderId = ""

    /**
     * Stays -1 until an onStatusUpdate with a non-empty order id. start replays it to
     * LocationDataCenter only when it is above -1.
     */
    private var tripState: Int = -1

    private var lastWifiLocation: DidiWifiLocation? = null
    /**
     * Source of the most recent raw fix. vdrTimeoutTask resets it to -1 timeoutMs after the last
     * one.
     */
    private var dataSource = -1
    /**
     * lastLocalTime and continuousCatonCount are used only by isNeedInterceptDLocation to count
     * consecutive lagging fused fixes.
     */
    private var lastLocalTime: Long = 0
    private var continuousCatonCount: Long = 0
    /**
     * Shared delay for lostEskfTask and vdrTimeoutTask.
     */
    private val timeoutMs: Long = 3000
    private var lastLocation: DLocation? = null
    private var lastSystemLocation: Location? = null

    private var userId: String? = null
    private var orderId: String? = null
    private var travelId: String? = null
    private var driverState: Int = 0
    private var flpMode: Int = 0

    /**
     * Code from onGnssStatusCode, -1 until reported; it is written into both strategy strings.
     */
    private var locPermissionStatus: Int = -1

    private var listener: LocationListener2? = null

    /**
     * Set by lostEskfTask and cleared by each fused fix. While true, raw fixes are also sent to
     * the listener directly.
     */
    private var isEskfLost = false

    private val delayCheckTask: Runnable = object : Runnable {
        override fun run() {
            lastDelaySeconds = -1
        }
    }

    /**
     * Read once at construction, with false as the argument; it gates and tunes
     * isNeedInterceptDLocation.
     */
    private var apolloConfig: VdrSensorConfig.EskfMinSystemStatus = VdrSensorConfig.getMiniSystemStatus(false)

    override fun onFusedLocation(location: Location?) {
    }

    /**
     * Ignored entirely when orderId is null or empty. For tripState 5, 6 or 1 the order is
     * cleared, so LocationDataCenter gets "". For example, state 5 with "A" gives setOrderId(1,
     * ""), while state 0 with "A" gives setOrderId(0, "A").
     */
    override fun onStatusUpdate(tripState: Int, nextDestinationName: String?, orderId: String?) {
        if (!orderId.isNullOrEmpty()) {
            currentOrderId = orderId
            clearCache()
            if (tripState == 5 || tripState == 6 || tripState == 1) {
                currentOrderId = ""
                this.orderId = null
                this.travelId = null
            }
            this.tripState = tripState
            // States 2 through 6 pass flag 1 and every other state passes 0.
            if (tripState == 2 || tripState == 3
                || tripState == 4 || tripState == 5 || tripState == 6
            ) {
                LocationDataCenter.instance.setOrderId(1, currentOrderId)
            } else {
                LocationDataCenter.instance.setOrderId(0, currentOrderId)
            }
            LocationDataCenter.instance.setOrderStage(tripState)
        }
    }

    /**
     * Set by start and cleared by reset. It gates the status callbacks and decides whether raw
     * fixes enter the fusion pipeline.
     */
    private var running = false

    override fun onGnssStatusChanged(gnssStatus: GnssStatus?, triggerTime: Long) {
        // GnssStatus needs API 24 (N), so the callback is dropped on older devices.
        if (!running || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return
        }
        GnssTraceManager.getInstance().onGnssStatusChanged(gnssStatus)
    }

    override fun onGpsStatusChanged(gpsStatus: GpsStatus?, triggerTime: Long) {
        if (!running) {
            return
        }
        GnssTraceManager.getInstance().onGpsStatusChanged(gpsStatus)
    }

    override fun onGpsState(engineState: Int) {
        if (running) {
            LocationDataCenter.instance.setNaviStop(engineState)
        }
    }

    override fun onGnssStatusCode(code: Int) {
        FlpLogger.forceLogMessage("updateLocPermissionStatus:$code")
        locPermissionStatus = code
    }

    override fun onInfo(str: String?) {
        userId = str
    }

    override fun onWifiLocation(didiWifiLocation: DidiWifiLocation?) {
        if (didiWifiLocation != null) {
            LocationDataCenter.instance.updateWifiLocation(didiWifiLocation)
        }
        lastWifiLocation = didiWifiLocation
        // Removing and then reposting means the WiFi fix expires 3 s after the latest update. A
        // null update clears it at once and still rearms the task.
        WorkerThread2.timerHandler().removeCallbacks(clearWifiTask)
        WorkerThread2.timerHandler().postDelayed(clearWifiTask, 3000)
    }

    override fun onRawData(bArr: ByteArray?) {
        if (bArr == null || bArr.isEmpty()) {
            return
        }
        LocationDataCenter.instance.updateRgBytes(bArr)
    }

    override fun onTrackPoints(points: Array<GeoPoint>?) {
    }

    override fun onTimestampsReceived(timestampArr: LongArray?, routeId: Long) {
        LocationDataCenter.instance.updateRouteIds(timestampArr, routeId)
    }

    override fun onConfigUpdated(updated: Boolean, config: Map<String, String>?) {
    }

    override fun onVdrLinkInfo(vdrLinkInfo: VDRLinkInfo?) {
    }

    override fun clearCache() {
    }

    /**
     * flpMode is written into the simplified strategy string and is reset to 0 by reset.
     */
    override fun onEngineState(engineState: Int) {
        EventBus.getDefault().post(TripStateEvent(engineState))
        flpMode = engineState
        GnssTraceManager.getInstance().setSampleRate(engineState)
    }

    override fun onNmeaMessage(timestamp: Long, nmea: String?) {
    }

    override fun onOrderPoi(orderPoi: DOrderPoi?) {
        // A null orderPoi clears both ids; they are only used when tripState is 4.
        orderId = orderPoi?.orderId
        travelId = orderPoi?.travelId
    }

    override fun onLocationFeedback(gpsBearingNorth: Long, sRealPostion: String?, ralt: Double, roff: Double, rrate: Double) {
        LocationDataCenter.instance.updateRtdData(gpsBearingNorth, sRealPostion, ralt, roff, rrate)
    }

    override fun getMode(): Int {
        return driverState
    }

    override fun isAvailable(): Boolean {
        return running
    }

    override fun setLogger(locationLogger: LocationLogger?) {
        FlpLogger.logger = locationLogger
    }

    /**
     * driverState is what getMode returns; it also sets the trace batch size.
     */
    override fun setMode(state: Int) {
        EventBus.getDefault().post(DrivingStateEvent(state))
        driverState = state
        GnssTraceManager.getInstance().setBatchSize(state)
    }

    override fun stop() {
    }

    /**
     * Shares the instance monitor with start, reset, flush and setUpdateInterval, so a listener
     * swap cannot interleave with them.
     */
    @Synchronized
    override fun setListener(locationListener: LocationListener2?) {
        listener = locationListener
    }

    override fun getLinkInfo(): VDRLinkInfo? {
        return null
    }

    /**
     * Does nothing while already running. The plugin and sensor startup is posted to the timer
     * thread, but running becomes true right away, before that task executes.
     */
    @Synchronized
    override fun start() {
        if (running) {
            return
        }
        val isLowMem = !MemoryUtils.isMemoryEnough(VdrSensorConfig.memoryInfoControl)
        val isLowApollo = VdrSensorConfig.isDeviceTypeMatched()
        if (isLowMem) {
            EventTracker.reportEskfMinSystemStatus("", "low_mem", -1, -1)
        }
        if (isLowApollo) {
            EventTracker.reportEskfMinSystemStatus("", "low_mod", -1, -1)
        }
        // MEMORY_NOT_ENOUGH is also set later by isNeedInterceptDLocation when the fusion lags
        // repeatedly.
        SdkConfig.MEMORY_NOT_ENOUGH = isLowMem || isLowApollo
        // The handlers are set before the startup task is posted, so the trace manager has a
        // handler by the time setUpdateInterval(0) runs.
        GnssTraceManager.getInstance().setHandler(WorkerThread2.worker().handler)
        VdrSensorManager.getInstance().setHandler(WorkerThread2.worker().handler)
        WorkerThread2.timerHandler().post(object : Runnable {
            override fun run() {
                // start vdr
                VDRLocationPlugin.instance.start()
                VDRLocationPlugin.instance.setLocationListener(vdrLocationListener)
                // start imu
                LocationDataCenter.instance.startIMUListenerV3()
                LocationDataCenter.instance.startGNSSListener()
                LocationDataCenter.instance.sendDeviceModel()
                // start gnss trace
                setUpdateInterval(0)
                if (tripState > -1) {
                    LocationDataCenter.instance.setOrderStage(tripState)
                }
                // clearCache has an empty body here.
                clearCache()
            }

        })
        running = true
    }

    /**
     * interval > 0 starts a scene trace of that length with a scheduled restart. Otherwise, a
     * positive PridaZo numThreshold traces only for a known userId whose daily count is at or
     * under the threshold: threshold 5 with count 5 traces, count 6 does not. With no threshold,
     * the default sample time is used. Exceptions are logged and swallowed.
     */
    @Synchronized
    override fun setUpdateInterval(interval: Long) {
        try {
            if (interval > 0) {
                GnssTraceManager.getInstance().startCollector()
                GnssTraceManager.getInstance().setTraceTime(interval)
                GnssTraceManager.getInstance().setTraceActive(true)
                FlpLogger.forceLogMessage("mVDRSensorTraceManager start scene trace => traceTime:$interval")
                GnssTraceManager.getInstance().scheduleRestart()
            } else if (VdrSensorConfig.getPridaZoConfig().numThreshold > 0) {
                if (userId != null) {
                    val hasToday = PridaZoCache.hasToday(userId!!)
                    val todayValue = PridaZoCache.getTodayValue(userId!!)
                    FlpLogger.forceLogMessage("getDailyNumber => number:$todayValue")
                    if (todayValue <= VdrSensorConfig.getPridaZoConfig().numThreshold) {
                        // Common status is reported only when the cache has no entry for today
                        // yet.
                        if (!hasToday) {
                            SampleGate.trackCommonStatus()
                            FlpLogger.forceLogMessage("pushOmegaToCommonStatusForPridaZoService")
                        }
                        val maxTraceTime = VdrSensorConfig.getPridaZoConfig().sampleTime
                        if (maxTraceTime > 0) {
                            GnssTraceManager.getInstance().setTraceTime(maxTraceTime)
                            GnssTraceManager.getInstance().setTraceActive(true)
                            FlpLogger.forceLogMessage("mVDRSensorTraceManager start random trace => maxTraceTime:$maxTraceTime")
                            GnssTraceManager.getInstance().startTrace()
                        }
                    }
                }
            } else {
                val maxTraceTime = VdrSensorConfig.getSampleTime()
                if (maxTraceTime > 0) {
                    GnssTraceManager.getInstance().setTraceTime(maxTraceTime.toLong())
                    FlpLogger.forceLogMessage("mVDRSensorTraceManager start default trace => maxTraceTime:$maxTraceTime")
                    GnssTraceManager.getInstance().startTrace()
                }
            }
        } catch (t: Exception) {
            FlpLogger.forceLogMessage(Log.getStackTraceString(t))
        }
    }


    /**
     * When not running, the clone is converted to GCJ-02 and handed straight to onLocationChanged.
     * When running, this happens only while isEskfLost. The fix is always cloned, because
     * convertLocation overwrites its coordinates.
     */
    @Deprecated("Deprecated in Java")
    override fun notifyLocationDeprecated(location: Location?) {
        if (!running || location == null) {
            if (location != null) {
                convertLocation(LocationCloner.cloneLocation(location))
            }
            return
        }
        if (isEskfLost) {
            convertLocation(LocationCloner.cloneLocation(location))
        }
        LocationDataCenter.instance.updateGps(LocationCloner.cloneLocation(location), dataSource)
        // Arms lostEskfTask; only a fused fix in vdrLocationListener cancels it.
        WorkerThread2.timerHandler().postDelayed(lostEskfTask, timeoutMs)
    }

    override fun onDLocationRaw(location: DLocation?, engineState: Int) {
        // Raw fixes enter the pipeline only in playback builds.
        if (FlpBuildConfig.IS_PLAY_BACK) {
            onDLocationReceived(location, engineState)
        }
    }

    override fun onDLocationReceived(location: DLocation?, source: Int) {
        // Not running: the copy is converted so the caller's DLocation keeps its original
        // coordinates, and it is delivered without fusion.
        if (!this.running || location == null) {
            if (location != null) {
                val newLocation = location.copy()
                newLocation.toGCJ02()
                listener?.onDLocationChanged(newLocation)
            }
            return
        }
        updateGnssDelay(location)
        if (isEskfLost) {
            val newLocation: DLocation = location.copy()
            newLocation.toGCJ02()
            listener?.onDLocationChanged(newLocation)
        }
        LocationDataCenter.instance.updateGpsV2(location, source)
        WorkerThread2.timerHandler().postDelayed(lostEskfTask, timeoutMs)
        this.dataSource = source
        // Remove and then repost, so dataSource falls back to -1 timeoutMs after the last raw fix,
        // not the first.
        WorkerThread2.timerHandler().removeCallbacks(vdrTimeoutTask)
        WorkerThread2.timerHandler().postDelayed(vdrTimeoutTask, timeoutMs)
    }

    @Synchronized
    override fun reset() {
        if (!running) {
            return
        }
        // Tears down in reverse of start. flush stops the trace, and lostEskfTask is cancelled so
        // isEskfLost cannot come back true after the reset.
        VDRLocationPlugin.instance.stop()
        VDRLocationPlugin.instance.removeLocationListener(vdrLocationListener)
        LocationDataCenter.instance.stopIMUListenerV3()
        LocationDataCenter.instance.stopGNSSListener()
        flush()
        DLocationThreadDispatcherManager.stopAllDispatchers()
        driverState = 0
        flpMode = 0
        WorkerThread2.timerHandler().removeCallbacks(lostEskfTask)
        isEskfLost = false
        gnssDelay = -1
        lastDelaySeconds = -1
        running = false
    }

    @Synchronized
    override fun flush() {
        GnssTraceManager.getInstance().stopTrace()
        FlpLogger.forceLogMessage("[FLP.VDR] --> stop sensor trace at " + System.currentTimeMillis())
    }

    /**
     * Receives fused fixes. It clears the lost flag, optionally converts to GCJ-02, tags
     * strategies and runs the lag check before delivery, then tallies the error code and keeps the
     * fix.
     */
    private val vdrLocationListener = object : DLocationListener {
        override fun onLocationError(dLocationError: DLocationError?) {
            LogHelper.forceLogBamai("[FusionLocationProvider] onLocationError => " + dLocationError?.errorMessage)
        }

        override fun onLocationChanged(dLocation: DLocation?) {
            isEskfLost = false
            WorkerThread2.timerHandler().removeCallbacks(lostEskfTask)
            // The conversion happens before the strategy strings are built, so they encode the
            // converted coordinates.
            if (ApolloProxy.getInstance().gnssExperiment.isToCGJ2) {
                dLocation?.toGCJ02()
            }
            updateFlpStrategy(dLocation)
            if (apolloConfig.apolloMinSystemOpen) {
                isNeedInterceptDLocation(dLocation)
            }
            listener?.onDLocationChanged(dLocation)
            handleVdrErrorCode(dLocation)


            lastLocation = dLocation
        }
    }

    /**
     * Order and travel ids go into the full strategy string only when tripState is 4; otherwise
     * nulls are passed. Fixes without extraInfo get neither string.
     */
    private fun updateFlpStrategy(location: DLocation?) {
        location?.let {
            if (tripState == 4) {
                location.extraInfo?.apply {
                    putString("bundle_key_flp_strategy", FlpLogger.encodeLocationWithWifi(it, orderId, travelId, dataSource, locPermissionStatus, lastWifiLocation))
                }
            } else {
                location.extraInfo?.apply {
                    putString("bundle_key_flp_strategy", FlpLogger.encodeLocationWithWifi(it, null, null, dataSource, locPermissionStatus, lastWifiLocation))
                }
            }
        }
        location?.let {
            location.extraInfo?.apply {
                putString(
                    "bundle_key_flp_simplified_strategy",
                    FlpLogger.encodeLocationWithSource(it, flpMode, driverState, dataSource, lastSystemLocation, lastWifiLocation, locPermissionStatus)
                )
            }
        }
    }

    private fun updateGnssDelay(location: DLocation?) {
        if (location != null) {
            // Integer division truncates: with now 10,500 ms and time 7,200 ms, the age is 3,300 /
            // 1000 = 3 s.
            lastDelaySeconds = ((System.currentTimeMillis() - location.time) / 1000).toInt()
            WorkerThread2.timerHandler().removeCallbacks(delayCheckTask)
            WorkerThread2.timerHandler().postDelayed(delayCheckTask, 3000)
        }
    }

    private val lostEskfTask = object : Runnable {
        override fun run() {
            FlpLogger.forceLogMessage("[FLP] --> lost eskf!")
            // From here on, raw fixes bypass fusion and reach the listener until the next fused
            // fix clears the flag.
            isEskfLost = true
        }
    }

    private val vdrTimeoutTask: Runnable = object : Runnable {
        override fun run() {
            dataSource = -1
        }
    }

    private val clearWifiTask: Runnable = object : Runnable {
        override fun run() {
            lastWifiLocation = null
        }
    }

    /**
     * 经纬度坐标转换后回调给监听者
     */
    private fun convertLocation(location: Location?) {
        location?.let {
            // The result holds longitude at index 0 and latitude at index 1; altitude is passed in
            // but not written back.
            val gcj02 = CoordinateConverter.convert(location.longitude, location.latitude, location.altitude)
            location.longitude = gcj02[0]
            location.latitude = gcj02[1]
            listener?.onLocationChanged(location)
        }
    }

    /**
     * Lag is localTime minus time. A lagging fix raises the counter when the previous lagging fix
     * was under 2000 ms earlier, and resets it otherwise. The check runs before the update: with
     * threshold 3 and lagging fixes 1 s apart, the sixth fix sees 4 > 3. It then sets
     * MEMORY_NOT_ENOUGH and restarts the plugin once; later hits only log.
     */
    private fun isNeedInterceptDLocation(location: DLocation?): Boolean {
        if (location != null) {
            val localTime = location.localTime
            val myTime = localTime  - location.time
            if (myTime > apolloConfig.eskfTimeDiffThreshold) {
                if (continuousCatonCount > apolloConfig.eskfContinuousFrequencyThreshold) {
                    if (!SdkConfig.MEMORY_NOT_ENOUGH) {
                        SdkConfig.MEMORY_NOT_ENOUGH = true
                        VDRLocationPlugin.instance.reStart()
                        LogHelper.forceLogBamai("ESKF reStart")
                        updateVdrDelay(location)
                        EventTracker.reportEskfMinSystemStatus(
                            "${location.longitude},${location.latitude},${location.time}",
                            "low_caton", gnssDelay, lastDelaySeconds
                        )
                    } else {
                        LogHelper.forceLogBamai("ESKF already is min system")
                    }
                }
                continuousCatonCount = if (lastLocalTime > 0L && localTime - lastLocalTime < 2000) {
                    continuousCatonCount + 1
                } else {
                    0L
                }
                lastLocalTime = localTime
                LogHelper.forceLogBamai("checkESKFTimeDiff isNeedInterceptDLocation true")
            }
            // Any non-null fix yields true, lagging or not.
            return true
        }
        return false
    }

    /**
     * gnssDelay becomes (time - gnssTsMs) / 1000 in whole seconds; without the origin extra, the
     * previous value is kept.
     */
    private fun updateVdrDelay(location: DLocation?) {
        if (location != null) {
            if (location.getDLocationExtra(DLocationExtraOriginGPSInfo::class.java) != null) {
                val gnssTime: Long = location.time
                val origin: DLocationExtraOriginGPSInfo? = location.getDLocationExtra(DLocationExtraOriginGPSInfo::class.java)
                if (origin != null) {
                    gnssDelay = ((gnssTime - origin.gnssTsMs) / 1000).toInt()
                }
            }
        }
    }

    /**
     * Codes 0 to 3 increment ThrottleState.counters at the same index. Any other code is sent to
     * Omega when upload is enabled. reportImuAnomaly runs for every fix carrying a VDR extra,
     * whatever its code.
     */
    private fun handleVdrErrorCode(location: DLocation?) {
        location?.getDLocationExtra(DLocationExtraVDRInfo::class.java)?.let {
            val vdrErrorCode: Int = it.vdrErrorCode

            when (vdrErrorCode) {
                1 -> {
                    ThrottleState.counters[1]++
                }

                2 -> {
                    ThrottleState.counters[2]++
                }

                3 -> {
                    ThrottleState.counters[3]++
                }

                0 -> {
                    ThrottleState.counters[0]++
                }

                else -> {
                    if (VdrSensorConfig.isOmegaUploadEnabled()) {
                        FlpLogger.forceLogMessage("vdrErrorCode is invalid:$vdrErrorCode")
                        val infos: MutableMap<String, Any> = HashMap<String, Any>()
                        infos.put("vdr_error_code_invalid", vdrErrorCode)
                        infos.put("device_model", PackageUtils.deviceModel())
                        infos.put("order_id", currentOrderId)
                        infos.put("driver_state", tripState)
                        infos.put("is_back_ground", PackageUtils.isBackground())
                        Omega.trackEvent(FlpExperimentKeys.ESKF_ERROR_CODE_KEY, infos)
                    }
                }
            }
            NavEphemerisManager.reportImuAnomaly(location, currentOrderId, tripState)
        }
    }
}
