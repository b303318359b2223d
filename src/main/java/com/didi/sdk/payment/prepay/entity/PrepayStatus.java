package com.didi.sdk.payment.prepay.entity;

import com.didi.sdk.fastframe.entity.RpcBase;

/**
 * Status of a recharge (prepay) order, with the title and text the page shows for it.
 */
public class PrepayStatus extends RpcBase {

    public int status;

    public String title;

    public String desc;
}
