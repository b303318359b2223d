package barcode.core;

import com.google.zxing.ResultPoint;

import app.scan.dqr.DetectedPoint;

import com.didi.dqr.BarcodeFormat;

/** One code found in a frame: its text, format and the points where it was found. */
public class BarcodeResult {
    private final String text;
    private final BarcodeFormat format;
    private DetectedPoint[] resultPoints = new DetectedPoint[0];

    public BarcodeResult(String text, BarcodeFormat format) {
        this.text = text;
        this.format = format;
    }

    public DetectedPoint[] getResultPoints() {
        return resultPoints;
    }

    public String getText() {
        return text;
    }

    public BarcodeFormat getBarcodeFormat() {
        return format;
    }

    /** The result of the served decoder library, in this library's terms. */
    public static BarcodeResult of(com.google.zxing.Result result) {
        BarcodeResult out = new BarcodeResult(result.getText(), BarcodeFormat.valueOf(result.getBarcodeFormat().name()));
        ResultPoint[] points = result.getResultPoints();
        if (points != null) {
            out.resultPoints = new DetectedPoint[points.length];
            for (int i = 0; i < points.length; i++) {
                out.resultPoints[i] = new DetectedPoint(points[i].getX(), points[i].getY());
            }
        }
        return out;
    }
}
