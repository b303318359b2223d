/*
 * Feeds the detector synthetic accelerometer events built with Robolectric's SensorEventBuilder.
 * Each listener call increments a counter field that the lambda shares with the test. Jolt times
 * are given in whole seconds and converted to the event's nanosecond timestamp.
 */
package app.sensor;

import static org.junit.Assert.assertEquals;

import android.hardware.Sensor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** Four strong jolts in quick succession are a shake; the same jolts minutes apart are not. */
@RunWith(RobolectricTestRunner.class)
public class ShakeDetectorTest {

    private int shakes;

    private static void jolt(ShakeDetector detector, long seconds) {
        // Every event carries the same reading, 25 on x and 9.8 on z, and only the timestamp
        // changes, so the outcome depends on the spacing alone.
        detector.onSensorChanged(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[] {25f, 0f, 9.8f})
                .setTimestamp(seconds * 1_000_000_000L)
                .build());
    }

    @Test
    public void joltsMinutesApartAreNoShake() {
        ShakeDetector detector = new ShakeDetector(RuntimeEnvironment.getApplication());
        detector.setListener(() -> shakes++);

        // Timestamps at 60, 120, 180 and 240 seconds give four equal jolts a full minute apart.
        for (long minute = 1; minute <= 4; minute++) {
            jolt(detector, minute * 60);
        }
        assertEquals(0, shakes);

        // Seconds 301 to 304 come 61 seconds or more after the last slow jolt, and four of them
        // one second apart must give exactly one shake.
        for (long second = 301; second <= 304; second++) {
            jolt(detector, second);
        }
        assertEquals(1, shakes);
    }
}
