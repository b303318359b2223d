package com.didi.universal.pay.sdk.model;

import com.didi.cons.util.UniversalPayParamsAPI;

/** The cashier's parameters as the universal pay SDK names them. */
public class UniversalPayParams extends UniversalPayParamsAPI {
}
