package barcode.extension;

import barcode.decoder.ScanConfig;
import e.h.i.services.ServiceLoader2;

/** The decoder's tuning, as a module provides it; null when none does. */
public class ScanConfigHolder {
    public static ScanConfig getConfig() {
        return ServiceLoader2.load(ScanConfig.class).get();
    }
}
