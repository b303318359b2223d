package com.didi.universal.pay.sdk.method.model;

import java.io.Serializable;

/**
 * The pay server's answer to a prepay request: how the order is to be paid (resultType) and the chosen channel's
 * parameters (WeChat pay, WeChat pay-score, QQ wallet).
 */
public class PrepayInfo implements Serializable {
    public int resultType;
    public WeixinPayModel weixinParams;
    public WxscoreParams wxscore_params;
    public QQPayModel qqParams;
}
