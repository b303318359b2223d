/*
 * Turns camera ImageProxy frames into barcode results. Each frame's YUV data is copied into a
 * pooled byte buffer. For 90 or 270 degree frames the luminance plane is rotated before the bytes
 * go to the subclass's decode. The busy flag and the pool together decide buffer use: a buffer is
 * allocated only when not busy, and a frame is skipped when no pooled buffer is free. A non-null
 * decode hands the buffer to the resulting AnalyzedFrames and clears busy. A null decode or an
 * exception puts the buffer back for reuse.
 */
package app.scan.analyzer;

import android.graphics.ImageFormat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.ImageProxy;

import barcode.core.BarcodeResult;
import app.qr.scanner.scan.frame.FrameMetadata;
import app.qr.scanner.scan.image.ImageProxyConverter;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ImageAnalyzer implements FrameAnalyzer {
    public final Queue<byte[]> bufferPool = new ConcurrentLinkedQueue<>();
    public final AtomicBoolean busy = new AtomicBoolean(false);
    public byte[] rotatedBuffer;

    @Override
    public void analyze(@NonNull ImageProxy image, @NonNull AnalyzeCallback listener) {
        // While busy, the buffer returned after a failed decode is reused, so a new one is
        // allocated only after a non-null decode or clear has reset busy. The size is the Y plane
        // plus two quarter-size chroma planes: 640x480 gives 307200 + 76800 * 2 = 460800 bytes.
        if (!busy.get()) {
            int ySize = image.getWidth() * image.getHeight();
            byte[] buffer = new byte[ySize + ySize / 4 * 2];
            bufferPool.add(buffer);
            busy.set(true);
        }

        // If another analyze call is still holding the only buffer, the pool is empty and this
        // frame is dropped.
        if (bufferPool.isEmpty()) {
            return;
        }

        byte[] buffer = bufferPool.poll();
        if (buffer == null) {
            return;
        }

        try {
            int rotationDegrees = image.getImageInfo().getRotationDegrees();
            int width = image.getWidth();
            int height = image.getHeight();

            // 将图像的YUV数据复制到buffer
            ImageProxyConverter.copyYuv(image, buffer);

            BarcodeResult[] array;
            // Only the first width * height bytes, the luminance plane, are rotated; the chroma
            // bytes in rotatedBuffer are not written. decode is then called with width and height
            // swapped.
            if (rotationDegrees == 90 || rotationDegrees == 270) {
                // The scratch buffer is reallocated only when the frame size changes.
                if (rotatedBuffer == null ||  rotatedBuffer.length != buffer.length) {
                    rotatedBuffer = new byte[buffer.length];
                }
                // 将亮度平面顺时针旋转90度
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        // Source pixel (x, y) moves to row x, column height - 1 - y of a
                        // height-wide image. For width 4 and height 3, pixel (0, 0) lands at index
                        // 0 * 3 + 3 - 0 - 1 = 2.
                        rotatedBuffer[x * height + height - y - 1] = buffer[x + y * width];
                    }
                }
                array = decode(rotatedBuffer, height, width);
            } else {
                array = decode(buffer, width, height);
            }

            if (array != null) {
                // Metadata keeps the unrotated size plus the rotation, and each frame holds the
                // unrotated buffer, so AnalyzedFrame derives rotated sizes from these.
                FrameMetadata frameMetadata = new FrameMetadata(width, height, rotationDegrees);
                // busy is cleared but the buffer is not returned to the pool, because the frames
                // now own it; the next call allocates a fresh one.
                busy.set(false);
                AnalyzedFrame[] analyzedFrames = new AnalyzedFrame[array.length];
                for (int i = 0, len = array.length; i < len; i++) {
                    analyzedFrames[i] =
                            new AnalyzedFrame(buffer, ImageFormat.NV21, frameMetadata, array[i]);
                }

                // A non-null but empty array still releases the buffer and busy, yet it is
                // reported as an error.
                if (array.length > 0) {
                    listener.onSuccess(analyzedFrames);
                } else {
                    listener.onError(null);
                }
            } else {
                // The buffer goes back to the pool while busy stays set, so the next frame reuses
                // it instead of allocating.
                bufferPool.add(buffer);
                listener.onError(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            bufferPool.add(buffer);
            listener.onError(null);
        }
    }

    @Override
    public void clear() {
        // After clear, the next analyze allocates a buffer sized for its own frame.
        busy.set(false);
        bufferPool.clear();
        rotatedBuffer = null;
    }

    @Nullable
    public abstract BarcodeResult[] decode(byte[] data, int width, int height);
}
