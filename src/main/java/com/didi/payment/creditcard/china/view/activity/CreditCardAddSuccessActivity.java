/*
 * Success screen shown after a card is bound. It applies the theme and white status bar before the
 * window is created, shows a title bar, and closes itself after three seconds or when the back
 * arrow is tapped.
 */
package com.didi.payment.creditcard.china.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.didi.payment.creditcard.R;
import com.xiaojuchefu.ui.titlebar.CommonTitleBar;

import lib.shared.ui.statusbar.StatusBarUtil2;

public class CreditCardAddSuccessActivity extends FragmentActivity {

    /**
     * Holds the delayed finish posted in onCreate; onDestroy clears it.
     */
    public Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.GlobalActivityTheme);
        StatusBarUtil2.setStatusBar(this, true, getResources().getColor(R.color.white));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.one_payment_creditcard_activity_bind_success);
        initTitleBar();

        finishDelayed(3000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing pending callbacks keeps the three-second Runnable from calling finish after the
        // activity is gone, for example when the user leaves earlier with the back arrow.
        handler.removeCallbacksAndMessages(null);
    }

    private void finishDelayed(long time) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, time);
    }

    private void initTitleBar() {
        CommonTitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.one_payment_creditcard_pagetitle);
        titleBar.setRightVisible(View.INVISIBLE);
        titleBar.setTitleBarLineVisible(View.GONE);
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setLeftImage(R.drawable.common_title_bar_btn_back_selector, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
