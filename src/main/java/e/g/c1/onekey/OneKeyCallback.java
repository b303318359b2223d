/*
 * Receives the result of a one-key phone lookup for a given page and moves the page on from there.
 * Failure and success are each posted through ThreadUtils.runOnUiThread before the view is
 * touched. On failure it runs OnTokenErrorTask, which hides loading and shows the token error. On
 * success it hides loading and switches the page to the one-key state. The scene it reports is
 * always the enter-page scene.
 */
package e.g.c1.onekey;

import android.content.Context;

import com.didi.thirdpartylogin.base.onekey.OneKeyPhoneModel;
import com.didi.thirdpartylogin.base.onekey.RequestOneKeyScene;
import com.didi.unifylogin.utils.LoginState;

import app.core.base.util.ThreadUtils;
import app.login.thirdparty.base.onekey.OneKeyPhoneListener;
import app.login.core.base.state.StateNavigator;
import app.login.view.base.LoginBaseView;

public final class OneKeyCallback implements OneKeyPhoneListener {

    public final LoginBaseView view;

    public final Context context;

    public OneKeyCallback(LoginBaseView page, Context context) {
        this.view = page;
        this.context = context;
    }

    @Override
    public RequestOneKeyScene getScene() {
        return RequestOneKeyScene.SCENE_ONE_KEY_ENTER_PAGE;
    }

    /**
     * 手机号查询失败
     */
    @Override
    public void onGetPhoneFail(String error) {
        ThreadUtils.runOnUiThread(new OnTokenErrorTask(this));
    }

    /**
     * 手机号查询完成
     */
    @Override
    public void onGetPhoneFinish() {
    }

    /**
     * 手机号查询成功
     */
    @Override
    public void onGetPhoneSuccess(final OneKeyPhoneModel model) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.hideLoading();
                // Navigation starts from the page's current login state.
                StateNavigator.navigate(view.getLoginState(), LoginState.STATE_ONE_KEY, view);
            }
        });
    }
}
