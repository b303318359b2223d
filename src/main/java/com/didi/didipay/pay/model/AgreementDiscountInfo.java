package com.didi.didipay.pay.model;

import java.io.Serializable;

/**
 * The discount offered with a password-free agreement: how it shows and its activity.
 */
public class AgreementDiscountInfo implements Serializable {
    public String display_type;
    public String activity_id;
}
