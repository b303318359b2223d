/*
 * An immutable pair of a decoded code's text and its barcode format, both fixed in the
 * constructor.
 */
package app.common.barcode.result;

import com.didi.dqr.BarcodeFormat;

/**
 * One decoded code: its text and its format.
 */
public class LightEvent {
    private final String text;
    private final BarcodeFormat barcodeFormat;

    public LightEvent(String text, BarcodeFormat barcodeFormat) {
        this.text = text;
        this.barcodeFormat = barcodeFormat;
    }

    public String getText() {
        return text;
    }

    public BarcodeFormat getBarcodeFormat() {
        return barcodeFormat;
    }
}
