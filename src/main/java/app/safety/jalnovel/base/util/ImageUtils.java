package app.safety.jalnovel.base.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.didichuxing.dfbasesdk.utils.RouteBundleUtils;

import java.io.ByteArrayOutputStream;

/** Face frame images: an NV21 preview frame turned upright and compressed to JPEG. */
public final class ImageUtils {
    private ImageUtils() {
    }

    /** The NV21 frame as a JPEG turned by rotation degrees; null for no frame. */
    public static byte[] compress(byte[] nv21, int width, int height, int rotation) {
        if (nv21 == null || width <= 0 || height <= 0) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new YuvImage(nv21, ImageFormat.NV21, width, height, null).compressToJpeg(new Rect(0, 0, width, height), 90, out);
        if (rotation % 360 == 0) {
            return out.toByteArray();
        }
        byte[] jpeg = out.toByteArray();
        Bitmap bitmap = RouteBundleUtils.rotate(BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length), rotation);
        if (bitmap == null) {
            return jpeg;
        }
        out.reset();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** The picture at offset/length of data (a JPEG) turned by rotation degrees, as JPEG; null when it does not decode. */
    public static byte[] rotate(byte[] data, int offset, int length, int rotation) {
        if (data == null || length <= 0 || offset < 0 || offset + length > data.length) {
            return null;
        }
        Bitmap bitmap = RouteBundleUtils.rotate(BitmapFactory.decodeByteArray(data, offset, length), rotation);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** A photo re-encoded as a plain JPEG (its metadata dropped); bytes that do not decode stay as they are. */
    public static byte[] convert(byte[] photo) {
        if (photo == null) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(photo, 0, photo.length);
        if (bitmap == null) {
            return photo;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
