package app.pay.wxpay;

/**
 * A copy of the fields of a WeChat reply that the pay callbacks get.
 */
public class WxBaseResp {

    public int errCode;
    public String errStr;
    public String transaction;
    public String openId;
}
