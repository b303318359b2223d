package app.map.render;

import android.graphics.Bitmap;

import com.didi.hawaii.basic.HWContextProvider;

/**
 * The map's resources for its textures: cache keys of bitmaps and the SDK's strings.
 */
public class ResourceProvider {

    /** One key per bitmap object and content version, so a changed bitmap is uploaded again. */
    public String generateKey(Bitmap bitmap) {
        return "bitmap@" + Integer.toHexString(System.identityHashCode(bitmap)) + "#" + bitmap.getGenerationId();
    }

    public static String getString(int resId) {
        return HWContextProvider.getContext().getString(resId);
    }
}
