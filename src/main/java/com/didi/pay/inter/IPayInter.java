package com.didi.pay.inter;

/**
 * A host screen that wants to know when a third-party pay starts and how it ended.
 */
public interface IPayInter {

    enum PAYMETHOD {
        WX, ALIPAY, QQ
    }

    enum PAYRESULT {
        SUCC, FAIL, CANCEL, UNSUPPORT
    }

    void onPayStart(PAYMETHOD method);

    void onPayResult(PAYMETHOD method, PAYRESULT result);
}
