// Stand-in for the map SDK's asset reader: bitmaps the map draws (compass, locator...) from the app's assets.
package com.didi.map.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public final class MapAssets {
    private MapAssets() {
    }

    public static Bitmap bitmap(Context context, String name, BitmapFactory.Options options) {
        try (InputStream in = context.getAssets().open(name)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }
}
