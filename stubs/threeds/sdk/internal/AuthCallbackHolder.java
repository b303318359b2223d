// Stand-in for a part of the 3-D Secure SDK's internals (the SDK is outside code, not served by a registry): holds the app's callback of the authentication in progress and hands each result on to it.
package threeds.sdk.internal;

import org.garmeza.threeds.core.AuthCallback;

public class AuthCallbackHolder implements AuthCallback {
    private AuthCallback callback;

    public void setCallback(AuthCallback callback) {
        this.callback = callback;
    }

    @Override
    public void success(String transactionId, String transStatus) {
        if (callback != null) {
            callback.success(transactionId, transStatus);
        }
    }

    @Override
    public void error(String transactionId, Exception e) {
        if (callback != null) {
            callback.error(transactionId, e);
        }
    }
}
