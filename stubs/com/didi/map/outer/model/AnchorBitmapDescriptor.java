package com.didi.map.outer.model;

import android.content.Context;
import android.graphics.Bitmap;

import app.map.model.BitmapDescriptor2;

/**
 * Stand-in for the vendor map engine's anchored bitmap of a collision marker: a bitmap and the anchor
 * point (0..1 of its size) that sits on the marker's position.
 */
public class AnchorBitmapDescriptor {
    public final BitmapDescriptor2 bitmap;
    public final float anchorX;
    public final float anchorY;

    public AnchorBitmapDescriptor(BitmapDescriptor2 bitmap, float anchorX, float anchorY) {
        this.bitmap = bitmap;
        this.anchorX = anchorX;
        this.anchorY = anchorY;
    }

    public BitmapDescriptor2 getBitmap() {
        return bitmap;
    }

    public int getWidth(Context context) {
        Bitmap b = bitmap == null ? null : bitmap.toBitmap(context);
        return b == null ? 0 : b.getWidth();
    }

    public int getHeight(Context context) {
        Bitmap b = bitmap == null ? null : bitmap.toBitmap(context);
        return b == null ? 0 : b.getHeight();
    }
}
