package app.map.model;

/**
 * Stand-in for the vendor map engine's basic gesture listener.
 */
public interface SecondaryGestureListener {
    boolean onDown(float x, float y);

    boolean onUp(float x, float y);

    boolean onSingleTap(float x, float y);

    boolean onDoubleTap(float x, float y);

    boolean onScroll(float x, float y);

    boolean onFling(float x, float y);

    boolean onLongPress(float x, float y);

    void onMapStable();
}
