/*
 * A number field whose watcher reformats the text after every edit. For CARD_NUMBER and DATE it
 * strips everything but digits, rebuilds the string with separators and writes it back only when
 * it differs. CVV text is left as typed. The formatting flag stops the watcher from reacting to
 * its own rewrite.
 */
package com.didi.payment.creditcard.china.view.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A card form field: a card number is shown in groups of four, an expiry as "MM/YY"; {@link #getTextWithoutSpace}
 * gives the digits alone.
 */
public class CardEditText extends EditText {

    public enum TYPE {
        CARD_NUMBER, DATE, CVV
    }

    /**
     * CVV by default, so a field that never gets setType is never reformatted.
     */
    private TYPE type = TYPE.CVV;
    /**
     * True only while afterTextChanged writes its result back. The replace fires the watcher
     * again, and this flag makes that nested call return at once.
     */
    private boolean formatting;

    public CardEditText(Context context) {
        this(context, null);
    }

    public CardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting || type == TYPE.CVV) {
                    return;
                }
                // For a card number, "4111222233334" becomes "4111 2222 3333 4". For a date,
                // "1225" becomes "12/25", and "12/" shrinks to "12". Digits beyond four stay in a
                // date ("12255" becomes "12/255"), so only setMaxLength caps it.
                String digits = s.toString().replaceAll("[^0-9]", "");
                StringBuilder shown = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    // The i > 0 test keeps a space from leading the text, so spaces fall only
                    // before digits 5, 9, 13 and so on.
                    if (type == TYPE.CARD_NUMBER && i > 0 && i % 4 == 0) {
                        shown.append(' ');
                    } else if (type == TYPE.DATE && i == 2) {
                        shown.append('/');
                    }
                    shown.append(digits.charAt(i));
                }
                // Skipping an identical write avoids a pointless replace.
                if (!shown.toString().equals(s.toString())) {
                    formatting = true;
                    s.replace(0, s.length(), shown);
                    formatting = false;
                }
            }
        });
    }

    public void setType(TYPE type) {
        this.type = type;
        // the number keyboard's key filter would drop the spaces and the slash, the phone keyboard's keeps them
        setInputType(type == TYPE.CVV ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_PHONE);
    }

    public TYPE getType() {
        return type;
    }

    public void setMaxLength(int length) {
        // Replaces every earlier filter. The limit counts the separators too, so a 16-digit card
        // number needs 19.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    public String getTextWithoutSpace() {
        // Drops both separators, so "12/25" gives "1225" and "4111 2222" gives "41112222".
        return getText().toString().replace(" ", "").replace("/", "");
    }
}
