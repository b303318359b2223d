package com.didi.sdk.global.balance.model.bean;

/** One balance account: its balance and, while it is active, how to top it up; else the message why not. */
public class BalanceAccount {

    public boolean isActive;

    public String message;

    public BalanceDetail balanceDetail;

    public TopUpMethodDetail topUpMethodDetail;
}
