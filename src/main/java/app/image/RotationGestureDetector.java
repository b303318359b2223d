/*
 * Turns two-pointer movement into rotation steps for a RotationListener. Pointer down or up with
 * exactly two pointers sets the baseline. Each move reports the change in degrees and the midpoint
 * of the first two pointers.
 */
package app.image;

import android.view.MotionEvent;

/**
 * 旋转手势识别器
 */
public class RotationGestureDetector {

    public static final int MAX_ANGLE_DELTA = 120;

    public RotationListener listener;

    public float fX, fY, sX, sY;

    public float previousAngle;
    public float currentAngle;

    public RotationGestureDetector( RotationListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the slope dy/dx between pointers 0 and 1, not an angle; equal x values give a float
     * infinity rather than an exception.
     */
    private float calculateAngle(MotionEvent event) {
        fX = event.getX(0);
        fY = event.getY(0);
        sX = event.getX(1);
        sY = event.getY(1);

        return (sY - fY) / (sX - fX);
    }

    public void onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                if (event.getPointerCount() == 2) {
                    previousAngle = calculateAngle(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    currentAngle = calculateAngle(event);
                    double updateAngle = Math.toDegrees(Math.atan(currentAngle))
                            - Math.toDegrees(Math.atan(previousAngle));
                    // atan maps slopes into (-90, 90) degrees, so a line crossing vertical jumps
                    // from about 89 to -89 and that -178 step is dropped; previousAngle still
                    // advances.
                    if (Math.abs(updateAngle) <= MAX_ANGLE_DELTA) {
                        listener.onRotate((float) updateAngle, (sX + fX) / 2, (sY + fY) / 2);
                    }


                    previousAngle = currentAngle;
                }
                break;
        }
    }

}
