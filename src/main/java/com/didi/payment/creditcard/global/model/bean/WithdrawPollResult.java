/*
 * Wraps a withdraw poll's WithdrawContent: its code, text and polling settings.
 */
package com.didi.payment.creditcard.global.model.bean;

import java.io.Serializable;

public class WithdrawPollResult implements Serializable {
    public WithdrawContent content;
}
