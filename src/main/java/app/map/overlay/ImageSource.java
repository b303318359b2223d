/*
 * Pairs a Bitmap with the LatLngBounds2 it covers, using chainable setters. Both stay null until
 * set.
 */
package app.map.overlay;

import android.graphics.Bitmap;

/**
 * 图片与位置范围
 */
public class ImageSource {
    public Bitmap bitmap;
    public LatLngBounds2 bounds;

    public ImageSource setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    public ImageSource setBounds(LatLngBounds2 bounds) {
        this.bounds = bounds;
        return this;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public LatLngBounds2 getBounds() {
        return bounds;
    }
}
