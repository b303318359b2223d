/*
 * Blends two points by the animator fraction, one axis at a time through NativeSpeedUp, and
 * returns a single cached PointF that every later call overwrites, so callers must copy it to keep
 * a value.
 */
package app.map.animation2;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

import com.didi.hawaii.mapsdkv2.jni.NativeSpeedUp;

/**
 * Interpolates between two points, reusing a cached result instance.
 */
public class PointFEvaluator implements TypeEvaluator<PointF> {
    public PointF cachedPoint;

    @Override
    public PointF evaluate(float t, PointF startValue, PointF endValue) {
        float x = NativeSpeedUp.floatEvaluateNative(startValue.x, endValue.x, t);
        float y = NativeSpeedUp.floatEvaluateNative(startValue.y, endValue.y, t);
        if (cachedPoint != null) {
            cachedPoint.set(x, y);
        } else {
            cachedPoint = new PointF(x, y);
        }
        return cachedPoint;
    }
}
