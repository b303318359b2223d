package com.didi.universal.pay.sdk.method.model;

import java.io.Serializable;

/** The WeChat pay request's parameters, as the pay server signs them. */
public class WeixinPayModel implements Serializable {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timestamp;
    public String packageName;
    public String sign;
}
