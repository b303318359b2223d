package app.image.loader.core.api;

import android.content.Context;
import android.graphics.Bitmap;

/** Loads an image by URL into a bitmap for canvas pages (the host's loader). */
public interface ImageLoader {

    interface ImageCallback {
        void onSuccess(Bitmap bitmap);

        void onFail(Object error);
    }

    void load(Context context, String url, ImageCallback callback);
}
