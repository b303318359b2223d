package com.didichuxing.dfbasesdk.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.didichuxing.dfbasesdk.utils.EventBusHelper;

/**
 * The base of the face SDK's full-screen pages: reads the intent (initDataFromIntent), sets the
 * layout (getLayoutResId), sets the title unless hideTitle, builds the views (initViews), and
 * registers on the event bus when needEventBus.
 */
public abstract class DFBaseAct extends FragmentActivity {

    public abstract int getLayoutResId();

    public boolean needEventBus() {
        return false;
    }

    public boolean hideTitle() {
        return false;
    }

    public int getTitleResId() {
        return 0;
    }

    public void initDataFromIntent(Intent intent) {
    }

    public abstract void initViews();

    /** Full screen: the system bars hide until the user swipes them in. */
    public void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDataFromIntent(getIntent());
        setContentView(getLayoutResId());
        if (!hideTitle() && getTitleResId() != 0) {
            setTitle(getTitleResId());
        }
        initViews();
        if (needEventBus()) {
            EventBusHelper.register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (needEventBus()) {
            EventBusHelper.unregister(this);
        }
        super.onDestroy();
    }
}
