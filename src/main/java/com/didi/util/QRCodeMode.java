/*
 * Lists QR code modes, with ZXING as its single constant.
 */
package com.didi.util;

public enum QRCodeMode {
    ZXING
}
