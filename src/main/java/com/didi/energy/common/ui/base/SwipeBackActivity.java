/*
 * Activity base that adds swipe-back gestures through a SwipeBackHelper, which is created in
 * onCreate and finished in onPostCreate unless disableSwipeBack was called first. The helper's
 * layout takes the edge, gesture and drag settings. findViewById falls back to the helper for
 * views it cannot find in the normal content tree. While dragging is enabled, finish and onResume
 * reset the previous and current windows' first content child to full scale.
 */
package com.didi.energy.common.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.util.ActivityStack;
import app.biz.base.util.MapMarker;
import com.weldavel.biz_core.ui.widget.SwipeBackLayout;

import app.core.activity.SwipeBackHelper;
import e.g.q.c.swipeback.SwipeBackCallback;

public class SwipeBackActivity extends AppCompatActivity implements SwipeBackCallback {
    public SwipeBackHelper swipeBackHelper;
    /**
     * disableSwipeBack must run before onCreate for the helper to be skipped; once set,
     * setSwipeEnabled and setDragEnabled do nothing.
     */
    public boolean swipeDisabled = false;
    /**
     * Set only through setDragEnabled; it decides whether finish and onResume reset view scales.
     */
    public boolean swipeBackEnabled = false;

    public void setEdgeTracking(int edgeFlag) {
        getSwipeBackLayout().setEdgeTrackingEnabled(edgeFlag);
    }

    @Override
    public void onSwipeStart() {
        MapMarker.apply(this);
        getSwipeBackLayout().startSwipe();
    }

    public void disableSwipeBack() {
        swipeDisabled = true;
    }

    @Override
    public <T extends View> T findViewById(int id) {
        View view = super.findViewById(id);
        if (view == null && swipeBackHelper != null) {
            return swipeBackHelper.findViewById(id);
        }
        return (T) view;
    }

    @Override
    public void finish() {
        super.finish();

        if (swipeBackEnabled) {
            // The previous activity on ActivityStack is the one shown as this one leaves, and the
            // first child of its content frame is put back to scale 1 on both axes.
            Activity activity = ActivityStack.getInstance().getPreviousActivity(this);
            if (activity != null) {
                Window w = activity.getWindow();
                ViewGroup decorView = (ViewGroup) w.getDecorView().findViewById(android.R.id.content);
                View view = decorView.getChildAt(0);
                if (view != null) {
                    view.setScaleX(1);
                    view.setScaleY(1);
                }
            }
        }
    }

    @Override
    public void setSwipeEnabled(boolean enable) {
        if (!swipeDisabled) {
            getSwipeBackLayout().setEnableGesture(enable);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!swipeDisabled) {
            swipeBackHelper = new SwipeBackHelper(this);
            swipeBackHelper.initSwipeBack();
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // This checks the helper itself, because the helper exists only if onCreate created
        // it.
        if (swipeBackHelper != null) {
            swipeBackHelper.finishSwipeBack();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (swipeBackEnabled) {
            Window w = getWindow();
            ViewGroup decorView = (ViewGroup) w.getDecorView().findViewById(android.R.id.content);
            View view = decorView.getChildAt(0);
            // Only a view shrunk below 1 is reset, for example scaleX 0.9 becomes 1. scaleY is
            // reset with it even though only scaleX is tested.
            if (view != null && view.getScaleX() < 1.0f) {
                view.setScaleX(1);
                view.setScaleY(1);
            }
        }
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackHelper.getSwipeBackLayout();
    }

    @Override
    public void setDragEnabled(boolean enable) {
        if (!swipeDisabled) {
            // The flag is stored before the helper is told, so finish and onResume follow the same
            // choice as the gesture.
            this.swipeBackEnabled = enable;
            swipeBackHelper.setSwipeEnabled(enable);
        }
    }
}
