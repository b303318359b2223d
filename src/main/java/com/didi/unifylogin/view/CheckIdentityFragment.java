/*
 * Identity-check screen showing the masked phone with name and ID inputs, backed by
 * CheckIdentityPresenter. createView binds the widgets and initData sets the title, icon and
 * masked phone. dismissDialog attaches a watcher to both inputs that enables next only when both
 * are non-empty. It also wires a click that clears the messenger's check result before calling
 * presenter.verifyIdentity and sending a tracking event. The presenter reads the inputs through
 * the UserIdView getters, where getUserToken returns the name field.
 */
package com.didi.unifylogin.view;

import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.base.view.FragmentBgStyle;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.customview.LoginCustomButton;

import e.g.c1.c.dialog.LoginDialogUtil;
import app.login.presenter3.CheckIdentityPresenter;
import app.login.verify2.CheckIdentityContract;
import app.login.view.UserIdView;
import app.login.util.TrackEvent;
import app.login.input.PhoneUtils;
import app.login.callback2.BaseInputWatcher;

public class CheckIdentityFragment extends AbsLoginBaseFragment<CheckIdentityContract> implements UserIdView {

    public EditText nameInput;
    public EditText idInput;
    public TextView phoneText;


    @Override
    public String getUserToken() {
        // Untrimmed text, or null before createView binds the field.
        return nameInput != null ? nameInput.getText().toString() : null;
    }

    @Override
    public String getUserId() {
        return idInput != null ? idInput.getText().toString() : null;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.login_unify_fragment_check_identity, container, false);
        titleText = (TextView) view.findViewById(R.id.login_unify_tv_title);
        infoImage = (ImageView) view.findViewById(R.id.login_unify_info_image);
        phoneText = (TextView) view.findViewById(R.id.login_user_phone);
        nextButton = (LoginCustomButton) view.findViewById(R.id.btn_next);
        nameInput = (EditText) view.findViewById(R.id.login_unify_input_name);
        idInput = (EditText) view.findViewById(R.id.login_unify_input_id);
        return view;
    }

    @Override
    public FragmentBgStyle getBgStyle() {
        return FragmentBgStyle.INFO_STYLE;
    }

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_CHECK_IDENTITY;
    }

    @Override
    public void initData() {
        super.initData();
        setTitle(getString(R.string.login_unify_check_certification));
        setInfoImage(LoginDialogUtil.getDrawableAttr(context, R.attr.login_unify_check_identity_icon));
        phoneText.setText(PhoneUtils.maskPhone(messenger.getCell()));
    }

    @Override
    public void dismissDialog() {
        // Both inputs share the same rule, so editing either one re-evaluates the button.
        nameInput.addTextChangedListener(new IdentityTextWatcher());
        idInput.addTextChangedListener(new IdentityTextWatcher());
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing first keeps a result from an earlier attempt from remaining in the
                // messenger while the new verification runs.
                messenger.setCheckResult(null);
                presenter.verifyIdentity();
                new TrackEvent("pub_login_confirm_ck").send();
            }
        });
    }

    @Override
    public CheckIdentityContract createPresenter() {
        return new CheckIdentityPresenter(this, context);
    }

    public class IdentityTextWatcher extends BaseInputWatcher {
        @Override
        public void afterTextChanged(Editable editable) {
            // Example: name filled and ID empty keeps the button disabled; since nothing is
            // trimmed, a single space counts as filled.
            nextButton.setEnabled(!TextUtils.isEmpty(getUserToken()) && !TextUtils.isEmpty(getUserId()));
        }
    }
}
