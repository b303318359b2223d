package app.qr.scanner.scan.image;

import androidx.camera.core.ImageProxy;

import java.nio.ByteBuffer;

/** Copies a camera frame's YUV_420_888 planes into an NV21 buffer (Y plane, then V and U interleaved). */
public final class ImageProxyConverter {
    private ImageProxyConverter() {
    }

    public static void copyYuv(ImageProxy image, byte[] nv21) {
        int width = image.getWidth();
        int height = image.getHeight();
        ImageProxy.PlaneProxy[] planes = image.getPlanes();
        copyPlane(planes[0], width, height, nv21, 0, 1);
        int chroma = width * height;
        // NV21 holds V first: V at even offsets, U at odd ones
        copyPlane(planes[2], width / 2, height / 2, nv21, chroma, 2);
        copyPlane(planes[1], width / 2, height / 2, nv21, chroma + 1, 2);
    }

    private static void copyPlane(ImageProxy.PlaneProxy plane, int width, int height, byte[] out, int offset, int outStride) {
        ByteBuffer buffer = plane.getBuffer();
        int rowStride = plane.getRowStride();
        int pixelStride = plane.getPixelStride();
        int o = offset;
        for (int y = 0; y < height; y++) {
            int row = y * rowStride;
            for (int x = 0; x < width; x++) {
                out[o] = buffer.get(row + x * pixelStride);
                o += outStride;
            }
        }
    }
}
