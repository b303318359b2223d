package com.didi.sdk.global.sign.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.global.DidiGlobalPayMethodListData;

/**
 * Base of the pay-method pages: the list's parameters from the intent ("pay_method_list_param")
 * and the page's result ("pay_method_list_result").
 */
public class GlobalBasePayMethodListActivity extends FragmentActivity {

    public Context context;
    public DidiGlobalPayMethodListData.PayMethodListParam param;

    public void initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void initData() {
        context = this;
        Intent intent = getIntent();
        if (intent != null) {
            param = (DidiGlobalPayMethodListData.PayMethodListParam) intent.getSerializableExtra("pay_method_list_param");
        }
    }

    public void finishWithResult(DidiGlobalPayMethodListData.PayMethodListResult result) {
        Intent data = new Intent();
        data.putExtra("pay_method_list_result", result);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /** Left without a choice. */
    public void closePage() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /** Done with the list: the caller goes on. */
    public void navigate() {
        finishWithResult(new DidiGlobalPayMethodListData.PayMethodListResult());
    }
}
