package app.login.presenter3;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.pojo.request.SetCellParam;
import com.didi.unifylogin.base.net.pojo.response.SetCellResponse;
import com.didi.unifylogin.config.ConfigType;
import com.didi.unifylogin.utils.LoginState;

import login.api.LoginConfig2;
import app.login.factory.LoginServiceFactory;
import app.login.presenter.ThirdLoginPresenter;
import e.g.c1.listener.ListenerRegistry;
import app.login.verify.RequestParams;
import app.login.verify2.SetCellContract;
import app.login.store.LoginStore;
import app.login.view.ErrorView;
import app.login.util.AccountUtil;
import app.login.util.RealNameUtils;
import app.login.util.TrackEvent;
import app.login.callback2.BaseNetCallback;

/**
 * 绑定手机
 */
public class SetCellPresenter2 extends ThirdLoginPresenter<ErrorView> implements SetCellContract {

    public SetCellPresenter2(@NonNull ErrorView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void submitSetCell(final boolean realNameAuth, boolean isForceBind) {
        view.showLoading(null);

        // A non-empty m() selects the new-phone branch below, which changes how the g() value is
        // sent.
        boolean needSetNewPhone = !TextUtils.isEmpty(messenger.m());

        SetCellParam param = new SetCellParam(context, getPageType())
                .s(isForceBind)
                .t(false)
                .u(messenger.i())
                .v(messenger.j())
                .z(messenger.w())
                .A(messenger.y())
                .B(messenger.U())
                .C(LoginStore.getInstance().getTicket());
        // Only the retrieve scene under TREATMENT config, or the set-phone scene, adds L(1) and
        // J(Z()).
        if ((getLoginScene() == LoginScene.SCENE_RETRIEVE && LoginConfig2.getPrimaryConfig() == ConfigType.TREATMENT)
                || getLoginScene() == LoginScene.SCENE_SET_PHONE) {
            param.L(1);
            param.J(this.messenger.Z());
        }
        // New phone: w carries m(), q is cleared, and g() always goes encrypted in r whatever the
        // nav-bar flag. Otherwise w is cleared and g() goes to r or q by that flag.
        if (needSetNewPhone) {
            param.w(this.messenger.m());
            param.q("");
            param.r(AccountUtil.encrypt(this.context, this.messenger.g()));
        } else {
            param.w("");
            if (LoginConfig2.getShowNavBar()) {
                param.r(AccountUtil.encrypt(this.context, this.messenger.g()));
            } else {
                param.q(this.messenger.g());
            }
        }
        if (LoginConfig2.getShowNavBar()) {
            param.y(AccountUtil.encrypt(this.context, this.messenger.v()));
        } else {
            param.x(this.messenger.v());
        }

        LoginServiceFactory.create(context).setCell(param, new BaseNetCallback<SetCellResponse>(this.view) {
            @Override
            public boolean handleResponse(SetCellResponse response) {
                // Loading is hidden before any branch, so unhandled errnos also leave no spinner.
                SetCellPresenter2.this.view.hideLoading();

                // The result event fires only on a real-name submission; resubmits pass false and
                // are not tracked.
                if (realNameAuth) {
                    new TrackEvent("tone_p_x_real_name_auth_result_sw").add("errno", response.errno).send();
                }
                switch (response.errno) {
                    case 0:
                        LoginStore.getInstance().setPhone(SetCellPresenter2.this.messenger.v());
                        SetCellPresenter2.this.view.setIconRes(-1);
                        break;
                    case 41000:
                        updateLoginState(LoginState.STATE_CODE);
                        break;
                    case 41030:
                        SetCellPresenter2.this.messenger.T0(response.sessionId);
                        verifyFace(response.sessionId, response.accessToken);
                        break;
                    case 41033:
                        // This errno needs a non-null prompt, read before the state switch.
                        SetCellPresenter2.this.messenger.c1(response.prompt.h());
                        SetCellPresenter2.this.messenger.P0(response.prompt);
                        updateLoginState(LoginState.STATE_PRE_CERTIFICATION);
                        break;
                    case 41017:
                        // Uses text when present and falls back to error when text is empty.
                        showConfirmPhoneDialog(TextUtils.isEmpty(response.text) ? response.error : response.text);
                        break;
                    case 41003:
                        // On a real-name submission this errno is handled but opens nothing.
                        if (!realNameAuth) {
                            RealNameUtils.openRealNameWeb(SetCellPresenter2.this.view.getBaseActivity(),
                                    SetCellPresenter2.this.messenger);
                            new TrackEvent("tone_p_x_real_name_auth_sw").send();
                        }
                        break;
                    default:
                        // False reports the errno as unhandled by this switch.
                        return false;
                }
                return true;
            }
        });
    }

    private void verifyFace(final String sessionId, String accessToken) {
        RequestParams requestParams = new RequestParams();
        requestParams.setSessionId(sessionId);
        requestParams.setAccessToken(accessToken);
        requestParams.setChannel(ListenerRegistry.getInstance().getChannel());

        ListenerRegistry.getInstance().startFaceVerify(requestParams, result -> {
            // Codes 0 to 9 count as passed; -1 or 10 fail and only track the failure toast.
            boolean isOk = result >= 0 && result < 10;
            if (isOk) {
                messenger.T0(sessionId);
                // Resubmits with both flags false, so the real-name event and branch do not
                // repeat.
                submitSetCell(false, false);
            } else {
                TrackEvent.track("tone_p_x_login_face_failtoast");
            }
        });
    }

    /**
     * 手机被绑定提示
     *
     * @param text 文案
     */
    private void showConfirmPhoneDialog(String text) {
        view.showChoiceDialog(context.getString(R.string.login_unify_confirm_set_phone),
                text,
                context.getString(R.string.login_unify_dialog_change_btn),
                context.getString(R.string.login_unify_str_cancel_btn),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming resubmits with both flags false; cancel runs no code.
                        submitSetCell(false, false);
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
    }
}
