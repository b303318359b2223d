/*
 * A text view that strips braces from its text and colours what they enclosed. setSpanColorText
 * walks the string from one "{" to the next "}", appending plain and highlighted runs to a
 * SpannableStringBuilder.
 */
package com.didi.payment.wallet.china.signlist.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text with coloured parts: "{text}" is shown in the highlight colour, the rest as it is.
 */
public class SpanTextView extends AppCompatTextView {

    public static final int HIGHLIGHT = Color.parseColor("#FC9153");

    public SpanTextView(Context context) {
        super(context);
    }

    public SpanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpanColorText(String text) {
        if (text == null) {
            setText(null);
            return;
        }
        SpannableStringBuilder out = new SpannableStringBuilder();
        int i = 0;
        // "Save {5} yuan" becomes "Save 5 yuan" with only "5" coloured.
        while (i < text.length()) {
            int open = text.indexOf('{', i);
            // The first "}" after the opening brace closes the run, so in "{a{b}" the whole "a{b"
            // is coloured.
            int close = open < 0 ? -1 : text.indexOf('}', open);
            // A "{" with no later "}" ends the scan, and the rest, brace included, is shown as
            // plain text.
            if (open < 0 || close < 0) {
                out.append(text.substring(i));
                break;
            }
            out.append(text, i, open);
            int start = out.length();
            out.append(text, open + 1, close);
            // EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text appended later at either
            // edge.
            out.setSpan(new ForegroundColorSpan(HIGHLIGHT), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            i = close + 1;
        }
        setText(out);
    }
}
