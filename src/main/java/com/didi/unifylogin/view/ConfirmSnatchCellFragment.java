package com.didi.unifylogin.view;

import android.view.View;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.utils.LoginState;

import e.g.c1.c.dialog.LoginDialogUtil;
import app.login.verify2.SetCellContract;
import app.login.presenter3.SetCellPresenter2;
import app.login.util.RealNameUtils;
import app.login.util.LoginLogUtils;
import app.login.util.TrackEvent;

/**
 * Prompt screen that makes the user confirm a set-cell change through a warning dialog before the
 * presenter acts. Tapping next sends tracking events and opens a two-button dialog, and only its
 * continue button calls submitSetCell(false, true). On each resume, a real-name result reported by
 * RealNameUtils triggers submitSetCell(true, false) instead. initData sets the prompt icon from a
 * theme attribute.
 */
public class ConfirmSnatchCellFragment extends AbsPromptFragment<SetCellContract> {

    @Override
    public void initListeners() {
        super.initListeners();
        nextButton.setOnClickListener(view -> {
            new TrackEvent("tone_p_x_phoechge_change_ck").send();
            new TrackEvent("pub_login_confirm_ck").send();
            new TrackEvent("pub_modify_logout_page_button_ck").send();
            // The cancel button gets a null listener, so only continue leads to a presenter call.
            LoginDialogUtil.showBoldTwoButtonDialogAlt (activity,
                    getString(R.string.login_unify_set_cell_warning), getString(R.string.login_unify_set_cell_warning_msg),
                    getString(R.string.login_unify_set_cell_continue), getString(R.string.login_unify_set_cell_cancel),
                    (View.OnClickListener) view1 -> {
                        new TrackEvent("pub_modify_logout_popup_continue_ck").send();
                        presenter.submitSetCell(false, true);
                    }, null);
            // The popup-shown event is sent right after the dialog call, on every tap of next.
            new TrackEvent("pub_modify_logout_popup_sw").send();
        });
    }

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_CONFIRM_SNATCH;
    }

    @Override
    public void initData() {
        super.initData();
        setIconDrawable(LoginDialogUtil.getDrawableAttr(context, R.attr.login_unify_set_cell_icon));
    }

    @Override
    public SetCellContract createPresenter() {
        return new SetCellPresenter2(this, context);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, and acted on only when consumeRealNameResult returns true.
        if (RealNameUtils.consumeRealNameResult()) {
            LoginLogUtils.log(logTag + " onResume handleIdentityBack");
            presenter.submitSetCell(true, false);
        }
    }
}
