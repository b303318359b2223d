package com.didi.universal.pay.biz.hybird;

import com.didi.universal.pay.sdk.web.WebActivityIntent;

/** The universal cashier's enterprise pay page. */
public class UniversalEnterprisePayIntent extends WebActivityIntent {
}
