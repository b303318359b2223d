/*
 * Reuses InfoActionFragment for the name-action state and hides its extra view, both through
 * setExtraVisible(false) and directly.
 */
package com.didi.unifylogin.view;

import android.view.View;

import com.didi.unifylogin.utils.LoginState;

public class NameActionFragment extends InfoActionFragment {

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_NAME_ACTION;
    }

    @Override
    public void initView() {
        super.initView();
        setExtraVisible(false);
        extraView.setVisibility(View.GONE);
    }
}
