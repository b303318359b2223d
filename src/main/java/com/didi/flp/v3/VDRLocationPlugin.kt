/*
 * Runs a single shared location plugin that starts a native fusion engine on a worker handler and
 * passes its fused locations on to registered subscribers. start() posts the native setup and
 * installs a native callback that sends each location to locationOutPutStrategy. That method drops
 * NaN results and results that fail locCorrect, then notifies location listeners and the slope,
 * confidence and GNSS calibration callbacks from the location's extras. Each subscriber set is a
 * CopyOnWriteArraySet, so each dispatch loop walks a snapshot even while others register. GNSS
 * calibration state lives in shared fields, which a GnssResultResetTask clears 5000 ms later
 * unless a newer result has arrived.
 */
package com.didi.flp.v3

import androidx.annotation.Keep
import com.didi.flp.utils.ApolloProxy
import com.didi.flp.v3.jni.JniUtils
import com.didi.flp.v3.jni.NativeUtils
import com.didichuxing.bigdata.dp.locsdk.common.DLocation
import com.didichuxing.bigdata.dp.locsdk.common.DLocationExtraGNSSCalInfo
import com.didichuxing.bigdata.dp.locsdk.common.DLocationExtraVDRInfo
import com.didichuxing.bigdata.dp.locsdk.common.DLocationListener
import com.didichuxing.bigdata.dp.locsdk.common.DLocationPlugin
import com.didichuxing.bigdata.dp.locsdk.common.ext.isNaNError
import com.didichuxing.bigdata.dp.locsdk.common.ext.locCorrect
import com.didichuxing.bigdata.dp.locsdk.LogHelper
import spi.services.annotation.ModuleInfo2
import app.gnss.trace.SdkConfig
import app.location.fusion.FlpBuildConfig
import app.pridazo.EventTracker
import app.flp.drift.NavEphemerisManager
import app.flp.drift.WorkerThread2
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean

@Keep
@ModuleInfo2(alias = "alias_didi_vdr", value = [DLocationPlugin::class])
open class VDRLocationPlugin : DLocationPlugin {

    companion object {
        @JvmField
        val vdrLocationPlugin = VDRLocationPlugin()

        val instance: VDRLocationPlugin
            get() {
                return VDRLocationPlugin.vdrLocationPlugin
            }
    }


    /**
     * Called from the native listener that start() installs. A null location passes both checks
     * because each needs a non-null value, but then no listener or callback is notified.
     */
    private fun locationOutPutStrategy(location: DLocation?) {
        // Invalid fused locations are reported and not dispatched
        if (location != null && location.isNaNError()) {
            LogHelper.forceLogBamai("[ESKF] --> DLocation isNaNError")
            EventTracker.reportEskfNanResult("Nan", location)
            return
        }
        if (location != null && !location.locCorrect()) {
            LogHelper.forceLogBamai("[ESKF] --> DLocation locCorrect")
            EventTracker.reportEskfNanResult("Correct", location)
            return
        }
        // Location listeners are notified before any status callback, and each listener is skipped
        // when the location is null.
        mDLocationListenerList.forEach { locListenerInner ->
            location?.let { locItem ->
                locListenerInner.onLocationChanged(locItem)
            }
        }


        //slop
        for (item in mSlopeStatusCallBackList) {
            // The VDR extra is fetched again for each callback. A slope status of 0 sends
            // TUNNEL_OUT, 1 sends TUNNEL_IN, and any other value sends nothing.
            val extra = location?.getDLocationExtra(DLocationExtraVDRInfo::class.java)
            if (extra != null) {
                when (extra.getSlopeStatus()) {
                    0 -> item.onSlope(SlopeStatusEnum.TUNNEL_OUT)
                    1 -> item.onSlope(SlopeStatusEnum.TUNNEL_IN)
                    else -> {
                    }
                }
            }
        }

        //置信度
        for (item in mLowConfidenceStatusCallBackList) {
            val extra = location?.getDLocationExtra(DLocationExtraVDRInfo::class.java)
            if (extra != null) {
                // The numbering is reversed from the enum order: 0 sends HIGH and 1 sends LOW, and
                // other values send nothing.
                when (extra.getLowConfidenceStatus()) {
                    0 -> item.onLowConfidenceStatus(LowConfidenceStatusEnum.HIGH)
                    1 -> item.onLowConfidenceStatus(LowConfidenceStatusEnum.LOW)
                    else -> {
                    }
                }
            }
        }

        //gnss cal
        for (item in mGnssCalResultCallBackCallBackList) {
            // This extra is read from the extras map by class name, not through getDLocationExtra.
            // With no GNSS callbacks registered, the shared GNSS fields are never updated.
            val extra = location?.dLocationExtraMap?.get(DLocationExtraGNSSCalInfo::class.java.name) as? DLocationExtraGNSSCalInfo
            if (extra != null) {
                // A solution status of 1 sets the flag to true, while 0 or any negative value sets
                // it to false.
                isHasGnssCalResult = extra.getGnssSolStatus() > 0
                mLastGnssCalResultStr = "${extra?.gnssSolStatus},${extra?.gnssSolLon},${extra?.gnssSolLat},${extra?.gnssErrorCode}"
                // Each delivery schedules its own reset 5000 ms later. An older pending reset
                // leaves the shared fields alone if a newer result arrived in between.
                mLastGnssCalInfo = extra
                // With two callbacks registered, the shared fields are written twice and two reset
                // tasks are queued for the same extra. Each reset task is posted before its
                // callback runs.
                WorkerThread2.getHandler().postDelayed(GnssResultResetTask(item, extra, this, location), 5000)
                item.onGnssCalResult(extra)
            }
        }
    }

