package com.didi.pay.web;

/**
 * Opens the coupon pay page.
 */
public class CouponWebIntent extends WebActivityIntent {

    public CouponWebIntent() {
        super("COUPON");
    }
}
