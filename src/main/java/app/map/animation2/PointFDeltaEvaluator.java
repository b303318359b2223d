/*
 * Turns an offset animation into per-frame steps: each call works out the interpolated offset from
 * start and returns how far it has moved since the previous call.
 */
package app.map.animation2;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

import androidx.annotation.NonNull;

/**
 * Returns the change of the interpolated offset since the previous evaluation.
 */
public class PointFDeltaEvaluator implements TypeEvaluator<PointF> {
    @NonNull
    public PointF lastValue = new PointF();
    public PointF cachedResult;

    @Override
    public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
        float x = (endValue.x - startValue.x) * fraction;
        float y = (endValue.y - startValue.y) * fraction;
        // lastValue starts at (0,0), so with start (0,0) and end (100,0), fractions 0.25 then 0.5
        // give x of 25 then 50 and dx of 25 each time.
        float dx = x - lastValue.x;
        float dy = y - lastValue.y;
        if (cachedResult != null) {
            cachedResult.set(dx, dy);
        } else {
            cachedResult = new PointF(dx, dy);
        }
        lastValue.set(x, y);
        return cachedResult;
    }
}
