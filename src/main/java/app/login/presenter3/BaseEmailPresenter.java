package app.login.presenter3;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.unifylogin.base.net.pojo.request.CodeMtParam;
import com.didi.unifylogin.base.net.pojo.response.CodeMtResponse;

import java.util.ArrayList;
import java.util.List;

import app.login.callback2.BaseNetCallback;
import app.login.factory.LoginServiceFactory;
import app.login.presenter.ThirdLoginPresenter;
import app.login.util.AccountUtil;
import app.login.util.RoleDialogUtils;
import app.login.view.LoginFlowView;
import login.api.LoginConfig2;

/**
 * The presenter of a page where the user types a code the passport sent (login by code, change of phone or
 * email...): it has the code sent to the flow's phone and starts the page's countdown; the subclass submits the code.
 */
public abstract class BaseEmailPresenter extends ThirdLoginPresenter<LoginFlowView> {

    /** When the last code was sent. */
    public long startTime;
    /** Other ways to get a code (voice, email...), built by getChoices. */
    public List<RoleDialogUtils.RoleItem> choices;

    public BaseEmailPresenter(@NonNull LoginFlowView view, @NonNull Context context) {
        super(view, context);
    }

    /** Sends the typed code. */
    public abstract void submit();

    public List<RoleDialogUtils.RoleItem> getChoices() {
        if (choices == null) {
            choices = new ArrayList<>();
        }
        return choices;
    }

    public void goBack() {
        view.onBackPressed();
    }

    /** The number the code goes to: the flow's phone. */
    public String getPhone() {
        return messenger.getCell();
    }

    /** Has a code sent to the page's number (an SMS, or a voice call for code type 1). */
    public void sendCode() {
        CodeMtParam param = new CodeMtParam(context, getPageType()).setCodeType(messenger.getCodeType());
        if (LoginConfig2.getShowNavBar()) {
            param.setCellEncrypted(AccountUtil.encrypt(context, getPhone()));
        } else {
            param.setCell(getPhone());
        }
        LoginServiceFactory.create(context).codeMt(param, new BaseNetCallback<CodeMtResponse>(view) {
            @Override
            public boolean handleResponse(CodeMtResponse response) {
                if (response.errno != 0) {
                    return false;
                }
                startTime = System.currentTimeMillis();
                BaseEmailPresenter.this.view.showCountdown();
                return true;
            }
        });
    }
}
