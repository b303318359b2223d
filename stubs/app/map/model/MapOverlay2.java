package app.map.model;

import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Stand-in for the vendor map engine's overlay type (markers, polygons): an id and screen bounds.
 */
public interface MapOverlay2 {
    String getId();

    Rect getBound();

    /** The bounds scaled and moved by the offsets. */
    default RectF getPixel20Bound(float scale, float offsetX, float offsetY) {
        Rect rect = getBound();
        return new RectF(rect.left * scale + offsetX, rect.top * scale + offsetY, rect.right * scale + offsetX,
                rect.bottom * scale + offsetY);
    }
}
