/*
 * Each ending carries a fixed number, read through getCode: success 0, fail 1, cancel 2.
 */
package com.didi.didipay.pay.model.pay;

/**
 * How a wallet page ended.
 */
public enum DDPSDKCode {
    DDPSDKCodeSuccess(0), DDPSDKCodeFail(1), DDPSDKCodeCancel(2);

    private final int code;

    DDPSDKCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
