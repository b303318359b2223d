/*
 * Binarizes by local blocks through ZXing's hybrid binarizer and takes the inverted handling from
 * its parent.
 */
package barcode.core.common;

import com.google.zxing.Binarizer;
import com.google.zxing.LuminanceSource;

/** The scanner's hybrid (local block) binarizer: ZXing's does the work. */
public class HybridBinarizer extends GlobalHistogramBinarizer {
    public HybridBinarizer(LuminanceSource source) {
        super(source, new com.google.zxing.common.HybridBinarizer(source));
    }

    @Override
    public Binarizer createBinarizer(LuminanceSource source) {
        // Overridden so a new source stays hybrid rather than global-histogram.
        HybridBinarizer binarizer = new HybridBinarizer(source);
        binarizer.setInverted(isInverted());
        return binarizer;
    }
}
