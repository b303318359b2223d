/*
 * Pinch zoom: multi-finger touches reach the scale detector only after f0 is called. Each gesture
 * step rescales one matrix around the fingers' focus point, with the running scale clamped.
 * One-finger touches keep the normal ImageView handling.
 */
package com.didi.energy.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/** The preview's image view: once zoom is on ({@link #f0}), two fingers scale the picture between 1x and 4x. */
public class PhotoView extends ImageView {

    private final ScaleGestureDetector detector;
    private final Matrix matrix = new Matrix();
    private boolean zoomable;
    private float scale = 1f;

    public PhotoView(Context context) {
        super(context);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // Example: at scale 3.5 with a factor of 1.5, the product 5.25 is clamped to 4, so
                // the matrix grows by 4/3.5, about 1.14.
                float next = Math.max(1f, Math.min(4f, scale * d.getScaleFactor()));
                matrix.postScale(next / scale, next / scale, d.getFocusX(), d.getFocusY());
                scale = next;
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    /** Turns zoom on. */
    public void f0() {
        zoomable = true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (zoomable && event.getPointerCount() > 1) {
            // The first pinch copies the matrix currently shown and switches to MATRIX, so the
            // zoom starts from the visible picture.
            if (getScaleType() != ScaleType.MATRIX) {
                matrix.set(getImageMatrix());
                setScaleType(ScaleType.MATRIX);
            }
            return detector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }
}
