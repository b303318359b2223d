package internal.app.payment.creditcard.china.unionpay;

import java.io.Serializable;

/** Values the wallet adds to a verify-code answer: the SMS request's id, and the pay token once a code is accepted. */
public class ExtraValueMap implements Serializable {
    public String action_id;
    public String pay_token;
}
