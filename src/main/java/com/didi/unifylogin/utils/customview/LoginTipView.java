package com.didi.unifylogin.utils.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A small tip by a form field (tick the agreement first...): hidden until the page shows it. */
public class LoginTipView extends TextView {

    public LoginTipView(Context context) {
        this(context, null);
    }

    public LoginTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showTip() {
        setVisibility(VISIBLE);
    }
}
