package com.didi.sdk.view.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The pages' title bar: a back image at the left, the title in the middle, an optional text at the right and a
 * line below.
 */
public class CommonTitleBar extends FrameLayout {

    private final ImageView leftImage;
    private final TextView titleView;
    private final TextView rightText;
    private final View line;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        leftImage = new ImageView(context);
        addView(leftImage, new LayoutParams(size, size, Gravity.START | Gravity.CENTER_VERTICAL));
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        rightText = new TextView(context);
        addView(rightText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        line = new View(context);
        line.setBackgroundColor(0xFFE5E5E5);
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1, Gravity.BOTTOM));
        setMinimumHeight(size);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setLeftImage(int resId, OnClickListener listener) {
        leftImage.setImageResource(resId);
        leftImage.setOnClickListener(listener);
    }

    public void setLeftBackListener(OnClickListener listener) {
        leftImage.setOnClickListener(listener);
    }

    public void setRightText(CharSequence text, OnClickListener listener) {
        rightText.setText(text);
        rightText.setOnClickListener(listener);
    }

    public TextView getRightTextView() {
        return rightText;
    }

    public void setRightVisible(int visibility) {
        rightText.setVisibility(visibility);
    }

    public void setTitleBarLineVisible(int visibility) {
        line.setVisibility(visibility);
    }
}
