/*
 * Same layout and flow as SimplePickerV1, except that the visible title style is fixed and not
 * read from config. The CommonPopupTitleBar is always hidden, and the title_bar2 container with
 * its tv_confirm2 confirm button is always shown. Title and message set before binding are stored
 * and applied in bindViews. Confirm paths run confirmSelection and then dismiss, while the close
 * icon and the left action only dismiss. The wheel container is placed into the time_picker frame.
 */
package com.didi.sdk.view.picker;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.didi.sdk.base.privatelib.R;
import com.didi.sdk.view.titlebar.CommonPopupTitleBar;

import base.common.sdk.view.picker.AlipayResult;

/**
 * 滚轮通用类
 * 1. 标题变成可支持左右的文本按钮
 */
@SuppressWarnings("unused")
public class SimplePickerV2<T extends base.common.sdk.view.picker.ConfigCenter> extends AlipayResult<T> {

    public CharSequence title;
    public String message;
    public CommonPopupTitleBar titleBar;

    @Override
    public int getLayoutId() {
        return R.layout.picker_local_global;
    }

    @Override
    public void initViews() {
        // Binding reads rootView and the wheel container, so it runs after the parent setup.
        super.initViews();
        bindViews(rootView);
    }

    private void bindViews(View view) {
        titleBar = (CommonPopupTitleBar) view.findViewById(R.id.title_bar);
        TextView title2 = (TextView) view.findViewById(R.id.title_bar2);
        view.findViewById(R.id.rl_root);
        View containerTitleBar = view.findViewById(R.id.containertitle_bar);
        // Even though the title bar is hidden here, it still receives the title along with
        // title_bar2.
        if (title != null) {
            titleBar.setTitle(title.toString());
            title2.setText(title.toString());
        }
        if (!TextUtils.isEmpty(message)) {
            titleBar.setMessage(message);
        }
        titleBar.setRight(new View.OnClickListener() { //添加右边的事件操作
            @Override
            public void onClick(View v) {
                confirmAndDismiss();
            }
        });

        TextView tvComfirm = (TextView) view.findViewById(R.id.tv_confirm2);
        view.findViewById(R.id.imageClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Visibility is fixed here: the separate confirm button and title container are shown
        // regardless of configuration.
        titleBar.setVisibility(View.GONE);
        tvComfirm.setVisibility(View.VISIBLE);
        containerTitleBar.setVisibility(View.VISIBLE);


        view.findViewById(R.id.tv_confirm2).setOnClickListener(new View.OnClickListener() { //事件操作
            @Override
            public void onClick(View v) {
                confirmAndDismiss();
            }
        });
        titleBar.setLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Puts the wheel container from base setup into this layout's time_picker frame.
        FrameLayout container = view.findViewById(R.id.time_picker);
        container.addView(this.container);
    }

    private void confirmAndDismiss() {
        confirmSelection();
        dismiss();
    }

    public void setMessage(String message) {
        // Before binding, or for an empty message, the value is only stored for bindViews to use.
        if (titleBar != null && !TextUtils.isEmpty(message)) {
            titleBar.setMessage(message);
        } else {//简单来说就是将数据在打开弹窗前就存好
            this.message = message;//延迟加载，等弹窗打开后再显示
        }
    }

    /**
     * After binding, both titleBar, which is hidden here, and the visible title_bar2 are updated.
     */
    public void setTitle(CharSequence title) {
        // Before binding, or when the title is null, the value is only stored for bindViews.
        if (titleBar != null && title != null) {
            titleBar.setTitle(title.toString());
            TextView title2 = (TextView) rootView.findViewById(R.id.title_bar2);
            // title_bar2 is written only when the layout contains it.
            if (title2 != null) {
                title2.setText(title.toString());
            }
        } else {
            this.title = title;
        }
    }
}
