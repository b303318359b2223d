package com.didi.cardscan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.didi.cardscan.view.CardOcrScanActivity;

/**
 * Stand-in for the card-scan (OCR) SDK's entry, which is not in the registry. A device with a back camera can scan:
 * the scan opens the SDK's camera screen (the tree's {@link CardOcrScanActivity}), which hands its one result back
 * here for the caller's callback (code 0 with the number, 1 when left, 2 when the camera cannot be opened).
 */
public final class CardScan {

    public static final int RESULT_OK = 0;
    public static final int RESULT_CANCELLED = 1;
    public static final int RESULT_NOT_SUPPORTED = 2;

    private static ScanCallback pending;

    private CardScan() {
    }

    public static boolean isSupported(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    public static void scan(Activity activity, String title, ScanCallback callback) {
        if (!isSupported(activity)) {
            deliver(callback, RESULT_NOT_SUPPORTED, null);
            return;
        }
        pending = callback;
        activity.startActivity(new Intent(activity, CardOcrScanActivity.class).putExtra("title", title));
    }

    /** The camera screen's result; only the first one after a scan reaches the caller. */
    public static void onResult(int resultCode, String cardNumber) {
        ScanCallback callback = pending;
        pending = null;
        if (callback != null) {
            deliver(callback, resultCode, cardNumber);
        }
    }

    private static void deliver(ScanCallback callback, int resultCode, String cardNumber) {
        CardScanResult result = new CardScanResult();
        result.resultCode = resultCode;
        result.cardNumber = cardNumber;
        callback.onScanResult(result);
    }
}
