/*
 * Turns card-binding requests into parameter maps and sends them through WithholdRpcService at
 * PayUrlConfig.baseUrl, with each result delivered asynchronously to the caller's callback. Three
 * of the four calls start from the shared map built by buildParams and then add fields of their
 * own. verifyCode builds its own map, without token or version. A fresh RPC proxy is created for
 * each call, so the class keeps no request state beyond the Context passed to BaseModel.
 */
package app.payment.bind.api;

import android.content.Context;

import com.didi.sdk.fastframe.entity.RpcBase;
import com.didi.sdk.payment.DidiCreditCardData;
import com.didi.sdk.payment.creditcard.entity.PublicKeyInfo;
import com.didi.sdk.payment.nopassword.entity.SignResult;
import com.didi.sdk.payment.nopassword.entity.SignStatus;

import device.info2.PackageUtils;
import org.foundation.kit.rpc.RpcService;
import app.payment.sdk.base.model.BaseModel;
import app.payment.bind.rpc.WithholdRpcService;
import app.payment.util.PayUrlConfig;
import app.payment.util.PaymentTracker;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 绑卡签约 HTTP 调用。
 */
@Deprecated
public class CardWithholdApi extends BaseModel implements CardWithholdGateway {

    public CardWithholdApi(Context context) {
        super(context);
    }

    /**
     * Common fields are the token as text, the app version name read from the package, a fixed
     * datatype of 1 and the suuid. For a null param the map comes back empty, so callers still get
     * a mutable map to add to.
     */
    private HashMap<String, Object> buildParams(final DidiCreditCardData.Param param) {
        HashMap<String, Object> params = new HashMap<>();
        if (param != null) {
            params.put("token", String.valueOf(param.token));
            params.put("appversion", PackageUtils.getVersionName(getContext()));
            params.put("datatype", 1);
            params.put("suuid", param.suuid);
        }
        return params;
    }

    @Override
    public void pollSignStatus(DidiCreditCardData.Param param, int channelId, int pollingTimes,
                               RpcService.ResponseCallback<SignStatus> callback) {
        HashMap<String, Object> params = buildParams(param);
        // The polling_times field carries whatever the caller passes; the presenters pass their
        // current attempt number here, not the attempt limit.
        params.put("channel_id", channelId);
        params.put("polling_times", pollingTimes);
        createRpc(WithholdRpcService.class, PayUrlConfig.baseUrl).pollSignStatus(params, callback);
    }

    @Override
    public void verifyCode(String verifyCode, String md, String paRes,
                           RpcService.ResponseCallback<RpcBase> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("verifyCode", verifyCode);
        params.put("md", md);
        params.put("pa_res", paRes);
        createRpc(WithholdRpcService.class, PayUrlConfig.baseUrl).verifyCode(params, callback);
    }

    @Override
    public void queryPublicKey(DidiCreditCardData.Param param, int channelId,
                               RpcService.ResponseCallback<PublicKeyInfo> callback) {
        HashMap<String, Object> params = buildParams(param);

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("channel_id", channelId);
        } catch (Exception e) {
            PaymentTracker.trackError("queryPublicKey", e.toString());
        }
        // The channel id is wrapped in a JSON object and sent as a string under the single key
        // param. The other calls put channel_id at top level instead.
        params.put("param", jsonObject.toString());
        createRpc(WithholdRpcService.class, PayUrlConfig.baseUrl).queryPublicKey(params, callback);
    }


    @Override
    public void bindCard(DidiCreditCardData.Param param, String bankcardInfo, String riskInfo,
                         String encryptKey, RpcService.ResponseCallback<SignResult> callback) {
        HashMap<String, Object> params = buildParams(param);
        params.put("bind_type", param.bindType);
        // The channel id is fixed at 150 here, the same value the presenters later poll with; the
        // card, risk and key strings are passed through unchanged.
        params.put("channel_id", 150);
        params.put("bankcard_info", bankcardInfo);
        params.put("risk_info", riskInfo);
        params.put("encrypt_key", encryptKey);
        createRpc(WithholdRpcService.class, PayUrlConfig.baseUrl).withholdSign(params, callback);
    }

}
