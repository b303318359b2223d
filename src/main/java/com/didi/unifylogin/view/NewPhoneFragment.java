/*
 * Builds the page where a new phone number is typed, with the presenter created here driving it.
 * createView inflates the layout and hands its title, error, button and input views to the base
 * fragment's fields. dismissDialog then wires the input so the next button is enabled only for
 * eleven characters once spaces are stripped. A tap asks the presenter to check the number, which
 * the presenter reads back through getPhone.
 */
package com.didi.unifylogin.view;

import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.utils.LoginState;

import app.login.callback2.BaseInputWatcher;
import app.login.input.PhoneUtils;
import app.login.presenter3.NewPhonePresenter;
import app.login.verify2.NewPhoneContract;
import app.login.view.PhoneView;

/**
 * The new-number page of a change of phone (STATE_NEW_PHONE): the new number goes on to the code sent to it.
 */
public class NewPhoneFragment extends AbsLoginBaseFragment<NewPhoneContract> implements PhoneView {

    /**
     * Assigned in createView, so dismissDialog and getPhone need createView to have run first or
     * they hit a null field.
     */
    public EditText phoneEdit;

    @Override
    public NewPhoneContract createPresenter() {
        return new NewPhonePresenter(this, context);
    }

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_NEW_PHONE;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.login_unify_fragment_new_phone, container, false);
        titleTextView = root.findViewById(R.id.tv_title);
        phoneEdit = root.findViewById(R.id.et_phone);
        errorView = root.findViewById(R.id.login_unify_phone_error_text);
        nextButton = root.findViewById(R.id.btn_next);
        inputView = phoneEdit;
        return root;
    }

    @Override
    public void setupHomeView() {
        presenter.refreshTitle();
    }

    @Override
    public void dismissDialog() {
        phoneEdit.addTextChangedListener(new BaseInputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Only the length after stripping is checked: "138 1234 5678" strips to 11
                // characters and enables the button, while 10 or 12 characters disable it again.
                nextButton.setEnabled(PhoneUtils.stripSpaces(s.toString()).length() == 11);
            }
        });
        nextButton.setOnClickListener(v -> presenter.checkNewPhone());
    }

    @Override
    public String getPhone() {
        return phoneEdit.getText().toString();
    }

    @Override
    public void setInputHint(String hint) {
        phoneEdit.setHint(hint);
    }
}
