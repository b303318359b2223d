package com.didi.didipay.pay.view.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

import androidx.annotation.NonNull;

/**
 * A clickable span drawn in the given colour without an underline; the click is the caller's.
 */
public abstract class NoLineClickSpan extends ClickableSpan {
    private final int color;

    public NoLineClickSpan(int color) {
        this.color = color;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
