/*
 * Holds decode formats, a hint map, a character set and an inversion flag, and turns them into a
 * Decoder. The string constructors preset TRY_HARDER, parse the format string into the collection
 * through MapSettings, and fall back to QR_CODE. createDecoder layers caller hints under its own,
 * forces formats and character set, and picks a binarizer from the global ScanConfig.
 */
package barcode.decoder;

import com.didi.dqr.BarcodeFormat;
import com.didi.dqr.BinarizerEnum;
import com.didi.dqr.DecodeHintType;

import barcode.core.DecodeOptions;
import barcode.extension.ScanConfigHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

/**
 * Config to build a decoder.
 */
public class DecodeConfig implements DecoderConfig {

    public Collection<BarcodeFormat> formats;
    /**
     * May be null; in createDecoder these hints override the caller's.
     */
    public Map<DecodeHintType, Object> hints;
    public String characterSet = "utf-8";
    public boolean inverted;

    public DecodeConfig() {
        this("");
    }

    public DecodeConfig(String barcodeFormat) {
        this(null, barcodeFormat);
    }

    /**
     * A supplied collection is kept and filled in place by parseFormats, then given QR_CODE if
     * still empty.
     */
    public DecodeConfig(Collection<BarcodeFormat> formats, String barcodeFormat) {
        hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, true);
        this.formats = (formats == null ? new ArrayList<BarcodeFormat>() : formats);
        MapSettings.parseFormats(barcodeFormat, this.formats);
        if(this.formats.isEmpty()) {
            this.formats.add(BarcodeFormat.QR_CODE);
        }
    }


    /**
     * Stores the values as given, with no defaults; createDecoder handles null formats or hints.
     */
    public DecodeConfig(Collection<BarcodeFormat> formats, Map<DecodeHintType, Object> hints, String characterSet, boolean inverted) {
        this.formats = formats;
        this.hints = hints;
        this.characterSet = characterSet;
        this.inverted = inverted;
    }

    /**
     * Later puts win: caller config, then this.hints, then POSSIBLE_FORMATS and CHARACTER_SET. For
     * example, a caller's TRY_HARDER false becomes true for configs built by the string
     * constructors.
     */
    @Override
    public Decoder createDecoder(Map<DecodeHintType, ?> config){
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if(config != null) {
            hints.putAll(config);
        }

        if(this.hints != null) {
            hints.putAll(this.hints);
        }

        if(formats != null) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        }else{
            hints.put(DecodeHintType.POSSIBLE_FORMATS,new ArrayList<BarcodeFormat>());
        }

        if(characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }

        DecodeOptions options = new DecodeOptions();
        ScanConfig scanConfig = ScanConfigHolder.getConfig();
        // A ScanConfig index picks the constant by ordinal; -1 or an index equal to the constant
        // count keeps CommixtureWithOpenCV.
        options.binarizer = BinarizerEnum.CommixtureWithOpenCV;
        if (scanConfig != null) {
            int index = scanConfig.getBinarizerIndex();
            if (index > -1 && index < BinarizerEnum.values().length) {
                options.binarizer = BinarizerEnum.values()[index];
            }
        }
        options.hints=hints;
        options.formats=formats;
        return new Decoder(options, inverted);
    }

    @Override
    public void setDecodeFormats(Collection<BarcodeFormat> barcodeFormats) {
        this.formats = barcodeFormats;
    }
}
