package com.didi.universal.pay.biz.hybird;

import com.didi.universal.pay.sdk.web.WebActivityIntent;

/** The universal cashier's coupon page. */
public class UniversalCouponsIntent extends WebActivityIntent {
}
