package com.didi.map.alpha.maps.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

/**
 * Stand-in for the vendor map engine's bitmap source behind a BitmapDescriptor2: a bitmap, an asset
 * or a drawable resource, decoded when the engine draws it.
 */
public class BitmapFormater {
    public Bitmap bitmap;
    public String assetName;
    public int resourceId;

    public BitmapFormater(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public BitmapFormater(String assetName) {
        this.assetName = assetName;
    }

    public BitmapFormater(int resourceId) {
        this.resourceId = resourceId;
    }

    public Bitmap getBitmap(Context context) {
        if (bitmap == null && context != null) {
            try {
                if (assetName != null) {
                    InputStream in = context.getAssets().open(assetName);
                    try {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }
                } else if (resourceId != 0) {
                    bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
                }
            } catch (Exception e) {
                bitmap = null;
            }
        }
        return bitmap;
    }
}
