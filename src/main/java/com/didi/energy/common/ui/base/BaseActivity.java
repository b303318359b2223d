/*
 * Base activity that keeps itself on the global ActivityStack from creation until destruction and
 * sets up the status bar after creation. Before super.onCreate it applies window flags, unless a
 * subclass overrides keepWindowDefaults to return true.
 */
package com.didi.energy.common.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.IdRes;

import app.ui.util.ActivityStack;
import app.view.status.bar.StatusBarUtil2;
import vendor.sdk.base.common.window.WindowHelper;

/**
 * 普通的Activity
 */
public abstract class BaseActivity extends ToolBarActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!keepWindowDefaults()) {
            // Runs before super.onCreate, which chains through ToolBarActivity and
            // SwipeBackActivity, so the flags are set before either of them builds anything.
            WindowHelper.setFlags(this, 1, false);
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
            // Intent extras are copied into the saved state so they come back in the restore
            // bundle; a key that matches saved view state overwrites it.
            outState.putAll(getIntent().getExtras());
        }
    }

    public boolean keepWindowDefaults() {
        return false;
    }

    public <T extends View> T findViewOf(@IdRes int viewId) {
        return super.findViewById(viewId);
    }

    public Activity getActivity() {
        return this;
    }
}
