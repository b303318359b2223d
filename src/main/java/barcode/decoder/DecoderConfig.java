package barcode.decoder;

import com.didi.dqr.BarcodeFormat;
import com.didi.dqr.DecodeHintType;

import java.util.Collection;
import java.util.Map;

/** Builds the decoder the scanner's decode thread uses. */
public interface DecoderConfig {
    Decoder createDecoder(Map<DecodeHintType, ?> config);

    void setDecodeFormats(Collection<BarcodeFormat> barcodeFormats);
}
