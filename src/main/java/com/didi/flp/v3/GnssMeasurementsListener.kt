package com.didi.flp.v3

import app.flp.drift.WorkerThread2
import app.gnss.trace.GnssMeasurementListener
import com.didi.flp.v3.jni.JniUtils

internal class GnssMeasurementsListener : GnssMeasurementListener {
    override fun onGnssMeasurementsReceived(rawBytes: String?) {
        LocationDataCenter.isHasGNSSMeasurements = true
        // Each batch schedules its own reset without cancelling earlier ones, so the flag drops 5
        // s after any batch until the next one sets it.
        val timeoutListener = Runnable {
            LocationDataCenter.isHasGNSSMeasurements = false
        }
        WorkerThread2.getHandler().postDelayed(timeoutListener, 5000)

        val updateRgBytesRunnable = Runnable {
            // A null payload still sets the flag but sends nothing.
            rawBytes?.let {
                JniUtils.setGNSSMeasurements(it)
            }
        }
        WorkerThread2.getHandler().post(updateRgBytesRunnable)
    }
}
