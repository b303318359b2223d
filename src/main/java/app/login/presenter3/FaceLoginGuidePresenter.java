/*
 * Handles the face-login guide page. The help action starts face sign-in through a new
 * FaceSignInPresenter on the same view. The guide result switches to code login for 1, closes the
 * page for 2, and otherwise does nothing but track.
 */
package app.login.presenter3;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.utils.LoginState;

import app.login.presenter.ThirdLoginPresenter;
import app.login.util.TrackEvent;
import app.login.verify2.FaceGuideContract;
import app.login.view.ProtocolView;

public class FaceLoginGuidePresenter extends ThirdLoginPresenter<ProtocolView> implements FaceGuideContract {
    public FaceLoginGuidePresenter(@NonNull ProtocolView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void onHelpClick() {
        new FaceSignInPresenter(view, context).signInByFace();
    }


    @Override
    public void onFaceGuideResult(int result) {
        // Result 1 returns before the tracking call, so the click event is sent only for the other
        // results.
        if (result == 1) {
            setLoginScene(LoginScene.SCENE_CODE_LOGIN);
            updateLoginState(LoginState.STATE_CODE);
            return;
        } else if (result == 2) {
            view.goBack();
        }
        new TrackEvent("pub_face_login_guide_ck").send();
    }
}
