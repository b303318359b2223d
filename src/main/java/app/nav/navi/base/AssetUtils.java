package app.nav.navi.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/** Bitmaps from the app's assets. */
public final class AssetUtils {
    private AssetUtils() {
    }

    /** The asset's bitmap, or null when it is missing; scaled to the screen's density when asked. */
    public static Bitmap loadBitmap(Context context, String name, boolean scaled) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (scaled) {
            options.inDensity = 320;
            options.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
        }
        try (InputStream in = context.getAssets().open(name)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }
}
