/*
 * Keeps two flags in shared preferences: whether wallet sensitive info is hidden, and whether the
 * sign-list prompt has been shown. While a user is logged in, the hidden flag is stored under a
 * key with the uid appended; otherwise the bare key is used. A write and a later read therefore
 * only match under the same login state and user. The prompted flag is also mirrored in an
 * instance field that answers reads without touching preferences once it is true. The instance
 * itself is obtained from ComponentLocator.
 */
package app.util;

import android.content.Context;

import androidx.annotation.NonNull;

import common.util.ComponentLocator;
import app.login.store.LoginStore;
import payment.base.util.SpUtil;

public class PromptStateManager {
    public static final String SIGN_LIST_PROMPT_KEY = "KEY_SIGN_LIST_PROMPT_STATE";
    public static final String SENSITIVE_INFO_KEY = "KEY_WALLET_SENSITIVE_INFO";
    public boolean promptShown;
    public static PromptStateManager getInstance() {
        return ComponentLocator.getComponent(PromptStateManager.class);
    }

    /**
     * The default is false, so content is shown for a user or key with nothing stored yet.
     */
    public boolean isSensitiveInfoHidden(@NonNull Context context) {
        //为区别不同用户是否隐藏钱包资产，登陆状态下，key中带上用户id，未登录状态，使用默认key；
        return SpUtil.getBoolean(context, LoginStore.getInstance().isLoginValid() ? SENSITIVE_INFO_KEY + "_" + LoginStore.getInstance().getUid() : SENSITIVE_INFO_KEY, false);
    }

    /**
     * Once the field is true, the stored value is not read. While the field is false, the
     * preference decides.
     */
    public boolean isSignListPrompted(Context context) {
        if (promptShown) {
            return true;
        }
        return SpUtil.getBoolean(context, SIGN_LIST_PROMPT_KEY, false);
    }

    public void setSensitiveInfoHidden(@NonNull Context context, boolean hidden) {
        // The key is built exactly as in isSensitiveInfoHidden, so a read under the same login
        // state finds this value.
        SpUtil.putBoolean(context, LoginStore.getInstance().isLoginValid() ? SENSITIVE_INFO_KEY + "_" + LoginStore.getInstance().getUid() : SENSITIVE_INFO_KEY, hidden);
    }

    public void setSignListPrompted(Context context, boolean prompted) {
        // The field is updated before storage, so this instance answers true on later reads
        // without going to preferences.
        promptShown = prompted;
        SpUtil.putBoolean(context, SIGN_LIST_PROMPT_KEY, prompted);
    }
}
