/*
 * Handles the lost-phone page. A lost phone moves to identity verification under the certification
 * scene. A number no longer in use moves to the retrieve confirm-phone step. The FAQ link opens a
 * help page whose URL comes from a string resource, and the two navigation actions also send click
 * events.
 */
package app.login.presenter3;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.utils.LoginState;

import app.login.presenter.ThirdLoginPresenter;
import app.login.util.TrackEvent;
import app.login.util.UrlUtils2;
import app.login.verify2.LostPhoneContract;
import app.login.view.BaseEmptyView;

public class LostPhonePresenter extends ThirdLoginPresenter<BaseEmptyView> implements LostPhoneContract{
    public LostPhonePresenter(@NonNull  BaseEmptyView view, @NonNull  Context context) {
        super(view, context);
    }

    @Override
    public void onLostPhone() {
        setLoginScene(LoginScene.SCENE_CERTIFICATION_LOGIN);
        updateLoginState(LoginState.STATE_IDENTITY_PHONE);
        new TrackEvent("pub_mobile_phone_lost_ck").send();
    }

    @Override
    public void onFaqClick() {
        String url = view.getBaseActivity().getString(R.string.login_problem_url_faq);
        UrlUtils2.openWebPage(view.getBaseActivity(), url, null, null, true);
    }

    @Override
    public void onNoLongerUsed() {
        // Uses the same scene and state as the forgot-password action on the phone page.
        setLoginScene(LoginScene.SCENE_RETRIEVE);
        updateLoginState(LoginState.STATE_CONFIRM_PHONE);
        new TrackEvent("pub_no_longer_used_ck").send();
    }
}
