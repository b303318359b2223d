package app.view.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;

/**
 * Compresses an image by limiting the dimensions and then reducing the
 * quality until it is below a certain size.
 */
public class ImageCompressor {
    public double maxSizeMb;
    public double maxDimension;
    public Context context;
    /**
     * isWithinSizeLimit encodes at this quality. compressToLimit records its own choice in
     * lastQuality instead.
     */
    public int quality = 100;
    public int lastQuality;

    /**
     * Creates an object used to compress a bitmap.
     * @param context The current Context.
     * @param maxWidth Adjust the image so neither the width nor the
     *            height of the image exceed this width / height.
     * @param maxSize The max size image to compress, measured in MB.
     */
    public ImageCompressor(Context context, double maxWidth, double maxSize) {
        this.context = context;
        this.maxSizeMb = maxSize;
        this.maxDimension = maxWidth;

        this.lastQuality = 100;
    }

    /**
     * Returns the largest power of two that keeps the longer side at or above maxSize, leaving the
     * exact resize to createScaledBitmap. Example: 3000px with maxSize 1000 tries 1, 2 and 4; 750
     * is too small, so 2 is returned. maxSize must be positive, or the doubling runs past int
     * range.
     */
    private int computeSampleSize(BitmapFactory.Options options, double maxSize) {
        double size = Math.max(options.outHeight, options.outWidth);
        int sampleSize = 1;

        while (true) {
            double sizeDiff = size / sampleSize;

            if (sizeDiff > maxSize) {
                sampleSize *= 2;
            } else if (sizeDiff < maxSize) {
                if (sampleSize > 1) {
                    sampleSize /= 2;
                }

                break;
            } else {
                break;
            }

        }

        return sampleSize;
    }

    /**
     * Checks if the compressed bitmap file size is within the allowed limit.
     * @param bitmap The bitmap to check.
     * @return true if the size of the bitmap is within the limit.
     */
    private boolean isWithinSizeLimit(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, this.quality, stream);

        int size = stream.size();

        try {
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }


        // 1048576 bytes per MB. The limit is inclusive.
        return size <= maxSizeMb * 1048576;
    }

    /**
     * Gets a scaled bitmap if required.
     */
    private Bitmap decodeScaledBitmap(Uri uri, Context context) {
        ParcelFileDescriptor parcelDescriptor = null;
        Bitmap initialBitmap = null;
        Bitmap scaledBitmap = null;
        int outWidth = 0;
        int outHeight = 0;

        try {
            parcelDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");

            if (parcelDescriptor == null) {
                return null;
            }

            FileDescriptor fileDescriptor = parcelDescriptor.getFileDescriptor();

            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions, so the sample size is chosen without
            // decoding any pixels.
            options.inJustDecodeBounds = true;

            BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);

            outWidth = options.outWidth;
            outHeight = options.outHeight;

            if (outWidth > 0 && outHeight > 0) {
                options.inSampleSize = computeSampleSize(options, maxDimension);
            } else {
                return null;
            }

            options.inJustDecodeBounds = false;
            initialBitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);

            // A failed decode leaves initialBitmap null. The resulting NullPointerException is
            // caught below, and null is returned.
            int inWidth = initialBitmap.getWidth();
            int inHeight = initialBitmap.getHeight();

            if (inWidth <= 0 || inHeight <= 0) {
                return null;
            }

            if (inWidth > maxDimension || inHeight > maxDimension) {
                // Example: 3000x2000 with maxDimension 1000 decodes at sample size 2 as 1500x1000,
                // then ratio 0.667 gives 1000x667.
                float ratio = Math.min(
                        ((float) maxDimension / inWidth),
                        ((float) maxDimension / inHeight));
                outWidth = Math.round(inWidth * ratio);
                outHeight = Math.round(inHeight * ratio);

                if (outHeight > 0 && outWidth > 0) {
                    scaledBitmap = Bitmap.createScaledBitmap(initialBitmap, outWidth, outHeight, true);
                } else {
                    return null;
                }
            } else {
                scaledBitmap = Bitmap.createBitmap(initialBitmap);
            }

            return scaledBitmap;
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (parcelDescriptor != null) {
                try {
                    parcelDescriptor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Bitmap.createBitmap may return its source unchanged, so the identity check keeps the
            // returned bitmap from being recycled.
            if (initialBitmap != null &&
                    initialBitmap != scaledBitmap &&
                    !initialBitmap.isRecycled()) {
                initialBitmap.recycle();
            }
        }

        return null;
    }

    /**
     * Compress.
     * @param bitmap Decoded bitmap.
     * @param maxFileSize Max filesize in MB.
     * @return Compressed version of the bitmap.
     */
    public Bitmap compressToLimit(Bitmap bitmap, double maxFileSize) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int min = 0;
        int max = 100;
        int current = 0;

        try {
            // Binary search over quality 0 to 100 in six steps, stopping early once the size lands
            // between 90% and 100% of the limit. After six steps the last attempt is kept even if
            // it is outside that band, so the result can exceed the limit.
            for (int i = 0; i < 6; i++) {
                current = (min + max) / 2;

                bos.reset();

                bitmap.compress(Bitmap.CompressFormat.JPEG, current, bos);

                if (bos.size() < (maxFileSize * (1024*1024)) * 0.90) {
                    min = current;
                } else if (bos.size() > (maxFileSize * (1024*1024))) {
                    max = current;
                } else {
                    break;
                }
            }

            if (current != 0) {
                lastQuality = current;
            }

            byte[] compressed = bos.toByteArray();
            // The result is the JPEG decoded again, so its memory size is not the encoded file
            // size. The input bitmap is not recycled here.
            Bitmap compressedBitmap = BitmapFactory.decodeByteArray(compressed, 0, bos.size());

            return compressedBitmap;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                bos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Gets the JPEG quality last chosen by compressToLimit.
     * @return the image quality.
     */
    public int getLastQuality() {
        return lastQuality;
    }

    /**
     * Decodes the image scaled to the max dimension and, if it exceeds the max file size,
     * compresses it.
     * @param uri The URI for the image.
     * @return A compressed, scaled copy of the bitmap.
     */
    public Bitmap compressFromUri(Uri uri) {
        Bitmap scaled = this.decodeScaledBitmap(uri, this.context);

        // A null from decoding is returned as null.
        if (scaled != null && !isWithinSizeLimit(scaled)) {
            Bitmap compressed = compressToLimit(scaled, this.maxSizeMb);

            // scaled is recycled only when a compressed copy replaces it. The compressed result
            // may be null.
            if (scaled != null && !scaled.isRecycled())
                scaled.recycle();

            return compressed;
        }

        return scaled;
    }
}
