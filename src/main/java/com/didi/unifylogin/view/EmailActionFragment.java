package com.didi.unifylogin.view;

import com.didi.unifylogin.utils.LoginState;

/**
 * Info-action screen for the email-action state; after the parent's initData it hides both the
 * bottom hint and the subtitle.
 */
public class EmailActionFragment extends InfoActionFragment {
    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_EMAIL_ACTION;
    }

    @Override
    public void initData() {
        super.initData();
        setBottomHintVisible(false);
        setSubTitleVisible(false);
    }
}
