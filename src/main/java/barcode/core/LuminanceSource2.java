package barcode.core;

import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;

/** A camera frame's luminance (its Y plane), cropped; ZXing's planar source does the work. */
public class LuminanceSource2 extends LuminanceSource {
    private final PlanarYUVLuminanceSource source;
    private final int originalWidth;

    /** The scanner's form: no histogram is kept here, so createHistogram changes nothing. */
    public LuminanceSource2(byte[] yuvData, int dataWidth, int dataHeight, int left, int top, int width, int height,
                            boolean createHistogram) {
        this(yuvData, dataWidth, dataHeight, left, top, width, height);
    }

    public LuminanceSource2(byte[] yuvData, int dataWidth, int dataHeight, int left, int top, int width, int height) {
        super(width, height);
        source = new PlanarYUVLuminanceSource(yuvData, dataWidth, dataHeight, left, top, width, height, false);
        originalWidth = dataWidth;
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        return source.getRow(y, row);
    }

    @Override
    public byte[] getMatrix() {
        return source.getMatrix();
    }

    /** The width of the whole frame. */
    public int getOriginalWidth() {
        return originalWidth;
    }

    /** The cropped image as grey ARGB pixels. */
    public int[] getPixels() {
        byte[] luminance = getMatrix();
        int[] pixels = new int[luminance.length];
        for (int i = 0; i < luminance.length; i++) {
            int grey = luminance[i] & 0xff;
            pixels[i] = 0xff000000 | (grey * 0x00010101);
        }
        return pixels;
    }
}
