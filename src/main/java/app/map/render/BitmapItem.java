/*
 * Wraps an Android Bitmap as a MapPackBase item. The key comes from the ResourceProvider once, at
 * construction, and width and height are read live from the bitmap.
 */
package app.map.render;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

class BitmapItem extends MapPackBase {
    @NonNull
    private final Bitmap bitmap;
    @NonNull
    private final String key;

    protected BitmapItem(@NonNull ResourceProvider resourceProvider,
                         @NonNull Bitmap bitmap) {
        this.bitmap = bitmap;
        // The key is computed once and stored final, so getKey() keeps returning it even if the
        // bitmap's pixels change later.
        this.key = resourceProvider.generateKey(bitmap);
    }

    @NonNull
    @Override
    public Bitmap getBitmap() {
        return bitmap;
    }

    @NonNull
    @Override
    public String getKey() {
        return key;
    }

    @Override
    public int getWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getHeight() {
        return bitmap.getHeight();
    }

    @Override
    public String toString() {
        return "[bitmap:" + bitmap + "]";
    }
}
