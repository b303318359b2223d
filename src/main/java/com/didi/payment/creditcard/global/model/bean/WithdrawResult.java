/*
 * Wraps the withdraw request's WithdrawContent, including how to poll.
 */
package com.didi.payment.creditcard.global.model.bean;

import java.io.Serializable;

public class WithdrawResult implements Serializable {
    public WithdrawContent content;
}
