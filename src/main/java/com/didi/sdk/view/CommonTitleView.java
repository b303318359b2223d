package com.didi.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.didi.sdk.base.privatelib.R;

/** A bottom dialog's title: title, optional subtitle (with an optional icon at its start) and a close button. */
public class CommonTitleView extends RelativeLayout {

    private final TextView title;
    private final TextView subTitle;
    private final ImageView close;

    public CommonTitleView(Context context) {
        this(context, null);
    }

    public CommonTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.common_title_view, this, true);
        title = findViewById(R.id.tv_dialog_title);
        subTitle = findViewById(R.id.tv_dialog_subtitle);
        close = findViewById(R.id.iv_dialog_close);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setTitleMaxLine(int lines) {
        title.setMaxLines(lines);
    }

    /** Shows the subtitle, with the drawable iconRes at its start (0: none); empty text hides it. */
    public void setSubTitle(String text, int iconRes) {
        subTitle.setText(text);
        subTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0);
        subTitle.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** The subtitle's distance below the title, in dp. */
    public void setSubTitleTopMargin(int dp) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) subTitle.getLayoutParams();
        params.topMargin = (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
        subTitle.setLayoutParams(params);
    }

    public void setCloseClickListener(View.OnClickListener listener) {
        close.setOnClickListener(listener);
    }
}
