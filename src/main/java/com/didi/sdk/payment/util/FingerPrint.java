package com.didi.sdk.payment.util;

/**
 * The light device fingerprint sent with a pay request: the device id the caller gave the pay service.
 */
public final class FingerPrint {

    public static String fingerPrintLight = "";

    private FingerPrint() {
    }
}
