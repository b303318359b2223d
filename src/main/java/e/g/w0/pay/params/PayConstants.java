/*
 * Static configuration values for the pay layer: a signing key, WeChat ids, error codes and result
 * codes.
 */
package e.g.w0.pay.params;

/**
 * 上层APP控制配置涉及的常量配置
 */
@Deprecated
public class PayConstants {

    public static String signKey = "YOUR_SIGN_KEY";

    public static class WeChatConfig {
        public static final String WX_APP_ID = "YOUR_WX_APP_ID";
        public static String WX_MINI_PROGRAM_ID = "YOUR_WX_MINI_PROGRAM_ID";
    }


    /**
     * Integer codes shared by pay results. CODE_CANCELLED and CODE_ABORTED both equal 101, so a
     * check against one also matches the other.
     */
    public static class ErrorCode {
        public static final int CODE_SUCCESS = 0;
        public static final int CODE_CANCELLED = 101;
        public static final int CODE_ABORTED = 101;
        public static final int CODE_FAILURE = 1011;
        public static final int CODE_TIMEOUT = 10006;

    }

    public static class ResultCode {
        public static final int CODE_NOT_SUPPORTED = 153;

    }
}
