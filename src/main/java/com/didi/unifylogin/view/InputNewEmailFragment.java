/*
 * Shows a single email field with a next button and, once dismissDialog has installed its
 * listeners, sends a non-empty entry containing '@' to ResetEmailPresenter through
 * submitEmailReset. The presenter reads the typed text back through getSmsCode, which returns the
 * email field's contents. createView must run before dismissDialog, because the listeners attach
 * to the views it looks up. The title chosen in setupHomeView depends on whether the messenger
 * already holds an email.
 */
package com.didi.unifylogin.view;

import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.customview.LoginCustomButton;

import app.common.util.StringUtils;
import app.login.presenter3.ResetEmailPresenter;
import app.login.verify2.ResetEmailContract;
import app.login.util.TrackEvent;
import app.login.callback2.BaseInputWatcher;
import app.login.view.SecurityCodeView;

public class InputNewEmailFragment extends AbsLoginBaseFragment<ResetEmailContract> implements SecurityCodeView {

    /**
     * Assigned in createView and null until then, which is the case getSmsCode guards against.
     */
    public EditText emailEdit;

    @Override
    public void dismissDialog() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rejects empty text, or text without '@' such as 'abc', with an error message and
                // no presenter call; 'a@' passes because only the presence of '@' is checked.
                if (StringUtils.isEmpty(getSmsCode()) || !getSmsCode().contains("@")) {
                    showError(context.getString(R.string.login_unify_input_right_email));
                    return;
                }
                presenter.submitEmailReset();
                new TrackEvent("pub_login_confirm_ck").send();
            }
        });

        emailEdit.addTextChangedListener(new BaseInputWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The button is enabled whenever the field is non-empty, so a lone space enables
                // it and is then rejected by the click check above.
                nextButton.setEnabled(!StringUtils.isEmpty(editable.toString()));
            }
        });
    }

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_NEW_EMAIL;
    }

    @Override
    public void setupHomeView() {
        super.setupHomeView();
        // An empty stored email selects the input-email title; any stored value selects the
        // new-email title.
        setTitle(StringUtils.isEmpty(messenger.getEmail())
                ? getString(R.string.login_unify_input_email_title)
                : getString(R.string.login_unify_input_new_email_title)
        );
    }

    @Override
    public ResetEmailContract createPresenter() {
        return new ResetEmailPresenter(this, context);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.login_unify_fragment_input_new_email, null);
        emailEdit = (EditText) view.findViewById(R.id.et_email);
        nextButton = (LoginCustomButton) view.findViewById(R.id.btn_next);
        titleTextView = (TextView) view.findViewById(R.id.tv_title);
        return view;
    }

    @Override
    public String getSmsCode() {
        if (emailEdit != null) {
            return emailEdit.getText().toString();
        }
        return null;
    }
}
