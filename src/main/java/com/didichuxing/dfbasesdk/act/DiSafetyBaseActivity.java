package com.didichuxing.dfbasesdk.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentActivity;

import com.didichuxing.dfbasesdk.utils.EventBusHelper;
import com.didichuxing.dfbasesdk.utils.ForceExitEvent;

import org.greenrobot.eventbus.Subscribe;

/**
 * The base of the collect SDK's screens: reads the intent (parseIntent), sets the layout
 * (getLayoutId) and builds the views (initView, which by default runs initViews). The back key
 * asks onBackPressedExit first; a ForceExitEvent closes every open screen of the flow.
 */
public abstract class DiSafetyBaseActivity extends FragmentActivity {

    public abstract int getLayoutId();

    public void parseIntent(Intent intent) {
    }

    public void initView() {
        initViews();
    }

    public void initViews() {
    }

    /** A translucent screen (a dialog over the page) keeps its theme's own background. */
    public boolean isTranslucent() {
        return false;
    }

    public boolean isSwipeBackEnabled() {
        return false;
    }

    /** True when the back key has been handled here. */
    public boolean onBackPressedExit() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseIntent(getIntent());
        int layout = getLayoutId();
        if (layout != 0) {
            setContentView(layout);
        }
        initView();
        EventBusHelper.register(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && onBackPressedExit()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe
    public void onForceExit(ForceExitEvent event) {
        finish();
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }
}
