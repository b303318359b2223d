package app.safety.jalnovel.core.image;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/** JPEG bytes of a captured or picked picture for upload. */
public final class BitmapCompressor {
    private BitmapCompressor() {
    }

    /** A camera picture, at quality 90. */
    public static byte[] compress(Bitmap bitmap) {
        return toJpeg(bitmap, 90);
    }

    /**
     * An album picture: scaled down until its longer side is within the card's limit, then at
     * lower quality until it is within the size limit (or quality 10).
     */
    public static byte[] compressAlbum(Bitmap bitmap, CompressParam param) {
        if (bitmap == null) {
            return null;
        }
        Bitmap scaled = bitmap;
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (param.maxLength > 0 && longer > param.maxLength) {
            float ratio = (float) (param.maxLength / longer);
            scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * ratio)),
                    Math.max(1, Math.round(bitmap.getHeight() * ratio)), true);
        }
        int quality = 90;
        byte[] out = toJpeg(scaled, quality);
        while (param.maxSizeMb > 0 && out.length > param.maxSizeMb * 1024 * 1024 && quality > 10) {
            quality -= 10;
            out = toJpeg(scaled, quality);
        }
        return out;
    }

    private static byte[] toJpeg(Bitmap bitmap, int quality) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    /** The album limits of a card: longer side in pixels, size in MB. */
    public static class CompressParam {
        public final double maxLength;
        public final double maxSizeMb;

        public CompressParam(double maxLength, double maxSizeMb) {
            this.maxLength = maxLength;
            this.maxSizeMb = maxSizeMb;
        }
    }
}
