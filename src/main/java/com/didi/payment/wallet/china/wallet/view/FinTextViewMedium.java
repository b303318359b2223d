/*
 * A text view that always draws in the system's medium sans-serif face, which its constructor sets
 * after the XML attributes are applied, so a typeface given in XML is replaced.
 */
package com.didi.payment.wallet.china.wallet.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The wallet's medium-weight text (section titles).
 */
public class FinTextViewMedium extends AppCompatTextView {

    public FinTextViewMedium(Context context) {
        // Delegating here means the code-built view gets the same typeface.
        this(context, null);
    }

    public FinTextViewMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
    }
}
