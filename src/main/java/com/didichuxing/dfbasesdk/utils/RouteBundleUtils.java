package com.didichuxing.dfbasesdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/** Image helpers of the collect SDK: rotating a bitmap and embedding metadata in an image. */
public final class RouteBundleUtils {
    private RouteBundleUtils() {
    }

    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix m = new Matrix();
        m.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }

    /**
     * The image with meta embedded: a JPEG gets it as a comment segment after its start marker;
     * other data gets it appended.
     */
    public static byte[] embedMeta(Context context, byte[] data, String meta) {
        byte[] m = meta.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length + m.length + 4);
        if (data.length > 2 && (data[0] & 0xFF) == 0xFF && (data[1] & 0xFF) == 0xD8 && m.length < 65533) {
            out.write(data, 0, 2);
            out.write(0xFF);
            out.write(0xFE);
            out.write(((m.length + 2) >> 8) & 0xFF);
            out.write((m.length + 2) & 0xFF);
            out.write(m, 0, m.length);
            out.write(data, 2, data.length - 2);
        } else {
            out.write(data, 0, data.length);
            out.write(m, 0, m.length);
        }
        return out.toByteArray();
    }
}
