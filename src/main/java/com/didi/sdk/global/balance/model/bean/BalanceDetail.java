package com.didi.sdk.global.balance.model.bean;

/** The balance of an account as the wallet shows it, and the page of its transactions. */
public class BalanceDetail {

    public String currencySymbol;

    public String value;

    public String transDetailDesc;

    public String transDetailUrl;
}
