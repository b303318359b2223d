// Stand-in for a part of the 3-D Secure SDK's internals (the SDK is outside code, not served by a registry): the screen that runs an authentication with the card issuer. No issuer can be reached here, so it answers
// "not verified" to the pending callback and closes.
package com.brirara.android;

import android.app.Activity;
import android.os.Bundle;

import org.garmeza.threeds.core.AuthCallback;

public class AuthActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthRequestParams params = (AuthRequestParams) getIntent().getSerializableExtra("authData");
        AuthCallback callback = UsdkThreeDS2ServiceImpl.getPendingCallback();
        if (callback != null) {
            callback.error(params == null ? null : params.cardId, new IllegalStateException("card holder not verified"));
        }
        finish();
    }
}
