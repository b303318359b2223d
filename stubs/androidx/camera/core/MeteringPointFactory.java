// Stand-in for CameraX (androidx.camera): turns a point of the preview view into a metering point.
package androidx.camera.core;

public abstract class MeteringPointFactory {
    public static final float DEFAULT_SIZE = 0.15f;

    public final MeteringPoint createPoint(float x, float y) {
        return createPoint(x, y, DEFAULT_SIZE);
    }

    public final MeteringPoint createPoint(float x, float y, float size) {
        float[] p = convertPoint(x, y);
        return new MeteringPoint(p[0], p[1], size);
    }

    protected abstract float[] convertPoint(float x, float y);
}
