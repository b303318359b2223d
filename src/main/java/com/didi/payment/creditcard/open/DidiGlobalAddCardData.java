package com.didi.payment.creditcard.open;

import java.io.Serializable;

/**
 * The international add-card flow's data.
 */
public class DidiGlobalAddCardData {

    /** What the add-card page needs to bind a card for an order. */
    public static class AddCardParam implements Serializable {
        public int bindType;
        public String orderId;
        public boolean isSignAfterOrder;
        public String productLine;
    }
}
