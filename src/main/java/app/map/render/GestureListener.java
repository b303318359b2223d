/*
 * Callbacks for touch gestures, mostly given positions or deltas, and each returning a boolean to
 * the caller. isRotating and isGestureActive let the caller ask whether a gesture is in progress.
 */
package app.map.render;

import android.graphics.PointF;

public interface GestureListener {
    boolean onCancle(float x, float y);

    boolean onDown(float x, float y);

    boolean onPointerMove(float x, float y);

    boolean onFling(float x, float y);

    /**
     * Takes two map-pixel points with double-precision velocities, unlike the plain float
     * coordinates of the other callbacks.
     */
    boolean onAnimatedMove(PointF centerMapPixel, PointF targetMapPixel, double velocityX,double velocityY);

    boolean onLongPress(float x, float y);

    boolean onDoubleTap(float x, float y);

    boolean onSingleTap(float x, float y);

    boolean onScroll(float dx, float dy);

    boolean onDragBegin(float eventX, float eventY);

    boolean onDragEnd(float eventX, float eventY);

    boolean onUp(float x, float y);

    boolean onScale(float scale);

    boolean onPan(float dx, float dy);

    boolean onRotate(PointF curPoint,PointF prevPoint,float degree);

    boolean isRotating();

    boolean onScaleEnd(float scale);

    boolean isGestureActive();

    boolean onTouchMove(float x, float y);
}
