package com.didi.sdk.global;

import java.io.Serializable;

/**
 * PayPal bind and unbind: the parameters and the callbacks (code 0 done, others not).
 */
public class DidiGlobalPayPalData {

    public static class AddPayPalParam implements Serializable {
        public int bindType;
        public boolean isShowLoading;
    }

    public interface AddPayPalCallback {
        void onResult(int code, String message);
    }

    public interface UnbindCallback {
        void onResult(int code, String message);
    }
}
