package com.didi.sdk.payment.net.entity;

import com.didi.sdk.fastframe.entity.RpcBase;
import com.didi.sdk.payment.entity.CouponInfo;

import java.util.ArrayList;

/**
 * The pay server's answer with the coupons an order may use.
 */
public class RpcCoupons extends RpcBase {
    public ArrayList<CouponInfo> data;
}
