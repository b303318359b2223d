/*
 * Wraps TimePicker in a title bar and a footer holding a confirm button. Text and background
 * settings are stored in fields and applied when their views exist. initViews inflates both views,
 * binds the footer through bindBottomView, and falls back to the confirm string resource when no
 * confirm text is set. It then calls super.initViews and replays the background, title, subtitle
 * and title line limit. Close dismisses and then calls closeListener; confirm runs
 * confirmSelection and then dismisses.
 */
package com.didi.sdk.view.picker;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.didi.sdk.base.privatelib.R;

import base.common.sdk.util.StringUtils;
import base.common.sdk.view.picker.Route2;

/**
 * 通用时间选择弹窗
 * 1. 标题栏可以定制
 * 2. 确认按钮可以定制
 * 3. 可修改底部按钮布局
 */

@SuppressWarnings("unused")
public class CommonTimePicker extends TimePicker {

    public TextView titleView;
    public TextView subtitleView;
    public TextView confirmView;
    /**
     * Default of one title line; setMaxLines only stores the value, and it reaches the view at the
     * next initViews.
     */
    public int maxLines = 1;
    public String titleText;

    public String subtitleText;
    public String confirmText;
    public Drawable confirmBackground;
    public Route2 closeListener;
    /**
     * Background kept so that initViews can apply it once rootView exists.
     */
    public Drawable background;

    public CommonTimePicker() {

    }

    //初始化标题栏和底部按钮
    @Override
    public void initViews() {
        View titleLayout = LayoutInflater.from(getContext()).inflate(R.layout.v_unified_popup_titlebar, null);
        setTitleBarView(titleLayout);
        View bottomView = LayoutInflater.from(getContext()).inflate(getBottomLayoutId(), null);
        setFooterView(bottomView);
        titleView = titleLayout.findViewById(R.id.tv_dialog_title);
        subtitleView = titleLayout.findViewById(R.id.tv_dialog_subtitle);
        View closeView  = titleLayout.findViewById(R.id.iv_dialog_close);
        //事件
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (null != closeListener) {
                    closeListener.onClose();
                }
            }
        });
        // Binds confirmView first so that updateConfirmText below has a view to write to.
        bindBottomView(bottomView);
        // A null or empty confirm text, including one set earlier, falls back to the confirm
        // string resource.
        if (TextUtils.isEmpty(confirmText)) {
            confirmText = getString(R.string.confirm);
        }
        updateConfirmText();
        super.initViews();
        setBackground(background);
        updateTitle();
        updateSubtitle();
        updateMaxLines();
    }

    /**
     * Subclasses can return another footer layout; it must contain tv_dialog_confirm, because
     * bindBottomView sets a click listener on that view without a null check.
     */
    public int getBottomLayoutId() {
        return R.layout.v_unified_popup_bottom;
    }

    /**
     * 针对bottomView的操作
     * @param bottomView
     */
    public void bindBottomView(View bottomView) {
        // A null footer leaves confirmView null, and the confirm updaters then skip it.
        if (bottomView != null) {
            confirmView = bottomView.findViewById(R.id.tv_dialog_confirm);
            // Applies any background stored before the footer was bound.
            setConfirmBackground(confirmBackground);
            confirmView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmSelection();
                    dismiss();
                }
            });
        }
    }

    //设置确认按钮的背景
    public void setConfirmBackground(Drawable drawable) {
        confirmBackground = drawable;
        if (confirmView != null && drawable != null) {
            confirmView.setBackgroundDrawable(drawable);
        }
    }

    //设置确定按钮的文本
    public void setConfirmText(String confirm) {
        confirmText = confirm;
        updateConfirmText();
    }

    //设置副标题
    public void setSubtitle(String subtitle) {
        subtitleText = subtitle;
        updateSubtitle();
    }

    //设置关闭按钮的listener
    public void setCloseListener(Route2 listener) {
        closeListener = listener;
    }

    //设置背景
    public void setBackground(Drawable background) {
        // View.setBackground needs API 16; below that the drawable is not even stored.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            return;
        }
        this.background = background;
        if (rootView != null && background != null) {
            rootView.setBackground(background);
        }
    }

    //设置标题
    public void setTitle(String title) {
        titleText = title;
        updateTitle();
    }

    /**
     * Only stores the value; updateMaxLines applies it during initViews.
     */
    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    private void updateTitle() {
        if (titleView != null && !StringUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }
    }

    private void updateSubtitle() {
        if (subtitleView != null) {
            // An empty subtitle hides the view instead of leaving a blank line.
            if (!StringUtils.isEmpty(subtitleText)) {
                subtitleView.setText(subtitleText);
                subtitleView.setVisibility(View.VISIBLE);
            } else {
                subtitleView.setVisibility(View.GONE);
            }
        }
    }

    private void updateConfirmText() {
        if (confirmView != null && !StringUtils.isEmpty(confirmText)) {
            confirmView.setText(confirmText);
        }
    }

    private void updateMaxLines() {
        if (titleView != null) {
            titleView.setMaxLines(maxLines);
        }
    }
}
