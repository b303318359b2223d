package app.core.payment.auth.open.feature.callback;

/** Stand-in for the payment verification service's verify answer (see AuthManager). */
public interface VerifyResultListener {
    void onSuccess(int channelId, String authCode);

    void onFailure(int channelId, int errCode);
}
