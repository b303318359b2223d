/*
 * Fixed error codes for a cancelled login (30124) and a failed login (30008), each paired with a
 * static getter that returns its constant.
 */
package e.g.c1.listener;

import com.didi.unifylogin.listener.LoginListeners;

public final class ErrorCodes {
    public static final int ERROR_CODE_LOGIN_CANCEL = 30124;
    public static int getLoginCancelCode(LoginListeners.i_2 listener) {
        return ERROR_CODE_LOGIN_CANCEL;
    }
    public static final int ERROR_CODE_LOGIN_FAIL = 30008;
    public static int getLoginFailCode(LoginListeners.i_2 listener) {
        return ERROR_CODE_LOGIN_FAIL;
    }
}
