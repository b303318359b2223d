/*
 * Routes sensor callbacks to two consumers. Acceleration, gyroscope and orientation readings are
 * wrapped in Runnable tasks and posted to the WorkerThread2 handler, which later passes them into
 * JniUtils. Every reading, including magnetic field and pressure, is also recorded into
 * GnssTraceManager directly on the calling thread. The provider object is a no-argument factory,
 * and its listeners keep no shared state.
 */
package com.didi.flp.v3

import app.flp.drift.VdrSensorManager.SensorListener
import app.flp.drift.WorkerThread2
import app.gnss.trace.GnssTraceManager
import com.didi.flp.v3.jni.JniUtils

/**
 * Supplies the V3 VDR sensor listener. Readings are forwarded to the native engine on the
 * worker thread and recorded for tracing with a sensor type code
 * (0 acceleration, 1 gyroscope, 2 pressure, 3 magnetic field, 5 orientation).
 */
internal object VdrSensorListenerProvider : Function0<VdrSensorListenerProvider.VdrSensorListener> {

    /**
     * Each call builds a new listener; nothing is cached, so separate callers get separate
     * instances.
     */
    override fun invoke(): VdrSensorListener =
        VdrSensorListener()

    class VdrSensorListener : SensorListener {

        override fun onSensorAccChanged(x: Float, y: Float, z: Float, timestamp: Long, eventtime: Long) {
            // The native update only runs when the worker thread handles the task, so this
            // callback queues it and goes straight on to tracing.
            WorkerThread2.getHandler().post(AccelerationTask(x, y, z, timestamp, eventtime))
            GnssTraceManager.getInstance().recordSensor(x, y, z, 0, timestamp)
        }

        override fun onSensorGyroChanged(x: Float, y: Float, z: Float, timestamp: Long, eventtime: Long) {
            WorkerThread2.getHandler().post(GyroscopeTask(x, y, z, timestamp, eventtime))
            GnssTraceManager.getInstance().recordSensor(x, y, z, 1, timestamp)
        }

        // Orientation callbacks carry no event time, so this task and its native call take only
        // the sensor timestamp.
        override fun onSensorOrientationChanged(x: Float, y: Float, z: Float, timestamp: Long) {
            WorkerThread2.getHandler().post(OrientationTask(x, y, z, timestamp))
            GnssTraceManager.getInstance().recordSensor(x, y, z, 5, timestamp)
        }

        // Magnetic field readings are only traced; no task is posted, so the native engine gets
        // nothing from this callback.
        override fun onSensorMagChanged(x: Float, y: Float, z: Float, timestamp: Long) {
            GnssTraceManager.getInstance().recordSensor(x, y, z, 3, timestamp)
        }

        // Pressure is handled the same way as magnetic field: traced, never forwarded.
        override fun onSensorPresChanged(x: Float, y: Float, z: Float, timestamp: Long) {
            GnssTraceManager.getInstance().recordSensor(x, y, z, 2, timestamp)
        }

        // Captures one acceleration sample at callback time, so the worker thread sees the values
        // as they were delivered.
        class AccelerationTask(
            private val x: Float,
            private val y: Float,
            private val z: Float,
            private val timestamp: Long,
            private val eventTime: Long
        ) : Runnable {
            override fun run() {
                JniUtils.updateAccelerationV3(x, y, z, timestamp, eventTime)
            }
        }

        // Mirrors AccelerationTask for gyroscope samples, passing both timestamps unchanged.
        class GyroscopeTask(
            private val x: Float,
            private val y: Float,
            private val z: Float,
            private val timestamp: Long,
            private val eventTime: Long
        ) : Runnable {
            override fun run() {
                JniUtils.updateGyroscopeV3(x, y, z, timestamp, eventTime)
            }
        }

        // Holds four values rather than five, matching the orientation callback's lack of an event
        // time.
        class OrientationTask(
            private val x: Float,
            private val y: Float,
            private val z: Float,
            private val timestamp: Long
        ) : Runnable {
            override fun run() {
                JniUtils.updateOrientation(x, y, z, timestamp)
            }
        }

    }

}
