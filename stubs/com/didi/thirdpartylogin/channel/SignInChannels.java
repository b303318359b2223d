package com.didi.thirdpartylogin.channel;

import android.app.Activity;

import app.login.thirdparty.channel.LoginCallback;
import app.login.thirdparty.channel.LoginChannel;

/**
 * Stand-in for the third-party sign-in SDKs (WeChat and Alipay login), which are not rebuilt: each channel answers
 * that the user is not signed in with that app, so a login or binding through it ends with that error.
 */
public final class SignInChannels {

    private SignInChannels() {
    }

    public static LoginChannel wechat() {
        return new NotSignedIn("wechat", "微信");
    }

    public static LoginChannel alipay() {
        return new NotSignedIn("alipay", "支付宝");
    }

    private static final class NotSignedIn extends LoginChannel {

        NotSignedIn(String channelId, String title) {
            super(channelId);
            this.title = title;
        }

        @Override
        public void login(Activity activity, LoginCallback callback) {
            callback.onError(new Exception(title + "未登录"));
        }
    }
}
