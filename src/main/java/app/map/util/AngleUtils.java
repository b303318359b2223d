package app.map.util;

/**
 * Angles on the circle.
 */
public final class AngleUtils {

    private AngleUtils() {
    }

    /** How far apart two angles (degrees) are on the circle, 0 to 180: 350 and 10 are 20 apart. */
    public static float angleDiff(float a, float b) {
        float d = Math.abs(a - b) % 360f;
        return d > 180f ? 360f - d : d;
    }
}
