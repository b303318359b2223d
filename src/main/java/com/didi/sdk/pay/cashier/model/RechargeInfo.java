package com.didi.sdk.pay.cashier.model;

/** What the channel's app is asked to pay with: WeChat's pay request fields, or Alipay's order string. */
public class RechargeInfo {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String noncestr;
    public String pageckageName;
    public String timestamp;
    public String sign;
    public String payString;
}
