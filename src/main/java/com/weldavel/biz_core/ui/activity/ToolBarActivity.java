/*
 * Wraps each screen's layout in a container that also holds an optional top bar from
 * onCreateTopBar3. When fitsSystemWindows is true, setContentView builds a FitWindowsFrameLayout
 * with the bar over the user view; otherwise it builds a vertical FitWindowsLinearLayout with the
 * bar above the user view. If hasToolBar returns false, no wrapping is done. contentView refers to
 * the window's content area until wrapping replaces it with the container, and topBar is kept so
 * it can be hidden and shown.
 */
package com.weldavel.biz_core.ui.activity;

import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.didi.view.fitsys.FitWindowsFrameLayout;
import com.didi.view.fitsys.FitWindowsLinearLayout;

public abstract class ToolBarActivity extends SwipeBackActivity {
    public View topBar;

    public View userView;
    public ViewGroup contentView;

    /**
     * Activity是否需要fitsSystemWindows
     */
    public boolean fitsSystemWindows = false;

    private void addTopBar() {
        // contentView is the new container at this point, so subclasses build their bar against
        // it; a null result means no bar, and hideTopBar and showTopBar then do nothing.
        topBar = onCreateTopBar3(contentView);
        if (topBar == null) {
            // 子类应该不要返回null
            String message = getClass().getSimpleName() + " onCreateTopBar()\u4e0d\u5e94\u8be5\u8fd4\u56denull";
        } else {
            contentView.addView(topBar);
        }
    }

    public boolean hasToolBar() {
        return true;
    }

    public View onCreateTopBar3(ViewGroup parent) {
        // By default there is no bar; subclasses override this to supply one.
        return null;
    }

    public void hideTopBar() {
        if (topBar != null) {
            topBar.setVisibility(View.GONE);
        }
    }

    public boolean isFitsSystemWindows() {
        return fitsSystemWindows;
    }

    public void setFitsSystemWindows(boolean fitsSystemWindows) {
        this.fitsSystemWindows = fitsSystemWindows;
    }

    public void showTopBar() {
        if (topBar != null) {
            topBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // 处理默认的"返回按钮"事件
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setContentView(int layoutResID) {
        contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        if (hasToolBar()) {
            // Inflated against the content area without attaching, so the root gets layout params
            // that the View overload then reuses for the container.
            View newContentView = getLayoutInflater().inflate(layoutResID, contentView, false);
            setContentView(newContentView);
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
        userView = view;
        if (hasToolBar()) {
            if (params == null) {
                // With no explicit params, the user view's own params become the container's; for
                // example, a root inflated with match_parent width and wrap_content height gives
                // the container the same.
                params = userView.getLayoutParams();
            }
            if (fitsSystemWindows) {
                contentView = new FitWindowsFrameLayout(this, null);
                contentView.addView(userView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                // Added after the user view, so the bar is the later frame child and is drawn over
                // it.
                addTopBar();
            } else {
                contentView = new FitWindowsLinearLayout(this);
                LinearLayout contentFrameLayout = (LinearLayout) contentView;
                contentFrameLayout.setOrientation(LinearLayout.VERTICAL);
                // Added before the user view, so the bar sits above it in the vertical stack.
                addTopBar();
                contentFrameLayout.addView(userView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            }
            super.setContentView(contentView, params);
        } else {
            // Keeps contentView non-null for subclasses even when no wrapping happens.
            if (contentView == null) {
                contentView = getWindow().getDecorView().findViewById(android.R.id.content);
            }

            if (params == null) {
                super.setContentView(view);
            } else {
                super.setContentView(view, params);
            }
        }
    }
}
