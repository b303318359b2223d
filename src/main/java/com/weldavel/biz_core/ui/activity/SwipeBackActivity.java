/*
 * Adds a swipe-back gesture through SwipeBackHelper, which is created in onCreate and finished in
 * onPostCreate, then supplies the SwipeBackLayout the other methods use. Setting swipeBackDisabled
 * before onCreate turns those steps into no-ops. scaleOnSwipe marks full-screen swipe mode, in
 * which finish and onResume put the content view's scale back to 1 on the previous and current
 * screens.
 */
package com.weldavel.biz_core.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.weldavel.biz_core.ui.widget.SwipeBackLayout;

import app.core.contract.SwipeBackController;
import app.core.activity.SwipeBackHelper;
import app.core2.ActivityStack;
import app.biz.base.util.MapMarker;

public class SwipeBackActivity extends AppCompatActivity implements SwipeBackController {
    /**
     * Must be set before onCreate to stop the helper being created; set later, it only skips
     * onPostCreate and the enable setters.
     */
    public boolean swipeBackDisabled = false;
    /**
     * 滑动返回的全屏化，为了设置返回时的缩放
     */
    public boolean scaleOnSwipe = false;
    /**
     * Null until onCreate runs with swipe back enabled, and getSwipeBackLayout,
     * setEdgeTrackingMode and initSwipeBack all need it non-null.
     */
    public SwipeBackHelper swipeBackHelper;

    /**
     * 设置边缘触发手势
     */
    public void setEdgeTrackingMode(int edgeFlags) {
        getSwipeBackLayout().setEdgeTrackingEnabled(edgeFlags);
    }

    @Override
    public void initSwipeBack() {
        MapMarker.apply(this);
        getSwipeBackLayout().startSwipe();
    }

    public void disableSwipeBack() {
        swipeBackDisabled = true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T findViewById(int id) {
        View v = super.findViewById(id);
        // Views that the window hierarchy does not contain are looked up in the helper instead.
        if (v == null && swipeBackHelper != null) {
            return swipeBackHelper.findViewById(id);
        }
        return (T) v;
    }

    @Override
    public void finish() {
        super.finish();
        // Resets the first content child of the activity below this one in ActivityStack, which a
        // full-screen swipe may have left scaled down.
        if (scaleOnSwipe) {
            Activity pre = ActivityStack.getInstance().getPreviousActivity(this);
            if (pre != null) {
                ViewGroup contentFrameLayout = pre.getWindow().getDecorView().findViewById(android.R.id.content);
                View parentView = contentFrameLayout.getChildAt(0);
                if (parentView != null) {
                    parentView.setScaleX(1.0F);
                    parentView.setScaleY(1.0F);
                }
            }
        }
    }

    @Override
    public void setSwipeBackEnabled(boolean enabled) {
        if (!swipeBackDisabled) {
            getSwipeBackLayout().setEnableGesture(enabled);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!swipeBackDisabled) {
            swipeBackHelper = new SwipeBackHelper(this);
            swipeBackHelper.initSwipeBack();
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (!swipeBackDisabled) {
            swipeBackHelper.finishSwipeBack();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (scaleOnSwipe) {
            ViewGroup contentFrameLayout = getWindow().getDecorView().findViewById(android.R.id.content);
            View parentView = contentFrameLayout.getChildAt(0);
            // Only a shrunk view is reset; for example, a scale of 0.9 left by an interrupted
            // swipe goes back to 1.0, and Y is set to match.
            if (parentView != null && parentView.getScaleX() < 1.0F) {
                parentView.setScaleX(1.0F);
                parentView.setScaleY(1.0F);
            }
        }
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackHelper.getSwipeBackLayout();
    }

    @Override
    public void setSwipeBackFullScreen(boolean enabled) {
        if (!swipeBackDisabled) {
            // Ignored once swipe back is disabled, so scaleOnSwipe stays false and finish and
            // onResume skip their scale reset.
            this.scaleOnSwipe = enabled;
            swipeBackHelper.setSwipeEnabled(enabled);
        }
    }
}
