/*
 * Submits a new phone number. submitNewCell rejects a number that matches the current one and
 * stores the new number on the shared messenger. It then builds a SetCellParam from the
 * messenger's session, check type, code and cell, and posts it. Errno 41019 moves the flow to the
 * new-code state and 41000 to the code state; others return false.
 */
package app.login.presenter3;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.pojo.request.SetCellParam;
import com.didi.unifylogin.base.net.pojo.response.SetCellResponse;
import com.didi.unifylogin.config.ConfigType;
import com.didi.unifylogin.utils.LoginState;

import app.login.presenter.ThirdLoginPresenter;
import app.login.factory.LoginServiceFactory;
import login.api.LoginConfig2;
import app.login.verify2.NewPhoneContract;
import app.login.store.LoginStore;
import app.login.view.PhoneView;
import app.login.util.AccountUtil;
import app.login.callback2.BaseNetCallback;
import app.login.input.PhoneUtils;

/**
 * 设置新手机号
 */
public class SetCellPresenter3 extends ThirdLoginPresenter<PhoneView> implements NewPhoneContract {

    public SetCellPresenter3(@NonNull PhoneView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void submitNewCell() {
        // 判断新老手机号是否一致
        if (TextUtils.isEmpty(messenger.getCellToken())
                && (TextUtils.isEmpty(messenger.getCell())
                || messenger.getCell().equals(PhoneUtils.stripSpaces(view.getPhone())))) {
            view.setTitleRes(R.string.login_unify_old_new_cell_consistent);
            return;
        }
        view.hideKeyboard();
        // The new cell is set only after the check passes, so rejected input leaves the messenger
        // unchanged.
        getMessenger().setNewCell(PhoneUtils.stripSpaces(view.getPhone()));

        SetCellParam param = new SetCellParam(context, getPageType())
                .setNeedTicket(true)
                .setUid(LoginStore.getInstance().getUid())
                .setSessionId(messenger.getSessionId());
        // Sms type 1 and the check type are added only for the retrieve scene under the TREATMENT
        // primary config, or for the set-phone scene.
        if ((LoginScene.SCENE_RETRIEVE == getLoginScene() && ConfigType.TREATMENT
                == LoginConfig2.getPrimaryConfig()) || getLoginScene() == LoginScene.SCENE_SET_PHONE) {
            param.setSmsType(1);
            param.setCheckType(messenger.getCheckType());
        }
        // Check type 1 sets the session id, check type 4 adds the messenger's code and code type,
        // and other types add neither.
        if (messenger.getCheckType() == 1) {
            param.setSessionId(messenger.getSessionId());
        }
        else if (messenger.getCheckType() == 4) {
            param.setCode(messenger.getCode());
            param.setCodeType(messenger.getCodeType());
        }
        // Without a token the current cell follows getShowNavBar; with one, the plain cell is
        // blanked and the encrypted cell is always sent.
        if (TextUtils.isEmpty(messenger.getCellToken())) {
            param.setCellToken("");
            if (LoginConfig2.getShowNavBar()) {
                param.setCellEncrypted(AccountUtil.encrypt(context, messenger.getCell()));
            } else {
                param.setCell(messenger.getCell());
            }
        } else {
            param.setCellToken(messenger.getCellToken());
            param.setCell("");
            param.setCellEncrypted(AccountUtil.encrypt(context, messenger.getCell()));
        }
        if (LoginConfig2.getShowNavBar()) {
            param.setNewCellEncrypted(AccountUtil.encrypt(context, messenger.getNewCell()));
        } else {
            param.setNewCell(messenger.getNewCell());
        }
        LoginServiceFactory.create(context).setCell(param,
                new BaseNetCallback<SetCellResponse>(view) {
            @Override
            public boolean handleResponse(SetCellResponse response) {
                // Loading is hidden for every errno before the switch.
                view.hideLoading();
                switch (response.errno) {
                    case 41019:
                        // Both handled errnos hide the keyboard again before changing the state.
                        view.hideKeyboard();
                        updateLoginState(LoginState.STATE_NEW_CODE);
                        return true;
                    case 41000:
                        view.hideKeyboard();
                        updateLoginState(LoginState.STATE_CODE);
                        return true;
                    default:
                        return false;
                }
            }
        });
    }
}
