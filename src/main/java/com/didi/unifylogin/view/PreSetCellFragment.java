/*
 * Shows the guide page before changing the bound phone number, built on the shared prompt layout
 * of AbsPromptFragment. setupHomeView sets the icon, title, warning tip, button text and masked
 * number, and hides the description list. Once the dialog is dismissed, the next button logs and
 * tracks the click, then asks the presenter to fetch the available verify types.
 */
package com.didi.unifylogin.view;

import android.view.View;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.view.FragmentBgStyle;
import com.didi.unifylogin.utils.LoginState;

import e.g.c1.c.dialog.LoginDialogUtil;
import app.login.presenter3.VerifyTypePresenter;
import app.login.verify2.VerifyTypeContract;
import app.login.util.LoginLogUtils;
import app.login.util.TrackEvent;
import app.login.input.PhoneUtils;
import app.login.view.SimpleLoginView;

/**
 * 修改手机号指导页面
 */
public class PreSetCellFragment extends AbsPromptFragment<VerifyTypeContract>
        implements SimpleLoginView {

    @Override
    public void showResult(boolean success, String message) {
        // The success flag is ignored, so every message is shown with the warning icon. The null
        // check lets calls made before warningText is bound do nothing.
        if (warningText != null) {
            warningText.setText(LoginDialogUtil.createIconText(context, message, R.attr.login_unify_prompt_warn_icon));
        }
    }

    @Override
    public void dismissDialog() {
        super.dismissDialog();
        nextButton.setOnClickListener(view -> {
            LoginLogUtils.log(logTag + " nextBtn click");
            new TrackEvent("pub_login_confirm_ck").send();
            presenter.fetchVerifyTypes();
        });
    }

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_PRE_SET_CELL;
    }

    @Override
    public FragmentBgStyle getBgStyle() {
        return FragmentBgStyle.INFO_STYLE;
    }

    @Override
    public void setupHomeView() {
        super.setupHomeView();

        setInfoImage(LoginDialogUtil.getDrawableAttr(context, R.attr.login_unify_set_cell_icon));
        setTitle(getString(R.string.login_unify_pre_change_cell_title));
        // The tip goes through showResult so that it picks up the warning icon.
        showResult(false, getString(R.string.login_unify_pre_change_cell_tips));
        showMessage2(getString(R.string.login_unify_pre_change_cell_next));
        phoneText.setText(PhoneUtils.maskPhone(messenger.getCell()));
        // The description list is hidden here because this page shows only the tip, the number and
        // the button.
        descList.setVisibility(View.GONE);
    }

    /**
     * 显示按钮文案
     */
    @Override
    public void showMessage2(String msg) {
        // Button text is set only when nextButton is already bound; otherwise the message is
        // dropped.
        if (nextButton != null) {
            nextButton.setBtnText(msg);
        }
    }

    @Override
    public boolean isLandscape() {
        return false;
    }

    @Override
    public VerifyTypeContract createPresenter() {
        return new VerifyTypePresenter(this, context);
    }
}
