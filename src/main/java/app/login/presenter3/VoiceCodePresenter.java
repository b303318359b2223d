/*
 * Verifies a code entered on a BaseEmailPresenter page. verifyLogin passes the view's input text
 * to F0, reads v() and w(), and sends them in a VerifyCodeParam through verifyCode. Errno 0 passes
 * the response's access_token to X0 and sets the icon resource to -1. Any other errno shows the
 * hint and is returned unhandled. buildChoiceItems builds and caches a choice list once, and
 * refreshTitle lays the page helper's title over the base title.
 */
package app.login.presenter3;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.net.pojo.request.VerifyCodeParam;
import com.didi.unifylogin.base.net.pojo.response.VerifyCodeResponse;

import login.api.LoginConfig2;
import app.login.factory.LoginServiceFactory;
import app.login.view.LoginFlowView;
import app.login.util.AccountUtil;
import app.login.util.RoleDialogUtils;
import app.login.callback2.BaseNetCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 验证码校验
 */
public class VoiceCodePresenter extends BaseEmailPresenter {

    public VoiceCodePresenter(@NonNull LoginFlowView loginFlowView, @NonNull Context context) {
        super(loginFlowView, context);
    }

    @Override
    public void verifyLogin() {
        sendVerifyCode();
    }

    @Override
    public String getPhone() {
        return messenger.v();
    }

    @Override
    public int getCodeLength() {
        return messenger.y();
    }

    @Override
    public void setCodeType(int codeType) {
        messenger.G0(codeType);
    }

    private void sendVerifyCode() {
        // The input text is handed over before the request is built, and loading is shown only
        // after v() and w() have been read.
        messenger.F0(view.getInputText());

        String phoneNumber = messenger.v();
        String token = messenger.w();
        view.showLoading(null);
        // Page type comes from messenger.getSceneNum(), not getPageType().
        VerifyCodeParam param = new VerifyCodeParam(context, messenger.getSceneNum())
                .q(token);
        // The value from v() goes through AccountUtil.encrypt into p() when the nav bar is shown,
        // and unchanged into o() otherwise; w() always goes into q().
        if (LoginConfig2.getShowNavBar()) {
            param.p(AccountUtil.encrypt(context, phoneNumber));
        } else {
            param.o(phoneNumber);
        }
        LoginServiceFactory.create(context).verifyCode(param, new BaseNetCallback<VerifyCodeResponse>(view) {
            @Override
            public boolean handleResponse(VerifyCodeResponse response) {
                switch (response.errno) {
                    case 0:
                        VoiceCodePresenter.this.messenger.X0(response.access_token);
                        VoiceCodePresenter.this.view.setIconRes(-1);
                        break;
                    default:
                        // The hint is shown for every non-zero errno before the callback reports
                        // it unhandled; this callback hides no loading itself.
                        VoiceCodePresenter.this.view.showHint();
                        return false;
                }
                return true;
            }
        });
    }

    @Override
    public List<RoleDialogUtils.RoleItem> buildChoiceItems() {
        // The list is built once and cached in choiceItems. The voice choice (id 1) is added only
        // if g0() is true on the first call, and later changes to g0() are not seen.
        if (choiceItems == null) {
            choiceItems = new ArrayList<>();
            if (messenger.g0()) {
                choiceItems.add(new RoleDialogUtils.RoleItem(1, context.getString(R.string.login_unify_choice_voice)));
            }
        }

        return choiceItems;
    }

    @Override
    public void refreshTitle() {
        super.refreshTitle();
        String title = LoginConfig2.getPageHelper(messenger).getTitle(context);
        // An empty helper title keeps whatever title super.refreshTitle() set.
        if (!TextUtils.isEmpty(title)) {
            view.setTitle(title);
        }
    }
}
