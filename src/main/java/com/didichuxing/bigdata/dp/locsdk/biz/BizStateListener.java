package com.didichuxing.bigdata.dp.locsdk.biz;

/**
 * Hears of each change of the business state, with the business id (or user id) and the order id.
 */
public interface BizStateListener {
    void onBizStateChanged(BizState state, String bizId, String orderId);
}
