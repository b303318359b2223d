/*
 * Turns whole-frame decoding into region decoding, so subclasses implement only decodeRegion.
 * threshold, offsetX and offsetY are public settings that this class itself does not read.
 */
package app.scan.analyzer;

import androidx.annotation.Nullable;

import barcode.core.BarcodeResult;

public abstract class BaseDecodeAnalyzer extends ImageAnalyzer {
    public float threshold = 0.8f;

    public int offsetX = 0;
    public int offsetY = 0;

    @Override
    @Nullable
    public BarcodeResult[] decode(byte[] data, int width, int height) {
        // A region starting at (0, 0) and spanning width by height covers the full frame.
        return decodeRegion(data, width, height, 0, 0, width, height);
    }

    @Nullable
    public abstract BarcodeResult[] decodeRegion(byte[] data,
                                                 int dataWidth,
                                                 int dataHeight,
                                                 int left,
                                                 int top,
                                                 int width,
                                                 int height);
}
