/*
 * TextView that always renders in the font bundled at fonts/DIDIFD-Black.otf, whatever typeface a
 * caller passes to the two-argument setTypeface.
 */
package com.didi.payment.wallet.china.wallet.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class FinTextViewBlack extends AppCompatTextView {
    private Typeface loadTypeface(Context context, String path) {
        return Typeface.createFromAsset(context.getAssets(), path);
    }

    /**
     * Ignores tf and keeps only style. The font is read from the app assets again on every call,
     * creating a new Typeface each time.
     */
    @Override
    public void setTypeface(Typeface tf, int style) {
        super.setTypeface(loadTypeface(getContext(), "fonts/DIDIFD-Black.otf"), style);
    }

    public FinTextViewBlack(Context context) {
        super(context);
    }

    public FinTextViewBlack(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FinTextViewBlack(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
