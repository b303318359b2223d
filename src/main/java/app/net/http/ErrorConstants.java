/*
 * Groups the string error codes and the user-facing message that HttpManager places in failure
 * results.
 */
package app.net.http;

/**
 * 错误码常量
 */
public class ErrorConstants {

    /**
     * 错误码
     */
    public interface ErrorCodes {
        /** 一般错误码 */
        String CODE_GENERAL_FAILURE = "-1";
        /** 网络错误码 */
        String CODE_HTTP_ERROR = "-2";
        /** 解析错误码 */
        String CODE_PARSE_ERROR = "-3";
    }

    public interface ErrorMessages {
        String NETWORK_FAILURE_MESSAGE = "网络请求失败";
    }
}
