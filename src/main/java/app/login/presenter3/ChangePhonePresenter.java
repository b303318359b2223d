/*
 * Drives the code-entry step of changing an account's phone number. Plain submits, the skip path,
 * the confirm dialog and verification retries all go through submitSetCell. It builds a
 * SetCellParam from the shared messenger state and sends it through the login service. The
 * response errno picks the next step: storing the new phone, moving the login flow to another
 * state, opening the real-name page, asking the user to confirm in showPhoneConfirmDialog, or
 * running a ListenerRegistry verification in bindNewPhone that resubmits when it passes. Each
 * resubmission reads the messenger again, so values such as the session id must be set on it
 * before submitSetCell is called.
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
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.utils.LoginState;

import app.login.factory.LoginServiceFactory;
import login.api.LoginConfig2;
import e.g.c1.listener.ListenerRegistry;
import app.login.verify.RequestParams;
import app.login.store.LoginStore;
import app.login.verify2.SetCellContract;
import app.login.view.LoginFlowView;
import app.login.util.AccountUtil;
import app.login.util.RealNameUtils;
import app.login.util.RoleDialogUtils;
import app.login.util.TrackEvent;
import app.login.callback2.BaseNetCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses the view, context and messenger it inherits, and caches its verify channel list in the
 * inherited choices field.
 */
public class ChangePhonePresenter extends BaseEmailPresenter implements SetCellContract {

    public ChangePhonePresenter(@NonNull LoginFlowView view, @NonNull Context context) {
        super(view, context);
    }

    /** The code page's confirm: the new number with its code. */
    @Override
    public void submit() {
        submitSetCell(false, false);
    }

    /**
     * realName only adds the result event and stops 41003 from opening the real-name page again.
     * The confirm dialog resubmits with realName false and skip true; verification retries
     * resubmit with realName and skip false.
     */
    @Override
    public void submitSetCell(boolean realName, boolean skip) {

        view.showLoading(null);
        // The typed code is stored on the messenger first because the param built below reads it
        // back through getVerifyCode.
        messenger.setVerifyCode(view.getInputText());

        // A non-empty cell token selects the new-phone path, which decides below how the current
        // number is sent.
        boolean isChangeNewPhone = !TextUtils.isEmpty(messenger.getCellToken());
        SetCellParam param = new SetCellParam(context, getPageType())
                .setSkip(skip)
                .setNeedTicket(true)
                .setCode(messenger.getCode())
                .setCodeType(messenger.getCodeType())
                .setVerifyCode(messenger.getVerifyCode())
                .setVerifyType(messenger.getVerifyType())
                .setSessionId(messenger.getSessionId())
                .setUid(LoginStore.getInstance().getUid());
        // Sms type 1 and the messenger's check type are added only for the retrieve scene under
        // the TREATMENT primary config, or for the set-phone scene; other scenes leave them unset.
        if ((LoginScene.SCENE_RETRIEVE == getLoginScene() && ConfigType.TREATMENT ==
                LoginConfig2.getPrimaryConfig()) || getLoginScene() == LoginScene.SCENE_SET_PHONE) {
            param.setSmsType(1);
            param.setCheckType(messenger.getCheckType());
        }
        // With a token, the plain cell is blanked and the encrypted cell is always sent, whatever
        // the nav bar setting; without one, getShowNavBar chooses between encrypted and plain.
        if (isChangeNewPhone) {
            param.setCellToken(messenger.getCellToken());
            param.setCell("");
            param.setCellEncrypted(AccountUtil.encrypt(context, messenger.getCell()));
        } else {
            param.setCellToken("");
            if (LoginConfig2.getShowNavBar()) {
                param.setCellEncrypted(AccountUtil.encrypt(context, messenger.getCell()));
            } else {
                param.setCell(messenger.getCell());
            }
        }
        // The new number follows the same switch: encrypted when getShowNavBar is true, plain
        // otherwise.
        if (LoginConfig2.getShowNavBar()) {
            param.setNewCellEncrypted(AccountUtil.encrypt(context, messenger.getNewCell()));
        } else {
            param.setNewCell(messenger.getNewCell());
        }

        // The callback's return value reports whether this switch handled the errno: true for each
        // listed case, false for the default.
        LoginServiceFactory.create(context).setCell(param,
                new BaseNetCallback<SetCellResponse>(view) {
            @Override
            public boolean handleResponse(SetCellResponse response) {
                // Loading is hidden before any branch runs; a branch that later resubmits shows it
                // again through submitSetCell.
                view.hideLoading();
                // Both events record the errno, but the real-name result event is sent only for
                // calls made with realName true.
                if (realName) {
                    new TrackEvent("tone_p_x_real_name_auth_result_sw")
                            .addParam("errno", response.errno).send();
                }
                new TrackEvent("pub_phoechange_new_sms_result_sw")
                        .addParam("errno", response.errno).send();
                switch (response.errno) {
                    case 0:
                        // On success the store takes the new number from the messenger, which is
                        // the number this request sent.
                        LoginStore.getInstance().setPhone(messenger.getNewCell());
                        view.setIconRes(-1);
                        break;
                    case 41000:
                        updateLoginState(LoginState.STATE_CODE);
                        break;
                    case 41003:
                        // A real-name retry that gets the same errno does not reopen the page, so
                        // the web page and this call cannot keep reopening each other.
                        if (!realName) {
                            RealNameUtils.openRealNameWeb(view.getBaseActivity(), messenger);
                            new TrackEvent("tone_p_x_real_name_auth_sw").send();
                        }
                        break;
                    case 41017:
                        // The dialog body prefers response.text and falls back to response.error
                        // when text is empty.
                        showPhoneConfirmDialog(!TextUtils.isEmpty(response.text) ? response.text : response.error);
                        break;
                    case 41018:
                        messenger.setPrompt(response.prompt);
                        updateLoginState(LoginState.STATE_CONFIRM_SNATCH);
                        break;
                    case 41023:
                        messenger.setPrompt(response.prompt);
                        updateLoginState(LoginState.STATE_SETCELL_ERROR);
                        break;

                    case 41030:
                        // The session id is stored before verification starts; bindNewPhone stores
                        // it again once verification passes.
                        messenger.setSessionId(response.sessionId);
                        bindNewPhone(response.sessionId, response.accessToken);
                        break;

                    case 41033:
                        // Cert type is read through response.prompt, so this branch dereferences
                        // prompt before storing it.
                        messenger.setCertType(response.prompt.getCertType());
                        messenger.setPrompt(response.prompt);
                        updateLoginState(LoginState.STATE_PRE_CERTIFICATION);
                        break;

                    default:
                        // Unlisted errnos restart the view's countdown and return false.
                        ChangePhonePresenter.this.view.showCountdown();
                        return false;
                }
                return true;
            }
        });
    }

