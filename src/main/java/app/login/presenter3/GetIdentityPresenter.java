/*
 * Drives the identity step of account recovery. submitIdentity and loadVerifyTypes each send the
 * phone held in messenger to a backend call and branch on the returned errno. submitIdentity posts
 * to getIdentity and on success moves the login state to STATE_NEW_PHONE. loadVerifyTypes stores
 * the returned verify types in messenger and moves to STATE_SELECT_VERIFY_TYPE. Both map 40001 to
 * an error on the phone field and 41009 to a not-found dialog whose button tracks the click and
 * goes back. Any other code is returned as not handled.
 */
package app.login.presenter3;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.net.pojo.request.GetIdentityParam;
import com.didi.unifylogin.base.net.pojo.request.GetVerifyTypesParam;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didi.unifylogin.base.net.pojo.response.GetVerifyTypesResponse;
import com.didi.unifylogin.utils.LoginState;

import app.common.util.StringUtils;
import app.login.factory.LoginServiceFactory;
import app.login.presenter.ThirdLoginPresenter;
import login.api.LoginConfig2;
import app.login.verify2.IdentityContract;
import app.login.util.AccountUtil;
import app.login.util.TrackEvent;
import app.login.callback2.BaseNetCallback;
import app.login.view.PhoneEditView;

/**
 * 身份验证的presenter, 因为手机号和证件号的提交一样所以共用一个Presenter
 */
public class GetIdentityPresenter extends ThirdLoginPresenter<PhoneEditView> implements IdentityContract {

    public GetIdentityPresenter(@NonNull PhoneEditView view, @NonNull Context context) {
        super(view, context);
    }

    /**
     * No loading is shown here. When getEncryptedPhone() is empty, the phone goes plain or encrypted depending on
     * getShowNavBar. Otherwise it is sent and the phone always goes encrypted, with the plain
     * field cleared.
     */
    @Override
    public void submitIdentity() {
        // The param starts from the scene number that messenger holds for the current flow.
        GetIdentityParam param = new GetIdentityParam(context, messenger.getSceneNum());
        if (StringUtils.isEmpty(messenger.getEncryptedPhone())) {
            param.setMaskedCell("");
            if (LoginConfig2.getShowNavBar()) {
                param.setCellEncrypted(AccountUtil.encrypt(context, messenger.getCell()));
            } else {
                param.setCell(messenger.getCell());
            }
        } else {
            // Both branches set the plain and masked fields explicitly, so in each request exactly
            // one of the two is non-empty.
            param.setCell("");
            param.setMaskedCell(messenger.getEncryptedPhone());
            param.setCellEncrypted(AccountUtil.encrypt(context, messenger.getCell()));
        }
        LoginServiceFactory.create(context).getIdentity(param, new BaseNetCallback<BaseResponse>(view) {
            @Override
            public boolean handleResponse(BaseResponse response) {
                switch (response.errno) {
                    case 0:
                        // Success only advances the flow state; nothing in the response body is
                        // read.
                        updateLoginState(LoginState.STATE_NEW_PHONE);
                        return true;
                    case 40001:
                        // For 40001 the server's error text is shown against the phone field
                        // through setPhone.
                        view.setPhone(response.error);
                        return true;
                    case 41009:
                        // The dialog's button sends its click event and then leaves the page
                        // through goBack. The show event below is sent as soon as the dialog is
                        // set up.
                        view.setupPrimaryAction(context.getString(R.string.login_unify_verify_dialog_not_find_account_title),
                                context.getString(R.string.login_unify_verify_dialog_not_find_account_message),
                                context.getString(R.string.login_unify_verify_dialog_know_button),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        new TrackEvent("pub_unable_retrieve_account_popup_ok_ck").send();
                                        view.goBack();
                                    }
                                });
                        new TrackEvent("pub_unable_retrieve_account_popup_sw").send();
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    /**
     * Unlike submitIdentity, this ignores getEncryptedPhone and sends the phone plain or encrypted
     * by getShowNavBar alone. It also shows a loading indicator before the request.
     */
    @Override
    public void loadVerifyTypes() {
        GetVerifyTypesParam param = new GetVerifyTypesParam(context, messenger.getSceneNum());
        if (LoginConfig2.getShowNavBar()) {
            param.setCellEncrypted(AccountUtil.encrypt(context, messenger.getCell()));
        } else {
            param.setCell(messenger.getCell());
        }
        view.showLoading(null);
        LoginServiceFactory.create(context).getVerifyTypes(param, new BaseNetCallback<GetVerifyTypesResponse>(view) {
            @Override
            public boolean handleResponse(GetVerifyTypesResponse response) {
                switch (response.errno) {
                    case 0:
                        // The list is stored in messenger before updateLoginState, so it is
                        // already there when the new state takes effect.
                        messenger.setVerifyTypes(response.getData());
                        updateLoginState(LoginState.STATE_SELECT_VERIFY_TYPE);
                        return true;
                    case 40001:
                        // The 40001 and 41009 handling matches submitIdentity, including the same
                        // tracking event names.
                        view.setPhone(response.error);
                        return true;
                    case 41009:
                        view.setupPrimaryAction(context.getString(R.string.login_unify_verify_dialog_not_find_account_title),
                                context.getString(R.string.login_unify_verify_dialog_not_find_account_message),
                                context.getString(R.string.login_unify_verify_dialog_know_button),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        new TrackEvent("pub_unable_retrieve_account_popup_ok_ck").send();
                                        view.goBack();
                                    }
                                });
                        new TrackEvent("pub_unable_retrieve_account_popup_sw").send();
                        return true;
                    default:
                        return false;
                }
            }
        });
    }
}
