package com.didi.sdk.payment.entity;

import java.io.Serializable;

/**
 * The payer's balance on the payment page, in cents: the whole balance, the part used for this order, and whether
 * the payer chose to use it (1 yes).
 */
public class AccountInfo implements Serializable {
    public long totalAmount;
    public long balanceAmount;
    public int isBalanceChecked;
    public String balanceText;
}
