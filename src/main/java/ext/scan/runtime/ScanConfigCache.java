package ext.scan.runtime;

import barcode.decoder.ScanSettings2;

/** The settings of the scan that runs now (set while its decode thread runs), for the decoder's parts to read. */
public class ScanConfigCache {
    private static volatile ScanSettings2 config;

    public static void setConfig(ScanSettings2 settings) {
        config = settings;
    }

}
