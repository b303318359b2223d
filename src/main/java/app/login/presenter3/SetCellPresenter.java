/*
 * Drives the set-phone page: it opens a web certification page and submits a new phone number.
 * openCertification checks the cert URL from messenger, drops repeat taps by lastClickTime, cuts
 * the app language to two letters and opens the page with the LoginStore token and the current
 * phone. submitCellPhone builds a SetCellParam from messenger and LoginStore values, adds SMS
 * fields for some scenes, posts it to setCell and on success saves the new phone into LoginStore.
 * buildPromptPage returns the prompt data stored in messenger.
 */
package app.login.presenter3;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.pojo.entity.PromptPageData;
import com.didi.unifylogin.base.net.pojo.request.SetCellParam;
import com.didi.unifylogin.base.net.pojo.response.SetCellResponse;
import com.didi.unifylogin.config.ConfigType;
import com.didi.unifylogin.utils.LoginState;

import login.core.DependencyHolder;
import app.login.factory.LoginServiceFactory;
import app.login.presenter.ThirdLoginPresenter;
import app.login.config.AppInfoProvider;
import login.api.LoginConfig2;
import app.login.verify2.SetCellContract2;
import app.login.store.LoginStore;
import app.login.util.AccountUtil;
import app.login.util.LoginLogUtils;
import app.login.util.RealNameUtils;
import app.login.callback2.BaseNetCallback;
import app.login.view.TermsView;

/**
 * 设置手机号时使用
 */
public class SetCellPresenter extends ThirdLoginPresenter<TermsView> implements SetCellContract2 {
    /**
     * Time of the last accepted certification tap, in milliseconds; at 0 the first tap always
     * passes the 500 ms check.
     */
    public long lastClickTime = 0L;

    public SetCellPresenter(@NonNull TermsView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void openCertification() {
        String url = messenger.getCertUrl();
        if (TextUtils.isEmpty(url)) {
            // An empty URL shows the network-error string and logs, without touching
            // lastClickTime.
            view.setVisibility(R.string.login_unify_net_error);
            LoginLogUtils.log(logTag + "openCertification() url is empty");
            return;
        }
        // 防止重复点击
        if ((System.currentTimeMillis() - lastClickTime) < 500) {
            return;
        }
        // Only accepted taps update the time: a tap at 1000 ms sets it, one at 1300 ms (300 < 500)
        // is dropped, and one at 1600 ms (600) passes.
        lastClickTime = System.currentTimeMillis();

        String language;
        AppInfoProvider appInfoProvider = DependencyHolder.getHandler();
        if (appInfoProvider != null) {
            language = appInfoProvider.getLanguage();
            // Only the first two characters are kept, so "en-US" becomes "en". Values of two or
            // fewer characters pass unchanged, and a null language stays null.
            if (!TextUtils.isEmpty(language) && language.length() > 2) {
                language = language.substring(0, 2);
            }
        } else {
            // Without a provider the language defaults to "zh".
            language = "zh";
        }
        RealNameUtils.openWebWithTicket(view.getBaseActivity(), url,LoginStore.getInstance().getToken(), language, messenger.getCell());
    }

    @Override
    public void submitCellPhone() {
        view.showLoading(null);

        SetCellParam param = new SetCellParam(context, getPageType())
                .setSkip(false)
                .setCode(messenger.getCode())
                .setCodeType(messenger.getCodeType())
                .setVerifyCode(messenger.getVerifyCode())
                .setVerifyType(messenger.getVerifyType())
                .setUid(LoginStore.getInstance().getUid());

        // SMS type 1 and the check type are added only for retrieve under TREATMENT config, or for set-phone.
        if ((getLoginScene() == LoginScene.SCENE_RETRIEVE && LoginConfig2.getPrimaryConfig() == ConfigType.TREATMENT)
                || getLoginScene() == LoginScene.SCENE_SET_PHONE) {
            param.setSmsType(1);
            param.setCheckType(messenger.getCheckType());
        }

        // Without a cell token, the phone goes plain or encrypted depending on getShowNavBar.
        // Otherwise the token is sent and the phone always goes encrypted, with the plain field cleared.
        if (TextUtils.isEmpty(messenger.getCellToken())) {
            param.setCellToken("");
            if(LoginConfig2.getShowNavBar()){
                param.setCellEncrypted(AccountUtil.encrypt(context, messenger.getCell()));
            } else {
                param.setCell(messenger.getCell());
            }
        } else {
            param.setCellToken(messenger.getCellToken());
            param.setCell("");
            param.setCellEncrypted(AccountUtil.encrypt(context, messenger.getCell()));
        }

        // The new phone follows only getShowNavBar, independent of the cell-token branch above.
        if(LoginConfig2.getShowNavBar()) {
            param.setNewCellEncrypted(AccountUtil.encrypt(context, messenger.getNewCell()));
        } else {
            param.setNewCell(messenger.getNewCell());
        }

        LoginServiceFactory.create(context).setCell(param, new BaseNetCallback<SetCellResponse>(view) {
            @Override
            public boolean handleResponse(SetCellResponse response) {
                // Loading is hidden for every response before the switch.
                view.hideLoading();
                switch (response.errno) {
                    case 0:
                        // The stored phone is the new number.
                        LoginStore.getInstance().setPhone(messenger.getNewCell());
                        // The LoginStore update runs before the view is told of success through
                        // setIconRes(-1).
                        view.setIconRes(-1);
                        return true;
                    case 41000:
                        // 41000 sends the flow to STATE_CODE instead of finishing.
                        updateLoginState(LoginState.STATE_CODE);
                        return true;
                    case 41033:
                        // 41033 is consumed with no action, so nothing else happens for it.
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    @Override
    public PromptPageData buildPromptPage() {
        return messenger.getPromptPageData();
    }

    @Override
    public void onResume3() {

    }
}
