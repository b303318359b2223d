/*
 * Places the wheel container between optional top and bottom views. setTopView and setBottomView
 * only store views. initViews, after super.initViews, adds them to the time_picker_top and
 * time_picker_bottom frames and puts the wheel container into the time_picker frame. For that
 * reason, views must be set before initViews runs. onDestroyView empties both frames so the same
 * views can be added again later.
 */
package com.didi.sdk.view.picker;

import android.view.View;
import android.widget.FrameLayout;

import com.didi.sdk.base.privatelib.R;

import base.common.sdk.view.picker.DebugLogView;

/**
 * Picker的自由组合，类似CommonTimePicker
 */
@SuppressWarnings("unused")
public class FreePicker<T extends base.common.sdk.view.picker.ConfigCenter> extends DebugLogView<T> {

    public View topView;
    public View bottomView;
    public FrameLayout topContainer;
    public FrameLayout bottomContainer;

    @Override
    public int getLayoutId() {
        return R.layout.picker_free;
    }

    @Override
    public void initViews() {
        // rootView and container are read below, so the parent setup has to run first.
        super.initViews();
        topContainer = rootView.findViewById(R.id.time_picker_top);
        bottomContainer = rootView.findViewById(R.id.time_picker_bottom);
        if (topView != null) {
            topContainer.addView(topView);
        }
        if (bottomView != null) {
            bottomContainer.addView(bottomView);
        }
        FrameLayout windowContainer = rootView.findViewById(R.id.time_picker);
        // Adds the wheel container, which base setup creates each time initViews runs, into its
        // frame.
        windowContainer.addView(container);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the stored views lets a later initViews add them again without a parent
        // conflict.
        topContainer.removeAllViews();
        bottomContainer.removeAllViews();
    }

    //设置顶部View
    public void setTopView(View topView) {
        this.topView = topView;
    }

    //设置底部View
    public void setBottomView(View bottomView) {
        this.bottomView = bottomView;
    }
}
