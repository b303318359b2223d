/*
 * Runs the blocking Alipay SDK payment off the calling thread, then wraps the raw result string in
 * an AlipayResult and posts an AlipayResultTask through ThreadUtils.runOnUiThread, which touches
 * the channel and its view from there.
 */
package cashier.channel;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.didi.sdk.pay.cashier.model.RechargeInfo;
import com.didi.sdk.pay.cashier.model.RechargeModel;

import app.oil.pay.AlipayResult;
import app.core.base.util.ThreadUtils;

class AlipayTask implements Runnable {
    public final RechargeChannel channel;
    public final Activity activity;
    public final RechargeInfo rechargeInfo;
    public final RechargeModel model;

    public AlipayTask(RechargeChannel rechargeChannel, Activity pActivity, RechargeInfo pRechargeInfo, RechargeModel pRechargeModel) {
        channel = rechargeChannel;
        activity = pActivity;
        rechargeInfo = pRechargeInfo;
        model = pRechargeModel;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(activity);
        // pay blocks until the Alipay flow returns, which is why startAlipayPay runs this task on
        // its own new Thread.
        String payResult = alipay.pay(rechargeInfo.payString, true);
        AlipayResult pay = new AlipayResult(payResult);
        AlipayResultTask payResultTask = new AlipayResultTask(AlipayTask.this, pay);
        ThreadUtils.runOnUiThread(payResultTask);
    }
}
