/*
 * A login channel that tries one-key phone login for a page. login asks the one-key helper for the
 * phone number only when a helper exists and reports that it is supported. When there is no such
 * helper, or the lookup fails, the page goes to the phone-input state; on success it goes to the
 * one-key state. Every path clears the page's loading flag after navigating. The listener's
 * callbacks act on the page directly rather than posting through ThreadUtils.
 */
package e.g.c1.onekey;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.didi.one.unifylogin.login.R;
import com.didi.thirdpartylogin.base.onekey.OneKeyPhoneModel;
import com.didi.thirdpartylogin.base.onekey.RequestOneKeyScene;
import com.didi.unifylogin.utils.LoginState;

import app.login.thirdparty.channel.LoginCallback;
import app.login.thirdparty.channel.LoginChannel;
import passport.onekey.sdk.core.helper.BaseOneKeyHelper;
import app.login.thirdparty.base.onekey.OneKeyPhoneListener;
import app.login.presenter.ThirdLoginPresenter;
import app.login.core.base.state.StateNavigator;
import app.login.view.base.LoginBaseView;
import app.login.util.LoginLogUtils;

public class OneKeyLoginMethod extends LoginChannel {

    public static final String LOG_TAG = "OneKeyPhoneLogin";

    public Context context;
    public BaseOneKeyHelper oneKeyLogin;

    public LoginBaseView page;

    public ThirdLoginPresenter loginCallback;

    public OneKeyLoginMethod(Context context, ThirdLoginPresenter callback, LoginBaseView page, BaseOneKeyHelper oneKeyLogin) {
        // The parent is given an empty name; getChannelName is overridden to return LOG_TAG.
        super("");
        this.context = context;
        this.page = page;
        this.oneKeyLogin = oneKeyLogin;
        this.loginCallback = callback;
        // iconRes is inherited from LoginChannel and set here to the one-key phone drawable.
        iconRes = R.drawable.login_unify_icon_one_key_phone;
    }

    @Override
    public String getChannelName() {
        return LOG_TAG;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public String getDisplayName() {
        return context.getString(R.string.login_unify_third_phone);
    }

    @Override
    public void login(Activity act, LoginCallback callback) {
        // A null helper and an unsupported one both take the else branch, so fetchPhone is never
        // called on either.
        if (oneKeyLogin != null && oneKeyLogin.isSupported()) {
            oneKeyLogin.fetchPhone(new OneKeyPhoneListener() {

                @Override
                public RequestOneKeyScene getScene() {
                    return RequestOneKeyScene.SCENE_ONE_KEY_ENTER_PAGE;
                }

                @Override
                public void onGetPhoneFail(String error) {
                    LoginLogUtils.logWithTag(LOG_TAG, " -> onGetPhoneFail:" + error);
                    // The error is logged with LOG_TAG and not passed on; the page falls back to
                    // entering a number.
                    StateNavigator.navigate(page.getLoginState(), LoginState.STATE_INPUT_PHONE, page);
                    page.setLoading(false);
                }

                @Override
                public void onGetPhoneFinish() {
                    LoginLogUtils.logWithTag(LOG_TAG, "onGetPhoneFinish");
                }

                @Override
                public void onGetPhoneSuccess(OneKeyPhoneModel model) {
                    // Loading is cleared after the state switch, as in the failure and fallback paths.
                    StateNavigator.navigate(page.getLoginState(), LoginState.STATE_ONE_KEY, page);
                    page.setLoading(false);
                }
            });
        } else {
            StateNavigator.navigate(page.getLoginState(), LoginState.STATE_INPUT_PHONE, page);
            page.setLoading(false);
        }
    }
}