    private val mDLocationListenerList: CopyOnWriteArraySet<DLocationListener> by lazy { CopyOnWriteArraySet<DLocationListener>() }

    /**
     * Removes the listener both from the superclass and from the set that this class dispatches
     * to.
     */
    override fun removeLocationListener(locationListener: DLocationListener) {
        super.removeLocationListener(locationListener)
        mDLocationListenerList.remove(locationListener)
    }

    override fun setLocationListener(locationListener: DLocationListener) {
        super.setLocationListener(locationListener)
        mDLocationListenerList.add(locationListener)
    }

    private val mSlopeStatusCallBackList: CopyOnWriteArraySet<SlopeStatusCallBack> by lazy { CopyOnWriteArraySet<SlopeStatusCallBack>() }

    fun removeSlopeStatusCallBack(slopeStatusCallBack: SlopeStatusCallBack) {
        mSlopeStatusCallBackList.remove(slopeStatusCallBack)
    }

    fun setSlopeStatusCallBack(slopeStatusCallBack: SlopeStatusCallBack) {
        mSlopeStatusCallBackList.add(slopeStatusCallBack)
    }


    enum class SlopeStatusEnum {
        TUNNEL_OUT,  //非隧道
        TUNNEL_IN    //隧道中
    }

    interface SlopeStatusCallBack {
        fun onSlope(status: SlopeStatusEnum)
    }

    private val mLowConfidenceStatusCallBackList: CopyOnWriteArraySet<LowConfidenceStatusCallBack> by lazy { CopyOnWriteArraySet<LowConfidenceStatusCallBack>() }

    /**
     * These public fields are written by the dispatch path and cleared by GnssResultResetTask on
     * the WorkerThread2 handler.
     */
    var isHasGnssCalResult = false
    var mLastGnssCalResultStr = ""
    /**
     * Volatile so that the reset task's identity check reads the latest extra stored by the
     * dispatch path.
     */
    @Volatile
    private var mLastGnssCalInfo: DLocationExtraGNSSCalInfo? = null
    private val mGnssCalResultCallBackCallBackList: CopyOnWriteArraySet<GnssCalResultCallBack> by lazy { CopyOnWriteArraySet<GnssCalResultCallBack>() }
    fun removeGnssCalResultCallBack(gnssCalResultCallBack: GnssCalResultCallBack) {
        mGnssCalResultCallBackCallBackList.remove(gnssCalResultCallBack)
    }

    fun setGnssCalResultCallBack(gnssCalResultCallBack: GnssCalResultCallBack) {
        mGnssCalResultCallBackCallBackList.add(gnssCalResultCallBack)
    }

