package barcode.core;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;

/** A reader that finds every code in a frame. */
public interface MultiBarcodeReader extends BarcodeReader {
    BarcodeResult[] decodeAll(BinaryBitmap image) throws NotFoundException;
}
