package app.util;

import android.graphics.Rect;
import android.graphics.RectF;

/** Rect helpers: mirroring a rect's sides for right-to-left layouts (left and right swap). */
public final class RectUtils {

    private RectUtils() {
    }

    public static void mirrorRect(Rect rect) {
        int left = rect.left;
        rect.left = rect.right;
        rect.right = left;
    }

    public static void mirrorRectF(RectF rect) {
        float left = rect.left;
        rect.left = rect.right;
        rect.right = left;
    }
}
