package com.didi.cardscan;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the card-scan (OCR) SDK's entry, which is not in the registry: no scanner is on this device, so it
 * reports itself unusable and every scan ends with code 2 (cannot scan).
 */
public final class CardScan {

    public static final int RESULT_NOT_SUPPORTED = 2;

    private CardScan() {
    }

    public static boolean isSupported(Context context) {
        return false;
    }

    public static void scan(Activity activity, String title, ScanCallback callback) {
        CardScanResult result = new CardScanResult();
        result.resultCode = RESULT_NOT_SUPPORTED;
        callback.onScanResult(result);
    }
}
