package com.didi.sdk.global;

import com.didi.payment.creditcard.open.DidiGlobalAddCardData;

import java.io.Serializable;

/**
 * The pay-method list's parameters and result: where the list was opened from, the actions after
 * it, the add-card data for its card flow.
 */
public class DidiGlobalPayMethodListData {

    public enum Entrance {
        FROM_GUIDE, FROM_H5, FROM_PAY_ESTIMATION, FROM_UNIFIED_PAY, FROM_SIDEBAR, FROM_BIKE
    }

    public static class PayMethodListParam implements Serializable {
        public Entrance from;
        /** Intent action started when the page is skipped or closed. */
        public String skipAction;
        /** Intent action started after a pay method was added. */
        public String nextAction;
        public DidiGlobalAddCardData.AddCardParam addCardParam;
    }

    public static class PayMethodListResult implements Serializable {
    }
}
