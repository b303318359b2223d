package com.didi.sdk.payment;

import com.didi.payment.creditcard.open.feature.DidiAddCardData;

import java.io.Serializable;

/**
 * What the credit-card page is opened with (the user and the order the card is bound for) and what it hands back.
 */
public class DidiCreditCardData {

    public static class Param implements Serializable {
        public String token;
        public String deviceId;
        public String suuid;
        public int bindType;
        public String originId;
        public String orderId;
        public String productLine;
        public boolean isSignAfterOrder;
        /** Ask the server first whether a card is already bound, and show the form only when not. */
        public boolean isNeedQueryResult;

        /** The add-card flow's data for this binding. */
        public DidiAddCardData.Param toAddCardParam() {
            DidiAddCardData.Param data = new DidiAddCardData.Param();
            data.bindType = bindType;
            data.orderId = orderId;
            data.isSignAfterOrder = isSignAfterOrder;
            data.productLine = productLine;
            return data;
        }
    }

    public static class Result implements Serializable {
        /** 1 when the card was bound. */
        public int code;
    }
}
