package com.didi.sdk.pay.sign.model;

import com.didi.sdk.pay.base.PayBaseResponse;

/**
 * Answer of the wallet's canShowGuide.
 */
public class SignGuide extends PayBaseResponse {
}
