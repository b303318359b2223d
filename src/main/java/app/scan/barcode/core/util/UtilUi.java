package app.scan.barcode.core.util;

import android.graphics.Point;

/** Screen helpers of the scanner. */
public final class UtilUi {
    private UtilUi() {
    }

    /** A point of the upright frame, placed on the preview view that shows the frame stretched over it. */
    public static Point rotate(int x, int y, int frameWidth, int frameHeight, int viewWidth, int viewHeight) {
        if (frameWidth <= 0 || frameHeight <= 0) {
            return new Point(x, y);
        }
        return new Point(x * viewWidth / frameWidth, y * viewHeight / frameHeight);
    }
}
