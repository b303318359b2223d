package com.didi.dqr.qrcode.detector;

/** How the QR detector picks the best finder patterns; the settings pass its ordinal. */
public enum BestPatternMethodEnum {
    TYPE_MIX
}
