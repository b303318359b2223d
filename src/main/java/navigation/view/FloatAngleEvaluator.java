/*
 * Animator evaluator that interpolates angles in degrees, shifting a gap over 180 by 360 so the
 * animation turns the short way.
 */
package navigation.view;

import android.animation.TypeEvaluator;

public class FloatAngleEvaluator implements TypeEvaluator<Number> {
    public static final FloatAngleEvaluator instance = new FloatAngleEvaluator();

    // Interpolates along the shorter way around the circle
    @Override
    public Float evaluate(float fraction, Number startValue, Number endValue) {
        float angleDelta;
        float startAngle = startValue.floatValue();
        float endAngle = endValue.floatValue();
        // E.g. 350 to 10: the gap -340 becomes 20, so fraction 0.5 gives 360 and the final % 360
        // returns 0. Results can be negative, since % keeps the sign of the left operand.
        if (endAngle - startAngle > 180.0f) {
            angleDelta = startAngle + (fraction * ((endAngle - startAngle) - 360.0f));
        } else if (endAngle - startAngle < -180.0f) {
            angleDelta = startAngle + (fraction * ((endAngle - startAngle) + 360.0f));
        } else {
            angleDelta = startAngle + (fraction * (endAngle - startAngle));
        }
        return Float.valueOf(angleDelta % 360.0f);
    }
}
