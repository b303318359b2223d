/*
 * Maps integer product-line ids to constants: fromValue returns PHOENIX for 177 and UNKNOWN for
 * any other value, -1 included.
 */
package com.didi.sdk.payment.util;

@Deprecated
public enum ProductLine {
    PHOENIX(177),
    UNKNOWN(-1);

    public int mValue;

    ProductLine(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    public static ProductLine fromValue(int value) {
        switch (value) {
            case 177:
                return PHOENIX;
        }
        return UNKNOWN;
    }
}
