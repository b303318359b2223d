/*
 * Shows a card-bound confirmation screen that closes itself three seconds after creation. onCreate
 * applies the theme before super.onCreate, inflates the layout, styles the toolbar, and then posts
 * a delayed finish on the activity's Handler. onDestroy clears that Handler's queue so the posted
 * finish does not run after the activity is gone.
 */
package com.didi.sdk.payment.creditcard.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.widget.Toolbar;

import com.didi.sdk.fastframe.view.BaseActivity;
import com.didi.sdk.payment.R;

import lib.shared.ui.statusbar.StatusBarUtil2;
import e.g.w0.c0.f.payment.CreditCardTexts;

@Deprecated
public class BindCardSuccessActivity extends BaseActivity {

    /**
     * Created on the thread that constructs the activity, normally the main thread, so the delayed
     * finish runs there.
     */
    public Handler handler = new Handler();

    private void scheduleFinish(long delayMillis) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, delayMillis);
    }

    private void applyTheme() {
        // setTheme only affects views created afterwards, which is why onCreate calls this before
        // super.onCreate and setContentView.
        setTheme(R.style.GlobalActivityTheme);
        StatusBarUtil2.setStatusBar(this, true, getResources().getColor(R.color.white));
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_main);
        // If the layout has no toolbar_main, the background step is skipped but the title is still
        // set.
        if (toolbar != null) {
            toolbar.setBackgroundColor(Color.WHITE);
        }
        setToolbarTitle(getString(CreditCardTexts.getCardTitleRes()));
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, BindCardSuccessActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        applyTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.one_payment_activity_bind_card_success);
        initToolbar();
        scheduleFinish(3000L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message, including the scheduled finish.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
