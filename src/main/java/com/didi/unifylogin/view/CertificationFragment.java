/*
 * Identity certification form with name, last-name and ID-number inputs. createPresenter chooses
 * IdCheckPresenter for the forgot-password scene and IdCheckPresenter2 otherwise. Its
 * AccountInfoView getters hand back trimmed input text: getCountryCode returns the last-name field
 * and getVerifyCode returns the ID number. dismissDialog wires the submit click and attaches a
 * watcher to each input, which enables next only when every visible field is non-empty. initData
 * may hide the last-name field, and the watcher then ignores it.
 */
package com.didi.unifylogin.view;

import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.country.CountryManager;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.customview.LoginCustomButton;

import app.login.presenter3.IdCheckPresenter;
import app.login.presenter3.IdCheckPresenter2;
import app.login.verify2.SignInCodeContract;
import app.login.view.AccountInfoView;
import app.login.util.TrackEvent;
import app.login.callback2.BaseInputWatcher;

public class CertificationFragment extends AbsLoginBaseFragment<SignInCodeContract> implements AccountInfoView {

    public EditText idNumInput;
    public EditText lastNameInput;
    public EditText nameInput;
    public TextView lastNameHint;
    public TextView nameHint;
    public TextView idNumHint;

    @Override
    public void setupScrollView(ScrollView scrollView) {

    }

    @Override
    public void dismissDialog() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.submit();
                new TrackEvent("pub_login_confirm_ck").send();
            }
        });

        // Each input gets its own watcher, but every one recomputes from all three fields, so the
        // order of edits does not matter.
        lastNameInput.addTextChangedListener(new NextButtonWatcher());
        nameInput.addTextChangedListener(new NextButtonWatcher());
        idNumInput.addTextChangedListener(new NextButtonWatcher());
    }

    @Override
    public SignInCodeContract createPresenter() {
        switch (messenger.getScene()) {
            case SCENE_FORGETPWD:
                return new IdCheckPresenter(this, context);
            default:
                return new IdCheckPresenter2(this, context);
        }
    }

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_CERTIFICATION;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View contentView = inflater.inflate(R.layout.login_unify_fragment_certification, container, false);
        subTitle = (TextView) contentView.findViewById(R.id.tv_sub_title);
        nameInput = (EditText) contentView.findViewById(R.id.et_name);
        lastNameInput = (EditText) contentView.findViewById(R.id.et_last_name);
        idNumInput = (EditText) contentView.findViewById(R.id.et_id_num);
        nextButton = (LoginCustomButton) contentView.findViewById(R.id.btn_next);
        lastNameHint = (TextView) contentView.findViewById(R.id.tv_last_name_hint);
        nameHint = (TextView) contentView.findViewById(R.id.tv_name_hint);
        idNumHint = (TextView) contentView.findViewById(R.id.tv_certification_num_hint);
        return contentView;
    }

    @Override
    public void initData() {
        super.initData();
        // The messenger's hint replaces the layout text only when non-empty.
        if (!TextUtils.isEmpty(messenger.getCertificationHint())) {
            idNumHint.setText(messenger.getCertificationHint());
        }

        // When the current country's id is 156, the last-name field and its hint are hidden and
        // the name hint changes; the watcher skips hidden fields, so only name and ID are then
        // required.
        if (CountryManager.getInstance().getCurrentCountry() != null
                && CountryManager.getInstance().getCurrentCountry().country_id == 156) {
            lastNameInput.setVisibility(View.GONE);
            lastNameHint.setVisibility(View.GONE);
            nameHint.setText(getText(R.string.login_unify_certification_name_hint));
        }
    }

    @Override
    public String getCountryCode() {
        // Returns null before the view is bound; the text is trimmed, while the watcher tests the
        // untrimmed text.
        return lastNameInput != null ? lastNameInput.getText().toString().trim() : null;
    }

    @Override
    public String getName() {
        return nameInput != null ? nameInput.getText().toString().trim() : null;
    }

    @Override
    public String getVerifyCode() {
        return idNumInput != null ? idNumInput.getText().toString().trim() : null;
    }

    public class NextButtonWatcher extends BaseInputWatcher {
        @Override
        public void afterTextChanged(Editable editable) {
            // Example: name visible and filled gives true; last name hidden leaves it true; ID
            // visible but empty forces false, so the button stays disabled.
            boolean enabled = nameInput.getVisibility() != View.VISIBLE || !TextUtils.isEmpty(nameInput.getText());
            enabled = (lastNameInput.getVisibility() == View.VISIBLE && TextUtils.isEmpty(lastNameInput.getText())) ? false : enabled;
            enabled = (idNumInput.getVisibility() == View.VISIBLE && TextUtils.isEmpty(idNumInput.getText())) ? false : enabled;
            nextButton.setEnabled(enabled);
        }
    }
}
