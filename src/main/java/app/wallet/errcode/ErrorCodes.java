/*
 * Integer result codes compared against the errno of wallet responses; CODE_SUCCESS marks a
 * successful response.
 */
package app.wallet.errcode;

public class ErrorCodes {

    /**
     * 结果码
     */
    public static class ResultCode {
        /**
         * 成功
         */
        public static final int CODE_SUCCESS = 0;
        public static final int CODE_VALUE_101 = 101;
        public static final int CODE_VALUE_10006 = 10006;
    }
}
