/*
 * Shares one instance that turns Android sensors on when the first SensorListener is added and off
 * when the last is removed. Each event gets an approximate wall-clock time in milliseconds.
 * Accelerometer and gyroscope readings pass through SensorSmoother, and every sensor type is
 * thinned by a minimum interval. What remains is sent to all listeners, with one callback per
 * type. init must supply the Context before addListener, or startSensors does nothing. The handler
 * set by setHandler before starting is passed to registerListener and decides which thread
 * delivers events. onSensorData lets other code push readings to the same listeners.
 */
package app.flp.drift;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;

import com.didichuxing.bigdata.dp.locsdk.LogHelper;

import app.gnss.trace.SensorSmoother;
import app.gnss.trace.VdrSensorConfig;
import app.location.fusion.FlpBuildConfig;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public class VdrSensorManager {

    /**
     * Internal type codes that dispatchSensorData and notifyListeners switch on; a code outside
     * these five reaches no callback.
     */
    public static final int TYPE_ACC = 0;
    public static final int TYPE_GYRO = 1;
    public static final int TYPE_PRES = 2;
    public static final int TYPE_MAG = 3;
    public static final int TYPE_ORIENTATION = 5;

    /**
     * 35000 µs, a fixed 35 ms spacing for the magnetic and rotation-vector outputs, which ignore
     * minFrequencyUs.
     */
    public final long minIntervalUs = 35 * 1000L;
    /**
     * Sampling period handed to registerListener for the accelerometer and gyroscope; init always
     * replaces the 10000 default.
     */
    public int mSensorDelay = 10 * 1000;
    /**
     * Sampling period for the magnetic and rotation-vector sensors.
     */
    public int mSlowSensorDelay = 40 * 1000;
    public SensorManager mSensorManager;
    public Context mContext;
    /**
     * A copy-on-write set, so notifyListeners can iterate on the sensor thread while add and
     * remove run elsewhere; adding a duplicate does nothing.
     */
    public CopyOnWriteArraySet<SensorListener> mListeners = new CopyOnWriteArraySet<>();
    public volatile Handler handler = null;

    /**
     * Last dispatched event time per type, in microseconds (event.timestamp / 1000). A value of 0
     * means no event yet, so the first event only seeds it; stopSensors resets all five.
     */
    public long mLastAccTs = 0L;
    public long mLastGyroTs = 0L;
    public long mLastPresTs = 0L;
    public long mLastMagTs = 0L;
    public long mLastOrientTs = 0L;

    /**
     * Minimum spacing in microseconds for accelerometer, gyroscope and pressure. Zero or less
     * turns thinning off, and init replaces it only with a positive value.
     */
    public long minFrequencyUs = 7500;

    /**
     * Reused buffers, overwritten on each rotation-vector event that passes the interval check.
     */
    public final float[] mRotationMatrix = new float[9];
    public final float[] mOrientationAngles = new float[3];


    /**
     * The nested holder creates INSTANCE when getInstance first touches it.
     */
    public static class InstanceHolder {
        public static final VdrSensorManager INSTANCE = new VdrSensorManager();
    }

    public static VdrSensorManager getInstance() {
        return VdrSensorManager.InstanceHolder.INSTANCE;
    }

    public VdrSensorManager() {
    }

    /**
     * Returns silently when there is no context, FLAG_ALIAS_E is set, or the sensor service is
     * missing or throws. The result of registerSensors ends up only in an unused local string.
     */
    private void startSensors() {
        if (mContext == null) {
            return;
        }
        if (FlpBuildConfig.FLAG_ALIAS_E) {
            return;
        }
        try {
            mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
            if (mSensorManager == null) {
                return;
            }
        } catch (Throwable e) {
            return;
        }
        boolean isEnable = registerSensors();
        String info = "start at :" + System.currentTimeMillis() + " is enable : " + isEnable;
    }

    /**
     * Clears the listeners and timestamps as well as unregistering, so the next start seeds the
     * throttles from scratch.
     */
    private void stopSensors() {
        if (mContext == null) {
            return;
        }
        if (FlpBuildConfig.FLAG_ALIAS_E) {
            return;
        }
        if (mSensorManager != null) {
            unregisterSensors();
            mSensorManager = null;
        }
        mListeners.clear();
        mLastAccTs = 0;
        mLastGyroTs = 0;
        mLastPresTs = 0;
        mLastMagTs = 0;
        mLastOrientTs = 0;
        String info = "stop at :" + System.currentTimeMillis();
    }

    /**
     * Returns false when no accelerometer registers, or when neither the magnetic sensor nor a
     * gyroscope registers. The rotation vector and pressure sensors are optional, and any
     * exception also gives false. Sensors registered before a false return stay registered.
     */
    private boolean registerSensors() {
        try {
            boolean isEnable = false;

            // An accelerometer is required; the uncalibrated one is the fallback.
            if (hasSensorType(Sensor.TYPE_ACCELEROMETER) && mSensorManager.registerListener(sensorListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), mSensorDelay, handler)) {
                isEnable = true;
            }

            if (!isEnable && hasSensorType(Sensor.TYPE_ACCELEROMETER_UNCALIBRATED) &&
                    mSensorManager.registerListener(sensorListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER_UNCALIBRATED), mSensorDelay, handler)) {
                isEnable = true;
            }

            if (!isEnable) {
                return false;
            }

            boolean isHasRegister = false;
            // Only this magnetic result and hasGyro count toward the check below; the
            // rotation-vector result is ignored.
            if (hasSensorType(Sensor.TYPE_MAGNETIC_FIELD)) {
                isHasRegister = mSensorManager.registerListener(sensorListener, mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), mSlowSensorDelay, handler);
            }
            if (hasSensorType(Sensor.TYPE_ROTATION_VECTOR)) {
                mSensorManager.registerListener(sensorListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR), mSlowSensorDelay, handler);
            }

            boolean hasGyro = false;
            // The gyroscope is skipped entirely when VdrSensorConfig reports a virtual-gyroscope
            // match. The uncalibrated gyroscope is tried only on API 18 and above, and only when
            // no calibrated one exists.
            if (!app.gnss.trace.VdrSensorConfig.isVirtualGyroscopeMatched()) {
                if (hasSensorType(Sensor.TYPE_GYROSCOPE)) {
                    hasGyro = mSensorManager.registerListener(sensorListener, mSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE), mSensorDelay, handler);
                } else if (hasSensorType(Sensor.TYPE_GYROSCOPE_UNCALIBRATED) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    hasGyro = mSensorManager.registerListener(sensorListener, mSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE_UNCALIBRATED), mSensorDelay, handler);
                }
            }

            if (!isHasRegister && !hasGyro) {
                return false;
            }

            if (hasSensorType(Sensor.TYPE_PRESSURE)) {
                // 1000000 µs, one reading per second.
                int iSamplePeriod = 1000000;
                mSensorManager.registerListener(sensorListener, mSensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE), iSamplePeriod, handler);
            }

        } catch (Throwable e) {
            String info = "enableVDRSensor Exception " + e.toString();
            return false;
        }

        return true;
    }

    private void unregisterSensors() {
        mSensorManager.unregisterListener(sensorListener);

    }

    /**
     * True only for a non-null, non-empty list from getSensorList.
     */
    private boolean hasSensorType(int type) {
        List<Sensor> list = mSensorManager.getSensorList(type);
        return list != null && !list.isEmpty();
    }

    public final SensorEventListener sensorListener = new SensorEventListener() {

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event == null || event.values == null) {
                return;
            }
            // 近似UTC
            long dataTs = System.currentTimeMillis();
            // Treats event.timestamp as elapsedRealtimeNanos-based and shifts the wall clock by
            // the age of the event. For example, a reading 20 ms old gives a difference of
            // -20,000,000 ns, so dataTs drops by 20 ms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                dataTs += (event.timestamp - SystemClock.elapsedRealtimeNanos()) / 1000_000;
            }
            // The smoothing branches work on this copy, while the rotation branch reads
            // event.values directly.
            float[] values = event.values.clone();
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER_UNCALIBRATED || event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                // Only when the smoother returns true is anything sent, and what is sent is its
                // lastAccelAverage, not the raw values. With minFrequencyUs at 7500, an event 5000
                // µs after the last dispatched one is dropped, and one at 10000 µs is sent.
                // mLastAccTs moves only on a send.
                if (SensorSmoother.smoothAccel(values, dataTs)) {
                    if (mLastAccTs != 0) {
                        long dTime = event.timestamp / 1000 - mLastAccTs;
                        if ((minFrequencyUs <= 0 || dTime > minFrequencyUs)) {
                            dispatchSensorData(SensorSmoother.lastAccelAverage[0], SensorSmoother.lastAccelAverage[1], SensorSmoother.lastAccelAverage[2], TYPE_ACC, dataTs, event.timestamp);
                            mLastAccTs = event.timestamp / 1000;
                        }
                    } else {
                        mLastAccTs = event.timestamp / 1000;
                    }
                }
            } else if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE_UNCALIBRATED || event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
                // Same rules as the accelerometer, using the smoother's gyroscope average.
                if (SensorSmoother.smoothGyro(values, dataTs)) {
                    if (mLastGyroTs != 0) {
                        long dTime = event.timestamp / 1000 - mLastGyroTs;
                        if (minFrequencyUs <= 0 || dTime > minFrequencyUs) {
                            dispatchSensorData(SensorSmoother.lastGyroAverage[0], SensorSmoother.lastGyroAverage[1], SensorSmoother.lastGyroAverage[2], TYPE_GYRO, dataTs, event.timestamp);
                            mLastGyroTs = event.timestamp / 1000;
                        }
                    } else {
                        mLastGyroTs = event.timestamp / 1000;
                    }
                }
            } else if (event.sensor.getType() == Sensor.TYPE_PRESSURE) {
                if (mLastPresTs != 0) {
                    long dTime = event.timestamp / 1000 - mLastPresTs;
                    if (minFrequencyUs <= 0 || dTime > minFrequencyUs) {
                        // Only the first value carries pressure; y and z are sent as zero.
                        dispatchSensorData(values[0], 0f, 0f, TYPE_PRES, dataTs, event.timestamp);
                        mLastPresTs = event.timestamp / 1000;
                    }
                } else {
                    mLastPresTs = event.timestamp / 1000;
                }
            } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                if (mLastMagTs != 0) {
                    long dTime = event.timestamp / 1000 - mLastMagTs;
                    // Compared against the fixed 35 ms interval, not minFrequencyUs.
                    if (dTime > minIntervalUs) {
                        dispatchSensorData(values[0], values[1], values[2], TYPE_MAG, dataTs, event.timestamp);
                        mLastMagTs = event.timestamp / 1000;
                    }
                } else {
                    mLastMagTs = event.timestamp / 1000;
                }
            } else if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
                if (mLastOrientTs != 0) {
                    long dTime = event.timestamp / 1000 - mLastOrientTs;
                    if (dTime > minIntervalUs) {

                        // Rotation matrix from the rotation vector reading.
                        SensorManager.getRotationMatrixFromVector(mRotationMatrix, event.values);
                        // Azimuth, pitch and roll in radians from the rotation matrix.
                        SensorManager.getOrientation(mRotationMatrix, mOrientationAngles);

                        //经过度数转换
                        float azimuth = (float) (Math.toDegrees(mOrientationAngles[0]) + 360) % 360;
                        float pitch = (float) Math.toDegrees(mOrientationAngles[1]);
                        float roll = (float) Math.toDegrees(mOrientationAngles[2]);
                        // Azimuth was wrapped into [0, 360), so -90° becomes 270°; pitch and roll
                        // stay as signed degrees.
                        dispatchSensorData(azimuth, pitch, roll, TYPE_ORIENTATION, dataTs, event.timestamp);
                        mLastOrientTs = event.timestamp / 1000;
                    }
                } else {
                    mLastOrientTs = event.timestamp / 1000;
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    private void dispatchSensorData(float x, float y, float z, int type, long dataTs, long timestamp) {
        notifyListeners(x, y, z, type, dataTs, timestamp);
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Call before addListener, since startSensors needs mContext.
     */
    public void init(Context context) {
        mContext = context;
        mSensorDelay = app.gnss.trace.VdrSensorConfig.getSensorTimeoutMs();
        LogHelper.INSTANCE.forceLogBamai("mSensorDelay:" + mSensorDelay);
        long tmp = app.gnss.trace.VdrSensorConfig.getMinFrequencyUs();
        if (tmp > 0) {
            minFrequencyUs = tmp;
            LogHelper.INSTANCE.forceLogBamai("mSensorFrequencyMinUs:" + minFrequencyUs);
        }
    }

    /**
     * Callbacks run on whatever thread calls notifyListeners: the handler's thread for real
     * sensors, or the caller's thread for onSensorData. The delayMs argument is the event
     * timestamp divided by 1000000, not a computed delay.
     */
    public interface SensorListener {

        /**
         * @param deviceTs 数据时间戳,与系统时间同步,尽量趋近当前时间
         */
        void onSensorAccChanged(float x, float y, float z, long deviceTs, long delayMs);

        /**
         * @param deviceTs 数据时间戳,与系统时间同步,尽量趋近当前时间
         */
        void onSensorGyroChanged(float x, float y, float z, long deviceTs, long delayMs);

        void onSensorMagChanged(float x, float y, float z, long dataTime);

        void onSensorPresChanged(float x, float y, float z, long dataTime);

        void onSensorOrientationChanged(float x, float y, float z, long dataTime);

    }


    /**
     * Readings pushed here skip smoothing and throttling. For accelerometer and gyroscope,
     * timestamp must be in nanoseconds, since it is divided by 1000000.
     */
    public void onSensorData(float x, float y, float z, int type, long deviceTs, long timestamp) {
        notifyListeners(x, y, z, type, deviceTs, timestamp);
    }

    /**
     * Each listener receives the callback matching type; magnetic, pressure and orientation get
     * only deviceTs.
     */
    private void notifyListeners(float x, float y, float z, int type, long deviceTs, long timestamp) {
        for (SensorListener mListener : mListeners) {
            switch (type) {
                case TYPE_ACC:
                    mListener.onSensorAccChanged(x, y, z, deviceTs, (timestamp / 1000_000));
                    break;
                case TYPE_GYRO:
                    mListener.onSensorGyroChanged(x, y, z, deviceTs, (timestamp / 1000_000));
                    break;
                case TYPE_MAG:
                    mListener.onSensorMagChanged(x, y, z, deviceTs);
                    break;
                case TYPE_PRES:
                    mListener.onSensorPresChanged(x, y, z, deviceTs);
                    break;
                case TYPE_ORIENTATION:
                    mListener.onSensorOrientationChanged(x, y, z, deviceTs);
                    break;
            }
        }
    }

    /**
     * Synchronized with addListener so start and stop cannot interleave. Removing the last
     * listener stops the sensors.
     */
    public synchronized void removeListener(SensorListener listener) {
        mListeners.remove(listener);
        if (mListeners.isEmpty()) {
            stopSensors();
        }
    }

    /**
     * Sensors start only when the set is empty, and the first listener is added after
     * startSensors. If that start fails, the listener is still kept, and later adds do not retry
     * because the set is no longer empty.
     */
    public synchronized void addListener(SensorListener listener) {

        if (mListeners.isEmpty()) {
            startSensors();
            mListeners.add(listener);
        } else {
            try {
                mListeners.add(listener);
                String info = "listener size " + mListeners.size();
            } catch (Throwable e) {

            }
        }
    }

}
