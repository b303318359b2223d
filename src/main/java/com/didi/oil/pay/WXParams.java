/*
 * Mutable public string fields carrying the parameters of one payment request; it adds no methods.
 */
package com.didi.oil.pay;

public class WXParams extends BaseObject {

    public String appId;

    public String partnerId;

    public String prepayId;

    public String packageValue;

    public String nonceStr;

    public String timeStamp;

    public String sign;

    public String appKey;
}
