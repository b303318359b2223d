package com.didichuxing.alphaonesdk;

import com.didichuxing.alphaonesdk.databean.DetectResultBean;

// Stand-in for the vendor's native detection engine (its JNI library is not available here): no model loads, so no
// frame is detected; the pixel conversions are done in Java.

/** The native detection engine: models, frame detection and pixel-format conversions. */
public class AlphaOnesdkNative {

    /** Loads the models under dir; false: the native engine is not available. */
    public boolean modelInitNew(String dir, int mode, int full) {
        return false;
    }

    public void modelUnInit() {
    }

    public void setRandomParams(boolean enabled, float first, float second, float third) {
    }

    /** Null: with no model loaded, no frame is detected. */
    public DetectResultBean imageDetect(byte[] image, int width, int height, float top, float bottom, float left, float right,
                                        int rotation, String[] modelTypes, int flags) {
        return null;
    }

    /** NV21 to RGBA (rotation and mirroring are not applied); 0 on success. */
    public int yuv2rgba(byte[] yuv, int width, int height, byte[] rgba, boolean mirror, int rotation) {
        int frame = width * height;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int y = (yuv[j * width + i] & 0xFF) - 16;
                int uvp = frame + (j >> 1) * width + (i & ~1);
                int v = (yuv[uvp] & 0xFF) - 128;
                int u = (yuv[uvp + 1] & 0xFF) - 128;
                int y1192 = 1192 * Math.max(0, y);
                int o = (j * width + i) * 4;
                rgba[o] = (byte) clamp((y1192 + 1634 * v) >> 10);
                rgba[o + 1] = (byte) clamp((y1192 - 833 * v - 400 * u) >> 10);
                rgba[o + 2] = (byte) clamp((y1192 + 2066 * u) >> 10);
                rgba[o + 3] = (byte) 0xFF;
            }
        }
        return 0;
    }

    public byte[] convertRGBAtoNV21(byte[] rgba, int width, int height) {
        byte[] nv21 = new byte[width * height * 3 / 2];
        int frame = width * height;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int o = (j * width + i) * 4;
                int r = rgba[o] & 0xFF, g = rgba[o + 1] & 0xFF, b = rgba[o + 2] & 0xFF;
                nv21[j * width + i] = (byte) clamp(((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                if ((j & 1) == 0 && (i & 1) == 0) {
                    int uvp = frame + (j >> 1) * width + i;
                    nv21[uvp] = (byte) clamp(((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                    nv21[uvp + 1] = (byte) clamp(((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                }
            }
        }
        return nv21;
    }

    /** RGBA to NV21 at the same size (scaling and rotation are not applied). */
    public void RGBAtoNV21AndRotateAndScale(byte[] rgba, int width, int height, byte[] nv21, int rotation, int dstWidth,
                                           int dstHeight) {
        byte[] out = convertRGBAtoNV21(rgba, width, height);
        System.arraycopy(out, 0, nv21, 0, Math.min(out.length, nv21.length));
    }

    public void RGBAtoNV21AndScale(byte[] rgba, int width, int height, byte[] nv21, int dstWidth, int dstHeight) {
        RGBAtoNV21AndRotateAndScale(rgba, width, height, nv21, 0, dstWidth, dstHeight);
    }

    /** NV21 to NV12: the chroma pairs swap. */
    public void convertNV21ToNV12(byte[] nv21, int width, int height, byte[] nv12) {
        int frame = width * height;
        System.arraycopy(nv21, 0, nv12, 0, frame);
        for (int i = frame; i + 1 < nv21.length && i + 1 < nv12.length; i += 2) {
            nv12[i] = nv21[i + 1];
            nv12[i + 1] = nv21[i];
        }
    }

    private static int clamp(int v) {
        return v < 0 ? 0 : Math.min(255, v);
    }

    /** The liveness verdict of the last frames; -1: no model loaded. */
    public int livenessProcess(int first, int second, int third) {
        return -1;
    }

    public void setColorParams(boolean enabled, float first, float second, float third, float fourth) {
    }

    public void rgbaToNV21(byte[] rgba, int width, int height, byte[] nv21) {
        RGBAtoNV21AndScale(rgba, width, height, nv21, width, height);
    }

    /** NV21 mirrored left to right. */
    public void mirrorNV21(byte[] src, int width, int height, byte[] dst) {
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                dst[j * width + i] = src[j * width + (width - 1 - i)];
            }
        }
        int frame = width * height;
        for (int j = 0; j < height / 2; j++) {
            for (int i = 0; i < width; i += 2) {
                int s = frame + j * width + (width - 2 - i);
                int d = frame + j * width + i;
                dst[d] = src[s];
                dst[d + 1] = src[s + 1];
            }
        }
    }

    /** NV21 scaled by nearest neighbour. */
    public void resizeNV21(byte[] src, int width, int height, byte[] dst, int dstWidth, int dstHeight) {
        for (int j = 0; j < dstHeight; j++) {
            for (int i = 0; i < dstWidth; i++) {
                dst[j * dstWidth + i] = src[(j * height / dstHeight) * width + i * width / dstWidth];
            }
        }
        int frame = width * height, dframe = dstWidth * dstHeight;
        for (int j = 0; j < dstHeight / 2; j++) {
            for (int i = 0; i < dstWidth; i += 2) {
                int si = frame + (j * height / dstHeight) * width + ((i * width / dstWidth) & ~1);
                dst[dframe + j * dstWidth + i] = src[si];
                dst[dframe + j * dstWidth + i + 1] = src[si + 1];
            }
        }
    }

    /** NV21 turned by rotation (90, 180 or 270 degrees clockwise); other values copy. */
    public void rotateNV21(byte[] src, int width, int height, byte[] dst, int rotation) {
        int frame = width * height;
        boolean swap = rotation == 90 || rotation == 270;
        int w2 = swap ? height : width;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int[] p = turn(i, j, width, height, rotation);
                dst[p[1] * w2 + p[0]] = src[j * width + i];
            }
        }
        for (int j = 0; j < height / 2; j++) {
            for (int i = 0; i < width / 2; i++) {
                int[] p = turn(i, j, width / 2, height / 2, rotation);
                int s = frame + j * width + i * 2;
                int d = frame + p[1] * w2 + p[0] * 2;
                dst[d] = src[s];
                dst[d + 1] = src[s + 1];
            }
        }
    }

    private static int[] turn(int x, int y, int w, int h, int rotation) {
        switch (rotation) {
            case 90:
                return new int[]{h - 1 - y, x};
            case 180:
                return new int[]{w - 1 - x, h - 1 - y};
            case 270:
                return new int[]{y, w - 1 - x};
            default:
                return new int[]{x, y};
        }
    }

    /** Loads the watermark model at path; false: the native watermark engine is not available. */
    public boolean initWaterMark(String path) {
        return false;
    }

    /** Marks src into dst; -1: not initialised (the native engine is not available). */
    public int addWaterMark(byte[] src, int width, int height, byte[] dst, int rotation) {
        return -1;
    }

    public void unInitWaterMark() {
    }
}
