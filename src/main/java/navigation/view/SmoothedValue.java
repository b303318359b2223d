/*
 * Smooths a stream of floats exponentially and can report the smoothed value capped at a fixed
 * limit.
 */
package navigation.view;

public class SmoothedValue {
    public final float step;
    public final float limit;
    public float current;
    public boolean first = true;

    public SmoothedValue(float step, float limit) {
        this.step = step;
        this.limit = limit;
    }

    /**
     * Before the first update, current is 0, so this returns min(0, limit).
     */
    public float getSmoothedMin() {
        return Math.min(this.current, this.limit);
    }

    // Exponential smoothing; the first value is taken as is
    public void update(float value) {
        if (first) {
            this.current = value;
            first = false;
        } else {
            // With step 0.25, a current value of 10 and a new input of 20, the result is 10 + 0.25
            // * 10 = 12.5.
            this.current += this.step * (value - this.current);
        }
    }
}
