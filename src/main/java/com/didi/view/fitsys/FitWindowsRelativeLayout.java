/*
 * A RelativeLayout whose inset handling goes through a FitSystemWindowHelper, built only on API 19
 * and above. The helper is given each WindowInsets before normal dispatch, every child as it is
 * added, and each fitSystemWindows call. Its callback can reach this class's fitSystemWindows or
 * RelativeLayout's own. On older versions the helper is null, and each override does only what
 * RelativeLayout does.
 */
package com.didi.view.fitsys;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import view.fitsys.FitSystemWindowHelper;

public class FitWindowsRelativeLayout extends RelativeLayout {
    public FitSystemWindowHelper windowInsetsHelper;

    public FitWindowsRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FitWindowsRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            windowInsetsHelper = new FitSystemWindowHelper(this, attrs, new FitSystemWindowHelper.FitCallback() {
                @Override
                public boolean fit(Rect insets, boolean isSuper) {
                    // isSuper true goes straight to RelativeLayout's fitSystemWindows; false loops
                    // through the override below and thus back into the helper.
                    return isSuper ? FitWindowsRelativeLayout.super.fitSystemWindows(insets) : fitSystemWindows(insets);
                }
            });
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Every ViewGroup addView overload funnels into this one, so each child is handed to
        // fitView after being added.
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
