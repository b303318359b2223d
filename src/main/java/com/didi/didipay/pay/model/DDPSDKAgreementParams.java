package com.didi.didipay.pay.model;

import java.io.Serializable;

/**
 * The password-free agreement the wallet offers with a payment.
 */
public class DDPSDKAgreementParams implements Serializable {
}
