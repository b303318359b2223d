package com.didi.sdk.payment.entity;

import java.io.Serializable;

/**
 * The coupon chosen for an order: id, batch, amount in cents, label and status (-1 not usable).
 */
public class CouponSimpleInfo implements Serializable {
    public String dcqId;
    public long dcqBatchId;
    public long dcqAmount;
    public String dcqText;
    public int dcqStatus;
}
