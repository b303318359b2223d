/*
 * Pairs one decoded BarcodeResult with the camera frame it came from: the raw bytes, their image
 * format, and the frame size and rotation. A Bitmap is built from the bytes only on first request
 * and then cached. The rotated size getters swap width and height for quarter-turn rotations, so
 * callers get the size as seen after rotation.
 */
package app.scan.analyzer;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import barcode.core.BarcodeResult;
import app.qr.scanner.scan.frame.FrameMetadata;
import app.qr.scanner.scan.image.NV21Converter;

public class AnalyzedFrame {
    public byte[] imageData;
    public int imageFormat;
    public FrameMetadata frameMetadata;
    public BarcodeResult result;
    public Bitmap bitmap;

    public AnalyzedFrame(@NonNull byte[] imageData,
                         int imageFormat,
                         @NonNull FrameMetadata frameMetadata,
                         @NonNull BarcodeResult result) {
        this.imageData = imageData;
        this.imageFormat = imageFormat;
        this.frameMetadata = frameMetadata;
        this.result = result;
    }

    @Nullable
    public Bitmap getBitmap() {
        // Only NV21 frames can be converted; any other format throws instead of returning null.
        if (imageFormat != ImageFormat.NV21) {
            throw new IllegalArgumentException("only support ImageFormat.NV21 for now.");
        }
        // Conversion runs once, so later changes to imageData or frameMetadata do not update the
        // cached Bitmap.
        if (bitmap == null) {
            bitmap = NV21Converter.toBitmap(imageData, frameMetadata);
        }
        return bitmap;
    }

    public int getRotatedWidth() {
        // Example: a 640x480 frame at rotation 90 gives 90 % 180 = 90, so the rotated width is the
        // height, 480, and the rotated height is 640.
        return frameMetadata.getRotation() % 180 == 0
                ? frameMetadata.getWidth()
                : frameMetadata.getHeight();
    }

    public int getRotatedHeight() {
        return frameMetadata.getRotation() % 180 == 0
                ? frameMetadata.getHeight()
                : frameMetadata.getWidth();
    }

    @NonNull
    public FrameMetadata getFrameMetadata() {
        return frameMetadata;
    }

    @NonNull
    public byte[] getImageData() {
        return imageData;
    }

    public int getImageFormat() {
        return imageFormat;
    }

    @NonNull
    public BarcodeResult getResult() {
        return result;
    }

    public String getText() {
        return result.getText();
    }
}
