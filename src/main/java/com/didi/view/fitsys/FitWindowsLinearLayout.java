/*
 * A LinearLayout that routes inset fitting through a FitSystemWindowHelper, created only on API 19
 * and above. New WindowInsets are stored in the helper before the normal dispatch. Every added
 * child is passed to the helper, and fitSystemWindows is answered by the helper's onApplyInsets.
 * Through its callback, the helper can reach either this override or LinearLayout's own
 * fitSystemWindows; without a helper, each override does only what LinearLayout does.
 */
package com.didi.view.fitsys;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.LinearLayout;

import androidx.annotation.RequiresApi;

import view.fitsys.FitSystemWindowHelper;

public class FitWindowsLinearLayout extends LinearLayout {
    public FitSystemWindowHelper windowInsetsHelper;

    public FitWindowsLinearLayout(Context context) {
        // Supplies null attributes, which are passed to the helper as well.
        this(context, null);
    }

    public FitWindowsLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FitWindowsLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            windowInsetsHelper = new FitSystemWindowHelper(this, attrs, new FitSystemWindowHelper.FitCallback() {
                @Override
                public boolean fit(Rect insets, boolean isSuper) {
                    // true calls LinearLayout's fitSystemWindows directly; false re-enters the
                    // override below and therefore the helper.
                    return isSuper ? FitWindowsLinearLayout.super.fitSystemWindows(insets) : fitSystemWindows(insets);
                }
            });
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // All addView overloads of ViewGroup end here, so no child escapes fitView.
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
