/*
 * Extends the platform Switch so that one listener hears each toggle made through performClick,
 * together with the checked state that the click produced.
 */
package com.didi.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * An on/off switch that tells its listener only of the user's taps, not of setChecked calls.
 */
public class SwitchBar extends Switch {

    public interface OnChangedListener {
        void onChanged(SwitchBar switchBar, boolean isChecked);
    }

    private OnChangedListener listener;

    public SwitchBar(Context context) {
        super(context);
    }

    public SwitchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnChangedListener(OnChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        // CompoundButton.performClick toggles the state before it returns, so isChecked() below
        // already reads the new value. setChecked never passes through here, so a call to it never
        // reaches the listener.
        boolean handled = super.performClick();
        if (listener != null) {
            listener.onChanged(this, isChecked());
        }
        return handled;
    }
}
