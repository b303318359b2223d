/*
 * Binds a phone number to an account. submitSetCell builds a SetCellParam from messenger's codes
 * and session id and the stored uid, adds the current and new cell in plain or encrypted form, and
 * sends it through setCell. The reply errno picks the next step: on success the new phone is
 * stored, otherwise the flow moves to code entry or pre-certification, starts face verification,
 * asks to confirm a forced binding, or opens the real-name web page. Both face verification and
 * the confirm dialog call submitSetCell again, so one submission can chain into another with a new
 * session id or with force bind set.
 */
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
import com.didi.unifylogin.listener.LoginListeners;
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

        // A cell token selects the new-phone branch below, which changes how the account's number
        // is sent.
        boolean needSetNewPhone = !TextUtils.isEmpty(messenger.getCellToken());

        // isForceBind is passed as the skip flag, needTicket is always false, and the uid comes
        // from LoginStore rather than from messenger.
        SetCellParam param = new SetCellParam(context, getPageType())
                .setSkip(isForceBind)
                .setNeedTicket(false)
                .setCode(messenger.getCode())
                .setCodeType(messenger.getCodeType())
                .setVerifyCode(messenger.getVerifyCode())
                .setVerifyType(messenger.getVerifyType())
                .setSessionId(messenger.getSessionId())
                .setUid(LoginStore.getInstance().getUid());
        // Only the retrieve scene under TREATMENT config, or the set-phone scene, adds SMS type 1
        // and the check type.
        if ((getLoginScene() == LoginScene.SCENE_RETRIEVE && LoginConfig2.getPrimaryConfig() == ConfigType.TREATMENT)
                || getLoginScene() == LoginScene.SCENE_SET_PHONE) {
            param.setSmsType(1);
            param.setCheckType(this.messenger.getCheckType());
        }
        // New phone: the token is sent, the plain number is cleared, and the number always goes
        // encrypted whatever the nav-bar flag. Otherwise the token is cleared and the flag picks.
        if (needSetNewPhone) {
            param.setCellToken(this.messenger.getCellToken());
            param.setCell("");
            param.setCellEncrypted(AccountUtil.encrypt(this.context, this.messenger.getCell()));
        } else {
            param.setCellToken("");
            if (LoginConfig2.getShowNavBar()) {
                param.setCellEncrypted(AccountUtil.encrypt(this.context, this.messenger.getCell()));
            } else {
                param.setCell(this.messenger.getCell());
            }
        }
        // The new cell follows the nav-bar flag alone, whichever branch the cell token chose
        // above.
        if (LoginConfig2.getShowNavBar()) {
            param.setNewCellEncrypted(AccountUtil.encrypt(this.context, this.messenger.getNewCell()));
        } else {
            param.setNewCell(this.messenger.getNewCell());
        }

        LoginServiceFactory.create(context).setCell(param, new BaseNetCallback<SetCellResponse>(this.view) {
            @Override
            public boolean handleResponse(SetCellResponse response) {
                // Loading is hidden before the errno is examined, so every reply clears it,
                // including unhandled ones.
                SetCellPresenter2.this.view.hideLoading();

                // When this submit came from a real-name round, the result event is sent for every
                // errno, with that errno attached.
                if (realNameAuth) {
                    new TrackEvent("tone_p_x_real_name_auth_result_sw").add("errno", response.errno).send();
                }
                switch (response.errno) {
                    case 0:
                        // On success the new cell, not the old one, becomes the stored phone in
                        // LoginStore.
                        LoginStore.getInstance().setPhone(SetCellPresenter2.this.messenger.getNewCell());
                        SetCellPresenter2.this.view.setIconRes(-1);
                        break;
                    case 41000:
                        updateLoginState(LoginState.STATE_CODE);
                        break;
                    case 41030:
                        // The session id is saved before face verification starts, and verifyFace
                        // saves it again on success before resubmitting.
                        SetCellPresenter2.this.messenger.setSessionId(response.sessionId);
                        verifyFace(response.sessionId, response.accessToken);
                        break;
                    case 41033:
                        // This case dereferences response.prompt, so a 41033 reply must carry a
                        // prompt. The cert type and prompt are stored for the pre-certification
                        // state.
                        SetCellPresenter2.this.messenger.setCertType(response.prompt.getCertType());
                        SetCellPresenter2.this.messenger.setPrompt(response.prompt);
                        updateLoginState(LoginState.STATE_PRE_CERTIFICATION);
                        break;
                    case 41017:
                        // The dialog text prefers response.text and falls back to response.error
                        // when text is null or empty.
                        showConfirmPhoneDialog(TextUtils.isEmpty(response.text) ? response.error : response.text);
                        break;
                    case 41003:
                        // When realNameAuth is already true, 41003 is consumed without reopening
                        // the real-name page or tracking the open event.
                        if (!realNameAuth) {
                            RealNameUtils.openRealNameWeb(SetCellPresenter2.this.view.getBaseActivity(),
                                    SetCellPresenter2.this.messenger);
                            new TrackEvent("tone_p_x_real_name_auth_sw").send();
                        }
                        break;
                    default:
                        return false;
                }
                return true;
            }
        });
    }

    /** The new number. */
    @Override
    public String getPhone() {
        return messenger.getNewCell();
    }

    @Override
    public int getVerifyType() {
        return messenger.getVerifyType();
    }

    @Override
    public void setVerifyType(int verifyType) {
        messenger.setVerifyType(verifyType);
    }

    /**
     * Runs face verification through ListenerRegistry, using the session id as name, the access
     * token as token and the registry's face code. A result from 0 through 9 counts as passed: for
     * example, 3 stores the session id and resubmits with both flags false, while 10 or -1 only
     * tracks the fail toast.
     */
    private void verifyFace(final String sessionId, String accessToken) {
        RequestParams requestParams = new RequestParams();
        requestParams.setName(sessionId);
        requestParams.setToken(accessToken);
        requestParams.setCode(ListenerRegistry.getInstance().getFaceCode());

        ListenerRegistry.getInstance().verify(requestParams, new LoginListeners.ResultListener() {
            @Override
            public void onResult(int result) {
                boolean isOk = result >= 0 && result < 10;
                if (isOk) {
                    // The captured sessionId is written back so the resubmitted param reads it
                    // from messenger.
                    messenger.setSessionId(sessionId);
                    submitSetCell(false, false);
                } else {
                    TrackEvent.track("tone_p_x_login_face_failtoast");
                }
            }
        });
    }

    /**
     * 手机被绑定提示
     *
     * @param text 文案
     */
    private void showConfirmPhoneDialog(String text) {
        // The view gets the title, the body text, the change and cancel labels, and one listener
        // per button.
        view.setupButtons(context.getString(R.string.login_unify_confirm_set_phone),
                text,
                context.getString(R.string.login_unify_dialog_change_btn),
                context.getString(R.string.login_unify_str_cancel_btn),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming resubmits with realName false and force bind true; cancel
                        // runs no code.
                        submitSetCell(false, true);
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
    }
}
