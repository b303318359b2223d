package com.didi.sdk.payment.util;

import java.math.BigDecimal;

/**
 * Shows an amount in cents as yuan with two decimals, e.g. 1250 as "12.50".
 */
public final class PriceFormatter {

    private PriceFormatter() {
    }

    public static String format(long cents) {
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }
}
