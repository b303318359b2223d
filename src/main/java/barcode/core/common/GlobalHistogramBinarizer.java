/*
 * Binarizes a luminance source by delegating to a ZXing engine. When inverted is set, it flips
 * every bit of the engine's answer so light codes on a dark ground read as dark on light.
 */
package barcode.core.common;

import com.google.zxing.Binarizer;
import com.google.zxing.LuminanceSource;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;
import com.google.zxing.common.BitMatrix;

/**
 * The scanner's global-histogram binarizer: ZXing's does the work; this one can also hand back the inverted image
 * (light codes on a dark ground).
 */
public class GlobalHistogramBinarizer extends Binarizer {
    private final Binarizer engine;
    private boolean inverted;

    public GlobalHistogramBinarizer(LuminanceSource source) {
        this(source, new com.google.zxing.common.GlobalHistogramBinarizer(source));
    }

    /**
     * Lets a subclass supply another ZXing engine over the same source.
     */
    protected GlobalHistogramBinarizer(LuminanceSource source, Binarizer engine) {
        super(source);
        this.engine = engine;
    }

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }

    public boolean isInverted() {
        return inverted;
    }

    @Override
    public BitArray getBlackRow(int y, BitArray row) throws NotFoundException {
        BitArray black = engine.getBlackRow(y, row);
        if (inverted) {
            // Flips bits in the array the engine returned, which may be the row the caller passed
            // in.
            for (int x = 0; x < black.getSize(); x++) {
                black.flip(x);
            }
        }
        return black;
    }

    @Override
    public BitMatrix getBlackMatrix() throws NotFoundException {
        BitMatrix black = engine.getBlackMatrix();
        if (!inverted) {
            return black;
        }
        // Flips a copy, so the engine's own matrix stays as computed and repeated calls give the
        // same result.
        BitMatrix flipped = black.clone();
        for (int y = 0; y < flipped.getHeight(); y++) {
            for (int x = 0; x < flipped.getWidth(); x++) {
                flipped.flip(x, y);
            }
        }
        return flipped;
    }

    @Override
    public Binarizer createBinarizer(LuminanceSource source) {
        GlobalHistogramBinarizer binarizer = new GlobalHistogramBinarizer(source);
        // A binarizer made for a new source keeps the inverted setting.
        binarizer.setInverted(inverted);
        return binarizer;
    }
}
