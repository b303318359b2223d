package com.didi.universal.pay.sdk.method.model;

import java.io.Serializable;

/** The QQ wallet pay request's parameters, as the pay server signs them. */
public class QQPayModel implements Serializable {
    public String appId;
    public String tokenId;
    public String bargainorId;
    public String sign;
    public String nonce;
}
