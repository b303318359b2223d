/*
 * Converts an NV21 frame to a Bitmap in three steps: YuvImage compresses the whole frame to JPEG
 * at quality 90, BitmapFactory decodes that JPEG, and the result is rotated by the frame's
 * rotation. The crop rectangle covers the metadata's full width and height, so those must match
 * the frame the buffer holds.
 */
package app.qr.scanner.scan.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.ByteArrayOutputStream;

import app.qr.scanner.scan.frame.FrameMetadata;

/** Turns an NV21 frame into an upright picture. */
public final class NV21Converter {
    private NV21Converter() {
    }

    public static Bitmap toBitmap(byte[] nv21, FrameMetadata metadata) {
        YuvImage image = new YuvImage(nv21, ImageFormat.NV21, metadata.getWidth(), metadata.getHeight(), null);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        image.compressToJpeg(new Rect(0, 0, metadata.getWidth(), metadata.getHeight()), 90, jpeg);
        byte[] bytes = jpeg.toByteArray();
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // A failed decode returns null. A rotation that is a multiple of 360, such as 0, 360 or
        // -360, returns the decoded bitmap without a second copy; 90 turns a 640×480 frame into a
        // 480×640 bitmap.
        if (bitmap == null || metadata.getRotation() % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(metadata.getRotation());
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
