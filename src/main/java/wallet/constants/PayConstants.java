/*
 * Groups string constants: WALLET and BALANCE at top level, and in ParamKeys the parameter key
 * names channelId, amount and currency.
 */
package wallet.constants;

/**
 * 一些常量
 *
 */
public class PayConstants {

    public static final String WALLET = "wallet";
    /**
     * Same text as UrlUtils2.BALANCE_TYPE.
     */
    public static final String BALANCE = "Balance";


    /**
     * 各种参数
     */
    public static final class ParamKeys {

        public static final String CHANNEL_ID_KEY = "channelId";

        /**
         * 金额
         */
        public static final String AMOUNT_KEY = "amount";

        /**
         * 货币
         */
        public static final String CURRENCY_KEY = "currency";
    }
}