    /**
     * Clears the session id unless check type is 1, then resubmits with skip true; for example,
     * check type 4 resubmits without a session id, while check type 1 keeps it.
     */
    @Override
    public void skipSetCell() {
        if (messenger.getCheckType() != 1) {
            messenger.setSessionId(null);
        }
        submitSetCell(false, true);
    }

    @Override
    public List<RoleDialogUtils.RoleItem> getVerifyChannels() {
        if (choices == null) {
            choices = new ArrayList<>();
            if (messenger.supportVoice()) {
                choices.add(
                        new RoleDialogUtils.RoleItem(1, context.getString(R.string.login_unify_choice_voice)));
            }
        }
        return choices;
    }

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
     * 确认是否更换为该手机号
     */
    private void showPhoneConfirmDialog(String phone) {
        // Confirm resubmits with realName false and skip true; cancel only shows the hint.
        view.setupButtons(
                context.getString(R.string.login_unify_confirm_set_phone),
                phone,
                context.getString(R.string.login_unify_dialog_change_btn),
                context.getString(R.string.login_unify_str_cancel_btn),
                new View.OnClickListener() {
                    // confirmAction
                    @Override
                    public void onClick(View v) {
                        submitSetCell(false, true);
                        new TrackEvent("pub_change_phone_number_popconfirmok_ck").send();
                    }
                },
                new View.OnClickListener() {
                    // cancelAction
                    @Override
                    public void onClick(View v) {
                        view.showHint();
                        new TrackEvent("pub_change_phone_number_popconfirmcancel_ck").send();
                    }
                }
        );

        // The show event is sent right after setupButtons, before either button can be tapped.
        new TrackEvent("pub_change_phone_number_popconfirm_sw").send();
    }

    /**
     * Sends the session id as name, the access token as token and the registry's SMS code as code
     * to ListenerRegistry.verify; its callback either resubmits or records a failure.
     */
    private void bindNewPhone(final String sessionId, final String accessToken) {
        RequestParams headerParams = new RequestParams();
        headerParams.setName(sessionId);
        headerParams.setToken(accessToken);
        headerParams.setCode(ListenerRegistry.getInstance().getSmsCode());

        ListenerRegistry.getInstance().verify(headerParams, new LoginListeners.ResultListener() {
            @Override
            public void onResult(int i) {
                // Results 0 to 9 count as passed: a result of 3 resubmits, while 10 or -1 only
                // send the failure event.
                if (i >= 0 && i < 10) {
                    // 验证通过后重新提交
                    messenger.setSessionId(sessionId);
                    submitSetCell(false, false);
                } else {
                    TrackEvent.track("tone_p_x_login_face_failtoast");
                }
                // The hint is shown on both branches, including after a resubmit has been started.
                view.showHint();
            }
        });
    }
}
