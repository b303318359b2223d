/*
 * Touch events go through onTouchEvent to a ScaleGestureDetector. Its callbacks update a scale
 * factor measured against the pinch's start, then forward to the ScaleListener, passing this
 * wrapper so the listener can read getScaleFactor.
 */
package ext.scan.scanner.core.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/** Two-finger pinch on the scanner's preview: Android's scale gesture detector does the work. */
public class ScaleDetector {

    public interface ScaleListener {
        boolean onScale(ScaleDetector detector);

        boolean onScaleBegin(ScaleDetector detector);

        void onScaleEnd(ScaleDetector detector);
    }

    private final ScaleGestureDetector detector;
    private float scaleFactor = 1f;

    public ScaleDetector(Context context, final ScaleListener listener) {
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.OnScaleGestureListener() {
            // The fingers' spread at the start of the current pinch.
            private float span;

            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // Fingers that start 200 px apart and are now 300 px apart give 1.5; a zero
                // starting spread gives 1 instead of dividing by zero.
                scaleFactor = span > 0 ? d.getCurrentSpan() / span : 1f;
                return listener.onScale(ScaleDetector.this);
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector d) {
                span = d.getCurrentSpan();
                // The reset means a listener reading the factor in onScaleBegin sees 1, not the
                // last pinch's value.
                scaleFactor = 1f;
                return listener.onScaleBegin(ScaleDetector.this);
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector d) {
                listener.onScaleEnd(ScaleDetector.this);
            }
        });
    }

    /** The fingers' spread now over their spread when the pinch began. */
    public float getScaleFactor() {
        return scaleFactor;
    }

    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
