/*
 * Draws a bubble's picture by stacking the asset pictures named in its BubbleFileResource onto one
 * bitmap of the overlay rect's size.
 */
package map.navigation.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.didi.map.base.bubble.Bubble;

/**
 * Draws the camera icon bubbles ("CameraBitmapLoader"): the asset pictures a bubble's file resource names, one over
 * the other (background first).
 */
public class CameraBitmapLoader extends MapResourceProvider {

    public CameraBitmapLoader(Context context) {
        super(context);
    }

    @Override
    public Bitmap loadBitmap(Bubble bubble, int index) {
        Bubble.OverlayRect rect = bubble.getOverlayRect(index);
        // A missing rect, another resource type or a size that is not positive yields null instead
        // of a bitmap.
        if (rect == null || !(rect.resourcePaths instanceof BubbleFileResource) || rect.width <= 0 || rect.height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(rect.width, rect.height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (String name : ((BubbleFileResource) rect.resourcePaths).fileNames) {
            Bitmap picture = GeoUtils2.loadAssetBitmap(context, name, true);
            if (picture != null) {
                // Every picture is stretched over the whole rect, so later names draw over earlier
                // ones; a picture that fails to load is skipped.
                canvas.drawBitmap(picture, null, new Rect(0, 0, rect.width, rect.height), null);
            }
        }
        return bitmap;
    }
}
