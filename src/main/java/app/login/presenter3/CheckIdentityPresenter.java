/*
 * Sends the user's entered name and ID number, with the phone held in messenger, to the
 * identity-status check and routes on the returned errno. verifyIdentity builds a
 * CheckIdentityParam and uses one getShowNavBar flag to choose encrypted or plain fields for both
 * phone and ID. On errno 0 it hands control to a new FaceSignInPresenter that shares this view and
 * context. On 41010 it shows a one-button dialog and sends a tracking event.
 */
package app.login.presenter3;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.net.pojo.request.CheckIdentityParam;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;

import app.login.factory.LoginServiceFactory;
import app.login.presenter.ThirdLoginPresenter;
import login.api.LoginConfig2;
import app.login.verify2.CheckIdentityContract;
import app.login.util.AccountUtil;
import app.login.util.TrackEvent;
import app.login.callback2.BaseNetCallback;
import app.login.view.UserIdView;

/**
 * 人证合一输入信息
 */
public class CheckIdentityPresenter extends ThirdLoginPresenter<UserIdView> implements CheckIdentityContract {

    public CheckIdentityPresenter(@NonNull UserIdView view, @NonNull Context context) {
        super(view, context);
    }

    /**
     * The keyboard is hidden before the request. The user id follows the same rule as
     * messenger.getCell(): encrypted when getShowNavBar is on, plain otherwise.
     */
    @Override
    public void verifyIdentity() {
        view.hideKeyboard();
        // setName is filled from view.getUserToken(), and the scene number comes from messenger
        // for the current flow.
        CheckIdentityParam param = new CheckIdentityParam(context, messenger.getSceneNum()).setName(view.getUserToken());
        if (LoginConfig2.getShowNavBar()) {
            param.setCellEncrypted(AccountUtil.encrypt(context, messenger.getCell()));
            param.setIdNoEncrypted(AccountUtil.encrypt(context, view.getUserId()));
        } else {
            param.setCell(messenger.getCell());
            param.setIdNo(view.getUserId());
        }
        // handleResponse returns true only for the codes it handles, 41010 and 0; every other
        // errno is returned as not handled here.
        LoginServiceFactory.create(context).checkUserIdentityStatus(param, new BaseNetCallback<BaseResponse>(view) {
            @Override
            public boolean handleResponse(BaseResponse response) {
                switch (response.errno) {
                    case 41010:
                        view.showActionDialog(context.getString(R.string.login_unify_check_identity_fail), context.getString(R.string.login_unify_str_know_btn), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        // The event is sent as soon as the dialog is set up, not when its button
                        // is pressed.
                        new TrackEvent("pub_real_name_login_typewrg_sw").send();
                        return true;
                    // On success a fresh FaceSignInPresenter is built on the same view and
                    // context, so face sign-in continues on this screen.
                    case 0:
                        // openFaceId
                        new FaceSignInPresenter(view, context).signInByFace();
                        return true;
                    default:
                        return false;
                }
            }
        });
    }
}
