/*
 * Shows a long-press dialog whose content is a single button, with its text and click listener
 * supplied beforehand through setButton.
 */
package com.didi.sdk.view.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;

import com.didi.sdk.base.privatelib.R;

/**
 * 长按弹框，带一个按钮
 */
public class LongPressDialog extends AlertDialogBase {

    public View view;
    public Button button;
    public String text;
    public View.OnClickListener listener;

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        // The text and listener are read only here at inflation, so setButton must come before the
        // view is created; later calls do not update the button.
        view = inflater.inflate(R.layout.view_long_press_dialog_btn, container);
        button = view.findViewById(R.id.button);
        button.setText(text);
        button.setOnClickListener(listener);
        return view;
    }

    public void setButton(String text, View.OnClickListener listener) {
        this.text = text;
        this.listener = listener;
    }
}
