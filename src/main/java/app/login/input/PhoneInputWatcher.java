/*
 * Text watcher for a phone field. After each edit it enables the login button only when the text,
 * with spaces ignored, is non-empty and all digits. It then rewrites the field into the spaced
 * format of the current country rule.
 */
package app.login.input;

import android.text.Editable;

import com.didi.unifylogin.utils.customview.LoginCustomButton;

import app.login.callback2.BaseInputWatcher;
import app.common.util.StringUtils;

public class PhoneInputWatcher extends BaseInputWatcher {
    public boolean isUpdating = false;
    public LoginCustomButton loginButton;

    public PhoneInputWatcher(LoginCustomButton button) {
        this.loginButton = button;
    }

    public void updateButtonState(String input){
        input = PhoneUtils.stripSpaces(input);
        if(loginButton == null) return ;
        // A null input becomes "" after stripSpaces and so disables the button.
        if(StringUtils.isEmpty(input) || !PhoneUtils.isDigitsOnly(input)){
            loginButton.setEnabled(false);
        } else {
            loginButton.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        String s1 = s.toString();
        updateButtonState(s1);
        String f = PhoneUtils.formatPhone(s1);
        // Replacing the Editable calls this watcher again synchronously, and isUpdating stops that
        // nested call from replacing again.
        if (!f.equals(s1) && !isUpdating) {
            isUpdating = true;
            s.replace(0, s.length(), f, 0, f.length());
            isUpdating = false;
        }
    }
}
