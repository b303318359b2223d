/*
 * Builds a single-choice wheel popup from plain strings on top of FreePicker, with an inflated
 * title bar as the top view and a confirm bar as the bottom view. Each setter stores its value in
 * a public field and touches a view only if that view is already bound. initViews then replays the
 * stored texts, button settings, custom view and background, so setters work before or after the
 * popup is built. setItems wraps the strings into PickerItem columns, with an optional header
 * column before them and an optional trailing column after them. setOnResultListener uses
 * headerCount to pick the string column out of each result.
 */
package com.didi.sdk.view.picker;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.didi.sdk.base.privatelib.R;
import com.didi.sdk.view.SimpleWheelPopup;

import base.common.sdk.util.StringUtils;
import base.common.sdk.util.collection.CollectionUtils;
import base.common.sdk.view.picker.Route2;
import base.common.sdk.view.picker.LightEvent;
import base.common.sdk.view.picker.PickerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用滚轮选择弹窗，设置规则为
 * 1. 只能使用String作为数据，没有其它配置属性
 * 2. 显示一套标题文案
 * 3. 一个确认按钮
 */
@SuppressWarnings("unused")
public class CommonSimplePicker extends FreePicker {

    /**
     * Bound in initViews and null until then, which is why every updater below checks its view
     * before using it.
     */
    public TextView titleView;
    public TextView subtitleView;
    public TextView confirmView;
    public TextView rightButtonView;
    public ViewGroup customViewContainer;

    /**
     * Pending values that initViews replays; setTexts writes these fields without touching any
     * view, so its values appear at the next initViews.
     */
    public String titleText, subtitleText, confirmText, rightButtonText;
    /**
     * headerItems is filled by setHeaderItem and items by addItem, each with one entry; setItems
     * turns each into a column only when it is non-empty.
     */
    public List<PickerItem> headerItems, items;
    public Drawable confirmBackground;
    public Route2 closeListener;
    public View pendingCustomView;
    public View.OnClickListener rightButtonListener;
    public Drawable pendingBackground;
    /**
     * Starts as true, so the confirm button stays clickable unless setConfirmClickable(false) is
     * called.
     */
    public boolean confirmClickable = true;
    /**
     * Index of the string column in results: 0 when there is no header column, 1 once setItems has
     * added one.
     */
    public int headerCount;

    public CommonSimplePicker() {
    }

    //获取layout
    @Override
    public int getLayoutId() {
        return R.layout.common_simple_picker;
    }

