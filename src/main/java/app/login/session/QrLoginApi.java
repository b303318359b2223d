/*
 * Contract for the QR-code and account helper calls that QrLoginHandler implements. Every method
 * takes a Context and returns nothing. Results arrive through the listener passed in, and
 * reportOnStart, logLoginEvent and requestBizStatus take no listener at all. In the
 * implementation, handleScanCallback or generateQrCode must run first, because they set the
 * session id that confirmQrCode, queryQrCodeStatus, pollQrCodeStatus and queryUidBySessionId send.
 */
package app.login.session;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.unifylogin.listener.LoginListeners;

import java.util.Map;

public interface QrLoginApi {

    void handleScanCallback(Context context, @NonNull String url, @NonNull LoginListeners.JsonResultListener listener);

    void verifyPassword(Context context, String password, LoginListeners.VerifyPasswordListener listener);

    void confirmQrCode(Context context, @NonNull LoginListeners.JsonResultListener listener);

    void logLoginEvent(Context context, long arg);

    void queryQrCodeStatus(Context context, @NonNull LoginListeners.JsonResultListener listener);

    void checkWanderLogin(Context context, LoginListeners.WanderListener listener);

    void queryUidBySessionId(Context context, @NonNull LoginListeners.JsonResultListener listener);

    void reportOnStart(Context context);

    void generateQrCode(Context context, String url, @NonNull LoginListeners.JsonResultListener listener);

    void getRutTicket(Context context, LoginListeners.ResultListener<String> listener);

    void requestWithParams(Context context, Map<String, Object> params, LoginListeners.JsonResultListener listener);

    void requestBizStatus(Context context);

    void pollQrCodeStatus(Context context, @NonNull LoginListeners.JsonResultListener listener);

    void validateTicket(Context context, LoginListeners.ValidateListener listener);

}
