package com.didi.sdk.payment.entity;

import java.io.Serializable;

/**
 * A price trial: the choices it was computed for and the amount to pay that follows.
 */
public class PayCalculateInfo implements Serializable {
    public PayInfo payVO;
    public CalculationInfo calcVO;
}
