/*
 * Turns the scanner's own hint map into ZXing hints and runs each binarized frame through one
 * ZXing multi-format reader, returning the result in the scanner's terms. The reader keeps the
 * hints from setHints and uses them for every frame until the next call. setFormats must be called
 * before setHints for its formats to be used.
 */
package barcode.core;

import com.didi.dqr.BarcodeFormat;
import com.didi.dqr.DecodeHintType;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/** The scanner's reader of a binarized frame: hands the frame to ZXing's multi-format reader with the scanner's hints. */
public class ZxingReader implements BarcodeReader {
    private final MultiFormatReader reader = new MultiFormatReader();
    private DecodeOptions decodeOptions;
    private Collection<BarcodeFormat> formats;

    /** The scanner's hints in ZXing's terms (formats mapped by name). */
    public static Map<com.google.zxing.DecodeHintType, Object> toZxing(Map<DecodeHintType, ?> hints) {
        // An EnumMap keyed by ZXing's hint type; null hints give an empty map, meaning no hints.
        Map<com.google.zxing.DecodeHintType, Object> out = new EnumMap<>(com.google.zxing.DecodeHintType.class);
        if (hints == null) {
            return out;
        }
        for (Map.Entry<DecodeHintType, ?> hint : hints.entrySet()) {
            Object value = hint.getValue();
            if (hint.getKey() == DecodeHintType.POSSIBLE_FORMATS && value instanceof Collection) {
                List<com.google.zxing.BarcodeFormat> formats = new ArrayList<>();
                for (Object format : (Collection<?>) value) {
                    // Formats are mapped by name, so a format ZXing does not know makes valueOf
                    // throw IllegalArgumentException.
                    formats.add(com.google.zxing.BarcodeFormat.valueOf(((BarcodeFormat) format).name()));
                }
                value = formats;
            }
            // ZXing treats some hints as on when they are merely present, so a false value is
            // dropped; for example {TRY_HARDER=false, POSSIBLE_FORMATS=[QR_CODE]} yields only
            // POSSIBLE_FORMATS.
            if (!Boolean.FALSE.equals(value)) {
                out.put(com.google.zxing.DecodeHintType.valueOf(hint.getKey().name()), value);
            }
        }
        return out;
    }

    public void setHints(Map<DecodeHintType, ?> hints) {
        Map<com.google.zxing.DecodeHintType, Object> zxing = toZxing(hints);
        // The stored formats are added only when the hints name none; formats named in the hints
        // win.
        if (formats != null && !zxing.containsKey(com.google.zxing.DecodeHintType.POSSIBLE_FORMATS)) {
            zxing.putAll(toZxing(Collections.singletonMap(DecodeHintType.POSSIBLE_FORMATS, formats)));
        }
        reader.setHints(zxing);
    }

    /** The formats looked for when the hints name none. */
    public void setFormats(Collection<BarcodeFormat> formats) {
        this.formats = formats;
    }

    /** Decodes with the hints set before (the reader keeps them between frames). */
    public BarcodeResult decodeWithState(BinaryBitmap bitmap) throws NotFoundException {
        return decode(bitmap);
    }

    public void setDecodeOptions(DecodeOptions decodeOptions) {
        this.decodeOptions = decodeOptions;
    }

    @Override
    public BarcodeResult decode(BinaryBitmap bitmap) throws NotFoundException {
        if (bitmap == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        try {
            return BarcodeResult.of(reader.decodeWithState(bitmap));
        } catch (NotFoundException e) {
            throw e;
        } catch (ReaderException e) {
            // Other reader failures, such as checksum or format errors, are reported as not found,
            // so callers catch one exception type.
            throw NotFoundException.getNotFoundInstance();
        }
    }

    @Override
    public void reset() {
        reader.reset();
    }
}
