/*
 * Screen base on top of ToolBarActivity. Each instance is registered with ActivityStack from
 * creation until destruction, gets status bar setup on create, and copies its launch extras into
 * the saved state.
 */
package com.weldavel.biz_core.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.IdRes;

import app.view.status.bar.StatusBarUtil2;
import app.biz.base.config.ConfigCenter;
import app.core2.ActivityStack;

public abstract class BaseActivity extends ToolBarActivity {

    /**
     * The lookup goes through SwipeBackActivity.findViewById, so views held only by the swipe-back
     * helper are found too.
     */
    public <T extends View> T $(@IdRes int id) {
        return super.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, and only while a subclass keeps shouldSetStatusBar at its
        // default of false.
        if (!shouldSetStatusBar()) {
            ConfigCenter.configure(this, 1, false);
        }
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().push(this);
        StatusBarUtil2.setup(this, true);
    }

    @CallSuper
    @Override
    public void onDestroy() {
        ActivityStack.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (getIntent().getExtras() != null) {
            // putAll overwrites, so an extra whose key matches one written by super replaces it in
            // the saved bundle.
            outState.putAll(getIntent().getExtras());
        }
    }

    /**
     * 是否需要设置状态栏
     */
    public boolean shouldSetStatusBar() {
        return false;
    }

    public Activity getActivity() {
        return this;
    }
}
