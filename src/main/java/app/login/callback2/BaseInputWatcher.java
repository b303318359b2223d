package app.login.callback2;

import android.text.TextWatcher;

/** A TextWatcher for the login inputs that only reacts after the text changed. */
public abstract class BaseInputWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
