/*
 * Two-value flag that the payment dialogs read to choose button colors and the tracked source
 * value.
 */
package com.didi.sdk.pay.cashier.util;

@Deprecated
public enum ProjectName {
    DIDI, YCAR
}
