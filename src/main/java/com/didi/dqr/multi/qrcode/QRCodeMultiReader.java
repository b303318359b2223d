/*
 * Decodes every QR code in one frame by handing the bitmap to ZXing's multiple-QR reader and
 * wrapping each ZXing result as a BarcodeResult. The calls that take no options use the options
 * stored by setOptions. The call with explicit options builds a fresh hint map from them for each
 * frame.
 */
package com.didi.dqr.multi.qrcode;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;

import barcode.core.BarcodeResult;
import barcode.core.MultiBarcodeReader;
import barcode.core.DecodeOptions;
import barcode.core.ZxingReader;

import com.didi.dqr.DecodeHintType;

import java.util.EnumMap;
import java.util.Map;

/** Finds every QR code in a frame: hands the frame to ZXing's multiple-QR reader. */
public class QRCodeMultiReader implements MultiBarcodeReader {
    private final com.google.zxing.multi.qrcode.QRCodeMultiReader reader = new com.google.zxing.multi.qrcode.QRCodeMultiReader();
    /**
     * Null until setOptions runs; a null value decodes with an empty hint map.
     */
    private DecodeOptions options;

    /** The options the frames are decoded with. */
    public void setOptions(DecodeOptions options) {
        this.options = options;
    }

    @Override
    public BarcodeResult[] decodeAll(BinaryBitmap bitmap) throws NotFoundException {
        return decodeAll(bitmap, options);
    }

    /** The first code in the bitmap. */
    @Override
    public BarcodeResult decode(BinaryBitmap bitmap) throws NotFoundException {
        return decodeAll(bitmap)[0];
    }

    /** Every code in the bitmap, decoded with the options' hints. */
    public BarcodeResult[] decodeAll(BinaryBitmap bitmap, DecodeOptions options) throws NotFoundException {
        // A fresh map for each call, so hints never carry over from one frame to the next; the
        // formats and character set are put after the raw hints and override those keys.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (options != null) {
            if (options.hints != null) {
                hints.putAll(options.hints);
            }
            if (options.formats != null) {
                hints.put(DecodeHintType.POSSIBLE_FORMATS, options.formats);
            }
            if (options.characterSet != null) {
                hints.put(DecodeHintType.CHARACTER_SET, options.characterSet);
            }
        }
        Result[] results = reader.decodeMultiple(bitmap, ZxingReader.toZxing(hints));
        BarcodeResult[] out = new BarcodeResult[results.length];
        for (int i = 0; i < results.length; i++) {
            // One output entry for each ZXing result, in the same order.
            out[i] = BarcodeResult.of(results[i]);
        }
        return out;
    }

    @Override
    public void reset() {
        reader.reset();
    }
}
