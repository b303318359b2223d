package com.didi.flp.v3

import app.flp.drift.WorkerThread2
import app.gnss.trace.GnssMeasurementListener
import com.didi.flp.v3.jni.JniUtils

internal class GnssMeasurementsListener : GnssMeasurementListener {
    private val timeoutListener = Runnable {
        LocationDataCenter.isHasGNSSMeasurements = false
    }

    override fun onGnssMeasurementsReceived(rawBytes: String?) {
        LocationDataCenter.isHasGNSSMeasurements = true
        // Each batch cancels the pending reset and schedules a new one, so the flag drops 5
        // s after the last batch.
        WorkerThread2.getHandler().removeCallbacks(timeoutListener)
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
