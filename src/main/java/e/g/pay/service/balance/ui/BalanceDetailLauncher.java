/*
 * Opens the balance detail activity for a result, passing the caller's activity and request code
 * through unchanged.
 */
package e.g.pay.service.balance.ui;

import android.app.Activity;

import com.didi.sdk.global.balance.activity.GlobalBalanceDetailActivity;

/**
 * 全球化余额支付流程的启动类
 */
@Deprecated
public class BalanceDetailLauncher {

    public static void open(Activity act, int requestCode) {
        GlobalBalanceDetailActivity.startForResult(act, requestCode);
    }
}
