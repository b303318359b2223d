/*
 * Screen where the user confirms a phone number so identity checks can go on. initData uses the
 * login scene and whether a stored phone exists to choose the field's content, whether it can be
 * edited and the title, and it sets storedPhoneEmpty, which the next-button handler and
 * initListeners read. Tapping next passes control to the presenter, which either loads
 * verification types or submits identity. The presenter reports errors through setPhone, and any
 * edit to the field clears them.
 */
package com.didi.unifylogin.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.base.view.FragmentBgStyle;
import com.didi.unifylogin.config.ConfigType;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.customview.LoginCustomButton;
import com.didi.unifylogin.utils.customview.LoginTopInfoView;

import login.api.LoginConfig2;
import app.login.verify2.IdentityContract;
import app.login.presenter3.GetIdentityPresenter;
import app.login.util.LoginLogUtils;
import app.login.util.TrackEvent;
import app.login.input.PhoneInputWatcher;
import app.login.input.PhoneUtils;
import app.login.view.PhoneEditView;

public class ConfirmPhoneFragment extends AbsLoginBaseFragment<IdentityContract> implements PhoneEditView {

    public EditText phoneEdit;
    public RelativeLayout lawLayout;
    public LinearLayout phoneInputLayout;
    public TextView errorText;

    /**
     * True when the login manager held no stored phone at the last initData; then the typed number
     * is saved on next and the input watcher is attached.
     */
    public boolean storedPhoneEmpty;

    @Override
    public void initListeners() {
        nextButton.setOnClickListener(view -> {
            LoginLogUtils.log(logTag + " nextBtn click");
            hideKeyboard();
            // Only an empty store is filled, so a phone that was already stored is never
            // overwritten from this field.
            if (storedPhoneEmpty) {

                loginManager.setStoredPhone(getPhone());
            }
            // Only the retrieve scene under the treatment config loads verification types; every
            // other scene and config submits identity at once.
            if (loginManager.getLoginScene() == LoginScene.SCENE_RETRIEVE  && LoginConfig2.getPrimaryConfig() == ConfigType.TREATMENT) {
                presenter.loadVerifyTypes();
            } else {
                presenter.submitIdentity();
            }
            new TrackEvent("pub_login_confirm_ck").send();
        });
        // Needed only when the field is editable. With a stored phone outside the certification
        // scene, initData makes the field unfocusable and enables the button itself.
        if (storedPhoneEmpty || loginScene == LoginScene.SCENE_CERTIFICATION_LOGIN) {
            phoneEdit.addTextChangedListener(new PhoneInputWatcher(nextButton));
        }
        // Any edit undoes what setPhone showed: the error label goes back to invisible and the
        // normal field background returns.
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                errorText.setVisibility(View.INVISIBLE);
                phoneInputLayout.setBackgroundResource(R.drawable.login_unify_edit_layout_bg);
            }
        });
    }

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_CONFIRM_PHONE;
    }

    @Override
    public FragmentBgStyle getBgStyle() {
        return FragmentBgStyle.LOGIN_STYLE;
    }

    @Override
    public String getPhone() {
        // Null until createView has bound the field; otherwise the text with spaces removed by
        // PhoneUtils.stripSpaces.
        return phoneEdit != null ? PhoneUtils.stripSpaces(phoneEdit.getText().toString()) : null;
    }

    @Override
    public void initData() {
        super.initData();
        storedPhoneEmpty = TextUtils.isEmpty(loginManager.getStoredPhone());
        String title;
        String edtHint = null;
        // Certification scene: the field is left as it is and stays editable, and it is the only
        // branch that passes an input hint.
        if (loginScene == LoginScene.SCENE_CERTIFICATION_LOGIN) {
            title = getString(R.string.login_unify_login_with_certification);
            edtHint = getString(R.string.login_unify_input_phone_hint);
        } else if (!storedPhoneEmpty) {
            String phone = loginManager.getEncryptedPhone();
            phoneEdit.setText(phone);
            phoneEdit.setFocusable(false);
            phoneEdit.setFocusableInTouchMode(false);
            nextButton.setEnabled(true);
            loginManager.setEncryptedPhone("");
            title = getString(R.string.login_unify_confirm_old_encrypted_cell_title);
        } else {
            // No stored phone: prefilled with the manager's phone number and left editable, so the
            // watcher enables next.
            phoneEdit.setText(loginManager.getPhoneNumber());
            title = getString(R.string.login_unify_confirm_old_phone_title);
        }

        // edtHint is still null unless the certification branch set it.
        setAgreementState(false, title, edtHint);
        // The cast assumes the top info view sits in a LinearLayout, and the margin is read from a
        // dimension resource.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topInfoView.getLayoutParams();
        layoutParams.topMargin = (int) getResources().getDimension(R.dimen.login_unify_dimen_36dp);
        topInfoView.setLayoutParams(layoutParams);
        setBackVisible(true);
        // INVISIBLE hides the agreement area but keeps its space in the layout.
        lawLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public IdentityContract createPresenter() {
        return new GetIdentityPresenter(this, context);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.login_unify_fragment_phone, container, false);
        topInfoView = (LoginTopInfoView) view.findViewById(R.id.login_top_view);
        titleText = (TextView) view.findViewById(R.id.tv_title);
        subTitleText = (TextView) view.findViewById(R.id.tv_sub_title);
        phoneEdit = (EditText) view.findViewById(R.id.et_phone);
        nextButton = (LoginCustomButton) view.findViewById(R.id.btn_next);
        lawLayout = (RelativeLayout) view.findViewById(R.id.law_layout);
        errorText = (TextView) view.findViewById(R.id.login_unify_phone_error_text);
        phoneInputLayout = (LinearLayout) view.findViewById(R.id.input_phone_layout);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-set the text and move the cursor to its end
        phoneEdit.setText(phoneEdit.getText());
        phoneEdit.setSelection(phoneEdit.getText().length());
    }


    @Override
    public void setPhone(String phone) {
        errorText.setVisibility(View.VISIBLE);
        errorText.setText(phone);
        phoneInputLayout.setBackgroundResource(R.drawable.login_unify_edit_error_layout_bg);
    }
}
