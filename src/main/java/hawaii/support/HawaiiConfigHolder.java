/*
 * Loads the ScanSettings2 implementation through ServiceLoader2 on first use and caches it
 * statically; a null result is retried next call.
 */
package hawaii.support;

import androidx.annotation.Nullable;

import barcode.decoder.ScanSettings2;
import e.h.i.services.ServiceLoader2;

public class HawaiiConfigHolder {

    public static ScanSettings2 cachedConfig;
    public static int unusedCounter;

    @Nullable
    public static ScanSettings2 getConfig() {
        if (cachedConfig == null) {
            cachedConfig = ServiceLoader2.load(ScanSettings2.class).get();
        }
        return cachedConfig;
    }
}
