package app.config;

import barcode.decoder.ScanConfig;
import barcode.extension.ScanConfigHolder;

/** The scanner's remote settings the decode tasks read. */
public final class DqrConfig {
    private DqrConfig() {
    }

    /** The OpenCV binarizer's mode from the scan settings; 0 without them. */
    public static int getBinarizerParams() {
        ScanConfig config = ScanConfigHolder.getConfig();
        return config == null ? 0 : config.getOpenCvMode();
    }
}
