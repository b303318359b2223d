/*
 * Relays its launch intent as a local broadcast with a fixed action and scheme and host extras,
 * then finishes. Any exception is caught here, and the catch also skips finish.
 */
package com.didi.pay.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * 支付宝签约回跳，转发为本地广播
 */
public class AlipaySignBackActivity extends FragmentActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            Intent intent = new Intent();
            intent.setAction("com.garmetro.action.EXTERNAL_INTENT");
            intent.putExtra("scheme", "didipasnger");
            intent.putExtra("host", "alipay_sign_back");
            // The launching intent is passed along whole, so receivers can read its data.
            intent.putExtra("intent", getIntent());
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            finish();
        } catch (Exception e1) {
        }

    }
}
