package app.pay.bridge;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * The pay calls of Alipay's SDK for the universal pay methods. Each blocks until Alipay answers, so callers run it off
 * the main thread.
 */
public final class AlipayBridge {

    private AlipayBridge() {
    }

    /** Alipay's answer as its raw "resultStatus={..};result={..};memo={..}" text. */
    public static String pay(Activity activity, String orderInfo, boolean showLoading) {
        return new PayTask(activity).pay(orderInfo, showLoading);
    }

    /** Alipay's answer as a map (resultStatus, result, memo). */
    public static Map<String, String> payV2(Activity activity, String orderInfo, boolean showLoading) {
        return new PayTask(activity).payV2(orderInfo, showLoading);
    }
}
