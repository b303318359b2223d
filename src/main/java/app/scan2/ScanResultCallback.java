/*
 * Passed to ScanLauncher.launch; ScanHelper reads its arguments through getScanResult.
 */
package app.scan2;

import android.content.Intent;

/**
 * 扫码结果回调
 */

public interface ScanResultCallback {
    void onResult(int resultCode, Intent data);
}
