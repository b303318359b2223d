package com.didi.universal.pay.sdk.method.bankPay;

import com.didi.universal.pay.sdk.web.WebActivityIntent;

/** The universal cashier's bank card pay page. */
public class BankPayIntent extends WebActivityIntent {
}
