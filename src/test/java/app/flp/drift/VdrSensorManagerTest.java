/*
 * Sends fake sensor events through Robolectric's sensor manager shadow into VdrSensorManager and
 * checks which ones reach a listener. It then calls MemoryUtils.isMemoryEnough with hand-built
 * eleven-entry double arrays. The sensor test depends on its order: sensors must exist in the
 * shadow before addListener registers for them, events are sent while the listener is attached,
 * and removal comes last.
 */
package app.flp.drift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.ArrayList;
import java.util.List;

import app.gnss.trace.memory.MemoryUtils;

/**
 * The VDR sensor feed: the first listener registers the device's sensors, samples closer together
 * than the minimum interval are dropped, and the last listener's removal unregisters them.
 */
@RunWith(RobolectricTestRunner.class)
public class VdrSensorManagerTest {

    /**
     * Records only the x argument of pressure callbacks; the test expects it to equal the value
     * that was sent. The other callbacks are ignored.
     */
    private static class Recorder implements VdrSensorManager.SensorListener {
        final List<Float> pressures = new ArrayList<>();

        @Override
        public void onSensorAccChanged(float x, float y, float z, long deviceTs, long delayMs) {
        }

        @Override
        public void onSensorGyroChanged(float x, float y, float z, long deviceTs, long delayMs) {
        }

        @Override
        public void onSensorMagChanged(float x, float y, float z, long dataTime) {
        }

        @Override
        public void onSensorPresChanged(float x, float y, float z, long dataTime) {
            pressures.add(x);
        }

        @Override
        public void onSensorOrientationChanged(float x, float y, float z, long dataTime) {
        }
    }

    @Test
    public void sensorsRegisterWithTheFirstListenerAndThrottleCloseSamples() {
        Context context = RuntimeEnvironment.getApplication();
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadow = shadowOf(sensorManager);
        Sensor pressure = ShadowSensor.newInstance(Sensor.TYPE_PRESSURE);
        shadow.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shadow.addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE));
        // The same pressure instance is kept so that each event can name it as its sensor.
        shadow.addSensor(pressure);

        VdrSensorManager manager = new VdrSensorManager();
        manager.init(context);
        Recorder recorder = new Recorder();
        manager.addListener(recorder);
        // manager.sensorListener is the manager's own listener as registered with the shadow. Its
        // presence shows that the first addListener registered it.
        assertTrue(shadow.hasListener(manager.sensorListener));

        // Timestamps are in nanoseconds: t is 5 s, and the next two events fall at 6 s and 6.001
        // s.
        long t = 5_000_000_000L;
        // the first sample only seeds the clock; 1 s later passes, 1 ms after that is too close
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(pressure).setTimestamp(t).setValues(new float[]{1001f}).build());
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(pressure).setTimestamp(t + 1_000_000_000L).setValues(new float[]{1002f}).build());
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(pressure).setTimestamp(t + 1_001_000_000L).setValues(new float[]{1003f}).build());
        // Only the second sample passes, so the minimum interval must be more than 1 ms and at
        // most 1 s.
        assertEquals(1, recorder.pressures.size());
        assertEquals(1002f, recorder.pressures.get(0), 0f);

        manager.removeListener(recorder);
        // Once the only listener is removed, the manager's own listener must be gone from the
        // shadow.
        assertFalse(shadow.hasListener(manager.sensorListener));
    }

    @Test
    public void memoryControlChecksOnlyWhatItSwitchesOn() {
        // Index 3 is 0 and every other entry is 0 or -1; the check passes.
        double[] off = {0, -1, -1, 0, -1, -1, -1, -1, -1, -1, -1};
        assertTrue(MemoryUtils.isMemoryEnough(off));
        // Index 5 is one above the runtime's maximum heap in MiB, e.g. 257 when maxMemory is 256
        // MiB. With index 3 at 1 the check then fails, while the same array with index 5 at 1
        // passes.
        double[] appHeapTooSmall = {0, -1, -1, 1, -1, Runtime.getRuntime().maxMemory() / (1024 * 1024.0) + 1, -1, -1, -1, -1, -1};
        assertFalse(MemoryUtils.isMemoryEnough(appHeapTooSmall));
        double[] appHeapFits = {0, -1, -1, 1, -1, 1, -1, -1, -1, -1, -1};
        assertTrue(MemoryUtils.isMemoryEnough(appHeapFits));
    }
}
