/*
 * Activity base that wraps each content view in a container with a top bar while hasTopBar returns
 * true. The layout-id overload inflates the layout and passes it to the View overloads, which
 * build the container. By default it is a vertical linear layout with the bar above the content.
 * When fitWindows is set it is a frame layout with the content added first and the bar drawn over
 * it. Subclasses supply the bar by overriding onCreateTopBar2; the default returns null, so no bar
 * is added.
 */
package com.didi.energy.common.ui.base;

import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.didi.view.fitsys.FitWindowsFrameLayout;
import com.didi.view.fitsys.FitWindowsLinearLayout;

public abstract class ToolBarActivity extends SwipeBackActivity {
    public View topBarView;
    public View contentView;
    public ViewGroup contentParent;
    public boolean fitWindows = false;

    private void addTopBar() {
        // When the subclass returns null, nothing is added and the content stands alone in its
        // container.
        topBarView = onCreateTopBar2(contentParent);
        if (topBarView == null) {
            String exception = getClass().getSimpleName() + " onCreateTopBar()不应该返回null";
        } else {
            contentParent.addView(topBarView);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's home button finishes the activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // contentParent is pointed at the window's content frame first so inflation takes layout
        // params from it. Passing false for attach keeps the inflated view detached so it can be
        // wrapped.
        contentParent = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        if (hasTopBar()) {
            View contentView = getLayoutInflater().inflate(layoutResID, contentParent, false);
            setContentView(contentView);
        } else {
            super.setContentView(layoutResID);
        }
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, null);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        contentView = view;
        if (hasTopBar()) {
            if (params == null) {
                // Without explicit params, the content view's own params from inflation are reused
                // for the container; a view that never had params gives null here.
                params = contentView.getLayoutParams();
            }
            if (fitWindows) {
                contentParent = new FitWindowsFrameLayout(this, null);
                contentParent.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                addTopBar();
            } else {
                LinearLayout layout = new FitWindowsLinearLayout(this);
                layout.setOrientation(LinearLayout.VERTICAL);
                contentParent = layout;
                addTopBar();
                contentParent.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }

            // Falls back to MATCH_PARENT on both axes when neither the caller nor the view
            // supplied params.
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            // The wrapper, not the caller's view, becomes the activity's content, while
            // contentView still points at the caller's view.
            super.setContentView(contentParent, params);
        } else {
            // contentParent is filled here only if it is still null, so it refers to the window's
            // content frame unless an earlier call replaced it.
            if (contentParent == null) {
                contentParent = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
            }
            if (params == null) {
                super.setContentView(view);
            } else {
                super.setContentView(view, params);
            }
        }
    }

    public View onCreateTopBar2(ViewGroup parent) {
        return null;
    }

    public void hideTopBar() {
        if (topBarView != null) {
            topBarView.setVisibility(View.GONE);
        }
    }

    public boolean hasTopBar() {
        // Returning false sends every setContentView overload straight to the framework without a
        // wrapper.
        return true;
    }

    public boolean isFitWindows() {
        return fitWindows;
    }

    public void setFitWindows(boolean fitWindows) {
        this.fitWindows = fitWindows;
    }

    public void showTopBar() {
        if (topBarView != null) {
            topBarView.setVisibility(View.VISIBLE);
        }
    }
}
