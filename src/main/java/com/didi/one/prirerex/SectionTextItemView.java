/*
 * A section row whose extension slot holds one black subtitle TextView. The view is created when
 * the base class calls addExtensionView at the end of XML inflation.
 */
package com.didi.one.prirerex;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SectionTextItemView extends SectionItemView {
    /**
     * This stays null until addExtensionView runs, so getSubtitle and setSubtitle need the row to
     * have been inflated from XML first.
     */
    public TextView subtitleView;

    public SectionTextItemView(Context context) {
        this(context, null);
    }

    public SectionTextItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SectionTextItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addExtensionView() {
        // These LinearLayout params go to a FrameLayout. ViewGroup converts params of another type
        // when adding, so the wrap-content size is kept.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        subtitleView = new TextView(getContext());
        subtitleView.setTextColor(getResources().getColor(R.color.black));
        extensionLayout.addView(subtitleView, params);
    }

    public String getSubtitle() {
        return (String) subtitleView.getText();
    }

    public void setSubtitle(String subtitle) {
        subtitleView.setText(subtitle);
    }
}
