/*
 * Hands a finished Alipay result back to the recharge channel and starts the server-side recharge
 * query, clearing the cashier loading state when the status is not "9000".
 */
package cashier.channel;

import android.text.TextUtils;

import app.oil.pay.AlipayResult;

class AlipayResultTask implements Runnable {
    public final AlipayTask alipayTask;
    public final AlipayResult result;

    AlipayResultTask(AlipayTask pAlipayTask, AlipayResult pResult) {
        alipayTask = pAlipayTask;
        result = pResult;
    }

    @Override
    public void run() {
        if (result != null) {
            // 只有支付宝返回"9000"才是真正支付成功，但这里是支付宝渠道，对支付宝返回的所有数据统一走充值结果查询接口
            alipayTask.channel.attemptCount = 0;
            // attemptCount was reset just above so this query begins a new round at zero; a count
            // left from an earlier order could otherwise reach the polling limit on the first
            // answer.
            alipayTask.channel.queryRechargeResult(alipayTask.activity, alipayTask.model.orderId, alipayTask.model.pollingCount);
            if (!TextUtils.equals(result.resultStatus, "9000")) {
                if (TextUtils.equals(result.resultStatus, "6001")) {
                    alipayTask.channel.cashierView.hideLoading();
                } else {
                    alipayTask.channel.cashierView.hideLoading();
                }
            }
        }
    }
}
