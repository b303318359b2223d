/*
 * Integer status codes for init, crash, downgrade, sync and failure; the fields are static but
 * reassignable.
 */
package security.runtime;

public class ErrorCodes {

    public static int CODE_NONE = 0;
    public static int CODE_INIT = 101;
    public static int CODE_CRASH = 121;
    public static int CODE_DOWNGRADE = 122;
    public static int CODE_SYNC = 123;

    public static int CODE_FAIL = 198;

}
