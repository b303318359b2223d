package barcode.core;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;

/** A reader of the codes in a binarized frame. */
public interface BarcodeReader {
    BarcodeResult decode(BinaryBitmap image) throws NotFoundException;

    void reset();
}
