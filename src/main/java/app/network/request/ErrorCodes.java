/*
 * Shared result codes: the negative values mark kinds of failure, including cancellation, and
 * CODE_SUCCESS (10000) marks success.
 */
package app.network.request;

/**
 * 公共错误码集合
 */
public final class ErrorCodes
{

    public static final int CODE_ERROR_UNKNOWN = -100;

    public static final int CODE_PARSE_ERROR = -200;

    public static final int CODE_SERVER_ERROR = -300;

    // 请求被取消
    public static final int CODE_CANCELED = -400;

    public static final int CODE_SUCCESS = 10000;
}
