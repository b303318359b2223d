package app.pay.core.constants;

/**
 * The fields of a WeChat pay order.
 */
public class WxPayParams {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
    /** Fields of a withhold (password-free) sign. */
    public String mchId;
    public String signType;
    public String businessType;
}
