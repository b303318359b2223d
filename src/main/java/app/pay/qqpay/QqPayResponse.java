package app.pay.qqpay;

/**
 * A copy of the fields of a QQ wallet reply that the pay callbacks get.
 */
public class QqPayResponse {

    public int retCode;
    public String retMsg;
}
