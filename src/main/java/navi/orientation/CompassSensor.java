/*
 * Turns rotation-vector sensor events into whole-degree compass azimuths and fans them out to
 * registered OrientationListeners through a lazily created process-wide instance. The sensor is
 * registered with SensorManager when the first listener is added. It is unregistered when the last
 * listener is removed or when stopListening clears the list. The enabled flag gates both
 * registration and delivery. It extends OrientationEventListener, but its onOrientationChanged is
 * empty and nothing in this class enables that listener.
 */
package navi.orientation;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

import foundation.util.collection.CollectionUtils;

import java.util.concurrent.CopyOnWriteArrayList;

public class CompassSensor extends OrientationEventListener implements SensorEventListener {
    public static CompassSensor instance;
    /**
     * Used only as the rate argument for the OrientationEventListener superclass; the
     * rotation-vector registration uses SENSOR_DELAY_NORMAL instead.
     */
    private static final int ORIENTATION_SENSOR_DELAY = 3;
    public int lastOrientation;
    public float lastValue;
    public Context context = null;
    public boolean enabled = true;
    public SensorManager mSensorManager;

    /**
     * Scratch buffers reused on every event: a 3x3 rotation matrix, and the azimuth, pitch and
     * roll that getOrientation writes into the second array.
     */
    public final float[] rotationMatrix = new float[9];
    public final float[] orientationAngles = new float[3];
    /**
     * Copy-on-write, so the loop in onSensorChanged iterates a snapshot and listeners can be added
     * or removed during dispatch without a ConcurrentModificationException.
     */
    public CopyOnWriteArrayList<OrientationListener> listeners = new CopyOnWriteArrayList<OrientationListener>();

    /**
     * Stores the application context, so later calls ignore their own context argument and receive
     * the first instance.
     */
    public static CompassSensor getInstance(Context context) {
        if (null == instance) {
            instance = new CompassSensor(context.getApplicationContext());
        }
        return instance;
    }

    public CompassSensor(Context context) {
        super(context, ORIENTATION_SENSOR_DELAY);
        this.context = context;
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * A listener already present is ignored. If enabled is false, or the device has no
     * rotation-vector sensor, listeners are stored but never receive events, and exceptions during
     * registration are swallowed with the same result.
     */
    public void addListener(OrientationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            // the sensor is registered once, when the first listener arrives
            if (listeners.size() == 1) {
                try {
                    if (enabled) {
                        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
                        if (sensor != null) {
                            mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
                        }
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Unregisters only when this removal empties the list and enabled is still true.
     */
    public void removeListener(OrientationListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
            if (CollectionUtils.isEmpty(listeners) && enabled) {
                mSensorManager.unregisterListener(this);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Drops every listener at once; a later addListener registers the sensor again, because the
     * list size returns to 1.
     */
    public void stopListening() {
        listeners.clear();
        if (enabled && mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onOrientationChanged(int orientation) {
    }


    @Override
    public void onSensorChanged(SensorEvent event) {
        if (!enabled) {
            return;
        }

        if (CollectionUtils.isEmpty(listeners)) {
            return;
        }
        // Events from any other sensor type are ignored, leaving the shared buffers untouched.
        if (Sensor.TYPE_ROTATION_VECTOR != event.sensor.getType()) {
            return;
        }
        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
        float[] orien = SensorManager.getOrientation(rotationMatrix, orientationAngles);

        // azimuth in whole degrees, normalised to [0, 360)
        int ori = (int) (Math.toDegrees(orien[0]) + 360.0f) % 360;

        for (OrientationListener listener : listeners) {
            if (listener != null) {
                // The azimuth goes into the first parameter, and the other two are always passed
                // as 0.
                listener.onAzimuthChanged(ori, 0, 0);
            }
        }
    }
}
