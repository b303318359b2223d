/*
 * Runs the page for entering a new phone number. refreshTitle lays the page helper's input hint
 * and error text over the base title setup. checkNewPhone rejects a number equal to the old one
 * with a toast; otherwise it stores the number as the new cell and moves to STATE_NEW_CODE.
 */
package app.login.presenter3;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.utils.LoginState;

import login.api.LoginConfig2;
import app.login.presenter.ThirdLoginPresenter;
import e.g.c1.c.dialog.LoginDialogUtil;
import app.login.verify2.NewPhoneContract;
import app.login.view.PhoneView;
import app.login.input.PhoneUtils;

/**
 * 输入新手机号
 */
public class NewPhonePresenter extends ThirdLoginPresenter<PhoneView> implements NewPhoneContract {

    public NewPhonePresenter(@NonNull PhoneView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void refreshTitle() {
        super.refreshTitle();
        String inputHint = LoginConfig2.getPageHelper(messenger).getInputHint(context);
        // An empty hint or error text leaves the view's current value in place rather than
        // clearing it.
        if (!TextUtils.isEmpty(inputHint)) {
            view.setInputHint(inputHint);
        }

        String errorText = LoginConfig2.getPageHelper(messenger).getErrorText(context);
        if (!TextUtils.isEmpty(errorText)) {
            view.setErrorText(errorText);
        }
    }

    @Override
    public void checkNewPhone() {
        // The comparison uses the phone after PhoneUtils.stripSpaces, and that same stripped
        // string is what gets stored.
        String newPhone = PhoneUtils.stripSpaces(view.getPhone());
        String oldPhone = LoginConfig2.getPageHelper(messenger).getOldPhone(context);
        // A null old number never matches, so any entered number is accepted and the state
        // advances.
        if (oldPhone != null && oldPhone.equals(newPhone)) {
            LoginDialogUtil.showToastMsgShort(context, context.getString(R.string.login_unify_str_input_new_phone));
        } else {
            createMessenger().setNewCell(newPhone);
            updateLoginState(LoginState.STATE_NEW_CODE);
        }
    }
}
