package com.didi.common.map.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import java.io.InputStream;

/**
 * An icon of the map facade: a bitmap given directly, a tint colour, or a path (asset, file or
 * absolute) that is decoded when the bitmap is first asked for.
 */
public class BitmapDescriptor {
    public enum Type {
        BITMAP,
        COLOR,
        PATH_ASSET,
        PATH_FILEINPUT,
        PATH_ABSOLUTE
    }

    public final Type type;
    public Bitmap bitmap;
    public Context context;
    public String path;
    public int color;

    public BitmapDescriptor(Bitmap bitmap) {
        this.type = Type.BITMAP;
        this.bitmap = bitmap;
    }

    public BitmapDescriptor(Context context, float red, float green, float blue) {
        this.type = Type.COLOR;
        this.context = context;
        this.color = Color.rgb(Math.round(red * 255), Math.round(green * 255), Math.round(blue * 255));
    }

    public BitmapDescriptor(Context context, String path, Type type) {
        this.type = type;
        this.context = context;
        this.path = path;
    }

    public Type getType() {
        return type;
    }

    public int getColor() {
        return color;
    }

    /**
     * The bitmap, decoded from the path on first use; null when nothing can be read.
     */
    public Bitmap getBitmap() {
        if (bitmap == null && path != null) {
            try {
                if (type == Type.PATH_ASSET && context != null) {
                    InputStream in = context.getAssets().open(path);
                    try {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }
                } else if (type == Type.PATH_FILEINPUT && context != null) {
                    InputStream in = context.openFileInput(path);
                    try {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }
                } else if (type == Type.PATH_ABSOLUTE) {
                    bitmap = BitmapFactory.decodeFile(path);
                }
            } catch (Exception e) {
                bitmap = null;
            }
        }
        return bitmap;
    }
}
