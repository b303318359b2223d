/*
 * Gives login title bars a common base: a RelativeLayout that must also implement the TitleBar
 * interface, with the three standard view constructors passed straight to the layout.
 */
package com.didi.unifylogin.utils.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.login.ui.TitleBar;

public abstract class AbsLoginTitleBar extends RelativeLayout implements TitleBar {
    public AbsLoginTitleBar(Context context) {
        super(context);
    }

    public AbsLoginTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsLoginTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
