package barcode.core;

import com.didi.dqr.BarcodeFormat;

/** One code found in a frame: its text and format. */
public class BarcodeResult {
    private final String text;
    private final BarcodeFormat format;

    public BarcodeResult(String text, BarcodeFormat format) {
        this.text = text;
        this.format = format;
    }

    public String getText() {
        return text;
    }

    public BarcodeFormat getBarcodeFormat() {
        return format;
    }

    /** The result of the served decoder library, in this library's terms. */
    public static BarcodeResult of(com.google.zxing.Result result) {
        return new BarcodeResult(result.getText(), BarcodeFormat.valueOf(result.getBarcodeFormat().name()));
    }
}
