/*
 * Handles the SMS code step for the old phone during a phone change. onShowPage sets the header to
 * an instruction followed by the masked current phone. submitCode stores the entered text in
 * messenger, builds a SetCellParam from messenger's stored values and the LoginStore ticket, and
 * posts it to setCell. The errno of every response is tracked first; 41077 then moves the state to
 * STATE_NEW_PHONE.
 */
package app.login.presenter3;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.net.pojo.request.SetCellParam;
import com.didi.unifylogin.base.net.pojo.response.SetCellResponse;
import com.didi.unifylogin.utils.LoginState;

import app.login.factory.LoginServiceFactory;
import login.api.LoginConfig2;
import app.login.store.LoginStore;
import app.login.util.AccountUtil;
import app.login.util.TrackEvent;
import app.login.callback2.BaseNetCallback;
import app.login.input.PhoneUtils;
import app.login.view.LoginFlowView;

/**
 * 修改手机号时，输入原手机号短信验证码的Presenter
 */
public class OldPhoneVerifyPresenter extends BaseEmailPresenter{
    public OldPhoneVerifyPresenter(@NonNull LoginFlowView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void onShowPage() {
        super.onShowPage();
        // The phone goes through PhoneUtils.maskPhone before it is appended, after a space, to the
        // code-sent text.
        view.setAgreementState(false, context.getString(R.string.login_unify_input_old_cell_code), context.getString(R.string.login_unify_code_send_to) + " " + PhoneUtils.maskPhone(messenger.getCell()));
    }

    @Override
    public void submitCode() {
        view.showLoading(null);
        // The entered text goes into messenger first; the param below is then built only from
        // messenger and LoginStore values.
        messenger.setInputText(view.getInputText());
        SetCellParam param = new SetCellParam(context, getPageType())
                .u(messenger.getCode())
                .v(messenger.getCodeTypeText())
                .z(messenger.w())
                .A(messenger.y())
                .B(messenger.getSessionId())
                .C(LoginStore.getInstance().getTicket());

        // With no encrypted phone, w gets an empty string and the phone goes to r when
        // getShowNavBar is on, else to q. With one, q is cleared and the phone always goes to r.
        if (TextUtils.isEmpty(messenger.getEncryptedPhone())) {
            param.w("");
            if (LoginConfig2.getShowNavBar()) {
                param.r(AccountUtil.encrypt(context, messenger.getCell()));
            } else {
                param.q(messenger.getCell());
            }
        } else {
            param.w(messenger.getEncryptedPhone());
            param.q("");
            param.r(AccountUtil.encrypt(context, messenger.getCell()));
        }

        param.L(1);
        param.J(messenger.Z());

        // The value from messenger.v() follows only the getShowNavBar flag: y when encrypted, x
        // when plain.
        if(LoginConfig2.getShowNavBar()){
            param.y(AccountUtil.encrypt(context, messenger.v()));
        } else {
            param.x(messenger.v());
        }

        LoginServiceFactory.create(context).setCell(param, new BaseNetCallback<SetCellResponse>(view) {
            @Override
            public boolean handleResponse(SetCellResponse response) {
                // The errno is tracked for every response before the switch.
                new TrackEvent("pub_change_oldphone_sms_result_sw").add("error", response.errno).send();
                switch (response.errno) {
                    case 41077:
                        updateLoginState(LoginState.STATE_NEW_PHONE);
                        return true;
                    default:
                        // Any code other than 41077, 0 included, restarts the countdown and is
                        // returned as not handled.
                        view.showCountdown();
                        return false;
                }
            }
        });
    }
}
