/*
 * Checks whether the phone held in messenger can use the combined real-name identity service and,
 * if so, switches the flow to certification login. submitIdentity posts a CheckIdentityParam to
 * checkIdentity. Errno 0 sets the scene to SCENE_CERTIFICATION_LOGIN and then the state to
 * STATE_CHECK_IDENTITY, 40001 shows the server's error, and 41003 opens a two-button dialog whose
 * contact button opens the dialer. loadVerifyTypes is empty, so submitIdentity is the only entry
 * that sends a request.
 */
package app.login.presenter3;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.pojo.request.CheckIdentityParam;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didi.unifylogin.utils.LoginState;

import app.common.util.StringUtils;
import app.login.factory.LoginServiceFactory;
import app.login.presenter.ThirdLoginPresenter;
import e.g.c1.c.dialog.LoginDialogUtil;
import app.login.view.base.LoginBaseView;
import login.api.LoginConfig2;
import app.login.verify2.IdentityContract;
import app.login.util.AccountUtil;
import app.login.util.TrackEvent;
import app.login.callback2.BaseNetCallback;
import app.login.view.PhoneEditView;

/**
 * 用户手机/证件号是否可以使用人证合一服务，如果可以直接走人脸登录
 */
public class RealNameCheckPresenter extends ThirdLoginPresenter<LoginBaseView> implements IdentityContract {
    public RealNameCheckPresenter(@NonNull LoginBaseView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void loadVerifyTypes() {
    }

    @Override
    public void submitIdentity() {
        final CheckIdentityParam param = new CheckIdentityParam(context, messenger.getSceneNum());
        if(LoginConfig2.getShowNavBar()){
            param.setCellEncrypted(AccountUtil.encrypt(context, messenger.getCell()));
        } else {
            param.setCell(messenger.getCell());
        }
        LoginServiceFactory.create(context).checkIdentity(param, new BaseNetCallback<BaseResponse>(view) {
            @Override
            public boolean handleResponse(BaseResponse response) {
                switch (response.errno) {
                    case 0:
                        // The scene is changed before updateLoginState, so it is already in place
                        // when the new state is entered.
                        setLoginScene(LoginScene.SCENE_CERTIFICATION_LOGIN);
                        updateLoginState(LoginState.STATE_CHECK_IDENTITY);
                        return true;
                    case 40001:
                        // The view is typed only as LoginBaseView, so the phone-field error is
                        // used only when it is a PhoneEditView. Otherwise showError gets the
                        // server text, or login_unify_net_error when that text is empty.
                        if(view instanceof PhoneEditView) {
                            ((PhoneEditView)view).setPhone(response.error);
                        } else {
                            view.showError(StringUtils.isEmpty(response.error) ? context.getString(R.string.login_unify_net_error) : response.error);
                        }
                        return true;
                    case 41003:
                        showNoIdentityDialog();
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    /**
     * 展示不存在用户弹框
     */
    private void showNoIdentityDialog() {
        // Title is the no-identity tip and the message is empty; the first button is contact-us
        // and the second is acknowledge. Each click sends its own event, and the show event is
        // sent once after the dialog call.
        LoginDialogUtil.showBoldTwoButtonDialogAlt(
                view.getBaseActivity(),
                context.getString(R.string.login_unify_dialog_no_identity_tip),
                "",
                context.getString(R.string.login_unify_contact_us),
                context.getString(R.string.login_unify_str_know_btn),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // click contact us
                        new TrackEvent("pub_real_name_login_popupkefu_ck").send();
                        dialPhone();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // click know
                        new TrackEvent("pub_real_name_login_popupok_ck").send();
                    }
                }
        );
        new TrackEvent("pub_real_name_login_popupwrg_sw").send();
    }

    /**
     * 拨打电话
     */
    private void dialPhone() {
        // ACTION_DIAL opens the dialer with the number filled in; the user still places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4005550100"));
        // FLAG_ACTIVITY_NEW_TASK starts the dialer in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        view.getBaseActivity().startActivity(intent);
    }
}
