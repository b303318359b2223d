/*
 * Empty DefaultHawaiiConfig subclass tied to ScanSettings2 through its ModuleInfo2 annotation.
 */
package app.scan2;

import barcode.decoder.ScanSettings2;
import hawaii.support.DefaultHawaiiConfig;
import spi.services.annotation.ModuleInfo2;

@ModuleInfo2(ScanSettings2.class)
public class ScanModule extends DefaultHawaiiConfig {
}
