/*
 * Turns accelerometer readings into shake events. A reading counts as a hit when any axis exceeds
 * threshold in absolute value, and the fourth hit with no gap over three seconds calls
 * listener.onShake. start and stop register and unregister this object with the sensor manager;
 * without a context, both do nothing.
 */
package app.sensor

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

/** 文件：app/sensor/ShakeDetector.kt */
class ShakeDetector(context: Context?) : SensorEventListener {
    var sensorManager: SensorManager? = null
    var listener: ShakeListener? = null
    var shakeCount = 0
    /**
     * Holds the sensor event time of the latest hit, in nanoseconds, to match the 3,000,000,000
     * gap check.
     */
    var lastShakeTime = 0L
    /**
     * Compared against each axis in m/s², so gravity alone (about 9.8) never counts as a hit.
     */
    val threshold = 20

    init {
        if (context != null) {
            sensorManager = context.applicationContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        }
    }

    fun start() {
        sensorManager?.let {
            it.registerListener(
                this,
                it.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL,
            )
        }
    }

    fun stop() {
        sensorManager?.let {
            it.unregisterListener(this)
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        val sensor = event.sensor
        val values = event.values
        val sensorType = sensor.type
        if (sensorType == Sensor.TYPE_ACCELEROMETER) {
            if (Math.abs(values[0]) > threshold || Math.abs(values[1]) > threshold || Math.abs(values[2]) > threshold) {
                // A hit more than three seconds after the one before starts the count again, so
                // four spaced-out jolts are no shake.
                if (event.timestamp - lastShakeTime > 3_000_000_000L) {
                    shakeCount = 0
                }
                lastShakeTime = event.timestamp
                shakeCount++
                println("sensor value  ==  ${values[0]} ${values[1]} ${values[2]}")
                // With no listener the count is reset only by a pause between hits.
                if (listener != null) {
                    if (shakeCount >= 4) {
                        // Resetting after firing means a long shake fires again on every further
                        // fourth hit.
                        shakeCount = 0
                        listener?.onShake()
                    }
                }
            }
        }
    }

    override fun onAccuracyChanged(
        sensor: Sensor?,
        accuracy: Int,
    ) {
    }

    interface ShakeListener {
        fun onShake()
    }
}
