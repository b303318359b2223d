package face.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.ByteArrayOutputStream;

/**
 * The face check's best frame as the picture sent with its videos: the NV21 frame cut to the
 * face's box (the whole frame when the box is empty), turned upright, optionally mirrored, as PNG.
 */
public final class FrameEncoder {
    private FrameEncoder() {
    }

    /** A frame kept for the behaviour trace's key-point buffer, as Base64 text. */
    public static String encode(byte[] frame) {
        return frame == null ? null : android.util.Base64.encodeToString(frame, android.util.Base64.NO_WRAP);
    }

    public static byte[] encode(byte[] nv21, int height, int width, int left, int top, int right, int bottom,
                                int rotation, boolean mirror) {
        if (nv21 == null || width <= 0 || height <= 0 || nv21.length < width * height * 3 / 2) {
            return null;
        }
        Rect box = new Rect(Math.max(0, left), Math.max(0, top), Math.min(width, right), Math.min(height, bottom));
        if (box.width() <= 0 || box.height() <= 0) {
            box = new Rect(0, 0, width, height);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new YuvImage(nv21, ImageFormat.NV21, width, height, null).compressToJpeg(box, 95, out);
        byte[] jpeg = out.toByteArray();
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        if (mirror) {
            matrix.postScale(-1, 1);
        }
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        out.reset();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
