package app.map.model;

import android.graphics.PointF;

/**
 * Stand-in for the vendor map engine's full gesture listener (one and two fingers).
 */
public interface GestureListener {
    boolean onDown(float x, float y);

    boolean onUp(float x, float y);

    boolean onSingleTap(float x, float y);

    boolean onDoubleTap(float x, float y);

    boolean onDoubleTapMove(float slope, float r);

    boolean onLongPress(float x, float y);

    boolean onScroll(float distanceX, float distanceY);

    boolean onFling(float velocityX, float velocityY);

    boolean onMove(float distanceX, float distanceY);

    boolean onSkew(float value);

    boolean onScale(float scaleFactor);

    boolean onRotate(PointF p0, PointF p1, float angle);

    boolean onPinch(PointF p0, PointF p1, double scale, double rotation);

    boolean onTwoFingerDown(float x, float y);

    boolean onTwoFingerUp();

    boolean onTwoFingerScroll(float distanceX, float distanceY);

    boolean onTwoFingerSingleTap(float x, float y);

    boolean onGestureEnd();

    void onMapStable();
}
