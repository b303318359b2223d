package com.didi.sdk.payment.net.entity;

import com.didi.sdk.fastframe.entity.RpcBase;

import java.util.HashMap;

/**
 * The pay server's answer to a pay request: the third-party channel's parameters (app id, prepay id, sign...), or
 * errno 3001 when the order was paid in full without one (balance, coupon).
 */
public class RpcCreatePay extends RpcBase {
    public HashMap<String, Object> data;
}
