package ext.scan.scanner.core;

import app.common.barcode.result.LightEvent;

/** Gets the code the scanner read. */
public interface DecodeCallback {
    void onDecoded(LightEvent result);
}
