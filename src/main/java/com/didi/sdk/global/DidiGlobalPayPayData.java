package com.didi.sdk.global;

import java.io.Serializable;

/**
 * PayPay bind: the parameters and the callback (code 0 done, others not).
 */
public class DidiGlobalPayPayData {

    public static class AddPayPayParam implements Serializable {
        public int bindType;
    }

    public interface AddPayPayCallback {
        void onResult(int code, String message);
    }
}
