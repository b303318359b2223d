/*
 * Plain data holder with five public String fields and no behaviour; each field is null until a
 * caller assigns it.
 */
package app.pay.constants;

public class PayParams {
    public String tradeNo;
    public String channelId;
    public String payType;
    public String extraInfo;
    public String returnUrl;
}
