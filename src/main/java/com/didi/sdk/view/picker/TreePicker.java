/*
 * Generic tree picker over PickerNode items with no time logic: it uses the picker_free layout,
 * places optional caller views above and below the wheels, and attaches the wheel container
 * itself. setTopView and setBottomView must run before setupViews, and onDestroyView detaches
 * those views so they can be added again later.
 */
package com.didi.sdk.view.picker;

import android.view.View;
import android.widget.FrameLayout;

import com.didi.sdk.base.privatelib.R;

import lib.shared.sdk.widget.picker.AlipayResult;
import lib.shared.sdk.widget.picker.PickerNode;

public class TreePicker<T extends PickerNode> extends AlipayResult<T> {

    public FrameLayout topContainer;
    public FrameLayout bottomContainer;
    public View topView;
    public View bottomView;

    @Override
    public int getLayoutId() {
        return R.layout.picker_free;
    }

    @Override
    public void setupViews() {
        super.setupViews();
        topContainer = (FrameLayout) root.findViewById(R.id.time_picker_top);
        bottomContainer = (FrameLayout) root.findViewById(R.id.time_picker_bottom);
        if (topView != null) {
            topContainer.addView(topView);
        }
        if (bottomView != null) {
            bottomContainer.addView(bottomView);
        }
        ((FrameLayout) root.findViewById(R.id.time_picker)).addView(container);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching lets the same caller views be re-added when the view is recreated, since a
        // view can have only one parent.
        topContainer.removeAllViews();
        bottomContainer.removeAllViews();
    }

    public void setBottomView(View bottomView) {
        this.bottomView = bottomView;
    }

    public void setTopView(View topView) {
        this.topView = topView;
    }
}
