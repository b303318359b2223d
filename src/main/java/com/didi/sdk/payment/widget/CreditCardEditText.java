/*
 * A labelled single-line input field. Title and hint are read from XML attributes in the
 * constructor, then applied in onFinishInflate once the inner layout with the title view and
 * EditText is inflated. The other methods forward to that EditText; setType switches it to numeric
 * input and, for card numbers, also attaches a NumberWatcher.
 */
package com.didi.sdk.payment.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.didi.sdk.payment.R;
import com.didi.sdk.payment.view.NumberWatcher;

/**
 * 信用卡输入控件
 */
@Deprecated
public class CreditCardEditText extends RelativeLayout {

    public enum TYPE {
        CARD_NUMBER,
        DATE
    }

    public String title;
    public String content;
    /**
     * Null until onFinishInflate runs. addTextWatcher, setInputType, setKeyListener, setMaxLength
     * and setType use it without a null check, so they need the view to have been inflated first.
     */
    public EditText editText;

    public CreditCardEditText(Context context) {
        this(context, null);
    }

    public CreditCardEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CreditCardEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * With no attrs, as for a view built in code, title and content stay null, so the title is
     * empty and no hint is shown.
     */
    private void readAttributes(Context context, AttributeSet attrs) {

        if (attrs == null) {
            return;
        }
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CreditCardEditText);
        title = ta.getString(R.styleable.CreditCardEditText_textTitle);
        content = ta.getString(R.styleable.CreditCardEditText_textContent);

        // The TypedArray must be recycled once the values are copied out.
        ta.recycle();
    }

    public void addTextWatcher(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    public String getText() {
        if (editText != null) {
            // Leading and trailing whitespace is trimmed. Before inflation this returns "" rather
            // than null.
            return editText.getText().toString().trim();
        }
        return "";
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Attaching to this makes the layout's views children of this control, so the findViewById
        // calls below search them.
        inflater.inflate(R.layout.one_payment_credit_card_edit_text, this, true);

        TextView titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(title);

        editText = (EditText) findViewById(R.id.et_content);
        editText.setHint(content);
        editText.setSingleLine();
        editText.setTag("sensitive");
    }

    public void setInputType(int type) {
        editText.setInputType(type);
    }

    public void setKeyListener(KeyListener input) {
        editText.setKeyListener(input);
    }

    public void setMaxLength(int maxLen) {
        // Replaces every filter already on the field with this single length filter.
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(maxLen);
        editText.setFilters(filterArray);
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener listener) {
        if (editText != null) {
            editText.setOnFocusChangeListener(listener);
        }
    }

    public void setText(String text) {
        if (editText != null) {
            editText.setText(text);
        }
    }

    /**
     * DATE only sets numeric input. Each CARD_NUMBER call adds another NumberWatcher to the field.
     */
    public void setType(TYPE type) {
        switch (type) {
            case CARD_NUMBER:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                editText.addTextChangedListener(new NumberWatcher(NumberWatcher.NumberType
                        .CARD_NUMBER, editText));
                break;
            case DATE:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
        }

    }
}
