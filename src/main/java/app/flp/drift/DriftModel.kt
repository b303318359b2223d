/*
 * Sets up the drift model's file paths under the app's files directory and hands drift work to the
 * native JniUtils layer. Paths are built on logWorkThreadDispatcher; start, stop and WiFi updates
 * run on the WorkerThread2 worker. initInBackground must finish before startDriftModel can start
 * anything. isDriftGps is the one call that runs straight on the caller's thread.
 */
package app.flp.drift

import android.content.Context
import app.pridazo.DriftCacheUtil
import com.didi.flp.v3.jni.JniUtils
import com.didichuxing.bigdata.dp.locsdk.common.DLocation
import com.didichuxing.bigdata.dp.locsdk.common.DidiWifiLocation
import com.didichuxing.bigdata.dp.locsdk.LogHelper
import com.didichuxing.bigdata.dp.locsdk.common.utils.logWorkThreadDispatcher
import java.io.File

object DriftModel {

    /**
     * Volatile because the paths are written on the log dispatcher thread and read by
     * StartDriftTask on the worker thread.
     */
    @Volatile
    private var paramsPath: String? = null
    @Volatile
    private var modelPath: String? = null

    /**
     * Returns the model directory, or "" when filesDir is null; in that case both paths stay null.
     * For example, files dir "/f" gives "/f/FLPSDK/" and "/f/FLPSDK/model.ckpt".
     */
    private fun buildModelPaths(context: Context): String {
        context.filesDir?.apply {
            val modelDir = "${absolutePath}${File.separator}" +
                    "FLPSDK/"
            DriftCacheUtil.saveDirectory(context, "dirft_models", modelDir)
            paramsPath = "${modelDir}feature_params_history.txt"
            modelPath = "${modelDir}model.ckpt"
            LogHelper.forceLogBamai("parasPath:${paramsPath},modelPath:${modelPath}")
            // apply is inline, so this return leaves buildModelPaths itself, with modelDir as the
            // result.
            return modelDir
        }
        return ""
    }

    /**
     * Runs asynchronously. A startDriftModel posted before this task completes finds null paths
     * and does nothing.
     */
    fun initInBackground(context: Context) {
        logWorkThreadDispatcher.post {
            buildModelPaths(context)
        }
    }

    fun isDriftGps(location: DLocation, sourceType: Int): Int {
        return JniUtils.isDriftGps(
            location.time,
            location.longitude,
            location.latitude,
            location.altitude,
            location.speed,
            location.bearing,
            location.accuracy,
            location.verticalAccuracyMeters,
            location.bearingAccuracyDegrees,
            location.speedAccuracyMetersPerSecond,
            sourceType
        )
    }

    fun startDriftModel() {
        WorkerThread2.worker().post(StartDriftTask)
    }

    fun stopDriftModel() {
        WorkerThread2.worker().post(StopDriftTask)
    }

    fun updateWifiLocation(didiWifiLocation: DidiWifiLocation) {
        WorkerThread2.worker().post {
            JniUtils.updateWifiLocationForDrift(didiWifiLocation)
        }
    }

    private object StartDriftTask : Runnable {
        override fun run() {
            // Reads the shared fields into locals once, so the null and empty checks and the
            // native call all see the same values.
            val paramsPath = DriftModel.paramsPath
            val modelPath = DriftModel.modelPath
            if (paramsPath != null && modelPath != null && paramsPath.isNotEmpty() && modelPath.isNotEmpty()) {
                JniUtils.startDriftModel(paramsPath, modelPath)
            }
        }

    }

    private object StopDriftTask : Runnable {
        override fun run() {
            JniUtils.stopDriftModel()
        }
    }
}
