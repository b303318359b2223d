package com.didi.payment.creditcard.global.model.bean;

import java.io.Serializable;

/**
 * The answer to a withdraw code: its content and, when the code was wrong, the tries left (verifyData).
 */
public class WithdrawVerifyResult implements Serializable {
    public WithdrawContent content;
    public String verifyData;

    public String getVerifyData() {
        return verifyData;
    }
}
