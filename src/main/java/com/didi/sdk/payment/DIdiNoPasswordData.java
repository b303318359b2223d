/*
 * Holds no-password payment data: a global enabled switch, the key for passing a Param, and the
 * Serializable Param itself.
 */
package com.didi.sdk.payment;

import android.app.Activity;

import java.io.Serializable;

/**
 * 免密支付相关数据类
 */
@Deprecated
public class DIdiNoPasswordData {

    /**
     * Static and mutable, so one value is shared across the process; it starts false.
     */
    public static boolean enabled = false;

    public static final String PARAM_KEY = "noPasswordParam";

    public static class Param implements Serializable {
        public static final int DEFAULT_BIND_TYPE = 5;
        public static final String DEFAULT_BIND_TYPE_TEXT = "5";

        public String deviceId;

        public String suuid;

        public String payFlag;

        public String originId;

        public String token;

        public int bindType;

        /**
         * Param can only serialize if this listener can, which is why INoPasswordFinishListener
         * extends Serializable.
         */
        public INoPasswordFinishListener listener;
    }

    public interface INoPasswordFinishListener extends Serializable {
        void onFinish(Activity activity);
    }

}
