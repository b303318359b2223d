package com.didi.unifylogin.view;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.view.AbsLoginExtendedFragment;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.customview.LoginCustomButton;
import com.didi.unifylogin.utils.customview.LoginTopInfoView;

import app.login.callback2.BaseInputWatcher;
import app.login.presenter3.BaseEmailPresenter;
import app.login.presenter3.ChangePhonePresenter;
import app.login.presenter3.DeleteAccountPresenter;
import app.login.presenter3.PasswordLoginPresenter2;
import app.login.presenter3.SetEmailPresenter;
import app.login.presenter3.SignInByCodePresenter;
import app.login.view.LoginFlowView;

/**
 * The code page (STATE_CODE): the passport sends a code to the flow's phone when the page opens; the user types it
 * and the presenter checks it. A new code can be asked for once the countdown has run out.
 */
public class VerifyCodeFragment extends AbsLoginExtendedFragment<BaseEmailPresenter> implements LoginFlowView {

    public static final int COUNTDOWN_SECONDS = 60;

    public EditText codeEdit;
    public TextView resendView;
    public CountDownTimer countDownTimer;
    public boolean codeSent;

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_CODE;
    }

    /** The code confirms a login, the cancellation of the account, a new user's appeal... */
    @Override
    public BaseEmailPresenter createPresenter() {
        if (messenger.getLoginScene() == LoginScene.SCENE_LOGINOUT) {
            return new DeleteAccountPresenter(this, context);
        }
        if (activity.currentState == LoginState.STATE_NEW_CODE) {
            return new ChangePhonePresenter(this, context);
        }
        if (messenger.getLoginScene() == LoginScene.SCENE_RESET_EMAIL) {
            return new SetEmailPresenter(this, context);
        }
        if (messenger.isAppealCode()) {
            // A new user's appeal for a number an old account had: the code confirms it.
            return new app.login.presenter3.SecondaryNumberDeletePresenter(this, context);
        }
        if (messenger.getLoginScene() == LoginScene.SCENE_FORGETPWD) {
            return new PasswordLoginPresenter2(this, context);
        }
        return new SignInByCodePresenter(this, context);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.login_unify_fragment_code, container, false);
        topInfoView = (LoginTopInfoView) view.findViewById(R.id.login_top_view);
        codeEdit = (EditText) view.findViewById(R.id.et_code);
        inputView = codeEdit;
        resendView = (TextView) view.findViewById(R.id.tv_code_status);
        errorView = (TextView) view.findViewById(R.id.tv_code_error);
        nextButton = (LoginCustomButton) view.findViewById(R.id.btn_next);
        return view;
    }

    @Override
    public void setupHomeView() {
        setTitle(getString(R.string.login_unify_input_code_title));
        setSubtitle(getString(R.string.login_unify_code_sent_to, presenter.getPhone()));
        nextButton.setEnabled(false);
        if (!codeSent) {
            codeSent = true;
            presenter.sendCode();
        }
    }

    @Override
    public void dismissDialog() {
        codeEdit.addTextChangedListener(new BaseInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                nextButton.setEnabled(s.length() > 0);
                clearErrors();
            }
        });
        nextButton.setOnClickListener(v -> onRetryClicked());
        resendView.setOnClickListener(v -> {
            if (countDownTimer == null) {
                presenter.sendCode();
            }
        });
    }

    @Override
    public String getInputText() {
        return codeEdit.getText().toString().trim();
    }

    @Override
    public void hideKeyboard2() {
        hideKeyboard();
    }

    @Override
    public void resetState() {
        clearInput2();
        clearErrors();
    }

    @Override
    public void setStep2(int step) {
        setStep(step);
    }

    /** The code is on its way: a new one can be asked for when the countdown has run out. */
    @Override
    public void showCountdown() {
        if (!isAdded()) {
            return; // the answer came after the page closed
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(COUNTDOWN_SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                resendView.setText(getString(R.string.login_unify_code_countdown, (int) (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                countDownTimer = null;
                resendView.setText(R.string.login_unify_code_resend);
            }
        }.start();
    }

    @Override
    public void showHint() {
        setVisibility(R.string.login_unify_code_sent_hint);
    }

    @Override
    public void clearInput2() {
        codeEdit.setText("");
    }

    @Override
    public void showErrorCode(int errno) {
        showError(getString(R.string.login_unify_net_error) + " (" + errno + ")");
    }

    /** Whether the code was pasted rather than typed. */
    @Override
    public Boolean isChecked() {
        return false;
    }

    /** The confirm button: the typed code goes to the presenter. */
    @Override
    public void onRetryClicked() {
        if (TextUtils.isEmpty(getInputText())) {
            return;
        }
        presenter.submit();
    }

    @Override
    public void showNextStep() {
        presenter.submit();
    }

    /** The presenter's way back to the page before. */
    @Override
    public void onSubmit() {
        goBack();
    }

    @Override
    public void showTips() {
        setVisibility(R.string.login_unify_code_too_often);
    }

    @Override
    public void onDestroyView() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
    }
}
