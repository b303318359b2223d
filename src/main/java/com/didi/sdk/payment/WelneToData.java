package com.didi.sdk.payment;

import java.io.Serializable;

/**
 * 预订单支付相关数据类
 */
@Deprecated
public class WelneToData {

    /**
     * 支付参数
     */
    public static final String PARAM_KEY = "payParam";

    /**
     * 支付结果
     */
    public static final String RESULT_KEY = "payResult";

    /**
     * Locator and PaymentStrategy extend Serializable because Param holds them and Param is
     * Serializable.
     */
    public interface Locator extends Serializable {
        /**
         * get current geo information
         *
         * @return geo info provide by client
         */
        GeoInfo getGeoInfo();
    }

    public interface PaymentStrategy extends Serializable {
        /**
         * whether the balance of passenger is available or not
         * @return available or not
         */
        boolean isBalanceAvailable();

        /**
         * whether the card payment of passenger is available or not
         * @return available or not
         */
        boolean isCardAvailable();

        /**
         * whether the third-party payment of passenger is available or not
         * @return available or not
         */
        boolean isThirdPartyAllowed();
    }

    public static class GeoInfo implements Serializable {
        /**
         * Coordinates are kept as strings, not numbers.
         */
        public String latitude;
        public String longitude;
    }

    /**
     * 支付参数
     */
    public static class Param implements Serializable {
        public String order;
        public String token;
        /**
         * Both start at -1 when the caller leaves them unset.
         */
        public int queryTimes = -1;
        public int queryInterval = -1;
        public String deviceId;
        public Locator locator;
        public PaymentStrategy paymentStrategy;
    }

    /**
     * 支付结果
     */
    public static class Result implements Serializable {

        public static final int CODE_SUCCESS = 0;
        public static final int CODE_FAILURE = 1;
        public static final int CODE_CANCEL = 2;

        /**
         * A Result starts as CODE_UNKNOWN, so one never given a code reads as neither success,
         * failure nor cancel.
         */
        public static final int CODE_UNKNOWN = -1;

        // 支付结果码
        public int code = CODE_UNKNOWN;

        // 支付消息
        public String message;
    }

}
