/*
 * Removable overlay with a string id whose bitmap is placed within LatLngBounds2 bounds.
 */
package map.element;

import android.graphics.Bitmap;

import app.map.overlay.LatLngBounds2;

public interface ImageOverlay {

    void setBitmap(Bitmap bitmap, LatLngBounds2 bounds2);

    String getId();

    void remove();
}
