package com.didi.unifylogin.utils.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The login pages' main button. While a request runs it shows a loading text and takes no clicks; when the request
 * ends it shows its own text again, or the text the page gives.
 */
public class LoginCustomButton extends TextView {

    private CharSequence btnText;
    private boolean loading;

    public LoginCustomButton(Context context) {
        this(context, null);
    }

    public LoginCustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        btnText = getText();
    }

    public void setBtnText(CharSequence text) {
        btnText = text;
        if (!loading) {
            setText(text);
        }
    }

    public void setBtnEnable(boolean enabled) {
        setEnabled(enabled);
    }

    public boolean isLoading() {
        return loading;
    }

    public void startLoading(String text) {
        if (!loading) {
            btnText = getText();
        }
        loading = true;
        setClickable(false);
        setText(text == null ? "…" : text);
    }

    public void stopLoading() {
        loading = false;
        setClickable(true);
        setText(btnText);
    }

    public void stopLoadingWithText(String text) {
        stopLoading();
        if (text != null) {
            setText(text);
        }
    }
}
