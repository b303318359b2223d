package app.core.payment.auth.open.feature.callback;

/** Stand-in for the payment verification service's openid answer (see AuthManager). */
public interface VerifyCallback {
    void onSuccess(String value);

    void onFailure(String message);
}
