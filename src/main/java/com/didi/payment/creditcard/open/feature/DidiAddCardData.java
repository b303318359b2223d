package com.didi.payment.creditcard.open.feature;

import java.io.Serializable;

/**
 * The China add-card flow's data.
 */
public class DidiAddCardData {

    /** What the add-card page needs to bind a card for an order. */
    public static class Param implements Serializable {
        public int bindType;
        public String orderId;
        public boolean isSignAfterOrder;
        public String productLine;
        /** The agreement page shown on the card page. */
        public String protocolUrl;
    }
}
