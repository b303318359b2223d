/*
 * Nests listeners for scanning being switched on or off and for each decoded AnalyzedFrame.
 */
package app.scan;

import app.scan.analyzer.AnalyzedFrame;

public interface ScannerCallbacks {
    interface ScanStateListener {
        void onChanged(boolean isScanning);
    }

    interface ScanResultListener {
        void onResult(AnalyzedFrame result);
    }
}
