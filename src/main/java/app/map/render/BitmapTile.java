/*
 * A bitmap item that also carries the tile's pixel size, scale and rotation. The constructor does
 * not set clipRect, so it stays null until assigned.
 */
package app.map.render;

import android.graphics.Bitmap;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BitmapTile extends BitmapItem {
    public int width;
    public int height;

    public float scale;
    public float rotation;

    @Nullable
    public Rect clipRect;

    public BitmapTile(@NonNull ResourceProvider provider, @NonNull Bitmap bitmap,
                      int width, int height, float scale, float rotation) {
        super(provider, bitmap);
        this.width = width;
        this.height = height;
        this.scale = scale;
        this.rotation = rotation;
    }
}