    interface GnssCalResultCallBack{
        fun onGnssCalResult(extra: DLocationExtraGNSSCalInfo)
    }

    fun removeLowConfidenceStatusCallBack(lowConfidenceStatusCallBack: LowConfidenceStatusCallBack) {
        mLowConfidenceStatusCallBackList.remove(lowConfidenceStatusCallBack)
    }

    fun setLowConfidenceStatusCallBack(lowConfidenceStatusCallBack: LowConfidenceStatusCallBack) {
        mLowConfidenceStatusCallBackList.add(lowConfidenceStatusCallBack)
    }

    enum class LowConfidenceStatusEnum {
        LOW,      //低
        HIGH      //高
    }

    interface LowConfidenceStatusCallBack {
        fun onLowConfidenceStatus(status: LowConfidenceStatusEnum)
    }

    /**
     * The flag is set when start() or stop() is called, not when the posted native work finishes.
     * A true value therefore only means start was requested.
     */
    val isRunning: AtomicBoolean by lazy {
        AtomicBoolean(false)
    }

    override fun start() {
        // A second start() call while the flag is set does nothing, so the native setup is posted
        // at most once per start and stop cycle.
        if (isRunning.get()) return
        WorkerThread2.getHandler().post(Runnable {
            val isUseGnss: Boolean = ApolloProxy.getInstance().gnssExperiment.isUseGnss
            val fusionVersion: Int = ApolloProxy.getInstance().gnssExperiment.fusionVersion
            val is84 = ApolloProxy.getInstance().gnssExperiment.is84
            LogHelper.forceLogBamai("ESKF start isMinSystem=" + SdkConfig.MEMORY_NOT_ENOUGH + ", IS_DEBUG=false, isUseGnss=" + isUseGnss + ", fusionVersion=" + fusionVersion + ", is84=" + is84)
            JniUtils.setLogger(ApolloProxy.getInstance().isLoggerClosed)

            // Runs once the logger setting has been applied, and before startVDR.
            JniUtils.initWrapper(-2, false, SdkConfig.MEMORY_NOT_ENOUGH, isUseGnss, fusionVersion, is84, FlpBuildConfig.IS_GLOBAL)
            JniUtils.startVDR()
            // The ephemeris path is passed only when it is non-empty.
            if (NavEphemerisManager.ephFilePath.isNotEmpty()) {
                val ephFilePath = NavEphemerisManager.ephFilePath
                JniUtils.setEphFilePath(ephFilePath)
            }
            // The output listener is attached after startVDR inside the same posted task.
            NativeUtils.setFuseLocNativeListener(object : NativeUtils.FuseLocListener4Native {
                override fun onFuseLocChanged(location: DLocation?) {
                    locationOutPutStrategy(location)
                }
            })
        })
        isRunning.set(true)
    }

    override fun stop() {
        if (!isRunning.get()) return
        // The native stop is posted to the same handler that start() uses, while the flag is
        // cleared at once.
        WorkerThread2.getHandler().post(Runnable {
            JniUtils.stopVDR()
        })
        isRunning.set(false)
    }

    /**
     * Clears the running flag after the superclass's destroy and posts no stopVDR.
     */
    override fun destroy() {
        super.destroy()
        isRunning.set(false)
    }

    override val serviceProvider: ModuleInfo2?
        get() = super.serviceProvider

    /**
     * stop() clears the flag synchronously, which lets the following start() pass its guard and
     * post a fresh setup.
     */
    override fun reStart() {
        stop()
        start()
    }

    class GnssResultResetTask(val callBack: GnssCalResultCallBack, val info: DLocationExtraGNSSCalInfo, val plugin: VDRLocationPlugin, val location: DLocation?) : Runnable {
        override fun run() {
            // Compared by reference: if result A is replaced by result B before A's task runs, A's
            // task returns here and leaves B's string and flag alone.
            if (plugin.mLastGnssCalInfo !== info) return
            plugin.mLastGnssCalResultStr = ""
            plugin.isHasGnssCalResult = false
        }

    }
}
