package app.map.model;

import android.graphics.Bitmap;

import com.didi.map.outer.model.LatLngBounds;

/**
 * Stand-in for the vendor map engine's image (tile) overlay options: a bitmap laid over bounds.
 */
public class TileOverlayOptions {
    public Bitmap bitmap;
    public LatLngBounds bounds;

    public TileOverlayOptions(Bitmap bitmap, LatLngBounds bounds) {
        this.bitmap = bitmap;
        this.bounds = bounds;
    }
}
