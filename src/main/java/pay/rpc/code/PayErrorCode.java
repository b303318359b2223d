/*
 * Integer constants naming payment status, result and error codes.
 */
package pay.rpc.code;

/**
 * desc:  错误 code
 */
@Deprecated
public class PayErrorCode {

    //STATUS
    public static final int STATUS_UNKNOWN = -1;
    /**
     * STATUS_OK and RESULT_SUCCESS are both 0, so a bare 0 means success in either group; know
     * which field a code came from before comparing.
     */
    public static final int STATUS_OK = 0;
    public static final int STATUS_PENDING = 1;

    //RESULT
    public static final int RESULT_SUCCESS = 0;

    public static final int ERROR_PARAM = 501;
    public static final int ERROR_SIGN = 502;
    public static final int ERROR_SERVER = 503;

    public static final int ERROR_ACCOUNT_NOT_FOUND = 3001;
    public static final int ERROR_BALANCE_LOW = 3002;
    public static final int ERROR_PASSWORD = 3009;
    public static final int ERROR_LIMIT = 3012;
    public static final int ERROR_TIMEOUT = 6000;

}
