/*
 * Hosts the wheel container in a layout with two title styles: a CommonPopupTitleBar with left and
 * right actions, and a plain title_bar2 text with its own tv_confirm2 button. The time picker mode
 * from the WalletManager config decides which style is visible. Title and message set before
 * binding are stored and applied in bindViews. Every confirm path runs confirmSelection and then
 * dismisses, while the close icon and the left action only dismiss.
 */
package com.didi.sdk.view.picker;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.didi.sdk.base.privatelib.R;
import com.didi.sdk.view.TimePickerMode;
import com.didi.sdk.view.titlebar.CommonPopupTitleBar;

import base.common.sdk.view.config.WalletManager;
import base.common.sdk.view.picker.AlipayResult;

/**
 * 滚轮通用类
 * 1. 标题变成可支持左右的文本按钮
 */
@SuppressWarnings("unused")
public class SimplePickerV1<T extends base.common.sdk.view.picker.ConfigCenter> extends AlipayResult<T> {

    public CharSequence title;
    public String message;
    public CommonPopupTitleBar titleBar;

    @Override
    public int getLayoutId() {
        return R.layout.picker_local_global;
    }

    @Override
    public void initViews() {
        // rootView and the wheel container come from the parent setup, so binding happens after
        // it.
        super.initViews();
        bindViews(rootView);
    }

    private void bindViews(View view) {
        titleBar = (CommonPopupTitleBar) view.findViewById(R.id.title_bar);
        TextView title2 = (TextView) view.findViewById(R.id.title_bar2);
        view.findViewById(R.id.rl_root);
        View containerTitleBar = view.findViewById(R.id.containertitle_bar);
        // A stored title goes to both title views, so the text shows whichever style is visible.
        if (title != null) {
            titleBar.setTitle(title.toString());
            title2.setText(title.toString());
        }
        if (!TextUtils.isEmpty(message)) {
            titleBar.setMessage(message);
        }
        // The right action confirms the selection; the left action and the close icon only
        // dismiss.
        titleBar.setRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmAndDismiss();
            }
        });

        view.findViewById(R.id.imageClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        TextView tvComfirm = (TextView) view.findViewById(R.id.tv_confirm2);

        // Global mode hides the title bar and shows the separate confirm button and title
        // container; any other mode does the opposite.
        if (WalletManager.getInstance().getConfig().getTimePickerMode() == TimePickerMode.Global) {
            titleBar.setVisibility(View.GONE);
            tvComfirm.setVisibility(View.VISIBLE);
            containerTitleBar.setVisibility(View.VISIBLE);
        } else {
            titleBar.setVisibility(View.VISIBLE);
            tvComfirm.setVisibility(View.GONE);
            containerTitleBar.setVisibility(View.GONE);
        }

        view.findViewById(R.id.tv_confirm2).setOnClickListener(new View.OnClickListener() {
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
        } else { //简单来说就是将数据在打开弹窗前就存好
            this.message = message; //延迟加载，等弹窗打开后再显示
        }
    }

    /**
     * After binding, both titleBar and title_bar2 are updated.
     */
    public void setTitle(CharSequence title) {
        // Before binding, or when the title is null, the value is only stored for bindViews.
        if (titleBar != null && title != null) {
            titleBar.setTitle(title.toString());
            ((TextView) rootView.findViewById(R.id.title_bar2)).setText(title.toString());
        } else {
            this.title = title;
        }
    }
}
