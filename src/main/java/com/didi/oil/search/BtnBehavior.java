/*
 * CoordinatorLayout behavior that moves the view with id rightActions along with the bottom sheet.
 * It depends on LinearLayoutCompat siblings, finds the actions view lazily during layout and, when
 * the sheet with id bottom_sheet moves, sets the view's translation to follow the sheet top and
 * fades it by how far the sheet has risen above its peek.
 */
package com.didi.oil.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.didi.oil.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class BtnBehavior extends CoordinatorLayout.Behavior {

    /**
     * Null until the first onLayoutChild finds it; while null, sheet movement changes nothing.
     */
    public View bottomView;

    public BtnBehavior() {
        super();
    }

    public BtnBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        // Any LinearLayoutCompat counts as a dependency, but onDependentViewChanged acts only for
        // the one with id bottom_sheet.
        return dependency instanceof LinearLayoutCompat ||
                super.layoutDependsOn(parent, child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        if (dependency instanceof LinearLayoutCompat && dependency.getId() == R.id.bottom_sheet) {
            if (bottomView != null) {
                BottomSheetBehavior b = BottomSheetBehavior.from(dependency);
                // The translation is max(recommendTop, maxTop), so the view follows the sheet top
                // while it is low but never goes above maxTop. Example: parent minus peek 1100 and
                // view height 100 give maxTop 1000, so a recommendTop of 1084 is used as is.
                int maxTop = parent.getHeight() - b.getPeekHeight() - bottomView.getMeasuredHeight();
                // The cast needs bottomView to be a direct child of a CoordinatorLayout.
                ViewGroup.MarginLayoutParams l = (CoordinatorLayout.LayoutParams) bottomView.getLayoutParams();
                // Example: a sheet top of 1200, view height 100 and bottomMargin 16 give 1084. The
                // translation applied below is then also 1084.
                int recommendTop = dependency.getTop() - bottomView.getHeight() - l.bottomMargin;
                if (recommendTop >= maxTop) {
                    bottomView.setTranslationY(recommendTop);
                } else {
                    bottomView.setTranslationY(maxTop);
                }

                // If parent.getHeight() - b.getPeekHeight() were 1300, the example above gives (1300-16-1200)/100 = 0.84,
                // so alpha is 0.16.
                float playOffset = (float) (parent.getHeight() - b.getPeekHeight() - l.bottomMargin - dependency.getTop())/bottomView.getHeight();
                float alpha = 1.0F - playOffset;
                bottomView.setAlpha(alpha);
            }
        }
        // The default super result is false, so the child is not reported as changed.
        return super.onDependentViewChanged(parent, child, dependency);
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull View child, int layoutDirection) {
        // Passes fitsSystemWindows on to the child when the parent uses it and the child does not.
        if (ViewCompat.getFitsSystemWindows(parent) && !ViewCompat.getFitsSystemWindows(child)) {
            child.setFitsSystemWindows(true);
        }
        if (bottomView == null) {
            bottomView = parent.findViewById(R.id.rightActions);
        }
        return super.onLayoutChild(parent, child, layoutDirection);
    }
}
