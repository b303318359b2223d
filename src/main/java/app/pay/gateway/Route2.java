package app.pay.gateway;

/**
 * What the pay gateway (Alipay) answered: its status code, result text and memo.
 */
public class Route2 {
    public String resultStatus;
    public String result;
    public String memo;
}
