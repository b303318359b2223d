package ext.scan.decode.detector.finder;

import com.google.zxing.ResultPoint;

/** One of a QR code's three corner squares found in a frame: where it is and how large (pixels). */
public class FinderPattern extends ResultPoint {
    private final float size;

    public FinderPattern(float x, float y, float size) {
        super(x, y);
        this.size = size;
    }

    public float getSize() {
        return size;
    }
}
