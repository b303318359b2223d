package com.didichuxing.bigdata.dp.locsdk.biz;

/**
 * The business (order) state that the app hosting the location SDK reports through its BizAdapter.
 */
public enum BizState {
    ORDER_WAIT,
    ORDER_COMPLETE,
    ORDER_CANCEL,
    USER_DRIVER_END_OFF
}
