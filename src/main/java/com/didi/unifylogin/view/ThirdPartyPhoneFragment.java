/*
 * Reuses the phone-entry screen for binding a phone after a third-party sign-in. It reports the
 * bind-third-phone state, shows the back button, starts with submit disabled, and hides the policy
 * area, problems link and third-party login buttons. It flags the login manager for third-party
 * binding and prefills the phone field when the user info already holds a number.
 */
package com.didi.unifylogin.view;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.utils.LoginState;

public class ThirdPartyPhoneFragment extends InputPhoneFragment {
    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_BIND_THIRD_PHONE;
    }

    @Override
    public void setupHomeView() {
        super.setupHomeView();
        setBackVisible(true);
        setSubmitEnabled(false);
        setAgreementState(false, getString(R.string.login_unify_third_phone_title), getString(R.string.login_unify_input_phone_sub_title));
        // Made invisible here first; onAgreementTextReady later collapses it to GONE once the
        // agreement text arrives.
        policyContainer.setVisibility(View.INVISIBLE);
        problemsView.setVisibility(View.GONE);
        hideThirdPartLoginView();
        loginManager.setBindThirdPhone(true);
        // 预填已知的手机号
        if (loginManager.getUserInfo() != null && !TextUtils.isEmpty(loginManager.getUserInfo().getPhone())) {
            phoneEdit.setText(loginManager.getUserInfo().getPhone());
        }
    }

    @Override
    public void onAgreementTextReady(SpannableStringBuilder builder) {
        // Emptying the builder leaves no terms text to show, so the policy area stays removed.
        builder.clear();             //   复写方法不在显示条款
        policyContainer.setVisibility(View.GONE);
    }
}
