package com.didi.pay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Host of the travel cashier page, which the Hummer script engine draws from its "universal_pay_params". That engine
 * is not in this app, so the cashier cannot show: the host closes at once and reports code 2 (cancelled, not paid).
 */
public class HummerOneCarExternalActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED, new Intent().putExtra("code", 2).putExtra("msg", "cashier unavailable"));
        finish();
    }
}
