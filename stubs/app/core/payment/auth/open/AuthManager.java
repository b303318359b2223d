package app.core.payment.auth.open;

import android.app.Activity;

import com.didi.payment.auth.open.feature.param.VerifyParam;

import app.core.payment.auth.open.feature.callback.VerifyCallback;
import app.core.payment.auth.open.feature.callback.VerifyResultListener;

/**
 * Stand-in for the maker's payment identity-verification service (pay password, face, channel openid: an identity
 * service, not in this app): no verification can be done, so every request answers that it failed.
 */
public class AuthManager {

    public static final int ERROR_UNAVAILABLE = -1;

    private static final AuthManager INSTANCE = new AuthManager();

    public static AuthManager getInstance() {
        return INSTANCE;
    }

    public void verify(Activity activity, VerifyParam param, VerifyResultListener listener) {
        if (listener != null) {
            listener.onFailure(0, ERROR_UNAVAILABLE);
        }
    }

    public void getOpenid(Activity activity, String app, int productLine, VerifyCallback callback) {
        if (callback != null) {
            callback.onFailure("verification not available");
        }
    }
}
