package com.didi.universal.pay.sdk.method.model;

import java.io.Serializable;

/** The WeChat pay-score sign request's parameters, as the pay server signs them. */
public class WxscoreParams implements Serializable {
    public String appid;
    public String mch_id;
    public String mMackage;
    public String timestamp;
    public String nonce_str;
    public String sign_type;
    public String sign;
    public String miniprogram_businesstype;
}
