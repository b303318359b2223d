/*
 * Shared wallet constants: a default type value, tags naming the app, the modules and the UI
 * version, an app id, the action string for external intents, and a nested set of integer result
 * codes.
 */
package app.constant;

/**
 * Description: 通用常量
*/
public class WalletConstants {
    public static final int DEFAULT_TYPE = 0;
    public static final String VERSION_TAG = "Passenger_Wallet_Version305_NewUI";
    public static final String APP_NAME = "didiApp";
    public static final String PAYMENT_MODULE = "payment";
    public static final String CARD_MANAGE_MODULE = "cardmange";
    
    
    public static final String APP_ID = "YOUR_APP_ID";
    /**外部intent的action*/
    public static final String EXTERNAL_INTENT_ACTION = "com.garmetro.action.EXTERNAL_INTENT";
    
    /**
     * Description: 返回码
     */
    public static class ResultCode{
        /**
         * Result codes are plain ints that callers compare against. Only their values are defined
         * here.
         */
        public static final int CODE_DEFAULT = 0;
        public static final int CODE_ALT = 101;
        public static final int CODE_ERROR_10006 = 10006;
    }
}
