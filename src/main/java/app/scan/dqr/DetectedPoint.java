package app.scan.dqr;

/** A point where a code was found in the frame (a finder pattern's centre). */
public class DetectedPoint {
    private final float x;
    private final float y;

    public DetectedPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
