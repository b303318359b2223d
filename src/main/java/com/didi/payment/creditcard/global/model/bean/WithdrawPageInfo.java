/*
 * Wraps the withdraw page's WithdrawContent: code, text and polling settings.
 */
package com.didi.payment.creditcard.global.model.bean;

import java.io.Serializable;

public class WithdrawPageInfo implements Serializable {
    public WithdrawContent content;
}
