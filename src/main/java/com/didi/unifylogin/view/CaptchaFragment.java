/*
 * Shows the captcha picture for the number the password page passed on, lets the user type the
 * answer and checks it with the passport. setupHomeView resets the static pass flag and loads a
 * picture; dismissDialog wires the input and the next button; verifyCaptcha sends the answer and,
 * on errno 0, sets the flag and stores the answer in the messenger before going back, so the
 * password page can read both.
 */
package com.didi.unifylogin.view;

import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.net.pojo.request.VerifyCaptchaParam;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.customview.CaptchaImageView;

import app.login.callback2.BaseInputWatcher;
import app.login.callback2.BaseNetCallback;
import app.login.factory.LoginServiceFactory;
import app.login.presenter.ThirdLoginPresenter;
import app.login.util.AccountUtil;
import app.login.view.base.LoginBaseView;
import login.api.LoginConfig2;

/**
 * The captcha page of the password login (STATE_CAPTCHA): the passport's picture for the number, the typed text is
 * checked (verifyCaptcha); a right answer goes back to the password page, which sends the password again.
 */
public class CaptchaFragment extends AbsLoginBaseFragment<ThirdLoginPresenter<LoginBaseView>> {

    /** Whether the last captcha was answered right. */
    public static boolean captchaPassed;

    /**
     * Loads and shows the picture for the cell and scene set in setupHomeView.
     */
    public CaptchaImageView captchaView;
    public EditText captchaEdit;

    @Override
    public ThirdLoginPresenter<LoginBaseView> createPresenter() {
        return new ThirdLoginPresenter<LoginBaseView>(this, context);
    }

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_CAPTCHA;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.login_unify_fragment_captcha, container, false);
        captchaView = root.findViewById(R.id.login_unify_captcha_view);
        captchaEdit = root.findViewById(R.id.et_captcha);
        errorView = root.findViewById(R.id.tv_captcha_error);
        nextButton = root.findViewById(R.id.btn_next);
        inputView = captchaEdit;
        return root;
    }

    @Override
    public void setupHomeView() {
        // Cleared on each show, so a pass from an earlier captcha is not carried into this one.
        captchaPassed = false;
        captchaView.setPhone(messenger.getCaptchaCell());
        captchaView.setScene(messenger.getSceneNum());
        captchaView.requestCaptcha(context);
    }

    @Override
    public void dismissDialog() {
        captchaEdit.addTextChangedListener(new BaseInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Only non-blank text enables the button, so three spaces leave it off; any edit
                // also clears the shown error.
                nextButton.setEnabled(s.toString().trim().length() > 0);
                clearErrors();
            }
        });
        // Starts disabled, since the watcher only runs on a change to the text.
        nextButton.setEnabled(false);
        nextButton.setOnClickListener(v -> verifyCaptcha(captchaEdit.getText().toString().trim()));
    }

    /** A right answer is kept for the password page; a wrong one is shown and a new picture comes. */
    public void verifyCaptcha(String answer) {
        showLoading(null);
        VerifyCaptchaParam param = new VerifyCaptchaParam(context, messenger.getSceneNum()).setCaptchaCode(answer);
        // When LoginConfig2.getShowNavBar() is true the cell goes in AccountUtil's encoded form,
        // otherwise as plain text.
        if (LoginConfig2.getShowNavBar()) {
            param.setEncodedCell(AccountUtil.encodeCell(context, messenger.getCaptchaCell()));
        } else {
            param.setCell(messenger.getCaptchaCell());
        }
        LoginServiceFactory.create(context).verifyCaptcha(param, new BaseNetCallback<BaseResponse>(this) {
            @Override
            public boolean handleResponse(BaseResponse response) {
                hideLoading();
                if (response.errno != 0) {
                    // Emptying the field fires the watcher, which turns the button off again until
                    // a new answer is typed; a fresh picture replaces the one that was answered
                    // wrong.
                    captchaEdit.setText("");
                    captchaView.requestCaptcha(context);
                    return false;
                }
                // Set before goBack so the password page finds the flag and the answer already in
                // place when it shows again.
                captchaPassed = true;
                messenger.setCaptchaData(answer);
                goBack();
                return true;
            }
        });
    }
}
