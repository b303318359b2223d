/*
 * Animates a view's top padding from startPadding to endPadding over duration milliseconds,
 * setting the padding and requesting a layout on each animation frame.
 */
package payment.flow;

import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.view.View;

@Deprecated
public class PaddingAnimator {

    public static void animatePadding(final View target, final int startPadding, final int endPadding, int duration) {
        // Counts 1 to 100 rather than from 0, so the first frame is already 1% of the way; for 0
        // to 200 that gives 2, then 100 at value 50 and 200 at the end.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(1, 100);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public IntEvaluator evaluator = new IntEvaluator();
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = ((Integer) animation.getAnimatedValue()).intValue() / 100f;
                int padding = (int)evaluator.evaluate(fraction, startPadding, endPadding);
                // Left and right padding are kept as they are, but bottom padding is set to 0 on
                // every frame.
                target.setPadding(target.getPaddingLeft(), padding, target.getPaddingRight(), 0);
                target.requestLayout();
            }
        });
        valueAnimator.setDuration(duration).start();
    }

}
