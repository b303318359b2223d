package app.view.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.ByteArrayOutputStream;

/**
 * Turns a captured frame into an upright picture: a compressed picture (decode) or a raw NV21
 * preview frame of the screen's size (decodeWithRotation), then turned by bmpRotation.
 */
public final class ImageConverter {
    private ImageConverter() {
    }

    public static Bitmap decode(byte[] data, int screenOrientation, int dataOrientation, boolean vertical, int bmpRotation) {
        if (data == null) {
            return null;
        }
        return rotate(BitmapFactory.decodeByteArray(data, 0, data.length), bmpRotation);
    }

    /** A raw NV21 frame of width screenOrientation x height dataOrientation (the preview's size). */
    public static Bitmap decodeWithRotation(byte[] data, int width, int height, boolean vertical, int bmpRotation) {
        if (data == null || width <= 0 || height <= 0) {
            return null;
        }
        YuvImage yuv = new YuvImage(data, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        yuv.compressToJpeg(new Rect(0, 0, width, height), 90, out);
        byte[] jpeg = out.toByteArray();
        return rotate(BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length), bmpRotation);
    }

    /** A raw NV21 frame as JPEG; null for no frame. */
    public static byte[] yuvToJpeg(byte[] data, int width, int height) {
        if (data == null || width <= 0 || height <= 0) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new YuvImage(data, ImageFormat.NV21, width, height, null).compressToJpeg(new Rect(0, 0, width, height), 90, out);
        return out.toByteArray();
    }

    /** The part of the picture inside the box, clipped to the picture. */
    public static Bitmap crop(Bitmap bitmap, float x1, float y1, float x2, float y2) {
        int left = Math.max(0, (int) x1);
        int top = Math.max(0, (int) y1);
        int right = Math.min(bitmap.getWidth(), (int) x2);
        int bottom = Math.min(bitmap.getHeight(), (int) y2);
        if (right <= left || bottom <= top) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }

    private static Bitmap rotate(Bitmap b, int degrees) {
        if (b == null || degrees % 360 == 0) {
            return b;
        }
        Matrix m = new Matrix();
        m.postRotate(degrees);
        return Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true);
    }
}
