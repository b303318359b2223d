/*
 * Shows the account's email status on a pre-set-email step and lets the user add or change the
 * email, start activation, or retry loading. setupView hides both the content and error layouts
 * and asks the presenter to load email info. Of the methods here, only updateCountdown, which
 * fills the content layout, and onCountdownEnd, which switches to the error layout, make either
 * layout visible. Title, subtitle, button text and content all branch on whether messenger holds
 * an email and on the activation flag. createView binds every view that the click handlers and
 * callbacks use.
 */
package com.didi.unifylogin.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.utils.LoginState;

import app.common.util.StringUtils;
import app.login.presenter3.EmailPresenter;
import app.login.verify2.EmailContract;
import app.login.view.SmsCountdownView;
import app.login.util.TrackEvent;

import java.text.SimpleDateFormat;

public class PreSetEmailFragment extends AbsLoginBaseFragment<EmailContract> implements SmsCountdownView {
    public TextView contentTextView;
    public Button errorRetryButton;
    public TextView activateTextView;
    public Button emailNextButton;

    public LinearLayout operateLayout;
    public LinearLayout errorLayout;

    @Override
    public void dismissDialog() {
        // Next moves to the new-email state. Whether its label reads as input or change is set in
        // updateCountdown.
        emailNextButton.setOnClickListener((v) -> {
            presenter.updateLoginState(LoginState.STATE_NEW_EMAIL);
        });

        // The activation link asks the presenter to submit the email. updateCountdown makes it
        // visible only when an email exists and isActive is not 1.
        activateTextView.setOnClickListener((view) -> {
            presenter.submitEmail();
            new TrackEvent("tone_p_x_email_verify_ck").track();
        });

        errorRetryButton.setOnClickListener((v) -> {
            presenter.loadEmailInfo();
        });
    }

    @Override
    public void onCountdownStart(){
        // Shows a dialog with the activated title and message and a single acknowledge button
        // whose click is tracked. The dialog being shown is tracked right after.
        setupPrimaryAction(
                getString(R.string.login_unify_activated_dialog_title),
                getString(R.string.login_unify_activated_dialog_msg),
                getString(R.string.login_unify_str_know_btn),
                (view) -> new TrackEvent("tone_p_x_email_verifyconfirm_ck").track()
        );
        new TrackEvent("tone_p_x_email_verifyconfirm_sw").track();
    }

    /**
     * Fills the content layout from the loaded status. isActive equal to 1 hides the activation
     * link and shows the activation date. Any other value shows the link with unactivated text
     * when an email exists, and not-filled text when it doesn't. The branch also picks the status
     * sent with the edit-page event: verifyed, verify or no. For example, isActive 0 with an email
     * gives status verify.
     */
    @Override
            public void updateCountdown(final int isActive, final long activateTime) {
        // Hides the error layout as well, so content shown after a retry replaces an error layout
        // that onCountdownEnd made visible.
        errorLayout.setVisibility(View.GONE);
        operateLayout.setVisibility(View.VISIBLE);

        // An empty email puts the not-filled placeholder in the subtitle and picks the set wording
        // for the title and button. A present email picks the reset and change wording.
        setSubtitle(StringUtils.isEmpty(messenger.getEmail()) ?
                getString(R.string.login_unify_not_filled_email) : messenger.getEmail());
        setTitle(StringUtils.isEmpty(messenger.getEmail()) ?
                getString(R.string.login_unify_pre_set_email_title) : getString(R.string.login_unify_pre_reset_email_title));
        emailNextButton.setText(StringUtils.isEmpty(messenger.getEmail()) ?
                getString(R.string.login_unify_pre_input_email_next) : getString(R.string.login_unify_pre_change_email_next));

        String trackAction;
        if (isActive == 1) {
            activateTextView.setVisibility(View.GONE);
            contentTextView.setText(
                    getString(R.string.login_unify_activated_email_content, formatDate(activateTime)));
            trackAction = "verifyed";
        } else {
            if (!StringUtils.isEmpty(messenger.getEmail())) {
                activateTextView.setVisibility(View.VISIBLE);
                contentTextView.setText(getString(R.string.login_unify_unactivated_email_content));
                trackAction = "verify";
            } else {
                activateTextView.setVisibility(View.GONE);
                contentTextView.setText(getString(R.string.login_unify_not_filled_email_content));
                trackAction = "no";
            }
        }

        new TrackEvent("tone_p_x_email_edit_sw").addParam("status", trackAction)
                .track();

    }

    @Override
    public void onCountdownEnd(){
        // Replaces the content with the error layout, whose retry button reloads email info.
        operateLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }
    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_PRE_SET_EMAIL;
    }

    @Override
    public void setupView() {
        super.setupView();
        // Both layouts start hidden, so neither shows anything until a load result reveals one.
        operateLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        presenter.loadEmailInfo();
    }

    /**
     * Formats a timestamp in seconds as yyyy-MM-dd in the default time zone. Values of zero or
     * less return an empty string rather than an epoch date. For example, 86400 becomes 86400000
     * milliseconds before formatting. A formatting exception is printed and also yields the empty
     * string.
     */
    public static String formatDate(long candidate) {
        String result = "";
        if (candidate <= 0) {
            return result;
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            result = sdf.format(candidate * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public EmailContract createPresenter() {
        return new EmailPresenter(this, context);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // Binds every view the other methods use, including the title and subtitle fields
        // inherited from the base class.
        View root = inflater.inflate(R.layout.login_unify_fragment_pre_set_email, null);
        operateLayout = root.findViewById(R.id.ll_operate);
        errorLayout = root.findViewById(R.id.rl_error);
        activateTextView = root.findViewById(R.id.tv_activate);
        emailNextButton = root.findViewById(R.id.btn_next);
        titleTextView = root.findViewById(R.id.tv_title);
        subTitleTextView = root.findViewById(R.id.tv_sub_title);
        contentTextView = root.findViewById(R.id.tv_content);
        errorRetryButton = root.findViewById(R.id.btn_error_retry);
        return root;
    }
}
