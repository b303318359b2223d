package com.didi.payment.creditcard.open;

import java.io.Serializable;

/**
 * The international verify-card flow's data: the pending card to verify.
 */
public class DidiGlobalVerifyCardData {

    public static class VerifyCardParam implements Serializable {
        public String cardIndex;
        public String cardNo;
        public String productId;
    }
}