    @Override
    public void initViews() {
        View titleLayout = LayoutInflater.from(getContext()).inflate(R.layout.v_unified_popup_titlebar, null);
        setTopView(titleLayout);

        View bottomView = LayoutInflater.from(getContext()).inflate(R.layout.v_unified_popup_bottom, null);
        setBottomView(bottomView);

        titleView = titleLayout.findViewById(R.id.tv_dialog_title);
        subtitleView = titleLayout.findViewById(R.id.tv_dialog_subtitle);
        rightButtonView = titleLayout.findViewById(R.id.tv_dialog_title_2);
        View closeView = titleLayout.findViewById(R.id.iv_dialog_close);
        confirmView = bottomView.findViewById(R.id.tv_dialog_confirm);
        customViewContainer = rootView.findViewById(R.id.custom_view);

        //事件
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed first and the close listener, if any, is told afterwards.
                dismiss();
                if (null != closeListener) {
                    closeListener.onClose();
                }
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the selection and notifies listeners while the wheels still exist, then
                // closes the popup.
                confirmSelection();
                dismiss();
            }
        });

        super.initViews();
        // Replays the stored values now that views are bound; setCustomView has to come after
        // super.initViews because it toggles the wheel container that base setup makes.
        updateTitle();
        setRightButton(rightButtonText, rightButtonListener);
        updateSubtitle();
        updateConfirmText();
        setConfirmBackground(confirmBackground);
        setConfirmClickable(confirmClickable);
        setCustomView(pendingCustomView);
        setBackground(pendingBackground);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the custom view so the same pendingCustomView can be added again at the next
        // initViews, since an Android View may have only one parent.
        customViewContainer.removeAllViews();
    }

    /**
     * 设置标题文本
     *
     * @param title
     */
    public void setTitle(String title) {
        titleText = title;
        updateTitle();
    }

    /**
     * 设置确认按钮文本
     *
     * @param confirm
     */
    public void setConfirmText(String confirm) {
        confirmText = confirm;
        updateConfirmText();
    }

    /**
     * 设置标题栏右侧按钮的文本和点击事件
     *
     * @param listener
     */
    public void setRightButton(String text, View.OnClickListener listener) {
        rightButtonText = text;
        rightButtonListener = listener;
        // An empty text leaves the button as the layout defines it, and the listener is attached
        // only together with a non-empty text.
        if (rightButtonView != null && !StringUtils.isEmpty(text)) {
            rightButtonView.setText(text);
            rightButtonView.setOnClickListener(listener);
        }
    }

    /**
     * 设置确认按钮背景
     *
     * @param drawable
     */
    public void setConfirmBackground(Drawable drawable) {
        confirmBackground = drawable;
        // A null drawable is stored but not applied, so the current background stays.
        if (confirmView != null && drawable != null) {
            confirmView.setBackgroundDrawable(drawable);
        }
    }

    /**
     * 设置自定义选项
     *
     * @param items
     */
    public void setItems(List<String> items) {
        // A null or empty list returns at once and leaves the current columns as they are.
        if (CollectionUtils.isEmpty(items)) {
            return;
        }
        List<PickerItem> pickerItems = new ArrayList<PickerItem>(items.size());
        for (String item : items) {
            pickerItems.add(new PickerItem(item));
        }

        // Column order is header, the given strings, then the trailing item. headerCount is set to
        // one when a header column is added here. Example: with a header set, the strings are
        // column 1.
        List<List<PickerItem>> column = new ArrayList<List<PickerItem>>();
        if (!CollectionUtils.isEmpty(headerItems)) {
            column.add(headerItems);
            headerCount = 1;
        }
        column.add(pickerItems);
        // this.items is the trailing column from addItem, not the method parameter.
        if (!CollectionUtils.isEmpty(this.items)) {
            column.add(this.items);
        }
        applyItems(column);
        refreshColumns();
    }

    /**
     * 设置是否可以点击
     *
     * @param clickable
     */
    public void setConfirmClickable(boolean clickable) {
        confirmClickable = clickable;
        if (confirmView != null) {
            confirmView.setClickable(clickable);
        }
    }

    //设置关闭按钮的listener
    public void setCloseListener(Route2 listener) {
        closeListener = listener;
    }

    //设置头部的文本
    public void setHeaderItem(String item) {
        // An empty string leaves any earlier header unchanged; a non-empty one replaces it with a
        // one-item list.
        if (!StringUtils.isEmpty(item)) {
            headerItems = new ArrayList<PickerItem>(1);
            headerItems.add(new PickerItem(item));
        }
    }

    //设置尾部的文本
    public void addItem(String item) {
        // Each call replaces the trailing list, so only the last non-empty string passed is kept.
        if (!StringUtils.isEmpty(item)) {
            items = new ArrayList<PickerItem>(1);
            items.add(new PickerItem(item));
        }
    }

    //设置副标题
    public void setSubtitle(String subtitle) {
        subtitleText = subtitle;
        updateSubtitle();
    }

    //自定义view
    public void setCustomView(View view) {
        pendingCustomView = view;
        // Before initViews the view is only stored; initViews calls this method again with it.
        if (customViewContainer == null) {
            return;
        }
        customViewContainer.removeAllViews();
        // The custom view and the wheel container are shown one at a time: a non-null view hides
        // the wheels, and null brings the wheels back.
        if (view != null) {
            customViewContainer.addView(view);
            customViewContainer.setVisibility(View.VISIBLE);
            container.setVisibility(View.GONE);
        } else {
            customViewContainer.setVisibility(View.GONE);
            container.setVisibility(View.VISIBLE);
        }
    }

    //设置背景
    public void setBackground(Drawable background) {
        // View.setBackground exists from API 16 (Jelly Bean); on older devices the method returns
        // before storing the drawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            return;
        }
        pendingBackground = background;
        if (rootView != null && background != null) {
            rootView.setBackground(background);
        }
    }

    //设置标题、副标题和确认按钮的文本
    public void setTexts(String title, String subtitle, String confirm) {
        titleText = title;
        subtitleText = subtitle;
        confirmText = confirm;
    }

    //设置结果选中的listener
    public void setOnResultListener(final SimpleWheelPopup.OnItemSelectedListener listener) {
        // Adapts the base LightEvent callback into a single position and text for the string
        // column.
        super.setOnResultListener(new LightEvent<PickerItem>() {
            @Override
            public void onResult(List<PickerItem> t, int[] position) {
                //只回调choice类型的数据
                int pos = position[headerCount];
                PickerItem item = t.get(headerCount);
                listener.onItemSelected(pos, item.getText());
            }
        });
    }

    private void updateTitle() {
        // An empty title keeps whatever text the title view already shows.
        if (titleView != null && !StringUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }
    }

    private void updateSubtitle() {
        if (subtitleView != null) {
            // An empty subtitle hides the view entirely instead of showing blank text.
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
}
