/*
 * Prompt page for the set-cell error state, telling the user the phone number can't be changed.
 * Its next button goes back and tracks the confirm click.
 */
package com.didi.unifylogin.view;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.utils.LoginState;

import e.g.c1.c.dialog.LoginDialogUtil;
import app.login.presenter.LoginView;
import app.login.presenter.ThirdLoginPresenter;
import app.login.util.TrackEvent;

public class SetCellErrorFragment extends AbsPromptFragment<LoginView> {

    @Override
    public void dismissDialog() {
        super.dismissDialog();
        nextButton.setOnClickListener((v) -> {
         goBack();
            new TrackEvent("pub_login_confirm_ck").track();
        });
    }

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_SETCELL_ERROR;
    }

    @Override
    public LoginView createPresenter() {
        return new ThirdLoginPresenter<>(this, context);
    }

    @Override
    public void setupView() {
        super.setupView();
        // The icon is read from a theme attribute, so it follows the current theme.
        setIconDrawable(LoginDialogUtil.getDrawableAttr(context, R.attr.login_unify_set_cell_icon));
        setTitle(getString(R.string.login_unify_unable_change_phone));
    }
}
