/*
 * A row view that inflates one fixed layout with a title, an indicator image that starts hidden
 * and an extension slot. Its constructor only reads the siv_name, siv_icon and siv_indicator
 * attributes into fields. onFinishInflate then pushes those values into the child views and calls
 * addExtensionView, so a subclass fills extensionLayout last. The platform calls onFinishInflate
 * only when the view is inflated from XML, so an instance built in code gets no title, icon or
 * extension view from this path.
 */
package com.didi.one.prirerex;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.diagnosis.util.DimenUtil;

public abstract class SectionItemView extends FrameLayout {

    public View contentView;

    public TextView titleView;
    public ImageView indicatorView;
    public FrameLayout extensionLayout;

    public CharSequence name;
    public Drawable icon;
    public boolean indicatorEnabled;

    public SectionItemView(Context context) {
        this(context, null);
    }

    public SectionItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SectionItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The layout is inflated with no parent, so it gets no layout params from a root. addView
        // then attaches it with FrameLayout's default params, which match the parent in both
        // directions.
        contentView = LayoutInflater.from(context).inflate(R.layout.view_section_item, null, false);
        addView(contentView);
        titleView = (TextView) contentView.findViewById(R.id.txt_name);
        indicatorView = (ImageView) contentView.findViewById(R.id.img_indicator);
        extensionLayout = (FrameLayout) contentView.findViewById(R.id.layout_extension);

        // When attrs is null, as with the one-argument constructor, no attribute is present. name
        // and icon then read as null and the indicator flag reads as false.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SectionItemView);
        name = a.getText(R.styleable.SectionItemView_siv_name);
        icon = a.getDrawable(R.styleable.SectionItemView_siv_icon);
        indicatorEnabled = a.getBoolean(R.styleable.SectionItemView_siv_indicator, false);
        a.recycle();

    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        titleView.setText(name);
        if (icon != null) {
            setIcon(icon);
        }
        if (indicatorEnabled) {
            showIndicator();
        }

        addExtensionView();
    }

    public abstract void addExtensionView();

    /**
     * setCompoundDrawables draws with the bounds the drawable already has, so they are set to its
     * minimum size first. The icon sits left of the title with 15dp of padding between them.
     */
    public void setIcon(Drawable icon) {
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        titleView.setCompoundDrawables(icon, null, null, null);
        titleView.setCompoundDrawablePadding(DimenUtil.dpToPx(getContext(), 15.0F));
    }

    public void showIndicator() {
        indicatorView.setVisibility(VISIBLE);
    }

    /**
     * The cast needs the title's current text to be a String, as setTitle supplies.
     */
    public String getTitle() {
        return (String) titleView.getText();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

}
