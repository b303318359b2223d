package barcode.core;

import com.didi.dqr.BarcodeFormat;
import com.didi.dqr.BinarizerEnum;
import com.didi.dqr.DecodeHintType;

import java.util.Collection;
import java.util.Map;

/** What a decoder looks for: the formats, extra hints, the text's character set and the binarizer to use. */
public class DecodeOptions {
    public Collection<BarcodeFormat> formats;
    public Map<DecodeHintType, ?> hints;
    public String characterSet;
    public BinarizerEnum binarizer = BinarizerEnum.HybridBinarizer;
}
