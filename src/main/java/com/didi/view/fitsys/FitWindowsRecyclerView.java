/*
 * A RecyclerView that uses a FitSystemWindowHelper on API 19 and above to apply system-window
 * insets. Unlike the layout variants, it passes a child to the helper only when the child carries
 * a tag marking it for fitting. The helper also receives each WindowInsets before normal dispatch
 * and answers fitSystemWindows. It can call back into either that override or RecyclerView's own
 * implementation, and without a helper each override keeps plain RecyclerView behaviour.
 */
package com.didi.view.fitsys;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import view.fitsys.FitSystemWindowHelper;

public class FitWindowsRecyclerView extends RecyclerView {
    public FitSystemWindowHelper windowInsetsHelper;

    public FitWindowsRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FitWindowsRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            windowInsetsHelper = new FitSystemWindowHelper(this, attrs, new FitSystemWindowHelper.FitCallback() {
                @Override
                public boolean fit(Rect insets, boolean isSuper) {
                    // isSuper true reaches RecyclerView's fitSystemWindows directly; false passes
                    // through the override below and back into the helper.
                    return isSuper ? FitWindowsRecyclerView.super.fitSystemWindows(insets) : fitSystemWindows(insets);
                }
            });
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Only children tagged as needing a fit are handed to the helper.
        if (windowInsetsHelper != null && child != null) {
            Object valueObject = child.getTag(R.id.tag_need_fit_child);
            // An identity test against Boolean.TRUE: a tag set from an autoboxed true or
            // Boolean.valueOf(true) qualifies, while a missing tag, false or a non-Boolean tag
            // leaves the child unfitted.
            if (valueObject == Boolean.TRUE) {
                windowInsetsHelper.fitView(child);
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public boolean fitSystemWindows(Rect insets) {
        if (windowInsetsHelper != null) {
            return windowInsetsHelper.onApplyInsets(insets);
        }
        return super.fitSystemWindows(insets);
    }

    @Override
    public WindowInsets dispatchApplyWindowInsets(WindowInsets insets) {
        if (windowInsetsHelper != null) {
            windowInsetsHelper.setWindowInsets(insets);
        }
        return super.dispatchApplyWindowInsets(insets);
    }
}
