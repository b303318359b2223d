/*
 * Wraps the QQ wallet open-pay API. checkSupport asks whether mobile QQ is installed and supports
 * the pay API. pay builds a PayApi from a JSON object and sends it, and a send that fails can be
 * reported to the QqPayManager callback with a fixed failure code.
 */
package app.pay.bridge;

import android.content.Context;

import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.pay.PayApi;

import org.json.JSONException;
import org.json.JSONObject;

import app.pay.qqpay.QqPayManager;
import app.pay.qqpay.QqPayResponse;

/**
 * The pay calls of the QQ wallet open-pay SDK for the universal pay methods.
 */
public final class QqPayBridge {

    private QqPayBridge() {
    }

    public static boolean checkSupport(Context context, String appId) {
        IOpenApi api = OpenApiFactory.getInstance(context, appId);
        // Both must hold; "pay" is the API name QQ is asked about.
        return api.isMobileQQInstalled() && api.isMobileQQSupportApi("pay");
    }

    /** Sends the pay request that the JSON describes; a request that cannot go out is answered as failed at once. */
    public static void pay(Context context, String json, boolean reportFailure) throws JSONException {
        // Malformed JSON throws JSONException before anything is sent; a missing key gives a null
        // field, and a missing timeStamp gives 0.
        JSONObject o = new JSONObject(json);
        PayApi payApi = new PayApi();
        payApi.appId = o.optString("appId", null);
        payApi.serialNumber = o.optString("serialNumber", null);
        payApi.callbackScheme = o.optString("callbackScheme", null);
        payApi.pubAcc = o.optString("pubAcc", null);
        payApi.pubAccHint = o.optString("pubAccHint", null);
        payApi.nonce = o.optString("nonce", null);
        payApi.tokenId = o.optString("tokenId", null);
        payApi.bargainorId = o.optString("bargainorId", null);
        payApi.sig = o.optString("sig", null);
        payApi.sigType = o.optString("sigType", null);
        payApi.timeStamp = o.optLong("timeStamp");
        // The API instance comes from the JSON's own appId.
        boolean sent = OpenApiFactory.getInstance(context, payApi.appId).execApi(payApi);
        // Reported only when the send fails, the caller asked for it and a callback is registered;
        // otherwise no callback is made here.
        if (!sent && reportFailure && QqPayManager.getInstance().getCallback() != null) {
            QqPayResponse failed = new QqPayResponse();
            failed.retCode = -9999999;
            failed.retMsg = "QQ wallet unavailable";
            QqPayManager.getInstance().getCallback().onQqPayResult(failed);
        }
    }
}
