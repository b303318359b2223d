package app.login.unify.utils;

import android.content.Context;
import android.view.View;

import app.login.store.LoginStore;
import cysaro.sdk.CysaRoConfig;
import cysaro.sdk.CysaRoSdk;

/**
 * The login's face check: the face page readies the face engine for the account while the user reads it.
 */
public final class FaceDetectUtils {

    private FaceDetectUtils() {
    }

    /** Starts the face engine for the account, once the page is on screen. */
    public static void prepare(Context context, View root) {
        if (context == null || root == null || !root.isAttachedToWindow()) {
            return;
        }
        CysaRoSdk.init(new CysaRoConfig.Builder()
                .withAppContext(context.getApplicationContext())
                .withEnabled(true)
                .withUserId(String.valueOf(LoginStore.getInstance().getUid()))
                .build());
    }
}
