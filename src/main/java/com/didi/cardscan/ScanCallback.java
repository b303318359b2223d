package com.didi.cardscan;

/** Told the result of a card scan. */
public interface ScanCallback {
    void onScanResult(CardScanResult result);
}
