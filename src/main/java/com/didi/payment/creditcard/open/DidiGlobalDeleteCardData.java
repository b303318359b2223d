package com.didi.payment.creditcard.open;

import java.io.Serializable;

/**
 * The international delete-card flow's data: the linked card to unlink.
 */
public class DidiGlobalDeleteCardData {

    public static class DeleteCardParam implements Serializable {
        public String cardIndex;
        public String cardNo;
        public String expiryDate;
    }
}
