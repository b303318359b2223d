package com.didi.universal.pay.sdk.model;

/** How a third-party pay app ended a payment, as a pay method hands it to its callback. */
public enum ThirdPayResult {
    PAY_SUCCESS,
    PAY_FAIL,
    PAY_CANCEL,
    NOT_SUPPORT
}
