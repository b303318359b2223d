/*
 * Carries out an Alipay payment requested through the JS bridge and reports the outcome back
 * through a FusionCallback. pay() reads the order string and checks through AppSigner whether
 * Alipay is installed. If it is, payAsync runs the SDK's blocking PayTask on a new thread and
 * posts the result to the main thread. If not, a tip dialog is shown and a failure is answered at
 * once. Every answer is wrapped by buildResponse in an envelope with errno, errmsg, result and
 * fusion_packaged.
 */
package app.oil.pay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.didi.flp.R;
import com.didi.sdk.login.view.CommonDialog;

import app.statusbar.AppSigner;
import e.g.j0.jsbridge.FusionCallback;
import app.core.base.util.ResourceUtil;
import app.core.base.util.ThreadUtils;
import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;
import app.core.base.widget.dialog.DialogBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class AlipayHandler {

    public Logger logger = LoggerFactory.getLogger(AlipayHandler.class);

    /**
     * Sets pay_result from resultStatus: "9000" gives 0, "6001" gives 2, and anything else, for
     * example "4000", gives 1. The raw fields go under pay_back. A null payResult still answers,
     * with an empty result object.
     */
    private void notifyPayResult(AlipayResult payResult, FusionCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (payResult != null) {
                JSONObject jsonObjectResult = new JSONObject();
                jsonObjectResult.put("result", payResult.result);
                jsonObjectResult.put("resultStatus", payResult.resultStatus);
                jsonObjectResult.put("memo", payResult.memo);
                jsonObject.put("pay_back", jsonObjectResult);
                if (TextUtils.equals(payResult.resultStatus, "9000")) { /// 9000   订单支付成功
                    jsonObject.put("pay_result", 0); // 成功
                } else if (TextUtils.equals(payResult.resultStatus, "6001")) { /// 6001   用户中途取消
                    jsonObject.put("pay_result", 2); // 取消
                } else {
                    jsonObject.put("pay_result", 1); // 失败或者其他
                }
            }
            // errno is 0 here even for a failed or cancelled payment; the caller must read
            // pay_result for the outcome.
            final JSONObject response = buildResponse(0, jsonObject);
            if (callback != null) {
                callback.onCallBack(response);
            }
        } catch (JSONException e) {
            logger.error("onPayResponse err:" + e.getMessage());
        }
    }

    private void showTipDialog(Context c, String message, String btnName) {
        DialogBuilder builder = new DialogBuilder(c);
        builder.setContent(null, message);
        // An empty or null btnName falls back to the guide_i_know string.
        String ok = TextUtils.isEmpty(btnName) ? ResourceUtil.getString(c, R.string.guide_i_know) : btnName;
        builder.setButtonText(ok);
        builder.setButtonType(CommonDialog.ButtonType.ONE);
        builder.show();
    }
    /**
     * Envelope shared by every answer; if a put throws, the partly filled object is still
     * returned.
     */
    private JSONObject buildResponse(int i, JSONObject result) {
        JSONObject json = new JSONObject();
        try {
            json.put("errno", i);
            json.put("errmsg", "");
            json.put("result", result);
            json.put("fusion_packaged", true);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return json;
    }
    public void pay(Activity context, JSONObject json, final FusionCallback callback) {
        // A null request answers errno 1 with an empty result object and shows no dialog.
        if (json == null) {
            if (callback != null) {
                callback.onCallBack(buildResponse(1, new JSONObject()));
            }
            return;
        }
        try {
            // getString throws JSONException when orderStr is missing; that exception is caught at
            // the end of the method and only logged, so no callback is sent in that case.
            String orderInfo = json.getString("orderStr");
            if (AppSigner.getInstance().isAlipayInstalled(context)) {
                payAsync(context, orderInfo, callback);
            } else {
                String tip = ResourceUtil.getString(context, com.didi.oil.R.string.oil_pay_uninstall_tips);
                String btnName = context.getString(com.didi.oil.R.string.dialog_confirm);
                showTipDialog(context, tip, btnName);
                JSONObject jsonObject = new JSONObject();
                try {
                    // Answer when Alipay is not installed: errno 1, pay_result 1 and an empty
                    // pay_back.
                    jsonObject.put("pay_result", 1);
                    jsonObject.put("pay_back", "");
                } catch (JSONException e) {
                    logger.error("err:" + e.getMessage());
                }

                final JSONObject response = buildResponse(1, jsonObject);
                if (callback != null) {
                    callback.onCallBack(response);
                }
            }
        } catch (JSONException e) {
            logger.error("err:" + e.getMessage());
        }
    }
    public void payAsync(Activity context, String orderInfo, final FusionCallback callback) {
        // PayTask.pay blocks until the user leaves the Alipay flow, which is why it runs on its
        // own thread rather than the caller's.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(context);
            // 调用支付接口,获取支付结果
            String result = alipay.pay(orderInfo, true);

            final AlipayResult payResult = new AlipayResult(result);
            // Hops back to the main thread so the bridge callback runs there rather than on the
            // payment thread.
            ThreadUtils.runOnMainThread(() -> notifyPayResult(payResult, callback));
        };

        // A new unpooled thread is started for each payment.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
