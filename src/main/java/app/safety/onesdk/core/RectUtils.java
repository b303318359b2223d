package app.safety.onesdk.core;

import android.graphics.Rect;

/** Rectangles for the engine's detection area. */
public final class RectUtils {
    private RectUtils() {
    }

    public static Rect create(int left, int top, int right, int bottom) {
        return new Rect(left, top, right, bottom);
    }
}
