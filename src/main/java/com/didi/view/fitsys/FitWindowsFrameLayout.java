/*
 * A FrameLayout that hands system-window inset handling to a FitSystemWindowHelper on API 19 and
 * above. The helper receives each WindowInsets before normal dispatch, each added child, and every
 * fitSystemWindows call. It can call back into either this class's fitSystemWindows or
 * FrameLayout's own. Below API 19 no helper exists, and each override falls back to plain
 * FrameLayout behaviour.
 */
package com.didi.view.fitsys;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.annotation.RequiresApi;

import view.fitsys.FitSystemWindowHelper;

public class FitWindowsFrameLayout extends FrameLayout {
    public FitSystemWindowHelper windowInsetsHelper;

    public FitWindowsFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FitWindowsFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            windowInsetsHelper = new FitSystemWindowHelper(this, attrs, new FitSystemWindowHelper.FitCallback() {
                @Override
                public boolean fit(Rect insets, boolean isSuper) {
                    // isSuper true reaches FrameLayout's implementation directly, skipping the
                    // override below; false goes through that override and so back into the
                    // helper.
                    return isSuper ? FitWindowsFrameLayout.super.fitSystemWindows(insets) : fitSystemWindows(insets);
                }
            });
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // ViewGroup's other addView overloads end in this one, so every child reaches fitView
        // right after it is added.
        super.addView(child, index, params);
        if (windowInsetsHelper != null) {
            windowInsetsHelper.fitView(child);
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
