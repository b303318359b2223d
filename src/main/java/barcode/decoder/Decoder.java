package barcode.decoder;

import barcode.core.DecodeOptions;

/** A configured decoder: the options a frame is decoded with. */
public class Decoder {
    private final DecodeOptions decodeOptions;
    private final boolean inverted;

    public Decoder(DecodeOptions decodeOptions, boolean inverted) {
        this.decodeOptions = decodeOptions;
        this.inverted = inverted;
    }

    public DecodeOptions getDecodeOptions() {
        return decodeOptions;
    }

    public boolean isInverted() {
        return inverted;
    }
}
