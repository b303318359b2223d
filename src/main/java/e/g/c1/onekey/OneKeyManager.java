/*
 * Static access to the one-key helper held by ChannelRegistry, plus an attempt counter. Each
 * helper method fetches the helper again on every call. When no helper is registered, it returns
 * null, an empty string or false, or does nothing. The counter is a plain static int, separate
 * from the helper.
 */
package e.g.c1.onekey;

import android.content.Context;
import android.text.TextUtils;

import com.didi.thirdpartylogin.base.OneKey;
import com.didi.thirdpartylogin.base.onekey.OneKeyPhoneModel;

import app.onekey.channel.ChannelRegistry;
import app.login.thirdparty.channel.LoginChannel;
import passport.onekey.sdk.core.helper.BaseOneKeyHelper;
import app.login.thirdparty.base.onekey.OneKeyPhoneListener;
import app.login.view.base.LoginBaseView;

/**
 * 一键登录接口
 */
public class OneKeyManager {

    public static int attempts;

    public static void incrementAttempts() {
        attempts++;
    }

    /**
     * Returns the helper's channel name, or "" when no helper is registered.
     */
    public static String getToken() {
        LoginChannel helper = ChannelRegistry.getOneKeyHelper();
        return helper != null ? helper.getChannelName() : "";
    }

    public static OneKeyPhoneModel getPhoneModel() {
        BaseOneKeyHelper helper = ChannelRegistry.getOneKeyHelper();
        return helper != null ? helper.getPhoneModel() : null;
    }

    public static String getPhoneNumber() {
        BaseOneKeyHelper helper = ChannelRegistry.getOneKeyHelper();
        // Null when either the helper or its phone model is absent.
        return helper != null && helper.getPhoneModel() != null ? helper.getPhoneModel().getPhoneNumber() : null;
    }

    public static OneKey getOneKey() {
        BaseOneKeyHelper helper = ChannelRegistry.getOneKeyHelper();
        return helper != null ? helper.getOneKey() : null;
    }

    public static int getAttempts() {
        return attempts;
    }

    public static boolean hasPhoneNumber() {
        // Both a null number and an empty one give false.
        return !TextUtils.isEmpty(getPhoneNumber());
    }

    public static boolean isOneKeyType(String type) {
        // Exact, case-sensitive match against two type strings; null gives false because equals is
        // called on the literal.
        return "oneKeyAli".equals(type) || "oneKeyCL".equals(type);
    }

    public static boolean isAvailable() {
        BaseOneKeyHelper helper = ChannelRegistry.getOneKeyHelper();
        // Stricter than hasPhoneNumber: the helper must also report isSupported, so a number held
        // by an unsupported helper gives false.
        return helper != null && helper.isSupported() &&
                helper.getPhoneModel() != null && !TextUtils.isEmpty(helper.getPhoneModel().getPhoneNumber());
    }

    public static void requestPhone(LoginBaseView page, Context context) {
        BaseOneKeyHelper helper = ChannelRegistry.getOneKeyHelper();
        if (helper != null) {
            // A new OneKeyCallback is built for each request; with no helper nothing happens and
            // the page's loading state is left as is.
            helper.fetchPhone(new OneKeyCallback(page, context));
        }
    }

    public static void setAttempts(int attempts) {
        OneKeyManager.attempts = attempts;
    }

    public static void setPhoneListener(OneKeyPhoneListener callback) {
        BaseOneKeyHelper helper = ChannelRegistry.getOneKeyHelper();
        // A null callback is ignored, leaving the previously set listener in place.
        if (helper != null && callback != null) {
            helper.setPhoneListener(callback);
        }
    }

    /** The prefetch callback form (network-change prefetch): the helper's one listener slot. */
    public static void setPhoneListener(passport.onekey.sdk.core.helper.OneKeyCallback callback) {
        BaseOneKeyHelper helper = ChannelRegistry.getOneKeyHelper();
        if (helper != null && callback != null) {
            helper.setPhoneCallback(callback);
        }
    }
}
