package common.app.unify.api;

import android.content.Context;

import com.didi.unifylogin.listener.LoginListeners;

/**
 * Stand-in for the sign-in service's account settings pages (change phone, change password): the
 * sign-in service isn't rebuilt here, so no account page opens and each request ends as cancelled.
 */
public class AccountSettingsApi {
    private static final AccountSettingsApi INSTANCE = new AccountSettingsApi();

    public static AccountSettingsApi getInstance() {
        return INSTANCE;
    }

    public void modifyPhone(Context context, LoginListeners.c0 listener) {
        listener.onCancel();
    }

    public void modifyPassword(Context context, LoginListeners.v_2 listener) {
        listener.onCancel();
    }
}
